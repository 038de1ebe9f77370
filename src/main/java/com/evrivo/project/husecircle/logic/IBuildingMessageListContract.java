/*
 * Defines the view, presenter and model for the house-circle message list. The model takes a query
 * map, and the presenter reports either a page with its unread count or the empty state.
 */
package com.evrivo.project.husecircle.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.circle.MessageListResultOutput;
import com.quavanor.nh.ddxf.option.output.circle.MessageOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface IBuildingMessageListContract {

    interface View extends BaseView{

        /**
         * newMsg carries the unread total taken from the page's first message, or 0 for an empty
         * page that is not a fresh load.
         */
        void success(List<MessageOutput> friendUserList,int newMsg);

        void showEmpty();

    }

    abstract class Presenter extends BasePresenter<Model, View>{

        abstract void getBuildingMessageList(HashMap<String, String> params, boolean isNew);

    }

    interface Model extends BaseModel{

        Flowable<CommonResponse<MessageListResultOutput>> getBuildingMessageList(HashMap<String, String> params);
    }
}
