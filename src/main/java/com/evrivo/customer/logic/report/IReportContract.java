/*
 * Declares the report view's callbacks and a model of network calls, each returning a Flowable of
 * CommonResponse. A presenter takes a Model call's Flowable and tags it with an integer request
 * code. It then reports the outcome to the View through onSuccess or onFail, followed by
 * onComplete, passing the same code so that one View can tell several requests apart.
 */
package com.evrivo.customer.logic.report;

import com.evrivo.customer.entity.Agent;
import com.evrivo.customer.entity.ConfirmGuideRequest;
import com.evrivo.customer.entity.CustomerInfo;
import com.evrivo.customer.entity.FeedbackRequest;
import com.evrivo.customer.entity.FollowRecordInfo;
import com.evrivo.customer.entity.GroupChatEntity;
import com.evrivo.customer.entity.GroupChatRequest;
import com.evrivo.customer.entity.GuideDealText;
import com.evrivo.customer.entity.GuideDetailInfo;
import com.evrivo.customer.entity.GuideInputRequest;
import com.evrivo.customer.entity.GuideProofInfo;
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest;
import com.evrivo.customer.entity.InvalidGuideRequest;
import com.evrivo.customer.entity.ProjectJobInfo;
import com.evrivo.customer.entity.ReferralDealRequest;
import com.evrivo.customer.entity.ReferralDealText;
import com.evrivo.customer.entity.ReferralInfo;
import com.evrivo.customer.entity.ReferralShareInfo;
import com.evrivo.customer.entity.ReferralStatusInfo;
import com.evrivo.customer.entity.ReportListRespone;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.ForwardInput;
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IReportContract {
    interface View extends BaseView {
        /**
         * requestCode echoes the code the presenter attached to the request. ImgUploadPresenter
         * passes an empty msg and the response payload as bean, so the View must cast bean
         * according to requestCode.
         */
        void onSuccess(int requestCode, String msg, Object bean);

        /**
         * code and error come straight from the request's failure callback, and requestCode
         * identifies which call failed.
         */
        void onFail(int requestCode, int code, String error);

        /**
         * Called when a request finishes. ImgUploadPresenter closes its progress message right
         * after this call, and only when it showed one.
         */
        void onComplete(int requestCode);
    }

    /**
     * Every method wraps its payload in CommonResponse. The presenter's initDisposableMap supplies
     * the function that turns each response into its payload type T.
     */
    interface Model extends BaseModel {
        Flowable<CommonResponse<Boolean>> handCoupon(Long id, CouponExchangeRequest request);

        Flowable<CommonResponse<ReportListRespone>> queryReferrals(Map<String, Object> params);

        Flowable<CommonResponse<Boolean>> dealReferral(ReferralDealRequest dealRequest);

        Flowable<CommonResponse<List<String>>> referralText(Map<String, Object> params);

        Flowable<CommonResponse<List<String>>> feedbackTags();

        Flowable<CommonResponse<Boolean>> feedbackRequest(FeedbackRequest feedback);

        Flowable<CommonResponse<CustomerInfo>> getCustomerDetail(Map<String, Object> params);

        Flowable<CommonResponse<Boolean>> addCustomerFollow(FollowRecordInfo inputInfo);

        Flowable<CommonResponse<List<FollowRecordInfo>>> queryCustomerFollow(Map<String, Object> params);

        /**
         * Spelled updateForword here; ReportModel routes it to the API's updateForward.
         */
        Flowable<CommonResponse<Integer>> updateForword(ForwardInput input);

        Flowable<CommonResponse<ReportListRespone>> guides(Map<String, Object> params);

        Flowable<CommonResponse<ReportListRespone>> unGuides(Map<String, Object> params);

        Flowable<CommonResponse<List<Long>>> verifyGuideConfirmType(GuideVerifyConfirmTypeRequest verifyConfirmTypeRequest);

        Flowable<CommonResponse<Boolean>> confirmGuide(long id, ConfirmGuideRequest confirmGuideInfo);

        Flowable<CommonResponse<Boolean>> invalidGuide(long id, InvalidGuideRequest invalidGuine);

        Flowable<CommonResponse<ReferralInfo>> queryReferralProof(long id);

        Flowable<CommonResponse<Boolean>> addReferralProof(long id, ReferralInfo referralInfo);

        Flowable<CommonResponse<GuideDetailInfo>> queryGuideDetail(long id);

        Flowable<CommonResponse<Boolean>> saveGuideProof(long id, GuideProofInfo guideProof);

        Flowable<CommonResponse<Long>> resendSms(long id, Map<String, Object> params);

        /**
         * ReportModel passes this int to the API unchanged, and nothing in this layer checks its
         * range.
         */
        Flowable<CommonResponse<ProjectJobInfo>> projectConfig(int requestCustom);

        Flowable<CommonResponse<Boolean>> updateProjectConfig(int projectId, ProjectJobInfo projectJobInfo);

        Flowable<CommonResponse<List<Agent>>> queryAgent(Map<String, Object> params);

        /**
         * The response holds a Long, which ImgUploadPresenter hands to the View as the onSuccess
         * bean under REQUEST_GUIDE_ADD.
         */
        Flowable<CommonResponse<Long>> inputGuide(GuideInputRequest inputInfo);

        Flowable<CommonResponse<GroupChatEntity>> startGroupChat(GroupChatRequest chatRequest);

        Flowable<CommonResponse<ReferralStatusInfo>> getReferralDealStatus(long id);

        Flowable<CommonResponse<ReferralDealText>> getReferralDealText(long id);

        Flowable<CommonResponse<GuideDealText>> getGuideDealText(long id);

        Flowable<CommonResponse<ReferralShareInfo>> getReferralShareInfo(long referralId);
    }

    /**
     * Abstract and empty: it only fixes BasePresenter's type parameters to this contract's Model
     * and View.
     */
    public abstract class Presenter extends BasePresenter<Model, View> {
    }
}
