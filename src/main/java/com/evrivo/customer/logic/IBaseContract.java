/*
 * Bare MVP contract: empty Model and View markers plus a Presenter base typed on them, which
 * EmptyPresenter extends.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;

public interface IBaseContract {
    interface Model extends BaseModel{
    }

    interface View extends BaseView{
    }

    abstract class Presenter extends BasePresenter<Model,View>{
    }
}
