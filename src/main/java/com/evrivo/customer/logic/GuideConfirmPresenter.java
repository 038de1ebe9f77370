/*
 * Loads one guide confirmation detail into the view and sends a confirm or reject decision for it.
 * Both decisions show a progress message and go through handleSubmit. handleSubmit copies the
 * detail into a status input with action type 2, using status 1 to confirm or 0 to reject, and
 * submits it through the model. A result of 1 shows a success toast, posts a refresh event when a
 * customer mobile was copied, and completes the view; each request's onComplete closes the
 * progress message.
 */
package com.evrivo.customer.logic;

import android.text.TextUtils;

import com.evrivo.customer.event.RefreshCustomerEvent;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.constant.CustomerStatus;
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.quavanor.nh.ddxf.pojo.customer.Customer;
import com.quavanor.nh.ddxf.pojo.customer.GuideTypeDetail;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideConfirmPresenter extends IGuideConfirmDetailContract.Presenter {


    @Override
    public void getGuideConfirmDetail(long guideId) {
        mView.showProgressMsg("正在加载带看单详情...");

        addNewFlowable(mModel.getGuideConfirmDetail(guideId), new IRequestResult<GuideConfirmDetailOutput>() {
            @Override
            public void onSuccess(GuideConfirmDetailOutput guideConfirmDetailOutput) {
                if (guideConfirmDetailOutput != null) {
                    mView.showDetail(guideConfirmDetailOutput);
                } else {
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                mView.onFail(errorCode, message);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void submitGuide(GuideConfirmDetailOutput detail) {
        mView.showProgressMsg("正在确认带看...");
        handleSubmit(detail, 1);
    }

    @Override
    public void rejectGuide(GuideConfirmDetailOutput detail) {
        mView.showProgressMsg("正在拒绝带看...");
        handleSubmit(detail, 0);
    }

    /**
     * type is the status sent: 1 confirms and 0 rejects. It also picks the toast texts and decides
     * whether a refuse reason is attached. detail must be non-null, because its guide id is read
     * first.
     */
    private void handleSubmit(GuideConfirmDetailOutput detail, int type) {
        CustomerStatusInput customerStatusInput = new CustomerStatusInput();
        customerStatusInput.setActionType(2);
        customerStatusInput.setStatus(type);
        customerStatusInput.setDynamicId(detail.getGuideId());
        customerStatusInput.setHouseId(detail.getHouseId());

        Customer customer = detail.getCustomer();

        // Without a customer, no mobile or mobile category is copied onto the input.
        if (customer != null) {
            customerStatusInput.setCustMobile(customer.getCustMobile());
            customerStatusInput.setMobileCategory(customer.getHideMobileFlag());
        }
        customerStatusInput.setConfirmType(detail.getConfirmWay());

        List<GuideTypeDetail> guideTypeDetails = detail.getGuideTypeDetailList();
        // Each entry fills one field according to its guide type, and other types are ignored; if
        // the list repeats a type, the last entry wins.
        if (CollectionUtils.isNotEmpty(guideTypeDetails)) {
            for (GuideTypeDetail guideTypeDetail : guideTypeDetails) {
                if (guideTypeDetail.getGuideType() == 5) {
                    //图片
                    customerStatusInput.setPicUrls(guideTypeDetail.getAttachmentUrls());
                } else if (guideTypeDetail.getGuideType() == 6) {
                    //二维码
                    customerStatusInput.setQrCode(guideTypeDetail.getConfirmCode());
                } else if (guideTypeDetail.getGuideType() == 7) {
                    //验证码
                    customerStatusInput.setConfirmCode(guideTypeDetail.getConfirmCode());
                }
            }
        }
        // The owner comes from the agent when present, otherwise from the staff, and category type
        // 1 or 2 records which one was used. With neither, owner and category stay unset.
        customerStatusInput.setConfirmRole(1);
        if (detail.getAgent() != null) {
            //经纪人经纪信息
            customerStatusInput.setOwnerId(detail.getAgent().getAgentId());
            customerStatusInput.setCategoryType(1);
        } else if (detail.getStaff() != null) {
            //内部人员id任务ID
            customerStatusInput.setOwnerId(detail.getStaff().getStaffId());
            customerStatusInput.setCategoryType(2);
        }

        // The reason is sent only on reject and only when it has text, so a blank reason is
        // dropped.
        if(type == 0 && StringUtils.hasText(detail.getRefuseGuideReason())){
            customerStatusInput.setReason(detail.getRefuseGuideReason());
        }

        addNewFlowable(mModel.handleGuide(customerStatusInput), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Only a result of exactly 1 counts as success; a null Integer counts as a
                // failure.
                if (integer != null && integer == 1) {
                    // type is never reassigned, which lets the anonymous callback read it.
                    if (type == 1) {
                        mView.showToast("确认带看成功");
                    } else {
                        mView.showToast("带看拒绝成功");
                    }

                    //状态变更后刷新客户列表
                    String mobile = customerStatusInput.getCustMobile();
                    // The refresh event carries the guide status, the mobile and the value 3; it
                    // is skipped when the mobile is null or empty.
                    if (!TextUtils.isEmpty(mobile)) {
                        EventBus.getDefault().post(new RefreshCustomerEvent(CustomerStatus.GUIDE.getStatus(),
                                customerStatusInput.getCustMobile(), 3));
                    }

                    mView.onComplete();
                } else {
                    if (type == 1) {
                        mView.showToast("确认带看失败");
                    } else {
                        mView.showToast("带看拒绝失败");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A server message takes priority over the default text for the chosen action.
                if (StringUtils.hasText(message)) {
                    mView.showToast(message);
                } else {
                    if (type == 1) {
                        mView.showToast("确认带看失败");
                    } else {
                        mView.showToast("带看拒绝失败");
                    }
                }
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
