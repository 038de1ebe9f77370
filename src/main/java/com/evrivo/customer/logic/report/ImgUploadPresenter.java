/*
 * Turns proof, agent and guide requests into model calls and image uploads, then reports each
 * result to the view. Each request goes through pubRequest, which may show a progress message and
 * subscribes through the inherited addNewFlowable. pubRequest forwards success, failure and
 * completion to the View, tagged with the caller's request code. uploadImg instead uses the
 * inherited imgUpload and replies through the upload-specific View callbacks.
 */
package com.evrivo.customer.logic.report;

import com.evrivo.customer.entity.GuideInputRequest;
import com.evrivo.customer.entity.GuideProofInfo;
import com.evrivo.customer.entity.ReferralInfo;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.FsPayLoad;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImgUploadPresenter extends IImgUploadContract.Presenter {

    /**
     * These request codes are echoed back to the View, and each must stay distinct so that
     * onSuccess, onFail and onComplete can tell the calls apart.
     */
    public final static int REQUEST_GUIDE_REFERRALPROOF_QUERY = 1014;//带看网帖查询
    public final static int REQUEST_GUIDE_REFERRALPROOF_ADD = 1015;//带看网帖添加
    public final static int REQUEST_GUIDE_PROOF_ADD = 1017;//提交带看证明
    public final static int REQUEST_GUIDE_QUERY_AGENT = 1021;//查询经纪人
    public final static int REQUEST_GUIDE_ADD = 1022;//录入带看

    public void queryReferralProof(long id) {
        // The empty message makes pubRequest skip the progress dialog for this query, and also
        // skip closing it on completion.
        pubRequest(REQUEST_GUIDE_REFERRALPROOF_QUERY, mModel.queryReferralProof(id), "");
    }

    public void addReferralProof(long id, ReferralInfo referralInfo) {
        pubRequest(REQUEST_GUIDE_REFERRALPROOF_ADD, mModel.addReferralProof(id, referralInfo), "正在保存...");
    }

    public void saveGuideProof(long id, GuideProofInfo guideProof) {
        pubRequest(REQUEST_GUIDE_PROOF_ADD, mModel.saveGuideProof(id, guideProof), "正在保存...");
    }

    public void queryAgent(String phoneNumber) {
        Map<String, Object> params = new HashMap<>();
        // The phone number goes under the "mobile" key. A null number is still stored, because
        // HashMap accepts null values.
        params.put("mobile", phoneNumber);
        pubRequest(REQUEST_GUIDE_QUERY_AGENT, mModel.queryAgent(params), "正在查询...");
    }

    public void inputGuide(GuideInputRequest inputInfo) {
        pubRequest(REQUEST_GUIDE_ADD, mModel.inputGuide(inputInfo), "正在保存...");
    }

    /**
     * Returns a new FsPayLoad as the mapper from CommonResponse to its payload T.
     */
    @Override
    public <T> Function<CommonResponse<T>, T> initDisposableMap(Flowable<CommonResponse<T>> flowable) {
        return new FsPayLoad<>();
    }

    /**
     * isShowValue serves as both flag and text. If it is null or empty, no progress message is
     * shown or closed. Any other value is shown at once and closed after onComplete. Every
     * callback checks mView, so if the view goes away during a request, the result is dropped.
     */
    public <T> void pubRequest(final int requestCode, Flowable<CommonResponse<T>> flowable, String isShowValue) {
        if (!StringUtils.isNull(isShowValue) && mView != null) {
            mView.showProgressMsg(isShowValue);
        }
        addNewFlowable(flowable, new IRequestResult<T>() {
            @Override
            public void onSuccess(T result) {
                if (mView != null) {
                    mView.onSuccess(requestCode, "", result);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (mView != null) {
                    mView.onFail(requestCode, code, message);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete(requestCode);
                    // This is the same isShowValue test as at the start, which keeps the show and
                    // close calls paired.
                    if (!StringUtils.isNull(isShowValue))
                        mView.closeProgressMsg();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadImg(ImagePickerLayout chioseImg, List<ImageMedia> imgPaths) {
        // Like pubRequest, this method and its callbacks check mView for null.
        if (mView != null) {
            mView.showProgressMsg("上传图片");
        }
        // 10001 is passed to imgUpload as is. The callback captures the picker so that the View
        // knows which ImagePickerLayout the URLs belong to.
        super.imgUpload(imgPaths, 10001, new BasePresenter.ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> listPath) {
                if (mView == null) return;
                mView.closeProgressMsg();
                mView.uploadImgSucceed(chioseImg,listPath);
            }

            @Override
            public void uploadPartSucceed(List<String> listPath) {
                // On partial success the received URL list still reaches the View, through
                // uploadImgFailed, and a retry toast follows.
                if (mView == null) return;
                mView.closeProgressMsg();
                mView.uploadImgFailed(chioseImg,listPath);
                mView.showToast("上传图片失败,请重试");
            }

            @Override
            public void uploadFailed(String msg) {
                // On full failure no View upload callback runs. Only the dialog closes and a toast
                // appears, and msg is not shown.
                if (mView == null) return;
                mView.closeProgressMsg();
                mView.showToast("上传图片失败");
            }
        });
    }

}
