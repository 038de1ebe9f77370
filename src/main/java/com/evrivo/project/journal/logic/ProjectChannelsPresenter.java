/*
 * Implements the project-channel presenter. It calls JournalModel Flowables through addNewFlowable
 * and sends the outcome to the View through IRequestResult callbacks. Loading the list and
 * deleting a channel both show a progress message before the request and close it in onComplete.
 * The rank update passes no callback, so the screen shows nothing for its result.
 */
package com.evrivo.project.journal.logic;

import com.evrivo.project.entity.input.sales.ChannelsInput;
import com.evrivo.project.entity.output.sales.ProjectChannelOutput;
import com.quavanor.mobile.iface.IRequestResult;

import java.util.List;

public class ProjectChannelsPresenter extends IProjectChannelsContract.Presenter {


    @Override
    public void getProjectChannels(long projectId) {
        // Close the progress message in onComplete, not in onSuccess, so that the success and
        // failure paths both end the same way.
        mView.showProgressMsg("获取项目渠道列表");
        addNewFlowable(mModel.getProjectChannel(projectId), new IRequestResult<List<ProjectChannelOutput>>() {
            @Override
            public void onSuccess(List<ProjectChannelOutput> projectChannelList) {
                mView.showProjectChannels(projectChannelList);
            }

            @Override
            public void onFail(int code, String msg) {
                // Hands a failed load to the view's shared error handler, whereas a failed delete
                // only shows the message as a toast.
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void updateProjectChannelRank(ChannelsInput channelsInput){
        // Passing null as the callback sends the new order to the server without telling the view
        // whether it worked.
        addNewFlowable(mModel.updateProjectChannelRank(channelsInput), null);
    }
    @Override
    public void delProjectChannel(final long channelId) {
        mView.showProgressMsg("正在删除渠道...");
        addNewFlowable(mModel.delProjectChannel(channelId), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a result of exactly 1 counts as a deletion. Any other value leaves the
                // view's list as it is and shows a failure toast.
                if (result == 1) {
                    mView.delChannelSuccess(channelId);
                    mView.showToast("删除成功");
                } else {
                    mView.showToast("操作失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
