/*
 * Defines the view, presenter and model roles for creating and editing a live room. The presenter
 * takes a request plus the cover images to upload. The model returns RxJava Flowables wrapping
 * each response in CommonResponse. AddLivePresenter implements the presenter and LiveModel
 * implements the model.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.LiveRoom;
import com.evrivo.project.entity.input.CreateLiveRoomRequest;
import com.evrivo.project.entity.input.UpdateLiveRoomRequest;
import com.evrivo.project.entity.output.CreateLiveRoomResponse;
import com.evrivo.project.entity.output.UpdateLiveRoomResponse;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;

public interface IAddLiveContract {

    interface View extends BaseView {

        /**
         * One callback serves both outcomes: AddLivePresenter calls it after a create with a
         * positive room id and after a non-null update response.
         */
        void addLiveSuccess(LiveRoom data);

    }

    /**
     * The abstract methods are package-private, so only classes in this package can implement or
     * call them. AddLivePresenter overrides them as public.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 添加直播间
         */
        abstract void addLiveRoom(CreateLiveRoomRequest input, List<ImageMedia> images);

        /**
         * 修改直播间
         *
         * @param input  参数
         * @param images 待上传的封面图片
         */
        abstract void updateLiveRoom(UpdateLiveRoomRequest input, List<ImageMedia> images);

    }

    interface Model extends BaseModel {

        /**
         * 创建直播间
         */
        Flowable<CommonResponse<CreateLiveRoomResponse>> createLiveRoom(@Body CreateLiveRoomRequest request);

        /**
         * 修改直播间
         */
        Flowable<CommonResponse<UpdateLiveRoomResponse>> updateLiveRoom(@Body UpdateLiveRoomRequest request);

    }

}
