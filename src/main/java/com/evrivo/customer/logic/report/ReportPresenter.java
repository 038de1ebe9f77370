/*
 * Builds request data for the customer report screens and hands each model call to pubRequest
 * together with an integer request code. pubRequest subscribes through addNewFlowable, optionally
 * shows a progress message, and passes success, failure and completion back to the attached view.
 * Every callback is tagged with that code, so one set of view callbacks can tell all the replies
 * apart. The paged list queries share the pageSize field, and every id list sent as a parameter is
 * comma-joined by listToString. The two showBatchShareDialog methods either ask for a report
 * number in a dialog or route straight to the batch share page.
 */
package com.evrivo.customer.logic.report;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.customer.entity.ConfirmGuideRequest;
import com.evrivo.customer.entity.FeedbackRequest;
import com.evrivo.customer.entity.FollowRecordInfo;
import com.evrivo.customer.entity.GroupChatRequest;
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest;
import com.evrivo.customer.entity.InvalidGuideRequest;
import com.evrivo.customer.entity.ProjectJobInfo;
import com.evrivo.customer.entity.ReferralDealRequest;
import com.quavanor.mobile.iface.FsPayLoad;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.ReportDialog;
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption;
import com.quavanor.nh.ddxf.option.input.customer.ForwardInput;
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Relies on mModel and mView from the contract presenter; mView may be null, so every view call in
 * pubRequest is guarded by a null check.
 */
public class ReportPresenter extends IReportContract.Presenter {

    /**
     * Request codes passed back in every view callback; all values below are distinct, so the view
     * can switch on them, and a new code must not reuse an existing number.
     */
    public static final int REQUEST_MARKET_LIST = 1000;//获取报备
    public static final int REQUEST_FEEDBACK_TAGS = 1001;//获取反馈标签
    public static final int REQUEST_FEEDBACK = 1002;//回执反馈
    public static final int REQUEST_REFERRAL_TEXT = 1003;//获取卡片信息
    public static final int REQUEST_REFERRAL_DEAL = 1004;//分享提交
    public static final int REQUEST_CUSTOMER_DEAL = 1005;//获取报备客户信息
    public static final int REQUEST_CUSTOMER_ADD_FOLLOW = 1006;//新增跟进记录
    public static final int REQUEST_CUSTOMER_QUERY_FOLLOW = 1007;//查询跟进记录
    public static final int REQUEST_CUSTOMER_UPDATE_MODE = 1009;//类似转发


    //核验确客
    public static final int REQUEST_GUIDE_LIST = 1010;//确客
    public static final int REQUEST_GUIDE_VERIVYGUIDECONFIRM = 1012;//确客
    public static final int REQUEST_GUIDE_CONFIRM = 1013;//确客
    public static final int REQUEST_GUIDE_DETAIL = 1016;//确客详情
    public static final int REQUEST_GUIDE_RESEND = 1018;//重发短信

    public static final int REQUEST_QUERY_PROJECT_CONFIG = 1019;   //查询项目工作配置
    public static final int REQUEST_UPDATE_PROJECT_CONFIG = 1020;   //修改项目工作配置

    public static final int REQUEST_UPDATE_HAND_COUPON_CONFIG = 1021;   //兑换码

    public static final int REQUEST_START_GROUP_CHAT = 1022;   //发起群聊


    public static final int REQUEST_REFERRAL_DEAL_TEXT = 1025;   //获取发送短信内容

    public static final int REQUEST_REFERRAL_SHARE_INFO = 1026;   //转发获取信息

    public static final int REQUEST_GUIDE_DEAL_TEXT = 1027;   //获取确客处理文案

    public static final int REQUEST_INVALID_GUIDE = 1023;   //确客置为无效


    public static final int REQUEST_UN_GUIDE_LIST = 1028;   //未接待列表

    public static final int REQUEST_REFERRAL_DEAL_STATUS = 1024;//报备处理状态



    /**
     * Page size for both queryReferrals methods and for guides; it is read when each request is
     * built, so a change affects only later requests. unGuideList takes its own page size instead.
     */
    public int pageSize = 20;

