/*
 * Implements the report contract's model by handing each call to the API object returned by
 * getCommonNewApi, inherited from CustomerRequestModel. Each method is a single delegation that
 * passes its arguments through unchanged and returns the API's Flowable as is. This class adds no
 * mapping, threading, caching or error handling, so all of that lives in the API and in the
 * presenter that subscribes. Adding a contract method therefore needs a matching API method with
 * the same argument and response types.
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
import com.evrivo.customer.net.CustomerRequestModel;
import com.quavanor.nh.ddxf.option.input.customer.ForwardInput;
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ReportModel extends CustomerRequestModel implements IReportContract.Model {
    @Override
    public Flowable<CommonResponse<Boolean>> handCoupon(Long couponId, CouponExchangeRequest couponRequest) {
        // couponId is a boxed Long, unlike the primitive ids elsewhere, and it is passed through
        // unchanged, so a null id reaches the API call as null.
        return getCommonNewApi().handCoupon(couponId,couponRequest);
    }


    @Override
    public Flowable<CommonResponse<ReportListRespone>> queryReferrals(Map<String, Object> params) {
        // The params map is forwarded by reference. Its keys and values are whatever the caller
        // built, with no checks here.
        return getCommonNewApi().queryReferrals(params);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> dealReferral(ReferralDealRequest dealRequest) {
        return getCommonNewApi().dealReferral(dealRequest);
    }

    @Override
    public Flowable<CommonResponse<List<String>>> referralText(Map<String, Object> params) {
        return getCommonNewApi().referralText(params);
    }

    @Override
    public Flowable<CommonResponse<List<String>>> feedbackTags() {
        return getCommonNewApi().feedbackTags();
    }

    @Override
    public Flowable<CommonResponse<Boolean>> feedbackRequest(FeedbackRequest feedback) {
        return getCommonNewApi().feedbackRequest(feedback);
    }

    @Override
    public Flowable<CommonResponse<CustomerInfo>> getCustomerDetail(Map<String, Object> params) {
        return getCommonNewApi().getCustomerDetail(params);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> addCustomerFollow(FollowRecordInfo inputInfo) {
        return getCommonNewApi().addCustomerFollow(inputInfo);
    }

    @Override
    public Flowable<CommonResponse<List<FollowRecordInfo>>> queryCustomerFollow(Map<String, Object> params) {
        return getCommonNewApi().queryCustomerFollow(params);
    }

    @Override
    public Flowable<CommonResponse<Integer>> updateForword(ForwardInput input) {
        // The contract's updateForword is routed to the API's updateForward, so keep both names in
        // step when renaming either side.
        return getCommonNewApi().updateForward(input);
    }

    @Override
    public Flowable<CommonResponse<ReportListRespone>> guides(Map<String, Object> params) {
        // guides and unGuides both take a params map and return ReportListRespone. They differ
        // only in which API method they call.
        return getCommonNewApi().guides(params);
    }

    @Override
    public Flowable<CommonResponse<ReportListRespone>> unGuides(Map<String, Object> params) {
        return getCommonNewApi().unGuides(params);
    }

    @Override
    public Flowable<CommonResponse<List<Long>>> verifyGuideConfirmType(GuideVerifyConfirmTypeRequest verifyConfirmTypeRequest) {
        return getCommonNewApi().verifyGuideConfirmType(verifyConfirmTypeRequest);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> confirmGuide(long id, ConfirmGuideRequest confirmGuideInfo) {
        // The id travels as its own argument next to the request body, not inside it.
        return getCommonNewApi().confirmGuide(id,confirmGuideInfo);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> invalidGuide(long id, InvalidGuideRequest invalidGuine) {
        return getCommonNewApi().invalidGuide(id,invalidGuine);
    }

    @Override
    public Flowable<CommonResponse<ReferralInfo>> queryReferralProof(long id) {
        // Backs ImgUploadPresenter.queryReferralProof; the ReferralInfo payload reaches the View
        // as the onSuccess bean under REQUEST_GUIDE_REFERRALPROOF_QUERY.
        return getCommonNewApi().queryReferralProof(id);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> addReferralProof(long id, ReferralInfo referralInfo) {
        // Used by ImgUploadPresenter with REQUEST_GUIDE_REFERRALPROOF_ADD and a progress message,
        // and the Boolean payload comes back as the bean.
        return getCommonNewApi().addReferralProof(id, referralInfo);
    }

    @Override
    public Flowable<CommonResponse<GuideDetailInfo>> queryGuideDetail(long id) {
        return getCommonNewApi().queryGuideDetail(id);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> saveGuideProof(long id, GuideProofInfo guideProof) {
        // Backs ImgUploadPresenter.saveGuideProof, which reports the result under
        // REQUEST_GUIDE_PROOF_ADD.
        return getCommonNewApi().saveGuideProof(id, guideProof);
    }

    @Override
    public Flowable<CommonResponse<Long>> resendSms(long id, Map<String, Object> params) {
        // Takes both an id and a params map, and both go to the API untouched.
        return getCommonNewApi().resendSms(id, params);
    }

    @Override
    public Flowable<CommonResponse<ProjectJobInfo>> projectConfig(int requestCustom) {
        // requestCustom is forwarded as is. updateProjectConfig instead pairs a projectId with the
        // ProjectJobInfo body.
        return getCommonNewApi().projectConfig(requestCustom);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> updateProjectConfig(int projectId, ProjectJobInfo projectJobInfo) {
        return getCommonNewApi().updateProjectConfig(projectId, projectJobInfo);
    }

    @Override
    public Flowable<CommonResponse<List<Agent>>> queryAgent(Map<String, Object> params) {
        // Receives the map that ImgUploadPresenter.queryAgent builds with a single "mobile" entry,
        // and the response carries a list of Agent.
        return getCommonNewApi().queryAgent(params);
    }

    @Override
    public Flowable<CommonResponse<Long>> inputGuide(GuideInputRequest inputInfo) {
        // Backs ImgUploadPresenter.inputGuide, and the Long in the response is passed on to the
        // View unchanged.
        return getCommonNewApi().inputGuide(inputInfo);
    }

    @Override
    public Flowable<CommonResponse<GroupChatEntity>> startGroupChat(GroupChatRequest chatRequest) {
        // The chat request body is forwarded unchanged, and the GroupChatEntity response is
        // returned as is.
        return getCommonNewApi().startGroupChat(chatRequest);
    }

    @Override
    public Flowable<CommonResponse<ReferralStatusInfo>> getReferralDealStatus(long id) {
        return getCommonNewApi().getReferralDealStatus(id);
    }

    @Override
    public Flowable<CommonResponse<ReferralDealText>> getReferralDealText(long id) {
        return getCommonNewApi().getReferralDealText(id);
    }

    @Override
    public Flowable<CommonResponse<GuideDealText>> getGuideDealText(long id) {
        return getCommonNewApi().getGuideDealText(id);
    }

    @Override
    public Flowable<CommonResponse<ReferralShareInfo>> getReferralShareInfo(long referralId) {
        // referralId is forwarded as is, like the other long ids in this class.
        return getCommonNewApi().getReferralShareInfo(referralId);
    }
}
