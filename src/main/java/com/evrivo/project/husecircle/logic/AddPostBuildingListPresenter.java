/*
 * Drives the screen for posting or editing a house-circle entry. It uploads images, fetches an
 * upload token, loads the theme list and submits the post, and after posting it fetches share info
 * and moves to the share screen. Most requests pair a flowable from mModel with an IRequestResult
 * callback passed to addNewFlowable, and every outcome is reported through mView. Image upload
 * goes through the inherited imgUpload helper. The token request uses its own UploadTokenModel
 * rather than mModel. Methods that check mModel return silently when it is null, so the view gets
 * no callback.
 */
package com.evrivo.project.husecircle.logic;

import android.app.Activity;
import android.content.Intent;

import com.evrivo.project.event.RindRefresh;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.entities.HouseCircleShareInfo;
import com.quavanor.mobile.entities.UploadTokenResponse;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.model.UploadTokenModel;
import com.quavanor.mobile.ui.activity.ShareHouseCircleActivity;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.input.circle.HouseCircleInput;
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPostBuildingListPresenter extends IAddPostBuildingListContract.Presenter {

    @Override
    public void uploadImg(List<ImageMedia> media) {
        // The 10001 value passed here is the same one passed to the token request in
        // getUploadToken.
        imgUpload(media, 10001, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> imgUrlList) {
                mView.uploadImgSucceed(imgUrlList);
            }

            @Override
            public void uploadPartSucceed(List<String> imgUrlList) {
                mView.uploadImgFailed(imgUrlList);
                mView.failShow("1", "上传图片失败,请重试");
            }

            @Override
            public void uploadFailed(String errMsg) {
                mView.failShow("1", errMsg);
            }
        });
    }

    @Override
    public void addBuilding(HouseCircleInput input) {
        if (mModel == null){
            return;
        }
        IRequestResult<String> iRequestResult = new IRequestResult<String>() {
            @Override
            public void onSuccess(String s) {
                // A null or empty result string is not accepted as success. It is routed to onFail
                // with code -1, so the view sees failShow("-1", ...) with a fixed failure message.
                if (!StringUtils.isNull(s)) {
                    mView.success(s);
                } else {
                    onFail(-1, "发布楼圈动态失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.failShow(code + "", msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        };
        super.addNewFlowable(mModel.postBuildingRing(input), iRequestResult);
    }

    @Override
    public void editBuilding(HouseCircleInput input) {
        if (mModel == null){
            return;
        }
        IRequestResult<String> iRequestResult = new IRequestResult<String>() {
            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isNull(s)) {
                    mView.success(s);
                } else {
                    onFail(-1, "发布楼圈动态失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.failShow(code + "", msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        };
        super.addNewFlowable(mModel.editBuildingRing(input), iRequestResult);
    }

    @Override
    public void getUploadToken() {
        if (mModel == null){
            return;
        }
        // On failure the view receives uploadToken(null), so its handler has to accept a null
        // response. Both callbacks skip the view when mView is null.
        new UploadTokenModel().getUploadToken(10001, new IRequestResult<UploadTokenResponse>() {
            @Override
            public void onSuccess(UploadTokenResponse uploadTokenResponse) {
                if (mView != null) {
                    mView.uploadToken(uploadTokenResponse);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (mView != null) {
                    mView.uploadToken(null);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getHouseCircleTheme() {
        // Only onComplete closes this progress message.
        mView.showProgressMsg("正在加载楼圈主题...");
        IRequestResult<List<HouseCircleThemeVo>> iRequestResult = new IRequestResult<List<HouseCircleThemeVo>>() {
            @Override
            public void onSuccess(List<HouseCircleThemeVo> list) {
                mView.getHouseCircleTheme(list);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mView.failShow(String.valueOf(errCode), errMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        };
        super.addNewFlowable(mModel.getHouseCircleTheme(), iRequestResult);
    }

    /**
     * This method is not part of the presenter contract, so callers need the concrete class. On
     * success it starts ShareHouseCircleActivity with the share info under the "info" extra and
     * finishes the current screen. On failure it shows the error and also finishes the screen. The
     * casts require getMyContext to return an Activity.
     */
    public void queryProjectDynamicShare(String id) {
        mView.showProgressMsg("正在获取数据...");
        IRequestResult<HouseCircleShareInfo> iRequestResult = new IRequestResult<HouseCircleShareInfo>() {
            @Override
            public void onSuccess(HouseCircleShareInfo houseCircleShareInfo) {
                Intent intent = new Intent();
                intent.setClass(mView.getMyContext(), ShareHouseCircleActivity.class);
                intent.putExtra("info", houseCircleShareInfo);
                mView.getMyContext().startActivity(intent);
                ((Activity) mView.getMyContext()).finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mView.failShow(String.valueOf(errCode), errMsg);
                ((Activity) mView.getMyContext()).finish();
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
                // Each completion posts a RindRefresh on the default EventBus, which reaches any
                // subscriber to that event.
                EventBus.getDefault().post(new RindRefresh());
            }
        };
        super.addNewFlowable(mModel.queryProjectDynamicShare(id), iRequestResult);
    }
}
