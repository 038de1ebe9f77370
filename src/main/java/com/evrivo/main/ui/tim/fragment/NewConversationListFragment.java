/*
 * Shows the user's IM conversations in a list, with a banner of auto-scrolling work-order cards
 * above it. The presenter loads both lists, and the results come back through onSuccess, where the
 * code tells them apart: 200 carries work orders, 202 or 305 carries conversations. Conversations
 * are reloaded on pull-to-refresh, resume, becoming visible, new-message and reconnect events, and
 * by a self-rescheduling 60-second handler poll. Pull-to-refresh first checks the network and the
 * IM login state. Showing and hiding the fragment also switches the IM SDK between foreground and
 * background.
 */
package com.evrivo.main.ui.tim.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.LostNavigationCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evrivo.main.R;
import com.evrivo.main.entity.IMWorkOrderInfo;
import com.evrivo.main.entity.IMWorkOrderResponse;
import com.evrivo.main.ui.tim.adapter.AutoScrollViewPagerAdapter;
import com.evrivo.main.ui.tim.adapter.NewConversationListAdapter;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.evrivo.main.ui.tim.widget.AutoScrollViewPager;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.quavanor.mobile.event.IMForceOfflineEvent;
import com.quavanor.mobile.event.IMReconnectEvent;
import com.quavanor.mobile.event.NewImMessgeEvent;
import com.quavanor.mobile.event.ReceiveOrderSuccessEvent;
import com.quavanor.mobile.fragment.BaseFrameFragment;
import com.quavanor.mobile.smartrefresh.FddSmartRefreshLayout;
import com.quavanor.mobile.tim.TencentIMUtil;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.CommonDialogUtils;
import com.quavanor.mobile.widget.PageStateLayout;
import com.prinonia.tim.FddTimUtil;
import com.prinonia.tim.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义聊天列表
 * 获得提供IM云端存的所有对话
 */

