/*
 * Loads the customer and receipt amount details for the view and checks whether a change appeal
 * can start. Both detail loads share one shape: a non-null body goes to success, a null body
 * becomes failure 1006, a request error shows a toast and reaches the view's onFail, and
 * completion closes the progress message. The appeal check opens its own progress message first
 * and turns the status reply into either a toast or the appeal submit dialog.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.event.OrderAppealStatusOutput;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.order.OrderReceiptRefundDetailOutput;

public class GetCustomerDevDetailPresenter extends ICustomerDevAmountContract.Presenter {

    @Override
    public void getCustomerAmountDetail(long orderId, int type) {

        addNewFlowable(mModel.getCustomerAmountDetail(orderId, type), new IRequestResult<OrderReceiptRefundDetailOutput>() {
            @Override
            public void onSuccess(OrderReceiptRefundDetailOutput orderReceiptRefundDetailOutput) {
                if (orderReceiptRefundDetailOutput != null) {
                    mView.success(orderReceiptRefundDetailOutput);
                } else {
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.showToast(errorMsg);
                mView.onFail(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getReciptAmountDetail(long orderId, int orderType, int businessType) {

        addNewFlowable(mModel.getReceiptAmountDetail(orderId, orderType,businessType), new IRequestResult<OrderReceiptRefundDetailOutput>() {
            @Override
            public void onSuccess(OrderReceiptRefundDetailOutput orderReceiptRefundDetailOutput) {
                if (orderReceiptRefundDetailOutput != null) {
                    mView.success(orderReceiptRefundDetailOutput);
                } else {
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.showToast(errorMsg);
                mView.onFail(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });

    }

    @Override
    public void checkAppealEnable(int businessType, long orderId, int appealType) {
        // The progress message opened here is closed in onComplete; a request error only shows a
        // toast, so the view's onFail is not called for this check.
        mView.showProgressMsg("变更申诉校验...");
        addNewFlowable(mModel.checkAppealEnable(businessType, orderId, appealType), new IRequestResult<OrderAppealStatusOutput>() {
            @Override
            public void onSuccess(OrderAppealStatusOutput bean) {
                String defaultText = "暂时无法进行操作";
                // A missing status is treated as not allowed. An ongoing appeal blocks a new one
                // and only shows its description; otherwise the submit dialog opens, and its last
                // argument tells the view whether the order has a settlement.
                if (bean == null) {
                    mView.showToast("暂时无法进行操作");
                } else {
                    if (bean.isAppealing()) {
                        mView.showToast(!StringUtils.isNull(bean.getAppealTypeDesc()) ? bean.getAppealTypeDesc() : defaultText);
                    } else if (!bean.isAppealing() && bean.isHasSettlement()) {
                        // Example: isAppealing false, isHasSettlement true and a description that
                        // StringUtils.isNull reports as absent give
                        // showAppealSubmitDialog(appealType, defaultText, true).
                        mView.showAppealSubmitDialog(appealType, !StringUtils.isNull(bean.getAppealTypeDesc()) ? bean.getAppealTypeDesc() : defaultText, true);
                    } else if (!bean.isAppealing() && !bean.isHasSettlement()) {
                        mView.showAppealSubmitDialog(appealType, !StringUtils.isNull(bean.getAppealTypeDesc()) ? bean.getAppealTypeDesc() : defaultText, false);
                    } else {
                        mView.showToast("暂时无法进行操作");
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
