/*
 * Defines the view, model and presenter roles for an agent list. The view receives a list of Agent
 * rows or an empty-state call. The model returns the guide list query as an RxJava Flowable of
 * CommonResponse.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.pojo.agent.Agent;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IComplaintAgentListContract {
    interface View extends BaseView {
        /**
         * 显示列表数据
         */
        void showAgentList(List<Agent> data);

        /**
         * 空数据
         */
        void showEmpty();
    }

    interface Model extends BaseModel {
        /**
         * 查询经纪人信息
         * @param queryParams 查询参数
         * @return Flowable
         */
        Flowable<CommonResponse<GuideListOutput>> queryGuideList(Map<String, String> queryParams);
    }

    /**
     * The presenter entry takes a single advId, whereas the model call expects a map of query
     * parameters.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 查询经纪人信息
         */
        public abstract void queryGuideList(String advId);
    }
}
