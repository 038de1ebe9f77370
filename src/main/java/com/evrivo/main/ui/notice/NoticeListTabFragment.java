/*
 * Builds a pager of two or three message tabs and keeps a count badge on the building-ring tab.
 * That tab exists only when ARouter returns a fragment for its route, so every ring step first
 * checks for three tabs and then treats index 1 as the ring tab. The count lives in UserSpManager:
 * it is read at setup and on a type-6 MessageRedRefresh, and set to 0 when the ring tab is opened.
 */
package com.evrivo.main.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.event.MessageRedRefresh;
import com.quavanor.mobile.fragment.BaseTabFragment;
import com.quavanor.mobile.smartlayout.SmartTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The message tab of the main page: notices, building-ring messages (from the project part, when
 * it is there) and announcements, with the unread building-ring count on its tab.
 */
public class NoticeListTabFragment extends BaseTabFragment {

    private ViewPager viewPager;
    private SmartTabLayout smartTabLayout;

    @Override
    public int getViewById() {
        return R.layout.main_fragment_notice_tab;
    }

    @Override
    public void initViews() {
        // Both views are assigned before super.initViews(), because setSmartTabLayout and
        // getViewPage use them if the base class builds the tabs there.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        smartTabLayout = (SmartTabLayout) findViewById(R.id.viewPagerTab);
        super.initViews();
    }

    @Override
    protected ArrayList<FragmentPagerItem> generateTabs() {
        ArrayList<FragmentPagerItem> tabList = new ArrayList<>();
        tabList.add(new FragmentPagerItem(getString(R.string.user_notice), NoticeListFragment.class, new Bundle()));
        Bundle arguments = new Bundle();
        arguments.putInt("type", 0);
        // Only the class of this instance is kept, and the pager makes its own fragment from it
        // with the "type" 0 arguments. A null result leaves the tabs as [notice, announcement];
        // otherwise they are [notice, ring, announcement].
        Fragment ringFragment = (Fragment) ARouter.getInstance().build("/project/page/message_building_ring").navigation(getActivity());
        if (ringFragment != null) {
            tabList.add(new FragmentPagerItem("楼圈", (Class<? extends Fragment>) ringFragment.getClass(), arguments));
        }
        tabList.add(new FragmentPagerItem(getString(R.string.user_announcement), AnnouncementListFragment.class, new Bundle()));
        return tabList;
    }

    @Override
    protected void setSmartTabLayout() {
        // With the page limit equal to the tab count, every page stays alive, so switching tabs
        // never rebuilds a list.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // The custom tab view is set before setViewPager creates the tabs, so each tab contains
        // the tv_im_unread badge.
        smartTabLayout.setCustomTabView(R.layout.layout_tab_text, R.id.tv_tab);
        smartTabLayout.setViewPager(viewPager);
        setHouseCircleUnreadDot();
    }

    @Override
    protected ViewPager getViewPage() {
        return viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The building-ring tab (when present) is the second one; opening it reads its messages.
        if (position == 1 && adapter.getCount() == 3) {
            UserSpManager.getInstance(getActivity()).setSpfReceiveBuildingMessageParam(0);
            setHouseCircleUnreadDot();
        }
    }

    private void setHouseCircleUnreadDot() {
        // Two tabs means there is no ring tab and no badge to update.
        if (adapter.getCount() != 3) {
            return;
        }
        int buildCount = UserSpManager.getInstance(getActivity()).getSpfReceiveBuildingMessageParam();
        View tabView = smartTabLayout.getTabAt(1);
        // If the tab view or its tv_im_unread is missing, the badge is left as it is.
        TextView tvUnread = tabView == null ? null : (TextView) tabView.findViewById(R.id.tv_im_unread);
        if (tvUnread != null) {
            // A count of 0 hides the badge; 7 shows "7" and 120 shows "99+".
            tvUnread.setVisibility(buildCount > 0 ? View.VISIBLE : View.GONE);
            tvUnread.setText(buildCount > 99 ? "99+" : String.valueOf(buildCount));
        }
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(MessageRedRefresh messageRedRefresh) {
        // 6：楼圈消息
        if (messageRedRefresh.getMessageType() == 6) {
            // Only re-reads the count stored in UserSpManager; the event contributes nothing
            // beyond its type.
            setHouseCircleUnreadDot();
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