    public void queryReferrals(CustomerListInOption input,
                               int type,
                               int identityType,
                               int referralStatus,
                               int pageNo) {
        // Each optional filter is sent only when set: ids and times must be positive and mobiles
        // non-blank, so zero or empty inputs leave the key out rather than sending zero.
        Map<String, Object> params = new HashMap<>();
        if (input.getBranchId() > 0)
            params.put("branchId", input.getBranchId());

        if (input.getProjectId() > 0) {
            // The single project id is widened to long and sent in the comma-joined form from
            // listToString, e.g. project 42 becomes "42".
            List<Long> projectIds = new ArrayList<>();
            projectIds.add((long) input.getProjectId());
            params.put("projectIds",listToString(projectIds));
        }

        if (input.getStartTime() > 0)
            params.put("startTime",input.getStartTime());

        if (input.getEndTime() > 0)
            params.put("endTime",input.getEndTime());

        if (!StringUtils.isNull(input.getAgentMobile())) {
            params.put("agentMobile",input.getAgentMobile());
        }

        if (!StringUtils.isNull(input.getCustMobile())) {
            params.put("customerMobile",input.getCustMobile());
        }

        // Status and paging keys are always sent; identityType travels under the key dataSource.
        params.put("dataSource",identityType);
        params.put("referralStatus",referralStatus);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        pubRequest(REQUEST_MARKET_LIST, mModel.queryReferrals(params), "");
    }

    public void guides(CustomerListInOption input,
                       int type,
                       int identityType,
                       int pageNo) {
        Map<String, Object> params = new HashMap<>();
        if (input.getBranchId() > 0)
            params.put("branchId", input.getBranchId());

        if (input.getProjectId() > 0) {
            List<Long> projectIds = new ArrayList<>();
            projectIds.add((long) input.getProjectId());
            params.put("projectIds",listToString(projectIds));
        }
        if (input.getStartTime() > 0)
            params.put("startTime",input.getStartTime());
        // guideIds is sent only for a non-null, non-empty list, e.g. [5, 9] becomes "5,9".
        if(input.getGuideIds() != null && input.getGuideIds().size() > 0){
            params.put("guideIds",listToString(input.getGuideIds()));
        }

        if (input.getEndTime() > 0)
            params.put("endTime",input.getEndTime());

        if (!StringUtils.isNull(input.getAgentMobile())) {
            params.put("agentMobile",input.getAgentMobile());
        }

        if (!StringUtils.isNull(input.getCustMobile())) {
            params.put("customerMobile",input.getCustMobile());
        }

        // Here type is sent as confirmStatus, next to the same dataSource and paging keys as the
        // referral list.
        params.put("confirmStatus",type);
        params.put("dataSource",identityType);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        pubRequest(REQUEST_GUIDE_LIST, mModel.guides(params), "");
    }

    /**
     * Unlike the lists above, no time filter is sent and the page size comes from the caller
     * rather than the pageSize field.
     */
    public void unGuideList(CustomerListInOption input,
                            int pageNo,int pageSize){
        Map<String, Object> params = new HashMap<>();
        if (input.getBranchId() > 0)
            params.put("branchId", input.getBranchId());

        if (input.getProjectId() > 0) {
            List<Long> projectIds = new ArrayList<>();
            projectIds.add((long) input.getProjectId());
            params.put("projectIds",listToString(projectIds));
        }

        if (!StringUtils.isNull(input.getAgentMobile())) {
            params.put("agentMobile",input.getAgentMobile());
        }

        if (!StringUtils.isNull(input.getCustMobile())) {
            params.put("customerMobile",input.getCustMobile());
        }

        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        pubRequest(REQUEST_UN_GUIDE_LIST, mModel.unGuides(params), "");
    }

    public void unGuideList(long branchId,int projectId,
                            int pageNo,int pageSize){
        Map<String, Object> params = new HashMap<>();
        // branchId is sent unconditionally here, even when it is zero, while projectId is still
        // skipped when it is not positive.
        params.put("branchId",branchId);
        if (projectId > 0) {
            List<Long> projectIds = new ArrayList<>();
            projectIds.add((long) projectId);
            params.put("projectIds",listToString(projectIds));
        }
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        pubRequest(REQUEST_UN_GUIDE_LIST, mModel.unGuides(params), "");
    }

