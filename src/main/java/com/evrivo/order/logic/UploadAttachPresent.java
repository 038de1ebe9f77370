/*
 * Runs the two steps of attaching images to an order. uploadImg sends the picked images through
 * the inherited imgUpload and passes the URL list to the view only when every image uploaded and
 * the list is not empty. updateOrder then submits a PurchaseAttachmentInfo through the model's
 * confirmOrderFromUpload. The progress message is closed on each image-upload failure path and in
 * updateOrder's onComplete, but not after a successful image upload.
 */
package com.evrivo.order.logic;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo;

import java.util.List;

public class UploadAttachPresent extends IUploadAttachContract.Presenter {

    @Override
    public void uploadImg(List<ImageMedia> imgList) {
        imgUpload(imgList, new BasePresenter.ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> uploadedImgFullUrlList) {
                // A null or empty URL list is treated as a failure even though the upload reported
                // success.
                if (uploadedImgFullUrlList != null && uploadedImgFullUrlList.size() > 0) {
                    mView.uploadImgSucceed(uploadedImgFullUrlList);
                } else {
                    mView.showToast("上传图片失败");
                    mView.closeProgressMsg();
                }
            }

            @Override
            public void uploadPartSucceed(List<String> uploadedImgFullUrlList) {
                mView.showToast("上传图片失败");
                mView.closeProgressMsg();
            }

            @Override
            public void uploadFailed(String errorMsg) {
                mView.showToast("上传图片失败");
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void updateOrder(PurchaseAttachmentInfo info) {
        addNewFlowable(mModel.confirmOrderFromUpload(info), new IRequestResult<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A null result is treated the same as false.
                if (Boolean.TRUE.equals(result)) {
                    mView.showToast("订单附件上传成功");
                    // The screen closes only on a TRUE result; on false the view stays open so the
                    // user can retry.
                    mView.close();
                } else {
                    mView.showToast("订单附件上传失败，请重试");
                }
            }

            @Override
            public void onFail(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
