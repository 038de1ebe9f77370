/*
 * Declares the MVP contract for choosing channels from the full channel dictionary of a project.
 * The user can attach chosen channels to the project or create a new dictionary channel. The
 * Presenter drives Model calls that return Flowable CommonResponse values. The View gets the
 * channel list, an empty state, or a success callback for each kind of write.
 */
package com.evrivo.project.journal.logic;

import com.evrivo.project.entity.input.sales.AddChannelInput;
import com.evrivo.project.entity.input.sales.ChannelsInput;
import com.evrivo.project.entity.output.sales.DictChannelOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IDictChannelsContract {


    interface View extends BaseView {

        void addProjectChannelsSuccess();

        void showChannels(List<DictChannelOutput> channelList);

        /**
         * Gets the newly created channel, so the view can add it to its list without loading every
         * channel again.
         */
        void addChannelSuccess(DictChannelOutput dictChannel);

        void showEmpty();
}


    interface Model extends BaseModel {

        Flowable<CommonResponse<List<DictChannelOutput>>> getAllChannels(long projectId);

        Flowable<CommonResponse<Integer>> addProjectChannels(ChannelsInput channelsInput);

        Flowable<CommonResponse<Integer>> addChannel(AddChannelInput channelInput);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void getAllChannels(long projectId);

        public abstract void addProjectChannels(ChannelsInput channelsInput);

        /**
         * Takes only a channel name, while Model.addChannel expects an AddChannelInput, so the
         * implementation has to build that input.
         */
        public abstract void addChannel(String channelName);
    }


}
