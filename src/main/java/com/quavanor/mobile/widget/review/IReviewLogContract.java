/*
 * Declares the MVP contract for a review log screen. The Model maps four Retrofit endpoints:
 * workflow nodes, a press action, marking a work message read, and the approval log. The
 * presenter's methods take plain type and id values and turn the wrapped responses into View
 * callbacks.
 */
package com.quavanor.mobile.widget.review;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.nh.ddxf.option.input.flow.WorkPressInput;
import com.quavanor.nh.ddxf.option.output.flow.WorkFlowNode;
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IReviewLogContract {
    interface Model {
        @GET("/app/trade/workflow/node")
        Flowable<CommonResponse<List<WorkFlowNode>>> getWorkFlow(@Query("businessType") int businessType, @Query("businessId") long businessId);

        @POST("/app/ddxf/work/press")
        Flowable<CommonResponse<Integer>> doWorkPress(@Body WorkPressInput pressInput);

        @GET("/app/ddxf/work/message/read")
        Flowable<CommonResponse<Integer>> readWorkMessage(@Query("messageId") long messageId);

        /**
         * Unlike getWorkFlow, this takes businessId before businessType, so callers must match
         * this order.
         */
        @GET("/app/trade/workflow/log")
        Flowable<CommonResponse<List<ApproveNode>>> getWorkFlowLog(@Query("businessId") long businessId, @Query("businessType") int businessType);

    }

    interface View {
        void showToast(String msg);

        void showProgressMsg(String msg);

        void closeProgressMsg();

        /**
         * Takes strings while Model.getWorkFlow yields WorkFlowNode objects, so the node list is
         * not passed straight through.
         */
        void showWorkFlow(List<String> workFlow);

        void showLog(List<ApproveNode> workFlowLogs);
    }

    abstract class Presenter extends BasePresenter<IReviewLogContract.Model, IReviewLogContract.View> {
        /**
         * These abstract methods have package access, so subclasses must live in this package to
         * implement them.
         */
        abstract void getWorkFlow(int businessType, long businessId);

        /**
         * Takes type and id, but the Model call needs a WorkPressInput body built from them.
         */
        abstract void doWorkPress(int businessType, long businessId);

        abstract void readWorkMessage(long messageId);

        abstract void getWorkFlowLog(int businessType, long businessId);

    }
}
