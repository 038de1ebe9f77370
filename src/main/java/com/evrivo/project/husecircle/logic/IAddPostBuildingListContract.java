/*
 * Defines the view, presenter and model roles for the post-or-edit screen. The model returns
 * CommonResponse flowables, and the presenter subscribes to them and turns the results into view
 * callbacks.
 */
package com.evrivo.project.husecircle.logic;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.entities.HouseCircleShareInfo;
import com.quavanor.mobile.entities.UploadTokenResponse;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.circle.HouseCircleInput;
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IAddPostBuildingListContract {

    interface View extends BaseView {

        void success(String result);

        /**
         * The error code arrives as a string. The presenter passes "1" for image failures, "-1"
         * for an empty post result and the request's own code otherwise.
         */
        void failShow(String errCode, String errMsg);

        void uploadImgSucceed(List<String> imgUrlList);

        void uploadImgFailed(List<String> deleteImgUrlList);

        /**
         * Receives null when the token request fails.
         */
        void uploadToken(UploadTokenResponse response);

        void getHouseCircleTheme(List<HouseCircleThemeVo> list);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * These members are package-private, so only classes in this package can call them.
         */
        abstract void uploadImg(List<ImageMedia> media);

        abstract void addBuilding(HouseCircleInput input);

        abstract void editBuilding(HouseCircleInput input);

        abstract void getUploadToken();

        abstract void getHouseCircleTheme();
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<String>> postBuildingRing(HouseCircleInput input);

        Flowable<CommonResponse<String>> editBuildingRing(HouseCircleInput input);

        Flowable<CommonResponse<List<HouseCircleThemeVo>>> getHouseCircleTheme();

        Flowable<CommonResponse<HouseCircleShareInfo>> queryProjectDynamicShare(String houseCircleId);

    }
}