    /**
     * Looks up referrals by id instead of by filters, yet reports under REQUEST_MARKET_LIST, so
     * the view receives this reply through the same code as the filtered list.
     */
    public void queryReferrals(List<Long> referralIds,int pageNo){
        Map<String, Object> params = new HashMap<>();
        params.put("referralIds",listToString(referralIds));
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        pubRequest(REQUEST_MARKET_LIST, mModel.queryReferrals(params), "");
    }

    public void dealReferral(Long referralId,
                             boolean isValid,
                             String reason) {
        // Wraps the single id in a one-element list so both forms build the same request.
        List<Long> ids = new ArrayList<>();
        ids.add(referralId);
        dealReferral(ids,isValid,reason);

    }
    public void dealReferral(List<Long> referralIds,
                             boolean isValid,
                             String reason) {
        ReferralDealRequest request = new ReferralDealRequest();
        request.setReferralIds(referralIds);
        request.setValid(isValid);
        request.setRemark(reason);

        // A failure under this code also shows the server message as a toast inside pubRequest.
        pubRequest(REQUEST_REFERRAL_DEAL, mModel.dealReferral(request), "正在提交...");
    }

    /**
     * 微转发
     *
     * @param referralIds
     */
    public void referralText(List<Long> referralIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("referralIds",listToString(referralIds));
        pubRequest(REQUEST_REFERRAL_TEXT, mModel.referralText(params), "");
    }

    public void feedbackTags() {
        pubRequest(REQUEST_FEEDBACK_TAGS, mModel.feedbackTags(), "请稍候...");
    }

    public void feedbackRequest(List<Long> clueIds, String feedbackWords, List<String> tags) {
        FeedbackRequest request = new FeedbackRequest();
        request.setClueIds(clueIds);
        request.setFeedbackWords(feedbackWords);
        // Tags are set only when there is at least one, so a null or empty list leaves that
        // request field at the entity's default.
        if (tags != null && tags.size() > 0) {
            request.setFeedbackTags(tags);
        }
        pubRequest(REQUEST_FEEDBACK, mModel.feedbackRequest(request), "正在提交...");
    }

    /**
     * 查询客户详情
     *
     * @param customerMobile
     */
    public void getCustomerDetail(long customerId, String customerMobile, int referralId) {

        Map<String, Object> params = new HashMap<>();
        if(!StringUtils.isNull(customerMobile))
            params.put("customerMobile", customerMobile);
        if(customerId > 0)
            params.put("customerId", customerId);
        if(referralId > 0)
            params.put("estateId", referralId);
        pubRequest(REQUEST_CUSTOMER_DEAL,
                mModel.getCustomerDetail(params), "");
    }

    public void addCustomerFollow(FollowRecordInfo add) {
        pubRequest(REQUEST_CUSTOMER_ADD_FOLLOW,
                mModel.addCustomerFollow(add), "正在提交...");

    }

    public void queryCustomerFollow(long leadId, String customerMobile) {
        Map<String, Object> params = new HashMap<>();
        // customerMobile is put even when null or blank, unlike getCustomerDetail. The same model
        // call as getCustomerDetail is used; only the request code tells the view this reply
        // belongs to the follow-up query.
        params.put("customerMobile", customerMobile);
        if(leadId > 0){
            params.put("customerId",leadId);
        }
        pubRequest(REQUEST_CUSTOMER_QUERY_FOLLOW,
                mModel.getCustomerDetail(params), "");
    }
    /**
     * 类似转发,记录toast
     *
     * @param referralIds
     */
    public void updateForword(List<Long> referralIds) {
        ForwardInput request = new ForwardInput();
        request.setReferralIds(referralIds);
        // Action type and forwarded flag are fixed at 1 for every call.
        request.setActionType(1);
        request.setForworded(1);
        pubRequest(REQUEST_CUSTOMER_UPDATE_MODE, mModel.updateForword(request), "");
    }

