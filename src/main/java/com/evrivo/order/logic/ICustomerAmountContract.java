/*
 * Declares an empty Presenter, Model and View triad. CustomerAmountPresenter and
 * CustomerAmountModel fill it without adding members.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;

public interface ICustomerAmountContract {

    abstract class Presenter extends BasePresenter<Model, View> {

    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {


    }
}
