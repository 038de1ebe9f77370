/*
 * Reuses NoticeListFragment's list, refresh and empty handling, and changes only the row adapter
 * and the request that is sent.
 */
package com.evrivo.main.ui.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.main.R;
import com.evrivo.main.ui.notice.adapter.AnnouncementListAdapter;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * System announcements (公告), each with its expandable text.
 */
public class AnnouncementListFragment extends NoticeListFragment {

    @Override
    protected BaseQuickAdapter<CommonMessage, ?> createAdapter() {
        // Starts with no rows; getMessageList replaces the data once the result arrives.
        return new AnnouncementListAdapter(R.layout.item_announcement, new ArrayList<>());
    }

    @Override
    protected void loadMessages(HashMap<String, String> params) {
        // Receives the same first-page params as the notices: pageNo 1 and pageSize 20.
        mPresenter.getSystemNotice(params);
    }
}
