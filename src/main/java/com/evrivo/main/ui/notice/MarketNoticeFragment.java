/*
 * Keeps NoticeListFragment's loading and list but swaps the layout. The new layout must still hold
 * swipeLayout, tvEmpty and rvNotice, because the inherited initViews looks them up.
 */
package com.evrivo.main.ui.notice;

import com.evrivo.main.R;

/**
 * The message tab of a marketing manager: his notices under the tab's own title.
 */
public class MarketNoticeFragment extends NoticeListFragment {

    @Override
    public int getViewById() {
        return R.layout.main_fragment_market_notice;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
