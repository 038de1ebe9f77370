/*
 * Groups the presenter, view and model roles for the factoring detail screen. The presenter takes
 * an audit id, and the model fetches the detail by flow id as a Flowable.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.process.FactoringDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:佣金抵押
 */
public interface IFactoringContract {

    abstract class Presenter extends BasePresenter<Model,View>{
        /**
         * This abstract method is package-private, so only a subclass in this same package can
         * implement it.
         */
        abstract void getFactoringDetail(long auditId);
    }

    interface View extends BaseView{
        void showDetail(FactoringDetailOutput data);
    }

    interface Model extends BaseModel{
        Flowable<CommonResponse<FactoringDetailOutput>> getFactoringDetail(long flowId);
    }
}
