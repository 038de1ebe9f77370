/*
 * Defines the model, presenter and view roles for an operating plan sub-table. The roles cover
 * loading it, commenting on it, deleting it, auditing it and sharing it by email. Each model call
 * is keyed by a genId, documented as the sub-table id, and answers with a Boolean, except the
 * load, which returns the process detail. The view has one success callback per action.
 */
package com.evrivo.project.businessplan.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IManagerSubTableContract {

    interface Model extends BaseModel {

        /**
         * 获取子表详情
         *
         * @param genId 经营计划子表id
         */
        Flowable<CommonResponse<OperationPlanProcessResp>> getManagerSubTable(long genId);


        /**
         * 添加评论
         */
        Flowable<CommonResponse<Boolean>> addOperationProcessComment(long genId, String comment);

        /**
         * 删除子表
         */
        Flowable<CommonResponse<Boolean>> deleteManagerSubTable(long genId);


        /**
         * 审核子表
         */
        Flowable<CommonResponse<Boolean>> auditManagerSubTable(long genId, int auditResult, String auditRemark);

        /**
         * 邮件分享
         */
        Flowable<CommonResponse<Boolean>> emailProjectProcessPlan(long genId, String email);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The presenter methods take a planId, while every model call takes a genId, so the
         * concrete presenter maps one onto the other.
         */
        public abstract void getManagerSubTable(long planId);

        public abstract void addComment(long planId, String comment);

        public abstract void deleteManagerSubTable(long planId);

        /**
         * The result and comment here line up with the model's auditResult and auditRemark, and
         * reviewSuccess later receives the int result.
         */
        public abstract void reviewManagerSubTable(long planId, int result, String comment);

        public abstract void emailProjectProcessPlan(long planId, String email);

    }


    interface View extends BaseView {

        void showManagerSubTable(OperationPlanProcessResp operationPlanProcessResp);

        /**
         * Receives the comment text itself, whereas the model's add call only answers with a
         * Boolean.
         */
        void addCommentSuccess(String comment);

        void deleteSuccess();

        void reviewSuccess(int auditResult);

        void emailSuccess();

    }

}
