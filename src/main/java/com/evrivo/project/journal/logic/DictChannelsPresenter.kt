/*
 * Loads the channel dictionary for a project, creates new channels and attaches chosen channels to
 * the project, reporting each outcome to the view. Every request shows a progress message first
 * and closes it in onComplete, after success or failure.
 */
package com.evrivo.project.journal.logic

import com.evrivo.project.entity.input.sales.AddChannelInput
import com.evrivo.project.entity.input.sales.ChannelsInput
import com.evrivo.project.entity.output.sales.DictChannelOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty

class DictChannelsPresenter : IDictChannelsContract.Presenter() {

    override fun getAllChannels(projectId: Long) {
        mView.showProgressMsg("获取渠道列表...")
        addNewFlowable(mModel.getAllChannels(projectId), object : IRequestResult<List<DictChannelOutput>> {
            override fun onSuccess(result: List<DictChannelOutput>?) {
                // A null or empty result shows the empty state instead of an empty list.
                if (result.notEmpty()) {
                    mView.showChannels(result)
                } else {
                    mView.showEmpty()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // Unlike the two requests below, a failure here goes to the view's onFail rather
                // than a toast.
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun addProjectChannels(input: ChannelsInput) {
        mView.showProgressMsg("正在添加项目渠道...")
        addNewFlowable(mModel.addProjectChannels(input), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a result of exactly 1 counts as success; null, 0 or 2 all show the failure
                // toast.
                if (result == null || result != 1) {
                    mView.showToast("添加失败")
                } else {
                    mView.addProjectChannelsSuccess()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun addChannel(channelName: String) {
        mView.showProgressMsg("正在添加新渠道...")
        addNewFlowable(mModel.addChannel(AddChannelInput(channelName)), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // The positive result is used as the new channel's id. For example, 42 yields a
                // DictChannelOutput with channelId 42, the typed name and isSelected true, so the
                // view receives it already picked.
                if ((result ?: 0) > 0) {
                    mView.addChannelSuccess(DictChannelOutput().apply {
                        channelId = result!!.toLong()
                        this.channelName = channelName
                        isSelected = true
                    })
                } else {
                    mView.showToast("添加失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
}
