/*
 * Defines the generic contract for a list of recommended items of type T: the model fetches and
 * sends, and the view shows the list, an empty state or send success.
 */
package com.evrivo.main.ui.tim.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 推荐列表
 */
public interface ImRecommendListContract {

    /**
     * T is the item type; the house, video and file models each fix it to their own output class.
     */
    interface Model<T> extends BaseModel {
        Flowable<CommonResponse<List<T>>> getRecommendList(Map<String, Object> options);

        Flowable<CommonResponse<Boolean>> sendImRecommendList(ImMsgInput input);
    }

    interface View<T> extends BaseView {
        void showRecommendList(List<T> list);

        void sendRecommendListSuccess();

        void showEmpty();
    }

    /**
     * Only sending is declared here; loading lives in ImRecommendListPresenter.getRecommendList.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void sendRecommendList(ImMsgInput input);
    }
}
