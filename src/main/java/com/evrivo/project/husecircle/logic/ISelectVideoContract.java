/*
 * Defines the roles for picking local videos. Unlike the other contracts here, the model pushes
 * results to an RxJava Observer instead of returning a flowable.
 */
package com.evrivo.project.husecircle.logic;

import android.content.Context;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.project.NativeVideoVo;

import io.reactivex.Observer;

import java.util.List;

public interface ISelectVideoContract {

    interface View extends BaseView {

        void selectVideoResult(List<NativeVideoVo> list);

        void finishLoading();
    }


    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void selectVideo(long projectId, long buildingId, long scanTime);
    }

    interface Model extends BaseModel {
        /**
         * This method needs a Context that the presenter's selectVideo does not take, so the
         * presenter has to supply one itself.
         */
        void selectVideo(Context context, long projectId, long buildingId, long scanTime, Observer<List<NativeVideoVo>> observer);

    }
}
