/*
 * Declares the contract for the complaint detail screen. The Model hands back one Flowable of
 * CommonResponse per network call, and BasePresenter ties a Presenter to that Model and to the
 * View. The Presenter's methods return nothing, so the outcome of loading a flow or cancelling a
 * complaint reaches the screen only through the View's show methods and close.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.flow.AuditNode;
import com.quavanor.nh.ddxf.pojo.flow.AuditRecord;
import com.quavanor.nh.ddxf.pojo.flow.ComplaintDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 投诉
 */
public interface IComplaintDetailContract {

    interface View extends BaseView {

        /**
         * 获取投诉信息详情
         *
         * @param output
         */
        void showComplaintInfo(ComplaintDetailOutput output);

        /**
         * 显示流程信息
         *
         * @param list
         */
        void showAuditNode(List<AuditNode> list);

        /**
         * 显示流单信息
         *
         * @param list
         */
        void showAuditRecord(List<AuditRecord> list);

        /**
         * 关闭
         */
        void close();

    }

    interface Model extends BaseModel {
        /**
         * 获取投诉流单详情
         * @param flowId
         * @return
         */
        Flowable<CommonResponse<ComplaintDetailOutput>> getComplaintDetail(long flowId);

        /**
         * 撤销申请
         * @param complaintType
         * @param complaintId
         * @return
         */
        Flowable<CommonResponse<Integer>> cancelComplaint(int complaintType, long complaintId);
    }


    /**
     * Each abstract method takes exactly the arguments of the Model call of the same name. The
     * View has no method that takes the Integer a cancellation returns, so how that reply is shown
     * is left to an implementation.
     */
    abstract class Presenter extends BasePresenter<Model,View> {
        /**
         * 获取投诉流单详情
         * @param flowId
         * @return
         */
        public abstract void getComplaintDetail(long flowId);

        /**
         * 撤销申请
         * @param complaintType
         * @param complaintId
         * @return
         */
        public abstract void cancelComplaint(int complaintType, long complaintId);
    }

}
