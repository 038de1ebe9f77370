/*
 * Shows a tabbed message screen: generateTabs builds the pages, and setSmartTabLayout wires them
 * into the ViewPager and the tab strip, with the tab at index 1 carrying an unread badge. The
 * badge count is the stored value from getSpfReceiveBuildingMessageParam. It is refreshed on
 * resume, when tab 1 is selected and on a MessageRedRefresh event of type 6, and selecting tab 1
 * also sets that stored count to zero.
 */
package com.evrivo.main.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavanor.ddxf.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.base.BaseTabActivity;
import com.quavanor.mobile.event.MessageRedRefresh;
import com.quavanor.mobile.smartlayout.SmartTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/common/page/notice_list_tab")
public class NoticeListActivity extends BaseTabActivity {

    @BindView(com.evrivo.main.R.id.action_mode_bar_stub)
    ViewPager viewPager;

    @BindView(R.id.nvGounponNoticeCount)
    SmartTabLayout smartTabLayout;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void toHere(Activity activity){
        Intent intent = new Intent(activity,NoticeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return com.evrivo.main.R.layout.activity_notice_list;
    }

    @Override
    protected void setSmartTabLayout() {
        // Keeping as many pages offscreen as there are tabs keeps every tab's fragment alive while
        // the user swipes.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        smartTabLayout.setCustomTabView(com.evrivo.main.R.layout.layout_tab_text,com.evrivo.main.R.id.tv_tab);
        smartTabLayout.setViewPager(viewPager);
    }

    @Override
    protected ViewPager getViewPage() {
        return viewPager;
    }

    /**
     * Tab order is notice list, then the building-ring page when the router resolves it, then
     * announcements; onPageSelected and setHouseCircleUnreadDot address index 1.
     */
    @Override
    protected ArrayList<FragmentPagerItem> generateTabs() {

        ArrayList<FragmentPagerItem> tabList = new ArrayList<>();
        Bundle arguments;

        arguments = new Bundle();
        tabList.add(new FragmentPagerItem(getString(com.evrivo.main.R.string.user_notice), NoticeListFragment.class, arguments));

        //楼圈消息页
        arguments = new Bundle();
        arguments.putInt("type",0);
        // The router returns a fragment instance, but only its class goes to FragmentPagerItem,
        // together with arguments holding type 0.
        Fragment indexFragmet = (Fragment) ARouter.getInstance().build("/project/page/message_building_ring").navigation(this);
        if ( indexFragmet != null){
            tabList.add(new FragmentPagerItem("楼圈", (Class<? extends Fragment>) indexFragmet.getClass(), arguments));
        }

        arguments = new Bundle();
        tabList.add(new FragmentPagerItem(getString(com.evrivo.main.R.string.user_announcement), AnnouncementListFragment.class, arguments));
        return tabList;
    }

    @Override
    public void initViews() {
        // The @BindView fields are not bound by a generated binder, so they are looked up here. The
        // pager takes its own id: action_mode_bar_stub is the window's action-mode stub, which the
        // lookup and the pager's fragments would find first.
        viewPager = findViewById(com.evrivo.main.R.id.viewPager);
        smartTabLayout = findViewById(R.id.nvGounponNoticeCount);
        super.initViews();
        mTitleBar.setTitleText("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Refreshes the badge 200 ms after resume, posted on mLocalHandler rather than run
        // directly in onResume.
        mLocalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setHouseCircleUnreadDot();
            }
        },200);


    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        //0系统通知，1楼圈消息，2系统公告
        if (position==1){
            // Opening tab 1 counts as reading it: the stored count drops to 0, and the refresh
            // then hides the badge.
            getSpManager().setSpfReceiveBuildingMessageParam(0);
            setHouseCircleUnreadDot();

        }

    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    private  void setHouseCircleUnreadDot(){
        int buildCount = getSpManager().getSpfReceiveBuildingMessageParam();
        // Reads the tab view at index 1, whichever page sits there, and looks up its tv_im_unread
        // badge; nothing changes when that view holds no such badge.
        View tabView = smartTabLayout.getTabAt(1);
        TextView tv_im_unread = (TextView) tabView.findViewById(com.evrivo.main.R.id.tv_im_unread);
        if (tv_im_unread!=null){
            tv_im_unread.setVisibility(View.VISIBLE);
            // Example: a count of 150 shows "99+", 7 shows "7", and 0 or any negative count hides
            // the badge.
            if (buildCount > 99) {
                tv_im_unread.setText("99+");
            } else if (buildCount > 0) {
                tv_im_unread.setText(buildCount + "");
            } else {
                tv_im_unread.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(MessageRedRefresh messageRedRefresh) {
        // 6：楼圈消息
        if (messageRedRefresh.getMessageType()== 6){
            // Only message type 6 updates the badge; other MessageRedRefresh types are ignored
            // here.
            setHouseCircleUnreadDot();

        }
    }

}
