/*
 * Contract whose Model sends a CustomerStatusInput through handleGuide and gets back an Integer
 * response. The presenter's submitGuide and rejectGuide take no arguments, and the View adds
 * nothing to BaseView.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ISubmitLookContract {
    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> handleGuide(CustomerStatusInput input);
    }

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePresenter<Model,View>{

        abstract void submitGuide();

        abstract void rejectGuide();
    }
}
