/*
 * Loads one page of house-circle messages through the model and tells the view what to show. The
 * result is an empty state, an empty page or a filled list, and a filled list comes with the
 * page's unread count.
 */
package com.evrivo.project.husecircle.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.circle.MessageListResultOutput;
import com.quavanor.nh.ddxf.option.output.circle.MessageOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 楼圈消息Presenter
 */
public class BuildingMessageListPresenter extends IBuildingMessageListContract.Presenter {

    @Override
    public void getBuildingMessageList(HashMap<String, String> params, boolean isNew) {
        if (mModel == null){
            return;
        }
        IRequestResult<MessageListResultOutput> request = new IRequestResult<MessageListResultOutput>() {
            @Override
            public void onSuccess(MessageListResultOutput output) {
                // A null output, a null page or an empty page counts as no data. A fresh load
                // (isNew) shows the empty state. Any other load gets success with an empty list
                // and 0 unread.
                if (null == output || null == output.getPageData() || output.getPageData().isEmpty()) {
                    if (isNew) {
                        mView.showEmpty();
                    } else {
                        mView.success(new ArrayList<MessageOutput>(), 0);
                    }
                    return;
                }
                List<MessageOutput> messageList = output.getPageData();
                // Only the first message supplies the unread total. For a page whose first item
                // reports 5, the view gets success(list, 5).
                int unReadMsgTotal = messageList == null ? 0 : messageList.get(0).getUnReadMsgTotal();
                mView.success(messageList, unReadMsgTotal);
            }

            @Override
            public void onFail(int i, String s) {
                mView.onFail(i, s);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        };
        super.addNewFlowable(mModel.getBuildingMessageList(params), request);
    }
}
