/*
 * Shows the chat conversation list with a carousel of work orders above it. Setup wires the
 * conversation layout and its clicks, then asks the presenter for work orders. Replies come back
 * through onSuccess: request 200 rebuilds the carousel, and request 202 replaces the server-side
 * conversation map and prunes local conversations that are missing from it. Pull-to-refresh
 * reloads the work orders and, once the chat SDK is logged in (logging in first if needed),
 * reloads the conversations. A successful load then fetches the server conversations, while event
 * bus subscribers reload work orders after a claim, resync on new messages or reconnect, and warn
 * on a forced logout.
 */
package com.evrivo.main.ui.tim.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import callback.LostNavigationCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.entity.IMWorkOrderInfo;
import com.evrivo.main.entity.IMWorkOrderResponse;
import com.evrivo.main.ui.tim.adapter.AutoScrollViewPagerAdapter;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.evrivo.main.ui.tim.widget.AutoScrollViewPager;
import com.evrivo.main.ui.tim.widget.DdxfConversationLayout;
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
import com.quavanor.nh.ddxf.pojo.house.House;
import com.prinonia.tim.FddTimUtil;
import com.prinonia.tim.conversation.ConversationListLayout;
import com.prinonia.tim.conversation.ConversationProvider;
import com.prinonia.tim.conversation.base.ConversationInfo;
import com.prinonia.tim.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimConversationFragment extends BaseFrameFragment<TimPresenter, TimModel> implements ITimContract.View
        , OnRefreshListener, OnLoadMoreListener, DdxfConversationLayout.LoadConversationCallback {


    /**
     * Request code handed to the project chooser from the empty view and matched again in
     * onActivityResult to build the merchant web page.
     */
    private static final int REQUEST_SELECT_PROJECT = 10000;
    private FddSmartRefreshLayout mSwipeRefreshLayout;
    private AutoScrollViewPager mViewPager;//工单
    private DdxfConversationLayout mConversationLayout;
    private MagicIndicator mIndicator;
    private AutoScrollViewPagerAdapter mOrderAdapter;
    private PageStateLayout pageStateLayout;
    /**
     * Created without an explicit looper, so it posts to the looper of the thread that builds the
     * fragment; it is used only to delay the work-order reload after a claim.
     */
    private Handler mHandler = new Handler();
    /**
     * Conversations most recently taken from the chat layout; replaced on each successful load, on
     * each new message and after pruning in deleteConversation.
     */
    private List<ConversationInfo> mIMConversationList = new ArrayList<>();
    /**
     * Keyed by conversation id; replaced wholesale by each request 202 result and looked up on
     * click to attach project and agent ids to the analytics event.
     */
    private Map<String, FddConversationInfo> mFddConversationMap = new HashMap<>();//本地获取会话
    private LinearLayout mLayoutGroupAssistant;


    @Override
    public int getViewById() {
        return R.layout.fragment_tim_conversation;
    }

    @Override
    public void initViews() {
        StatisticUtil.onEvent(getActivity(), "聊天消息列表页");
        initRefreshLayout();
        mViewPager = (AutoScrollViewPager) getViewById(R.id.viewPager);
        mConversationLayout = (DdxfConversationLayout) getViewById(R.id.conversation_layout);
        pageStateLayout = (PageStateLayout) getViewById(R.id.layoutPageState);
        mIndicator = (MagicIndicator) getViewById(R.id.indicator);
        mLayoutGroupAssistant = (LinearLayout) getViewById(R.id.ll_group_assistant);

        mConversationLayout.setLoadConversationCallback(this);
        // Seeds the layout with the map cached in preferences, so it has server data before
        // request 202 answers; onSuccess writes the fresh map back to the same store.
        mConversationLayout.setFddConversationMap(UserSpManager.getInstance(getActivity()).getIMFddConversationList());
        //初始化聊天面板
        mConversationLayout.initDefault();
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                //点击item位置事件等
                startChatActivity(conversationInfo.getId(), conversationInfo.getTitle(), conversationInfo.isGroup());
            }
        });
        //设置长按监听
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            // Long press is accepted but does nothing.
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
            }
        });
        mLayoutGroupAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入群发助手
                StatisticUtil.onEvent(getActivity(),"聊天消息列表页_群发助手点击");
                ARouter.getInstance().build("/common/page/group_assistant_list").navigation();
            }
        });
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        // Only the work-order request is issued here; its reply arrives as request 200 in
        // onSuccess.
        mPresenter.getIMWorkOrderList();//工单列表
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout = (FddSmartRefreshLayout) getViewById(R.id.swipeLayout);
        if (mSwipeRefreshLayout != null) {
            // 设置下拉刷新监听器
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setOnLoadMoreListener(this);
        }
        // Load-more is switched off, so pull-to-refresh is the only gesture this layout drives.
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 和工单fragment绑定
     *
     * @param workData 工单
     */
    private void initViewPager(final List<IMWorkOrderInfo> workData) {
        // A null or empty list only hides the pager; the previous adapter is left attached and the
        // indicator keeps whatever visibility it had.
        if (workData == null || workData.size() == 0) {
            mViewPager.setVisibility(View.GONE);
            return;
        }
        mViewPager.setVisibility(View.VISIBLE);
        mOrderAdapter = new AutoScrollViewPagerAdapter(getChildFragmentManager(), initItems(workData));
        // With several orders the limit is the adapter count plus 2, otherwise the count itself;
        // for example, an adapter count of 3 gives a limit of 5.
        if (workData.size() > 1) {
            mViewPager.setOffscreenPageLimit(mOrderAdapter.getCount() + 2);
        } else {
            mViewPager.setOffscreenPageLimit(mOrderAdapter.getCount());
        }
        initIndicator(workData);
        mViewPager.setAdapter(mOrderAdapter);
        // Starts on page 1 when there are several orders and on page 0 for a single order.
        mViewPager.setCurrentItem(workData.size() > 1 ? 1 : 0);
        mViewPager.startAutoPlay();
    }

    private void initIndicator(final List<IMWorkOrderInfo> dataList) {
        // A single order gets no indicator, because there is nothing to page between.
        if (dataList == null || dataList.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
            return;
        }
        mIndicator.setVisibility(View.VISIBLE);
        mIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Titles are empty placeholders, so only the line indicator is drawn.
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The 2dp line height is converted to pixels for the current screen density.
                indicator.setLineHeight(AndroidUtils.dip2px(getActivity(), 2.0F));
                indicator.setColors(Color.parseColor("#461890FF"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        mViewPager.setIndicator(mIndicator);

    }

    /**
     * 装载工单item
     *
     * @param data 工单数据
     * @return items
     */
    private List<FragmentPagerItem> initItems(final List<IMWorkOrderInfo> data) {
        List<FragmentPagerItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each order becomes one WorkOrderFragment page with an empty title; its arguments
            // carry the order, its index i and the list size.
            items.add(new FragmentPagerItem("", WorkOrderFragment.class, getParams(data.get(i), i, data.size())));
        }
        return items;
    }

    private Bundle getParams(IMWorkOrderInfo orderInfo, int position, int total) {
        Bundle bundle = new Bundle();
        // The "param" key must match the one read back in WorkOrderFragment.initExtras.
        bundle.putSerializable("param", orderInfo);
        bundle.putInt("position", position);
        bundle.putInt("total", total);
        return bundle;
    }

    private void startChatActivity(String id, String title, boolean isGroup) {
        // The analytics event is sent only when the server map knows this id; navigation to the
        // chat happens either way.
        if (mFddConversationMap != null && mFddConversationMap.get(id) != null) {
            FddConversationInfo info = mFddConversationMap.get(id);
            StatisticUtil.onEventParams(getActivity(), "聊天消息列表页_会话点击"
                    , "houseId", String.valueOf(info.projectId), "agentId", String.valueOf(info.agentId));
        }
        // isGroup travels as 1 or 0 rather than a boolean; WorkOrderFragment opens the same route
        // with 1 after a claim.
        ARouter.getInstance().build("/common/page/im_tx_chat").withString("id", id)
                .withString("title", title)
                .withInt("isGroup", (isGroup) ? 1 : 0)
                .navigation();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Work orders are reloaded on every pull whatever the network or login state. After that,
        // no network shows the retry dialog, a logged-in SDK reloads conversations, and otherwise
        // a login is attempted first.
        mPresenter.getIMWorkOrderList();
        if (!NetWorkUtils.IsNetWorkEnable(getActivity())) {
            imLoginDialog();
        } else {
            if (FddTimUtil.getInstance().timIsLogin()) {
                onRefresh();
            } else {
                TencentIMUtil.Companion.timLogin(UserSpManager.getInstance(getActivity()).getTimId(),
                        UserSpManager.getInstance(getActivity()).getTimSig(), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                // The helper's login callback is cleared on both outcomes; on
                                // success this happens only after the reload has been started.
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
    }

    /**
     * Reloads conversations only; the outcome returns through loadConversationSuccess or
     * loadConversationFailed, and both of them end the refresh spinner.
     */
    public void onRefresh() {
        mConversationLayout.loadData();
    }

    private void imLoginDialog() {
        try {
            // The spinner is stopped before the dialog appears; confirming retries only the
            // conversation load and does not log in again.
            mSwipeRefreshLayout.finishRefresh();
            new ConfirmDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setContent("IM 链接失败，请检查您的网络链接可用后再重新链接")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    })
                    .setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .create()
                    .show(getActivity().getSupportFragmentManager(), "login—im");
        } catch (Exception e) {
        }
    }

    @Override
    public void loadConversationSuccess(ConversationProvider provider) {
        // The spinner stops on every result, empty or not.
        mSwipeRefreshLayout.finishRefresh();
        // A null provider, a null data source or an empty source shows the empty view and leaves
        // mIMConversationList as it was.
        if (provider == null || provider.getDataSource() == null || provider.getDataSource().size() <= 0) {
            showEmptyView();
        } else {
            pageStateLayout.hide();
            this.mIMConversationList = provider.getDataSource();
            // Chains to the server fetch, whose request 202 reply prunes conversations that the
            // server does not know.
            refreshFddConversationList();//拉取后台会话数据
        }
    }

    private void showEmptyView() {
        // The action button opens the project chooser; its result returns to onActivityResult
        // under REQUEST_SELECT_PROJECT.
        TextView textView = pageStateLayout.getActionView();
        textView.setText("去聊天");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.INSTANCE.chooseProject(getActivity(), REQUEST_SELECT_PROJECT, true);
            }
        });
        pageStateLayout.showEmpty("还没有跟经纪人聊过天", R.drawable.icon_no_im_message);
    }


    private void redirectUrlByProject(Context context, String redirectUrl, String url, String title, String url2, boolean viewPagerScroll) {
        // With exactly one org model, the house list opens directly for it. With none, several or
        // a null list, the branch list opens first and is told to redirect to the house list, with
        // redirectUrl passed as the second hop.
        if (ConfigData.getInstance().getOrgModelList() != null && ConfigData.getInstance().getOrgModelList().size() == 1) {
            ARouter.getInstance().build("/common/page/house_list_by_branch")
                    .withSerializable("branch", (Serializable) ConfigData.getInstance().getOrgModelList().get(0))
                    .withString("redirect_url", redirectUrl)
                    .withString("url", url)
                    .withString("urls", url)
                    .withString("title", title)
                    .withString("titles", url2)
                    .withBoolean("viewPagerScroll", viewPagerScroll)
                    .navigation(context, new LostNavigationCallback());
        } else {
            ARouter.getInstance().build("/common/page/app_branch_list")
                    .withString("redirect_url", "/common/page/house_list_by_branch")
                    .withString("2nd_url", redirectUrl)
                    .withString("url", url)
                    .withString("urls", url)
                    .withString("title", title)
                    .withString("titles", url2)
                    .withBoolean("autoData", true)
                    .withBoolean("viewPagerScroll", viewPagerScroll)
                    .navigation(context, new LostNavigationCallback());
        }
    }


    @Override
    public void loadConversationFailed(String s, int i, String s1) {
        // A failed load only ends the spinner; the list and the empty view are left untouched.
        mSwipeRefreshLayout.finishRefresh();
    }

    /**
     * 请求成功回调：200 工单列表，202 后台会话数据
     *
     * @param requestCode
     * @param msg
     * @param result
     */
    @Override
    public void onSuccess(int requestCode, String msg, Object result) {
        if (requestCode == 200) {
            IMWorkOrderResponse work = (IMWorkOrderResponse) result;
            // A null pageData is handled by initViewPager, which hides the carousel.
            initViewPager(work.pageData);
        } else if (requestCode == 202) {//后台数据mFddConversationMap
            // The new map has to be stored before deleteConversation runs, because pruning reads
            // it. It is cached afterwards so the next initViews can seed the layout from it.
            mFddConversationMap = (Map<String, FddConversationInfo>) result;
            mConversationLayout.setFddConversationMap(mFddConversationMap);

            deleteConversation();
            UserSpManager.getInstance(getActivity()).setIMFddConversationList(mFddConversationMap);
        }


    }

    @Override
    public void onFail(int requestCode, int errorCode, String msg) {
        // A failure of any request is shown as a toast; onComplete then ends the spinner whatever
        // the request was.
        showToast(msg);
    }

    @Override
    public void onComplete(int requestCode) {
        mSwipeRefreshLayout.finishRefresh();
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible and the SDK is not logged in, a reconnect is started;
        // an IMReconnectEvent later triggers a conversation reload.
        if (!hidden && !TencentIMUtil.Companion.timIsLogin()) {
            TencentIMUtil.Companion.timReconnect();
        }
        // Hiding and showing mirror onPause and onResume, so the SDK knows whether this tab is in
        // front.
        if (hidden) {
            TencentIMUtil.Companion.doBackground();
        } else {
            TencentIMUtil.Companion.doForeground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TencentIMUtil.Companion.doForeground();

    }

    @Override
    public void onPause() {
        super.onPause();
        TencentIMUtil.Companion.doBackground();
    }

    /**
     * 获取IM聊天列表ids--->获取后台会话
     */
    private void refreshFddConversationList() {
        // With no conversations loaded no server request is made, so pruning waits until some
        // exist.
        if (mIMConversationList == null || mIMConversationList.size() == 0) {
            return;
        }

        List<String> userIds = new ArrayList<>();
        for (ConversationInfo chat : mIMConversationList) {
            userIds.add(chat.getId());
        }
        //获取后台会话
        mPresenter.getIMConversationList(false);
    }

    //删除后台会话中不存在的IM会话
    private void deleteConversation() {
        if (mFddConversationMap == null || mIMConversationList == null) {
            return;
        }
        // The loop walks a snapshot, because deleting from the layout may change the list that
        // mIMConversationList points to.
        List<ConversationInfo> list = new ArrayList<>();
        list.addAll(mIMConversationList);
        for (int i = 0; i < list.size(); i++) {
            final ConversationInfo info = list.get(i);
            FddConversationInfo infos = mFddConversationMap.get(info.getId());
            int num = -1;
            // Example: with local ids [a, b, c] and a server map holding only a and c, b is found
            // at layout index 1 and deleted, leaving [a, c].
            if (infos == null) {
                //mFddConversationMap里面没有此会话，于是删除此会话
                List<ConversationInfo> pinList = mConversationLayout.getDataList();
                // The whole layout list is scanned, so with duplicate ids the last match wins; if
                // there is no match, num stays -1 and the entry is skipped.
                for (int k = 0; k < pinList.size(); k++) {
                    ConversationInfo infoSelf = pinList.get(k);
                    if (!TextUtils.isEmpty(infoSelf.getId()) && infoSelf.getId().equals(info.getId())) {
                        num = k;
                    }
                }
                if (num < 0 || num >= pinList.size()) {
                    continue;
                }
                mConversationLayout.deleteConversation(num, info);
            }
        }
        // The list is reread from the layout after the deletions; if it is empty the empty view is
        // shown, otherwise the page state is hidden.
        mIMConversationList = mConversationLayout.getDataList();
        if (mIMConversationList == null || mIMConversationList.size() == 0) {
            showEmptyView();
        } else {
            pageStateLayout.hide();
        }

    }


    /**
     * EventBus
     */

    /**
     * 刷新工单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccessEvent(ReceiveOrderSuccessEvent event) {
        // Auto-play stops first; after 200 ms the work orders are reloaded, and initViewPager
        // restarts auto-play if any orders remain. WorkOrderFragment posts this event after a
        // claim and after a 3010 failure.
        mViewPager.stopAutoPlay();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getIMWorkOrderList();
            }
        }, 200);
    }

    /**
     * 收到新消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessageEvent(NewImMessgeEvent event) {
        // A new message hides the empty view at once, then resyncs with the layout's list and the
        // server map.
        pageStateLayout.hide();
        mIMConversationList = mConversationLayout.getDataList();
        refreshFddConversationList();//拉取后台会话数据
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    /**
     * 强制下线
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forceOfflineEvent(IMForceOfflineEvent event) {
        // The offline dialog shows only while this fragment is visible; the event is otherwise
        // dropped.
        if (isVisible()) {
            CommonDialogUtils.showIMOfflineDialog(getActivity());
        }

    }

    /**
     * 重新连接成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imReconnectEvent(IMReconnectEvent event) {
        mConversationLayout.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. The ":projectId" placeholder is
        // replaced with the house's project id, then the house id, name, life cycle and level are
        // appended as query parameters.
        if (requestCode == REQUEST_SELECT_PROJECT && data != null) {
            House house = (House) data.getSerializableExtra("house");
            String merchantUrl = UserSpManager.getInstance(getActivity()).getDdxfConfig("merchantListUrl");
            if (merchantUrl.contains(":projectId")) {
                merchantUrl = merchantUrl.replace(":projectId", String.valueOf(house.getProjectId()));
            }

            String url = merchantUrl + "?estateId=" + house.getHouseId() + "&projectName=" + house.getHouseName()
                    + "&projectLifeCycle=" + house.getProjectLifeCycle() + "&projectLevel=" + house.getProjectLevel();

            ARouter.getInstance().build("/common/page/webview").withString("url", url).navigation();
        }
    }
}
