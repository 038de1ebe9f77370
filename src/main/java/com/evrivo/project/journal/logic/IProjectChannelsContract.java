/*
 * Declares the MVP contract for managing the channels already attached to a project. The Presenter
 * loads them, saves a new order and deletes single channels through Model Flowables of
 * CommonResponse. ProjectChannelsPresenter implements the Presenter and JournalModel implements
 * the Model.
 */
package com.evrivo.project.journal.logic;

import com.evrivo.project.entity.input.sales.ChannelsInput;
import com.evrivo.project.entity.output.sales.ProjectChannelOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IProjectChannelsContract {

    interface View extends BaseView {

        void showProjectChannels(List<ProjectChannelOutput> channelList);

        /**
         * ProjectChannelsPresenter calls this only when the server returns 1, and passes back the
         * id it deleted so the view can drop that row locally.
         */
        void delChannelSuccess(long channelId);
}


    interface Model extends BaseModel {

        Flowable<CommonResponse<Integer>> updateProjectChannelRank(ChannelsInput channelsInput);

        Flowable<CommonResponse<Integer>> delProjectChannel(long channelId);

        Flowable<CommonResponse<List<ProjectChannelOutput>>> getProjectChannel(long projectId);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        /**
         * The Presenter method is plural, while the matching Model method here is
         * getProjectChannel.
         */
        public abstract void getProjectChannels(long projectId);

        public abstract void updateProjectChannelRank(ChannelsInput channelsInput);

        public abstract void delProjectChannel(long channelId);
    }


}
