/*
 * Declares the contract for the paged complaint list. The Presenter takes a parameter map and an
 * isNew flag and asks the Model for a ComplaintCommonOutput. It then reports to the View, which
 * can show a list, mark the data as fully loaded, or show an empty state.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.flow.ComplaintBaseOutput;
import com.quavanor.nh.ddxf.option.output.flow.ComplaintCommonOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 投诉列表
 */
public interface IComplaintListContract {

    interface View extends BaseView {
        /**
         * 显示投诉流单列表
         * @param baseComplaintList
         * @param isNew 是否是新的list
         */
        void showComplaintList(List<ComplaintBaseOutput> baseComplaintList, boolean isNew);

        /**
         * 数据完全加载
         */
        void finishLoading();

        /**
         * 显示空
         */
        void showEmpty();
    }

    interface Model extends BaseModel {
        /**
         * 获取投诉流单列表
         * @param paramsMap
         * @return
         */
        Flowable<CommonResponse<ComplaintCommonOutput>> queryComplaintList(Map<String, String> paramsMap);
    }


    /**
     * This method is package-private abstract, so only a subclass in this package can override it.
     * isNew is the same flag the View receives in showComplaintList to tell a new list apart from
     * more rows of the current one.
     */
    abstract class Presenter extends BasePresenter<Model, View>{
        /**
         * 获取投诉流单列表
         * @param paramsMap
         * @return
         */
        abstract void queryComplaintList(Map<String, String> paramsMap, boolean isNew);
    }

}
