/*
 * Submits performance confirmation for a batch of orders and reports the result to the view.
 * confirmOrder packs the ids and URLs into one OrderBelongSheetInput, sends it through the model,
 * and maps the Integer reply to toasts. The progress message raised by uploadImg is the one this
 * request's onComplete closes.
 */
package com.evrivo.order.logic;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.order.OrderBelongSheetInput;

import java.util.List;

public class ConfirmOrderPresenter extends IConfimOrderContract.Presenter {
    @Override
    public void uploadImg(List<ImageMedia> list) {
        mView.showProgressMsg("正在完成业绩确认...");
    }

    @Override
    public void confirmOrder(int[] orderIds, String[] belongConfirmUrls) {
        OrderBelongSheetInput input = new OrderBelongSheetInput();
        input.setOrderIds(orderIds);
        input.setBelongConfirmUrls(belongConfirmUrls);
        addNewFlowable(mModel.confirmOrder(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a reply of exactly 1 counts as success and triggers uploadSucceed; any
                // other value shows just the failure toast.
                if (result == 1){
                    mView.showToast("业绩确认成功");
                    mView.uploadSucceed();
                }else{
                    mView.showToast("业绩确认失败");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // The server's own message is shown here, unlike the fixed text used when the
                // reply is not 1.
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