    public void verifyGuideConfirmType(GuideVerifyConfirmTypeRequest request) {
        pubRequest(REQUEST_GUIDE_VERIVYGUIDECONFIRM,
                mModel.verifyGuideConfirmType(request), "正在校验...");

    }

    public void confirmGuide(long guideId, int applyForm, String text) {
        ConfirmGuideRequest info = new ConfirmGuideRequest();
        // guideId goes to the model call separately; the body carries only the chosen way and the
        // feedback text.
        info.guideWay = applyForm;
        info.feedbackContent = text;
        pubRequest(REQUEST_GUIDE_CONFIRM,
                mModel.confirmGuide(guideId, info), "正在提交...");
    }

    public void invalidGuide(long guideId, String remark) {
        InvalidGuideRequest info = new InvalidGuideRequest();
        // The guide id is sent both as the model argument and inside the body.
        info.guideId = guideId;
        info.reason = remark;
        pubRequest(REQUEST_INVALID_GUIDE,
                mModel.invalidGuide(guideId, info), "正在提交...");
    }

    public void queryGuideDetail(long id) {
        pubRequest(REQUEST_GUIDE_DETAIL, mModel.queryGuideDetail(id), "");
    }

    public void resendSms(long id, int type) {
        Map<String, Object> params = new HashMap<>();
        // The caller's type is the only query parameter; the guide id goes to the model call
        // directly.
        params.put("type", type);
        pubRequest(REQUEST_GUIDE_RESEND, mModel.resendSms(id, params), "正在请求...");
    }

    public void projectConfig(int id) {
        pubRequest(REQUEST_QUERY_PROJECT_CONFIG, mModel.projectConfig(id), "");
    }

    public void updateProjectConfig(int id, ProjectJobInfo cfg) {
        pubRequest(REQUEST_UPDATE_PROJECT_CONFIG, mModel.updateProjectConfig(id, cfg), "正在提交...");
    }

    public void handCoupon(Long projectId, CouponExchangeRequest request) {
        pubRequest(REQUEST_UPDATE_HAND_COUPON_CONFIG, mModel.handCoupon(projectId, request), "正在提交...");
    }

    public void startGroupChat(long cId, long pId){
        GroupChatRequest request = new GroupChatRequest();
        // cId is stored as agentId and pId as projectId.
        request.agentId = cId;
        request.projectId = pId;
        pubRequest(REQUEST_START_GROUP_CHAT,mModel.startGroupChat(request),"请稍候...");
    }

    public void getRefferalDealStatus(long referralId) {
        pubRequest(REQUEST_REFERRAL_DEAL_STATUS, mModel.getReferralDealStatus(referralId), "");
    }

    public void getReferralDealText(long referralId){
        pubRequest(REQUEST_REFERRAL_DEAL_TEXT, mModel.getReferralDealText(referralId), "");
    }

    public void getGuideDealText(long guideId){
        pubRequest(REQUEST_GUIDE_DEAL_TEXT, mModel.getGuideDealText(guideId), "");
    }
    public void getReferralShareInfo(long referralId){
        pubRequest(REQUEST_REFERRAL_SHARE_INFO, mModel.getReferralShareInfo(referralId), "请稍候...");
    }




    @Override
    public <T> Function<CommonResponse<T>, T> initDisposableMap(Flowable<CommonResponse<T>> flowable) {
        // Returns FsPayLoad as the function from CommonResponse<T> to T; T is the type that
        // onSuccess in pubRequest receives.
        return new FsPayLoad<T>();
    }