public class NewConversationListFragment extends BaseFrameFragment<TimPresenter, TimModel> implements
        ITimContract.View, OnRefreshListener {

    private FddSmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private AutoScrollViewPager mViewPager;
    private PageStateLayout pageStateLayout;
    private MagicIndicator mIndicator;
    private LinearLayout mLayoutGroupAssistant;

    private AutoScrollViewPagerAdapter mOrderAdapter;
    private NewConversationListAdapter mAdapter;
    /**
     * Replaced wholesale by each conversation result in onSuccess, and may then be null.
     * startChatActivity searches it to find the analytics fields for a tapped conversation.
     */
    private List<FddConversationInfo> mIMConversationList = new ArrayList<>();
    /**
     * Poll interval in milliseconds: 60 * 1000 = 60000, i.e. one minute between handler refreshes.
     */
    private static final int REFRESH_MESSAGE_DELAY = 60 * 1000;
    private static final int MSG_REFRESH = 100;

    /**
     * Request code passed to the project chooser opened from the empty-state action.
     */
    private static final int REQUEST_SELECT_PROJECT = 10000;//选择项目

    @Override
    public int getViewById() {
        return R.layout.fragment_new_conversation_list;
    }

    /**
     * Binds the views, the conversation adapter and the click handlers; data is loaded separately
     * in initViewsValue.
     */
    @Override
    public void initViews() {
        StatisticUtil.onEvent(getActivity(), "聊天消息列表页");
        initRefreshLayout();
        mViewPager = getViewById(R.id.viewPager);
        mRecyclerView = getViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewConversationListAdapter(R.layout.item_conversation_list);
        mRecyclerView.setAdapter(mAdapter);

        pageStateLayout = getViewById(R.id.layoutPageState);
        mIndicator = getViewById(R.id.indicator);
        mLayoutGroupAssistant = getViewById(R.id.ll_group_assistant);

        mLayoutGroupAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtil.onEvent(getActivity(), "1012_message_groupHairAssistant_click");
                ARouter.getInstance().build("/common/page/group_assistant_list").navigation();
            }
        });

        // The tapped row is resolved through the adapter position, and every conversation is
        // opened as a group chat.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FddConversationInfo info = mAdapter.getItem(position);
                startChatActivity(info.cloudGroupId, info.groupName, true);
            }
        });
    }

    /**
     * Starts both loads and arms the first poll; each poll then re-arms the next one itself in
     * mHandler.
     */
    @Override
    public void initViewsValue() {
        super.initViewsValue();
        mPresenter.getIMWorkOrderList();
        mPresenter.getIMConversationList(false);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_MESSAGE_DELAY);
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout = getViewById(R.id.swipeLayout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Rebuilds the work-order banner from scratch on each result, so a new order list replaces the
     * old pages entirely. An empty or null list hides the pager and leaves the indicator
     * untouched.
     */
    private void initViewPager(List<IMWorkOrderInfo> pageData) {
        if (pageData == null || pageData.size() == 0) {
            mViewPager.setVisibility(View.GONE);
            return;
        }
        mViewPager.setVisibility(View.VISIBLE);
        mOrderAdapter = new AutoScrollViewPagerAdapter(getChildFragmentManager(), initItems(pageData));
        // With more than one order, the offscreen limit is the adapter count plus two and the
        // pager starts at item 1. With exactly one order, it uses the adapter count and starts at
        // item 0.
        if (pageData.size() > 1) {
            mViewPager.setOffscreenPageLimit(mOrderAdapter.getCount() + 2);
        } else {
            mViewPager.setOffscreenPageLimit(mOrderAdapter.getCount());
        }
        // The indicator is set up before the adapter is attached, so a multi-order pager already
        // has its indicator when paging begins.
        initIndicator(pageData);
        mViewPager.setAdapter(mOrderAdapter);
        mViewPager.setCurrentItem(pageData.size() > 1 ? 1 : 0);
        mViewPager.startAutoPlay();

    }

    /**
     * The indicator is shown only for two or more orders. The titles are empty placeholder views,
     * so only the 2dp colored line marks the current page.
     */
    private void initIndicator(List<IMWorkOrderInfo> dataList) {
        if (dataList != null && dataList.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator navigation = new CommonNavigator(getActivity());
            navigation.setAdjustMode(true);
            navigation.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return dataList == null ? 0 : dataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    DummyPagerTitleView titleView = new DummyPagerTitleView(context);
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setLineHeight(AndroidUtils.dip2px(getActivity(), 2F));
                    linePagerIndicator.setColors(Color.parseColor("#461890FF"));
                    return linePagerIndicator;
                }
            });
            mIndicator.setNavigator(navigation);
            mViewPager.setIndicator(mIndicator);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one WorkOrderFragment page per order, in list order; the page titles are empty
     * strings.
     */
    private List<FragmentPagerItem> initItems(List<IMWorkOrderInfo> pageData) {
        List<FragmentPagerItem> fragmentPagerItems = new ArrayList<>();
        for (int i = 0; i < pageData.size(); i++) {
            fragmentPagerItems.add(new FragmentPagerItem("", WorkOrderFragment.class, getParams(pageData.get(i),
                    i, pageData.size())));
        }
        return fragmentPagerItems;
    }

    /**
     * Each page's bundle carries the order under "param", plus its zero-based index and the total
     * count. For example, the second of three orders gets position 1 and total 3.
     */
    private Bundle getParams(IMWorkOrderInfo workOrderInfo, int index, int total) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", workOrderInfo);
        bundle.putInt("position", index);
        bundle.putInt("total", total);
        return bundle;
    }

    /**
     * Looks up the conversation only to log an analytics event with its project and agent ids.
     * Navigation to the chat screen happens even when no match is found.
     */
    private void startChatActivity(String cloudGroupId, String groupName, boolean isGroupChat) {
        FddConversationInfo pickedInfo = null;
        if (mIMConversationList != null) {
            // The loop does not break, so if several entries share the group id, the last one
            // wins.
            for (FddConversationInfo info : mIMConversationList) {
                if (info.cloudGroupId.equals(cloudGroupId)) {
                    pickedInfo = info;
                }
            }
            if (pickedInfo != null) {
                StatisticUtil.onEventParams(getActivity(), "1012_message_list_click", "houseId",
                        String.valueOf(pickedInfo.projectId), "agentId", String.valueOf(pickedInfo.agentId));
            }
        }
        ARouter.getInstance().build("/common/page/im_tx_chat")
                .withString("id", cloudGroupId)
                .withString("title", groupName).withInt("isGroup", isGroupChat ? 1 : 0).navigation();
    }

    /**
     * Pull-to-refresh handler. Work orders are requested before the network check, so they reload
     * even when offline.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getIMWorkOrderList();
        // With no network, the dialog path ends the refresh spinner, because no conversation
        // request is made.
        if (!NetWorkUtils.IsNetWorkEnable(getActivity())) {
            imLoginDialog();
            return;
        }
        if (FddTimUtil.getInstance().timIsLogin()) {
            onRefresh();
        } else {
            // When IM is not logged in, it first logs in with the stored id and signature. Both
            // the error and success branches clear the global login callback.
            String timId = UserSpManager.getInstance(getActivity()).getTimId();
            String timSig = UserSpManager.getInstance(getActivity()).getTimSig();
            TencentIMUtil.Companion.timLogin(timId, timSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    TencentIMUtil.Companion.setLoginCallback(null);
                    imLoginDialog();
                }

                @Override
                public void onSuccess() {
                    onRefresh();
                    TencentIMUtil.Companion.setLoginCallback(null);
                }
            });
        }
    }

    /**
     * Reloads only the conversation list; callers that need work orders or an IM login handle
     * those first.
     */
    public void onRefresh() {
        mPresenter.getIMConversationList(false);
    }

    /**
     * Stops the refresh spinner and offers a retry. Confirming retries only the conversation list,
     * not the IM login; cancelling does nothing.
     */
    private void imLoginDialog() {
        try {
            mSwipeRefreshLayout.finishRefresh();
            new ConfirmDialog.Builder(getActivity()).setTitle("提示").setSubmitText("确定")
                    .setCancelText("取消").setContent("IM 链接失败，请检查您的网络链接可用后再重新链接")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    }).setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).create().show(getActivity().getSupportFragmentManager(), "login—im");
        } catch (Exception e) {
        }
    }

    /**
     * After an order is taken, autoplay stops and the order list is fetched again 200 ms later.
     * The 200 result rebuilds the pager through initViewPager, which restarts autoplay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccessEvent(ReceiveOrderSuccessEvent event) {
        mViewPager.stopAutoPlay();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getIMWorkOrderList();
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessageEvent(NewImMessgeEvent event) {
        pageStateLayout.hide();
        mPresenter.getIMConversationList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forceOfflineEvent(IMForceOfflineEvent event) {
        if (isVisible()) {
            CommonDialogUtils.showIMOfflineDialog(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imReconnectEvent(IMReconnectEvent event) {
        mPresenter.getIMConversationList(false);
    }

    /**
     * Sets up the empty state whose action opens project selection with REQUEST_SELECT_PROJECT.
     */
    private void showEmptyView() {
        TextView actionView = pageStateLayout.getActionView();
        actionView.setText("去聊天");
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.INSTANCE.chooseProject(getActivity(), REQUEST_SELECT_PROJECT, true);
            }
        });
        pageStateLayout.showEmpty("还没有跟经纪人聊过天", R.drawable.icon_no_im_message);
    }

    /**
     * A single callback serves both requests, told apart by code: 200 means work orders, 202 or
     * 305 means the conversation list. Any other code is ignored.
     */
    @Override
    public void onSuccess(int code, String msg, Object ret) {
        if (code == 200) {
            IMWorkOrderResponse response = (IMWorkOrderResponse) ret;
            initViewPager(response.pageData);
        } else if (code == 202 || code == 305) {
            // The unchecked cast stores the presenter's list as the shared conversation list used
            // by startChatActivity. A null or empty result shows the empty view.
            mIMConversationList = (List<FddConversationInfo>) ret;
            if (mIMConversationList == null || mIMConversationList.size() == 0) {
                showEmptyView();
            } else {
                pageStateLayout.hide();
            }
            // The same list object is handed to the adapter, so the adapter and
            // mIMConversationList refer to one list after this call.
            mAdapter.setNewData(mIMConversationList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures carrying code 305 show no toast; every other failure shows its message.
     */
    @Override
    public void onFail(int code, int status, String msg) {
        if (code != 305) {
            showToast(msg);
        }

    }

    /**
     * Runs after each request, so the spinner stops whichever request finishes.
     */
    @Override
    public void onComplete(int requestCode) {
        mSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * When shown while logged out, it triggers an IM reconnect. It then tells the IM SDK whether
     * the app is in the foreground or background, matching the hidden state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !TencentIMUtil.Companion.timIsLogin()) {
            TencentIMUtil.Companion.timReconnect();
        }

        if (hidden) {
            TencentIMUtil.Companion.doBackground();
        } else {
            TencentIMUtil.Companion.doForeground();
        }
    }

    /**
     * Marks IM as foreground and reloads conversations each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        TencentIMUtil.Companion.doForeground();
        //每次切换到最前台的时候应该去更新一次数据
        mPresenter.getIMConversationList(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        TencentIMUtil.Companion.doBackground();
    }

    /**
     * Reloads conversations whenever a pager host marks this fragment visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onRefresh();
        }
    }


    /**
     * Removes any pending poll so that mHandler stops re-arming itself once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_REFRESH);
    }

    private void redirectUrlByProject(final Context context, final String url, final String urls,
                                      final String title, final String titles, final boolean hasTab) {
        if (ConfigData.getInstance().getOrgModelList() != null
                && ConfigData.getInstance().getOrgModelList().size() == 1) {
            ARouter.getInstance().build("/common/page/house_list_by_branch")
                    .withSerializable("branch", (Serializable) ConfigData.getInstance().getOrgModelList().get(0))
                    .withString("redirect_url", url)
                    .withString("url", urls)
                    .withString("urls", urls)
                    .withString("title", title)
                    .withString("titles", titles)
                    .withBoolean("viewPagerScroll", hasTab)
                    .navigation(context, new LostNavigationCallback());
        } else {
            ARouter.getInstance().build("/common/page/app_branch_list")
                    .withString("redirect_url", "/common/page/house_list_by_branch")
                    .withString("2nd_url", url)
                    .withString("url", urls)
                    .withString("urls", urls)
                    .withString("title", title)
                    .withString("titles", titles)
                    .withBoolean("autoData", true)
                    .withBoolean("viewPagerScroll", hasTab)
                    .navigation(context, new LostNavigationCallback());
        }
    }

    /**
     * Handles the periodic poll. MSG_REFRESH requests the conversation list with true, unlike the
     * other callers, and schedules the next poll 60 seconds later.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    mPresenter.getIMConversationList(true);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_MESSAGE_DELAY);
                    break;
            }
        }
    };
}
