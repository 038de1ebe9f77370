/*
 * Drives the cancel-order screen: uploadImg sends the chosen images through the inherited
 * imgUpload helper and relays each outcome to the view, and cancelOrder submits the cancellation
 * through the model and maps the Boolean reply onto the view's success or failure callbacks.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseInput;

import java.util.List;

public class CancelOrderPresenter extends ICancelOrderContract.Presenter {

    @Override
    public void uploadImg(List<ImageMedia> imageList) {
        imgUpload(imageList, new BasePresenter.ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> imageUrlLists) {
                mView.uploadImgSucceed(imageUrlLists);
            }

            @Override
            public void uploadPartSucceed(List<String> imageUrlLists) {
                // A partial upload counts as a failure: the view still gets the URLs that did
                // upload, then an error message with the first argument "1".
                mView.uploadImgFailed(imageUrlLists);
                mView.failShow("1", "上传图片失败,请重试");
            }

            @Override
            public void uploadFailed(String failReason) {
                mView.failShow("1", failReason);
            }
        });

    }

    @Override
    public void cancelOrder(Long orderId, OrderAppealBaseInput input) {

        addNewFlowable(mModel.cancelOrder(orderId, input), new IRequestResult<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    mView.success();
                } else {
                    // A false reply goes through this callback's own onFail with code -1, so the
                    // view gets the same toast and onFail call as for a request error.
                    onFail(-1, "取消订单失败");
                }
            }

            @Override
            public void onFail(final int errorCode, final String text) {
                mView.showToast(text);
                mView.onFail(errorCode, text);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
