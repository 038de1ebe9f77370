/*
 * Groups the presenter, view and model roles for the apply-commission detail screen. The presenter
 * takes an audit id, the model returns a Flowable of the wrapped response, and the view receives
 * the output object.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.process.ApplyCommissionOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:申请佣金
 */
public interface IApplyCommissionContract {

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void getApplyCommissionDetail(long auditId);
    }

    interface View extends BaseView{
        void showDetail(ApplyCommissionOutput data);
    }

    interface Model extends BaseModel{

        /**
         * ApplyCommissionPresenter passes its audit id in as this flowId argument.
         */
        Flowable<CommonResponse<ApplyCommissionOutput>> getApplyCommissionDetail(long flowId);
    }
}
