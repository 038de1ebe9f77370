/*
 * Defines one generic contract for process-detail screens. A type-specific Model turns a process
 * type and flow id into a Flowable of the wrapped response. The presenter requests the detail, and
 * the View<T> receives the typed data.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:待办详情通用模块
 */
public interface IProcessContract {

    /**
     * BasePresenter is given the raw Model and View types, so the element type is checked only
     * where a subclass such as ProcessPresenter declares it.
     */
    abstract class Presenter extends BasePresenter<Model,View>{

        public abstract  void getProcessDetail(int processType,long flowId);
    }

    interface View<T> extends BaseView{
        void showProcessDetail(T data);
    }

    interface Model<T> extends BaseModel{
        Flowable<CommonResponse<T>> getProcessDetail(int processType,long flowId);
    }
}
