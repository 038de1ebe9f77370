/*
 * Declares the roles for fetching two kinds of message list, plain and system, each driven by a
 * string-to-string parameter map. The model returns a CommonMessageOutput stream, the presenter
 * unwraps it, and the view receives either the message list or an empty-state call.
 */
package com.evrivo.main.logic.notice;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.user.CommonMessageOutput;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface INoticeLogicContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<CommonMessageOutput>> getNotice(HashMap<String,String> params);


        Flowable<CommonResponse<CommonMessageOutput>> getSystemNotice(HashMap<String, String> params);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void getNotice(HashMap<String,String> params);

        abstract void getSystemNotice(HashMap<String, String> params);
    }

    interface View extends BaseView {

        /**
         * Despite its name, this receives the list to display; NoticePresenter calls it on
         * success.
         */
        void getMessageList(List<CommonMessage> list);
        /**
         * In NoticePresenter, only the system-message path calls this, when its returned list is
         * empty.
         */
        void showEmpty();
    }



}
