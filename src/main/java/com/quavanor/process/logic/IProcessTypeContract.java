/*
 * Groups the presenter, view and model roles for loading the list of process types. The request
 * takes no arguments, the model returns a Flowable of a list, and the view receives that list.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.working.ProcessTypeOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Desction:流程类型
 */
public interface IProcessTypeContract {


    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void getProcessTypeList();
    }

    interface View extends BaseView{
        void showProcessTypeList(List<ProcessTypeOutput> data);
    }

    interface Model extends BaseModel{
        Flowable<CommonResponse<List<ProcessTypeOutput>>> getProcessTypeList();
    }
}