    /**
     * Every request in this class goes through here: the code is captured by the callbacks and
     * handed to the view on success, failure and completion.
     */
    public <T> void pubRequest(
            final int requestCode, Flowable<CommonResponse<T>> disposable, final String isShowValue) {
        // A progress message is shown only for a non-blank message, and onComplete uses the same
        // check to close it, so both ends stay paired; passing "" runs the request without one.
        if (!StringUtils.isNull(isShowValue) && mView != null) {
            mView.showProgressMsg(isShowValue);
        }
        addNewFlowable(disposable, new IRequestResult<T>() {
            @Override
            public void onSuccess(T t) {

                if (mView != null) {
                    // The message argument is always empty; the payload and the request code are
                    // all the view gets.
                    mView.onSuccess(requestCode, "", t);
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (mView != null) {
                    // Every failure reaches the view first; only REQUEST_REFERRAL_DEAL also shows
                    // the message as a toast, while REQUEST_START_GROUP_CHAT and every other code
                    // add nothing.
                    mView.onFail(requestCode, i, s);
                    switch (requestCode) {
                        case REQUEST_START_GROUP_CHAT:
                            break;
                        case REQUEST_REFERRAL_DEAL:
                            mView.showToast(s);
                            break;
                        default:
                            break;
                    }

                }

            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    // The progress message is closed here rather than in onSuccess or onFail.
                    mView.onComplete(requestCode);
                    if (!StringUtils.isNull(isShowValue)) {
                        mView.closeProgressMsg();
                    }
                }
            }
        });
    }

    /**
     * Single-id form: wraps the id in an ArrayList, which the Serializable cast below accepts, and
     * always passes isApply as false.
     */
    public void showBatchShareDialog(final FragmentActivity mContext, long referralId, boolean isShowAlerDialog, boolean isClose){

        List<Long> referralIds = new ArrayList<>();
        referralIds.add(referralId);
        showBatchShareDialog(mContext,referralIds,isShowAlerDialog,isClose,false);

    }

    //isClose 点击批量报备成功后是否关闭当前页面
    public void showBatchShareDialog(final FragmentActivity mContext, final List<Long> referralIds, boolean isShowAlerDialog, final boolean isClose, final boolean isApply){
        // With the dialog, navigation waits for the user's confirmation and carries the entered
        // report number; without it, the page opens at once with no report number and isClose has
        // no effect.
        if(isShowAlerDialog){
            // The singular title is chosen only for exactly one id, so an empty list also gets the
            // batch title. Content stays empty for one id; for three ids it reads
            // "您共选中3条报备记录，将一起报备给开发商。".
            String title = referralIds.size()==1?"报备开发商":"批量报备开发商";
///报备开发商 选择
            String  content = "";
            if (referralIds.size() > 1) {
                content = "您共选中" + referralIds.size() + "条报备记录，将一起报备给开发商。";
            }
            new ReportDialog.Builder(mContext)
                    .setTitle(title)
                    .setContent(content)
                    .setOnConfirmListener(new ReportDialog.DialogListener() {
                        @Override
                        public void onConfirmClick(@NotNull String reportNumber, @NotNull String reportNumberSuffix) {
                            // The list is cast to Serializable for the route extras, so callers
                            // must pass a Serializable implementation such as ArrayList, otherwise
                            // the cast throws ClassCastException.
                            ARouter.getInstance().build("/customer/page/batch_share")
                                    .withString("reportNumber",reportNumber)
                                    .withString("reportNumberSuffix",reportNumberSuffix)
                                    .withSerializable("referralIds", (Serializable) referralIds)
                                    .withBoolean("isBatch",isApply)
                                    .navigation(mContext);
                            // The current activity is finished only on this confirm path and only
                            // after navigation has been started.
                            if(isClose){
                                mContext.finish();
                            }
                        }
                    }).create().show(mContext.getSupportFragmentManager(),"showBatchShareDialog");
        }else{
            // Same route and extras as the confirm path minus the two report number strings.
            ARouter.getInstance().build("/customer/page/batch_share")
                    .withSerializable("referralIds", (Serializable) referralIds)
                    .withBoolean("isBatch",isApply)
                    .navigation(mContext);
        }
    }

    /**
     * Joins ids with commas and no spaces, e.g. [3, 17, 8] gives "3,17,8"; a null or empty list
     * gives an empty string. A comma follows every element except the last, so there is no
     * trailing separator.
     */
    public String listToString(List<Long> lists){
        StringBuilder str = new StringBuilder();
        if(lists != null && lists.size() > 0){
            for(int i = 0 ; i < lists.size() ;i++){
                if(i < lists.size() - 1){
                    str.append(lists.get(i) + ",");
                }else{
                    str.append(lists.get(i));
                }
            }
        }
        return str.toString();
    }
}
