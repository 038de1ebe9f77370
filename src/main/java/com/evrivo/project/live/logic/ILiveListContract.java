/*
 * Narrows the live contract to paging through the room list. Its view reuses the three generic
 * ILiveContract callbacks, so LiveListPresenter can report results typed 0 to 3, and its model has
 * only the list query.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.output.QueryLiveRoomResponse;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface ILiveListContract {

    /**
     * No methods are declared here, and the shown LiveListPresenter extends LivePresenter rather
     * than this class.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

    }

    /**
     * Each method repeats an inherited signature unchanged, so this view adds no behaviour beyond
     * ILiveContract.View.
     */
    interface View extends ILiveContract.View {
        @Override
        void onSuccess(int type, String message, Object data);

        @Override
        void onComplete(int type);

        @Override
        void onFail(int type, int errCode, String errMessage);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<PageResultOutput<QueryLiveRoomResponse>>> queryLiveList(Map<String, String> params);
    }

}
