/*
 * Drives the coupon detail screen: it uploads picked images through BasePresenter's imgUpload,
 * loads a coupon's detail by code, and submits a UseRedpacketInput. Each network call goes through
 * addNewFlowable with a callback that turns success, failure and completion into View calls. mView
 * and mModel come from the base class.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.flow.complaint.UseRedpacketInput;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketDetailOutput;

import java.util.List;

public class CouponDetailPresenter extends ICouponDetailContract.Presenter {

    @Override
    public void uploadImg(List<ImageMedia> list) {
        getImgPathList(list);
        // Only a full upload hands URLs to the View. A partial upload shows the same failure toast
        // as a total failure, and its URL list goes no further. A total failure also reports
        // through failShow with code "1".
        imgUpload(list, new BasePresenter.ImageUploadCallBack() {

            @Override
            public void uploadSucceed(List<String> urls) {
                mView.uploadImgSucceed(urls);
            }

            @Override
            public void uploadPartSucceed(List<String> result) {
                mView.showToast("上传图片失败");
            }

            @Override
            public void uploadFailed(String errorMessage) {
                mView.showToast("上传图片失败");
                mView.failShow("1",errorMessage);
            }
        });
    }

    @Override
    public void getCouponDetail(String code) {
        super.addNewFlowable(mModel.getCouponDetail(code), new IRequestResult<RedpacketDetailOutput>() {
            @Override
            public void onSuccess(RedpacketDetailOutput result) {
                // A null payload on success leaves the screen as it is.
                if (result!=null) {
                    mView.showCouponDetail(result);
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // The failure is reported twice: once to failShow with the code turned into a
                // string, and once to onFail with the raw int.
                mView.failShow(""+rspCode,rspMsg);
                mView.onFail(rspCode,rspMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void uploadCouponDetail(UseRedpacketInput info) {
        super.addNewFlowable(mModel.uploadCouponDetail(info), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a reply of exactly 1 counts as success and calls success(); null, 0 or any
                // other number shows the update-failed toast. Checking for null first keeps the
                // unboxing comparison from throwing.
                if (result != null && result == 1) {
                    mView.success();
                } else  {
                    mView.showToast("兑换信息更新失败");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.failShow(""+rspCode,rspMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
