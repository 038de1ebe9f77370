package com.evrivo.main.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.dialog.UpdateDialogFragment;
import com.evrivo.main.event.ChangeHomeVersionEvent;
import com.evrivo.main.event.FinishMainEvent;
import com.evrivo.main.event.LoadPermissionEvent;
import com.evrivo.main.event.UnReadNumEvent;
import com.evrivo.main.event.UpdateDdxfConfigEvent;
import com.evrivo.main.event.UpdatePermissionEvent;
import com.evrivo.main.logic.home.IUserLogicContract;
import com.evrivo.main.logic.home.UserLogicModel;
import com.evrivo.main.logic.home.UserLogicPresenter;
import com.evrivo.main.push.PushProvider;
import com.evrivo.main.ui.home.CarrierListActivity;
import com.evrivo.main.ui.home.DataCenterFragment;
import com.evrivo.main.ui.home.HomeMerchantOperationFragment;
import com.evrivo.main.ui.home.MarketingManagerHomeFragment;
import com.evrivo.main.ui.home.NewHomeFragment;
import com.evrivo.main.ui.home.OrgDataHomeFragment;
import com.evrivo.main.ui.home.ProjectManagerHomeFragment;
import com.evrivo.main.ui.home.UserFragment;
import com.evrivo.main.ui.notice.MarketNoticeFragment;
import com.evrivo.main.ui.notice.NoticeListTabFragment;
import com.evrivo.main.ui.tim.fragment.NewConversationListFragment;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.quavanor.fddpay.common.FddPaySDK;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseBottomTabActivity;
import com.quavanor.mobile.bottomtab.BottomTabModel;
import com.quavanor.mobile.config.IProjectConfigContact;
import com.quavanor.mobile.config.ProjectConfigModel;
import com.quavanor.mobile.config.ProjectConfigPresenter;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.dialog.TipDialog;
import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.ProjectConfigVo;
import com.quavanor.mobile.entities.ReceiveStatus;
import com.quavanor.mobile.event.BuildingRingRefresh;
import com.quavanor.mobile.event.CustomerTabRefresh;
import com.quavanor.mobile.event.HomeRedPointEvent;
import com.quavanor.mobile.event.IMReconnectEvent;
import com.quavanor.mobile.event.LinkOrderDetail;
import com.quavanor.mobile.event.LostNavEvent;
import com.quavanor.mobile.event.NewImWorkOrderEvent;
import com.quavanor.mobile.event.NoticeRefresh;
import com.quavanor.mobile.event.OrderRefresh;
import com.quavanor.mobile.event.OrgChangeEvent;
import com.quavanor.mobile.event.ReceiveOrderSuccessEvent;
import com.quavanor.mobile.event.RefreshHomeEvent;
import com.quavanor.mobile.event.TabEvent;
import com.quavanor.mobile.event.WorkProcessRefreshEvent;
import com.quavanor.mobile.permission.Acp;
import com.quavanor.mobile.permission.AcpListener;
import com.quavanor.mobile.permission.AcpOptions;
import com.quavanor.mobile.pop.commom.AppUpgrade;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.mobile.tim.TencentIMUtil;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.DataUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.PushMessageManager;
import com.quavanor.mobile.utils.ScreenShot;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.loading.LoadingHelper;
import com.quavanor.nh.ddxf.constant.CustomerStatus;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;
import com.tencent.imsdk.TIMCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/common/page/app_main")
public final class MainActivity extends BaseBottomTabActivity<UserLogicPresenter, UserLogicModel> implements IUserLogicContract.View, IProjectConfigContact.View {
    private static final String TAG = "MainActivity";
    private List<BottomTabModel> tabList = new ArrayList<BottomTabModel>();
    private Fragment currentFragment;
    private long exitTime = 0;
    private PayLoad pushData = null;//推送数据
    private boolean isNewVersion = true;//是否新版本
    private boolean isProjectManager = false;//是否是项目经理
    private boolean isMarketManager = false;//是否是营销专员
    private boolean updatePermission = false;//是否更新权限
    private boolean isFirstLoad = true;//是否是第一次加载首页
    private boolean isShowRedpoint = false;
    private boolean isRefreshHome = false;//是否刷新首页消息

    //未读IM消息数量
    private int mUnReadImNum = 0;
    //未读工单消息数量
    private int mUnReadWorkOrderNum = 0;

    private GeTuiPushReceive geTuiPushReceive;
    private ScreenShot mScreenShot;


    public static void toHere(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void toHere(Activity context, PayLoad payLoad) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("payload", payLoad);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Cleared before parsing so a payload from an earlier intent is never handled again for an
        // intent that has none.
        pushData = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                pushData = (PayLoad) extras.getSerializable("payload");
                if (pushData != null) {
                    PushMessageManager.getInstance().handleMessageDetail(getActivity(), pushData);
                }
                processH5Param(extras);
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param bundle h5 url 中的tab参数
     */
    private void processH5Param(Bundle bundle) {
        //默认tab
        int tab = 0;
        // A failure inside the loop, such as a non-string extra or a non-digit character, skips
        // setTab. The current tab is then left unchanged.
        try {
            for (String key : bundle.keySet()) {
                String parm = (String) bundle.get(key);
                if (TextUtils.isEmpty(parm)) {
                    continue;
                }
                // Any extra whose string value contains the marker can pick the tab. If several
                // do, the last one read wins.
                if (parm.contains("app_main?tab=")) {
                    String[] strs = parm.split("app_main\\?tab=");
                    // Only a single character after the marker is accepted. "app_main?tab=3"
                    // selects tab 3, while "tab=12" or an empty value keeps the default of 0.
                    if (strs.length == 2 && !TextUtils.isEmpty(strs[1]) && strs[1].length() == 1) {
                        tab = Integer.valueOf(strs[1]);
                    }
                }
            }
            // setTab runs even when nothing matched, so the tab is reset to 0 whenever extras
            // arrive.
            getBottomTabLayout().setTab(tab);
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean isAppThemeForceWhite() {
        return false;
    }

    @Override
    public int getViewById() {
        return R.layout.activity_bottom_tab;
    }

    @Override
    public void initExtras() {
        try {
            if (getIntent() != null) {
                pushData = (PayLoad) getExtras("payload");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        BaseApplication.addActivity(this);
        ConfigData.getInstance().getMaxRoleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        //非首次进入时刷新首页
        if (!isFirstLoad) {
            EventBus.getDefault().post(new RefreshHomeEvent());
        }
        onTabPageAnalysis(true);
        isFirstLoad = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        onTabPageAnalysis(false);
    }

    @Override
    public void onDestroy() {
        // The activity is removed from the app's list and marked not alive before teardown, so
        // push handling elsewhere stops routing to it.
        BaseApplication.finishActivity(this);
        BaseApplication.isMainNotLive = true;
        // The receiver is registered in initViews. If initViews did not run, this call throws.
        unregisterReceiver(geTuiPushReceive);
        StatisticUtil.onAppEvent(this, "terminate");
        // Logs out of IM only when logged in, passing no callback.
        if (TencentIMUtil.Companion.timIsLogin()) {
            TencentIMUtil.Companion.timLogout(null);
        }
        mScreenShot.onDestory();
        super.onDestroy();
    }


    @Override
    public void initViews() {
        super.initViews();
        requestPermission();
        // Without a carrier the user is sent to pick one and this activity finishes. The rest of
        // initViews still runs for this instance.
        if (getSpManager().getCarrierId() <= 0) {
            CarrierListActivity.Companion.toHere(this);
            finish();
        }
        mScreenShot = new ScreenShot();
        mScreenShot.register(this);
        StatisticUtil.startTime = System.currentTimeMillis();
        StatisticUtil.onAPPEvent(this, "start");
        StatisticUtil.onEvent(this, "多多新房首页");
        StatisticUtil.onEventParams(this, "notification_status", "通知权限", "" + AndroidUtils.isNotificationEnabled(getActivity()));
        mLoadingHelper = new LoadingHelper(getSupportFragmentManager(), R.id.pageLoading, new Runnable() {
            @Override
            public void run() {
                mLoadingHelper.showLoading();
                mPresenter.getUserRoleInfo();
                mPresenter.getUserPermissionList();
            }
        });
        // Cache files are cleared on a background thread so startup is not blocked on file I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataUtils.clearAllCacheFiles(CommonConstant.IMAGE_CACHE_PATH);
                DataUtils.clearAllCacheFiles(CommonConstant.FILE_CACHE_PATH);
            }
        }).start();
        //注册推送消息广播
        IntentFilter pushFilter = new IntentFilter();
        pushFilter.addAction("com.evrivo.push.reviver");
        geTuiPushReceive = new GeTuiPushReceive();
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, geTuiPushReceive, pushFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        LocalBroadcastManager.getInstance(this);
        BaseApplication.isMainNotLive = false;
        // A payload from the launch intent is handled here. Later intents are handled in
        // onNewIntent.
        if (pushData != null) {
            PushMessageManager.getInstance().handleMessageDetail(getActivity(), pushData);
        }
        // The loading page is shown only without cached permissions. With a cache, tabs show
        // immediately while the request refreshes them.
        if (ConfigData.getInstance().getUserPermission() == null) {
            mLoadingHelper.showLoading();
        }
        mPresenter.getUserRoleInfo();
        mPresenter.getUserPermissionList();
        getBottomTabLayout().selectTab(1);
        mPresenter.getHouseShopList();
        registerPush();
        initFddPay();
        mPresenter.getUserConfig();
        getSpManager().setSplashProvicy(true);
        AndroidUtils.getManufacturer(this);
        checkVersionCode();
        // Message-tab dot from the stored unread count. It is skipped for project managers, and
        // this runs before permissions load, so the flag is still the one from the first tab
        // build.
        if (!isProjectManager && getSpManager().getMessageUnread() > 0) {
            bottomTabLayout.setBottomTabRedDotVis(2, true);
        }
        bottomTabLayout.setBottomTabRedDotVis(3, getSpManager().isFeedbackNew() || getSpManager().isVersionNew());
        queryAppConfig();
        mPresenter.getBannerByType();
        mPresenter.getHouseCircleUnreadMsg();
        mPresenter.getNoticeUnreadMsg();
        mPresenter.getCouponDynamicText();
        // Only one prompt is shown per launch. The privacy notice comes first until accepted, then
        // the notification permission prompt, then the channel prompt.
        if (!getSpManager().getMainSplashProvicy()) {
            showPrivacyDialog();
        } else if (!AndroidUtils.isNotificationEnabled(this)) {
            AndroidUtils.showEnableNotifyDialog(this);
        } else {
            AndroidUtils.showEnableChannelDialog(this);
        }

    }

    private SpannableStringBuilder getProvicyStr() {
        String content = "感谢您信任并使用多多新房！我们依据最新法律法规及监管政策要求，更新了《多多新房隐私政策》，特此向您推送本提示。\n请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用多多新房产品或服务，点击同意代表您已阅读并同意《多多新房隐私政策》，如果您不同意将可能影响使用多多新房产品或服务。如有疑问请咨询示例公司客服400-000-0000。";
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A server-configured policy address takes priority. The built-in path on the
                // common base URL is used only when the config key is empty.
                String url = getSpManager().getDdxfConfig("privacyPolicyUrl");
                if (TextUtils.isEmpty(url)) {
                    String mUrl = CommonConstant.getInstance().getUrl();
                    url = mUrl + "/h5/ddxf/privacy/policy";
                }
                ARouterUtils.INSTANCE.filterRouter(MainActivity.this, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(MainActivity.this, com.quavanor.mobile.R.color.color_586C94));
                ds.setUnderlineText(false);

            }
        }, content.indexOf("《多多新房隐私政策》"), content.indexOf("《多多新房隐私政策》") + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * 提示隐私政策
     */
    private void showPrivacyDialog() {
        new ConfirmDialog.Builder(this)
                .setTitle("多多新房隐私政策更新提示")
                .setContentSpanneble(getProvicyStr())
                .setCancelText("不同意并退出")
                .setGravity(Gravity.LEFT)
                .setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining sends the app_exit broadcast rather than only finishing, so
                        // whatever listens for it can close the whole app.
                        Intent intent = new Intent();
                        intent.setAction("app_exit");
                        sendBroadcast(intent);
                    }
                })
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acceptance is persisted, so the notice is not shown again on later
                        // launches.
                        getSpManager().setMainSplashProvicy(true);
                    }
                })
                .setAutoDismiss(true)
                .setSubmitText("同意")
                .settouchOutside(false)
                .create()
                .show(getSupportFragmentManager(), "privacy_dialog");
    }


    private void queryAppConfig() {
        ProjectConfigPresenter presenter = new ProjectConfigPresenter();
        presenter.attachVM(this, new ProjectConfigModel());
        presenter.getDdxfAppConfig();
    }


    /**
     * Builds the bottom tabs from the permission's indexType: 1 is project manager, 5 is marketing
     * manager, and 2 to 4 count as org. With no permission loaded, every flag is false and the
     * plain home, notice and my tabs are shown. Tab ids are 1 home, 6 project operation, 2
     * message, 4 data and 3 my. Other code addresses tabs by these ids, so they must stay stable.
     */
    @Override
    protected List<BottomTabModel> generateTabs() {
        tabList.clear();
        isProjectManager = ConfigData.getInstance().getUserPermission() != null && ConfigData.getInstance().getUserPermission().getIndexType() == 1;
        isMarketManager = ConfigData.getInstance().getUserPermission() != null && ConfigData.getInstance().getUserPermission().getIndexType() == 5;
        boolean isOrg = ConfigData.getInstance().getUserPermission() != null && ConfigData.getInstance().getUserPermission().getIndexType() > 1 && ConfigData.getInstance().getUserPermission().getIndexType() < 5;
        // The project-manager home page is used only while the new home version is active.
        // ChangeHomeVersionEvent flips this and rebuilds the tabs.
        boolean isProject = isNewVersion && isProjectManager;

        if (isOrg) {
            tabList.add(new BottomTabModel(getResources().getString(R.string.txt_home), R.drawable.main_ic_tab_home_selector, OrgDataHomeFragment.class, 1));
        } else if (isMarketManager) {
            tabList.add(new BottomTabModel(getResources().getString(R.string.txt_home), R.drawable.main_ic_tab_home_selector, MarketingManagerHomeFragment.class, 1));
        } else if (isProject) {
            tabList.add(new BottomTabModel(getResources().getString(R.string.txt_home), R.drawable.main_ic_tab_home_selector, ProjectManagerHomeFragment.class, 1));
        } else {
            tabList.add(new BottomTabModel(getResources().getString(R.string.txt_home), R.drawable.main_ic_tab_home_selector, NewHomeFragment.class, 1));
        }
        if (isProjectManager) {
            tabList.add(new BottomTabModel(getResources().getString(R.string.tab_project_operation), R.drawable.main_ic_tab_merchant_selector, HomeMerchantOperationFragment.class, 6));
        }
        if (isProjectManager) {
            tabList.add(new BottomTabModel(getResources().getString(R.string.tab_msg), R.drawable.main_ic_tab_msg_selector, NewConversationListFragment.class, 2));
        } else if (isMarketManager) {
            tabList.add(new BottomTabModel(getResources().getString(R.string.tab_msg), R.drawable.main_ic_tab_msg_selector, MarketNoticeFragment.class, 2));
        } else {
            tabList.add(new BottomTabModel(getResources().getString(R.string.tab_msg), R.drawable.main_ic_tab_msg_selector, NoticeListTabFragment.class, 2));
        }
        // The data tab appears only for org roles. isProject requires indexType 1, which cannot
        // also be org, so in practice this depends on isOrg alone.
        if (!isProject && isOrg) {
            tabList.add(new BottomTabModel(getResources().getString(R.string.tab_data), R.drawable.main_ic_tab_data_selector, DataCenterFragment.class, 4));

        }
        tabList.add(new BottomTabModel(getResources().getString(R.string.tab_my), R.drawable.main_ic_tab_my_selector, UserFragment.class, 3));

        return tabList;
    }

    @Override
    public void onTabClick(BottomTabModel model) {
        switch (model.getTab()) {
            case 1:
                onEvent("mainmenu_home");
                StatisticUtil.onEvent(this, "1012_homePage_tabHome_click");
                break;
            case 3:
                onEvent("mainmenu_my");
                StatisticUtil.onEvent(this, "1012_homePage_tabMine_click");
                if (isMarketManager) {
                    StatisticUtil.onEvent(this, "多多拓盘_点击我的");
                }
                break;
            case 5:
                onEvent("mainmenu_dynamic");
                StatisticUtil.onEvent(this, "多多新房首页_底部TAB_楼圈点击");
                break;
            case 4:
                onEvent("mainmenu_data");
                StatisticUtil.onEvent(this, "多多新房首页_底部TAB_数据点击");
                break;
            case 2:
                onEvent("mainmenu_message");
                StatisticUtil.onEvent(this, "1012_homePage_tabMessage_click");
                break;
            case 6:
                StatisticUtil.onEvent(this, "1012_homePage_tabProjectOperation_click");
                break;
        }
        // Tab id 1 always maps to the first entry because generateTabs always puts a home tab
        // first. Its fragment class depends on the role, so the clicked model is not used
        // directly.
        if (model.getTab() == 1) {
            switchFragment(tabList.get(0));
        } else {
            switchFragment(model);
        }
    }


    @Override
    public void onComplete() {
        closeProgressDialog();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        showFailView(errorCode, errorMsg);
    }

    private void checkVersionCode() {
        if (mPresenter != null) {
            mPresenter.getVersion(AndroidUtils.getVersionCheckMap(this), false);
        }
    }

    /**
     * 切换tab
     */
    private void switchFragment(BottomTabModel model) {
        // Opening the message tab first asks the notice and building-ring lists to refresh if a
        // red dot was showing. It then zeroes the stored counters. Recomputing the dot afterwards
        // therefore always clears it.
        if (model.getTab() == 2) {
            if (isShowRedpoint) {
                EventBus.getDefault().post(new NoticeRefresh());
                EventBus.getDefault().post(new BuildingRingRefresh());
            }
            getSpManager().setSpfReceiveNoticeMessageParam(0);
            getSpManager().setSpfReceiveOrderParam(0);
            getSpManager().setSpfReceiveBuildingMessageParam(0);
            receiveMessage(new HomeRedPointEvent());
            isShowRedpoint = false;
        }
        getFragment(model);
    }

    /**
     * Looks for a fragment left by the FragmentManager under the class-name tag before creating a
     * new one. This avoids stacking duplicates after the activity is recreated. The result is
     * cached on the model so later switches reuse it.
     */
    @NonNull
    private Fragment getFragment(BottomTabModel model) {
        Fragment fragment = model.getFragment();
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentByTag(model.getClazz().getName());
            if (fragment == null) {
                fragment = Fragment.instantiate(getActivity(), model.getClazz().getName());
            }
            model.setFragment(fragment);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the previously shown fragment is hidden, so exactly one tab fragment stays visible.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.container, fragment, model.getClazz().getName()).show(fragment);
        }
        // commitAllowingStateLoss lets a tab switch triggered by an event after
        // onSaveInstanceState go through without throwing. The cost is that such a switch may be
        // lost on restore.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
        return fragment;
    }

    //IM推送消息处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAttachment(ReceiveStatus status) {
        if (status != null) {
            if (status.getSource() == 1) {
                //接收到业务推送
                if (status.getCustomerStatus().getStatus() < CustomerStatus.BOOK.getStatus()) {
                    if (currentFragment != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new CustomerTabRefresh(status.getCustomerStatus()));
                            }
                        }, 250);
                    }
                } else {
                    if (currentFragment != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new OrderRefresh());
                            }
                        }, 600);
                    }
                }
            } else if (status.getSource() == 2) {
                //个推进行跳转
                if (status.getCustomerStatus().getStatus() == CustomerStatus.GUIDE.getStatus() && pushData.getGuideId() > 0) {
                    //指引页
                    ARouter.getInstance().build("/customer/page/guide_detail").withLong("guideId", pushData.getGuideId()).navigation();
                } else if (status.getCustomerStatus().getStatus() < CustomerStatus.BOOK.getStatus()) {
                    //报备之前，进入客户详情
                    getBottomTabLayout().selectTab(1);
                    ARouter.getInstance().build("/customer/page/customer_detail").withString("custMobile", status.getMobile())
                            .withInt("houseId", status.getHouseId()).navigation(this);
                } else {
                    //报备之后，进入订单列表
                    ARouter.getInstance().build("/order/page/purchase_list").navigation(getActivity());
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press while a tab other than home is selected returns to home and is consumed.
        // Back therefore leaves the app only from the home tab.
        if (getBottomTabLayout().getCurrentTab() != 1) {
            getBottomTabLayout().selectTab(1);
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果点击的是返回键
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出
     */
    public void exit() {
        // Two back presses within 2000 ms are needed to exit. The first press only shows a toast
        // and records the time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次,退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Role and permission are cleared before finishing, so a fresh launch reloads them
            // instead of reusing cached values.
            ConfigData.getInstance().setUserRoleInfo(null);
            ConfigData.getInstance().setUserPermission(null);
            finish();
        }
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    /**
     * 注册第三方推送
     */
    private void registerPush() {
        // The push provider is obtained through the router, so this module has no compile-time
        // dependency on the push implementation.
        PushProvider provider = (PushProvider) ARouter.getInstance().build("/common/page/provider_push").navigation();
        provider.initPush(this);
    }

    //按服务器地址初始化支付模式
    private void initFddPay() {
        String ip = getSpManager().getIP();
        // With no stored server address, the same pay mode as the first listed host is used.
        if (TextUtils.isEmpty(ip)) {
            FddPaySDK.setMode(48);
            return;
        }
        boolean isProd = ip.equals("https://app.example");
        boolean isOnline = ip.equals("https://app2.example");
        if (isProd) {
            FddPaySDK.setMode(48);
        } else if (isOnline) {
            FddPaySDK.setMode(32);
        } else {
            FddPaySDK.setMode(16);
        }
    }


    /**
     * IM指定消息跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void linkOrderDetail(LinkOrderDetail linkOrderDetail) {
        if (linkOrderDetail != null) {
            if (linkOrderDetail.getDealStatus() == 1) {
                ARouter.getInstance().build("/order/page/book_detail").withLong("orderId", linkOrderDetail.getOrderId()).navigation(this);
            } else if (linkOrderDetail.getDealStatus() == 2 || linkOrderDetail.getDealStatus() == 3) {
                ARouter.getInstance().build("/order/page/subscribe_detail").withLong("orderId", linkOrderDetail.getOrderId()).navigation(this);
            }
        }
    }

    @Override
    public void versionSuccess(VersionUpgrade upgrade, boolean isDetail) {
        if (upgrade != null) {
            if (AndroidUtils.getCurrentAppVersionCode(this) < upgrade.versionCode) {
                //版本有更新
                getSpManager().setVersionNew("MUST".equals(upgrade.status));
                // The dialog is shown for a mandatory update, for a user-requested check
                // (isDetail), or when this version code has not been prompted before. Recording
                // the code means an optional update prompts automatically only once per version.
                if ("MUST".equals(upgrade.status) || isDetail || getSpManager().getSpfLastUpgradeCode() < upgrade.versionCode) {
                    showUpdateDialog(upgrade);
                    getSpManager().setSpfLastUpgradeCode(upgrade.versionCode);
                }
            } else {
                //无版本更新
                if (isDetail) {
                    showToast("当前版本已是最新版本!");
                }
            }

        }
    }

    @Override
    public void loadPermissionComplete(boolean success) {
        //加载权限结束
        if (success) {
            // The tabs are rebuilt only after permissions load, because the tab set depends on the
            // role. Selecting tab 1 afterwards resets to home.
            bottomTabLayout.setTabs(generateTabs());
            getBottomTabLayout().setTab(1);
            EventBus.getDefault().post(new UpdatePermissionEvent());
        } else {
            // The relogin entry is shown only when no usable permission resources exist. A failed
            // reload while cached resources remain is silent.
            if (ConfigData.getInstance().getUserPermission() == null || CollectionUtils.isEmpty(ConfigData.getInstance().getUserPermission().getUserResourceList())) {
                onFail(-1, "获取用户权限失败");
                View view = findViewById(R.id.tvReLogin);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction("app_exit");
                    sendBroadcast(intent);
                });

            }
        }
        // isProjectManager is set by generateTabs, so on the failure path this still uses the
        // value from the last build.
        if (isProjectManager) {
            mPresenter.queryTimAccount(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    //失败不做操作
                }
                @Override
                public void onSuccess() {
                }
            });
        }
        mLoadingHelper.hide();
    }

    /**
     * 延迟重置首页消息刷新标记
     */
    @Override
    public void finishLoadingMsg() {
        // The 500 ms delay keeps refreshMessage from firing a second pair of unread queries right
        // after one finishes.
        new Handler().postDelayed(() -> isRefreshHome = false, 500);
    }

    private void showUpdateDialog(VersionUpgrade upgrade) {
        try {
            boolean isforce = "MUST".equals(upgrade.status);
            new UpdateDialogFragment.Builder(this)
                    .setForce(isforce)
                    .setUpdateResponse(upgrade)
                    .create()
                    .show(getSupportFragmentManager(), "dialog");
            UserSpManager.getInstance(MainActivity.this).setVersionNew(true);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void getDdxfAppConfig(List<AppConfigVo> list) {

    }

    @Override
    public void getProjectConfig(ProjectConfigVo configVo) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upgradeMessage(AppUpgrade appUpgrade) {
        bottomTabLayout.setBottomTabRedDotVis(3, getSpManager().isFeedbackNew() || getSpManager().isVersionNew());
    }

    //组织切换事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOrgChange(OrgChangeEvent event) {
        mPresenter.getHouseShopList();
    }

    //导航失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavLost(LostNavEvent event) {
        showToast("跳转失败");
    }

    //重新加载权限列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoad(LoadPermissionEvent event) {
        // Permissions are reloaded only when the cached list is missing or empty, and role info
        // only when it is null. Repeated events therefore do not refetch loaded data.
        if (ConfigData.getInstance().getUserPermissionList() == null || ConfigData.getInstance().getUserPermissionList().isEmpty()) {
            updatePermission = true;
            mPresenter.getUserPermissionList();
        }
        if (ConfigData.getInstance().getUserRoleInfo() == null) {
            mPresenter.getUserRoleInfo();
        }
    }

    //APP重启
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restart(FinishMainEvent event) {
        ConfigData.getInstance().setUserRoleInfo(null);
        ConfigData.getInstance().setUserPermission(null);
        finish();
    }

    /**
     * TabEvent
     *
     * @param tabEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(TabEvent tabEvent) {
        bottomTabLayout.selectTab(tabEvent.getType());
    }

    /**
     * 接收到消息提示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(HomeRedPointEvent event) {
        // The dot reflects the combined building and notice counters. It is never shown on the
        // message tab for project managers.
        isShowRedpoint = UserSpManager.getInstance(MainActivity.this).getSpfReceiveBuildingMessageParam() + UserSpManager.getInstance(MainActivity.this).getSpfReceiveNoticeMessageParam() > 0;
        bottomTabLayout.setBottomTabRedDotVis(2, isShowRedpoint && !isProjectManager);
    }

    //刷新首页未读消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshHomeEvent refreshHomeEvent) {
        // The flag acts as a debounce. While a refresh is in flight, further RefreshHomeEvents,
        // for example from the receiver below and from onResume, are dropped.
        if (!isRefreshHome) {
            isRefreshHome = true;
            mPresenter.getHouseCircleUnreadMsg();
            mPresenter.getNoticeUnreadMsg();
        }
    }

    //切换首页版本
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeVersion(ChangeHomeVersionEvent changeHomeVersionEvent) {
        isNewVersion = changeHomeVersionEvent.isNew();
        bottomTabLayout.setTabs(generateTabs());
        getBottomTabLayout().setTab(1);
    }

    /**
     * 接收到未读消息通知
     *
     * @param event 未读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadWorkOrderNumEvent(UnReadNumEvent event) {
        mUnReadWorkOrderNum = event.number;
        // The count is shown as given; zero or negative handling is left to the tab layout.
        bottomTabLayout.setBottomTabRedDotNum(2, event.number);
    }

    /**
     * @param event 更新APP配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDdxfConfig(UpdateDdxfConfigEvent event) {
        queryAppConfig();
    }

    /**
     * 接收到工单推送，认领工单
     *
     * @param newImWorkOrderEvent 工单消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newImWorkOrderPushEvent(NewImWorkOrderEvent newImWorkOrderEvent) {
        TimPresenter timPresenter = new TimPresenter();
        timPresenter.attachVM(new ITimContract.View() {
            @Override
            public void showToast(String s) {

            }

            @Override
            public void showProgressMsg(String message) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onComplete(int tag) {

            }

            @Override
            public void closeProgressMsg() {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(int tag, String msg, Object data) {
                // Tag 201 is the claim request. On success the app broadcasts
                // ReceiveOrderSuccessEvent and opens the group chat.
                if (tag == 201) {
                    MainActivity.this.showToast("认领工单成功");
                    ReceiveOrderSuccessEvent event = new ReceiveOrderSuccessEvent();
                    EventBus.getDefault().post(event);
                    ARouter.getInstance().build("/common/page/im_tx_chat").withString("id", newImWorkOrderEvent.cloudGroupId).withInt("isGroup", 1).navigation();
                }
            }

            @Override
            public void onFail(int tag, int errorCode, String errorMsg) {
                // Error 3010 on the claim is handled as already claimed. Confirming still posts
                // ReceiveOrderSuccessEvent so listeners refresh and drop the order. Other failures
                // show nothing.
                if (tag == 201 && errorCode == 3010) {
                    //已被认领
                    new TipDialog.Builder(getActivity()).setTitle("").setContent(errorMsg)
                            .cancelOutside(false)
                            .setOnSubmitListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ReceiveOrderSuccessEvent event = new ReceiveOrderSuccessEvent();
                                    EventBus.getDefault().post(event);
                                }
                            }).create()
                            .show(getSupportFragmentManager(), "orderDialog");
                }
            }

            @Override
            public Context getMyContext() {
                return null;
            }

            @Override
            public void showKeyboard() {

            }

            @Override
            public void hideKeyboard() {

            }

            @Override
            public String getPageCode() {
                return null;
            }
        }, new TimModel());
        timPresenter.receiveOrder(newImWorkOrderEvent.inviteEventId);
    }

    private class GeTuiPushReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is rechecked even though the filter registers only this action, so a
            // mis-targeted intent is ignored.
            if (intent != null && "com.evrivo.push.reviver".equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                if (!StringUtils.isNull(message)) {
                    PushMessageManager.getInstance().notifyPushMsg(context, message);
                }
                //按推送类型更新计数
                String type = "" + intent.getIntExtra("type", 0);
                switch (type) {
                    // Type 1 has no break and falls through to the record count of type 2.
                    case "1":

                    case "2":
                        UserSpManager.getInstance(context).setReceiveRecordCount(1);
                        break;
                    case "3":
                    case "4":
                        UserSpManager.getInstance(context).setReceiveGuideCount(1);
                        break;
                    case "5":
                        UserSpManager.getInstance(context).setSpfReceiveOrderParam(1);
                        break;
                    case "6":
                        int buidCircleParam = UserSpManager.getInstance(context).getSpfReceiveBuildingMessageParam();
                        // A negative stored counter is treated as 0 before incrementing, so the
                        // first building message gives 1.
                        if (buidCircleParam < 0) buidCircleParam = 0;
                        UserSpManager.getInstance(context).setSpfReceiveBuildingMessageParam(buidCircleParam + 1);
                        break;
                    case "11":
                    case "12":
                        EventBus.getDefault().post(new WorkProcessRefreshEvent(true));
                        break;
                }
                //刷新首页
                EventBus.getDefault().post(new RefreshHomeEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imReconnectEvent(IMReconnectEvent unReadNumEvent) {
    }

    /**
     * 选择楼盘后打开商户列表页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code for the building picker. The result is ignored when no data
        // comes back.
        if (requestCode == 10000 && data != null) {
            House house = (House) data.getSerializableExtra("house");
            //进入页面
            String url = UserSpManager.getInstance(getActivity()).getDdxfConfig("merchantListUrl");
            if (!TextUtils.isEmpty(url)) {
                // The :projectId placeholder is filled in when present. The other fields are
                // appended as a query string without encoding, so a house name containing & or
                // spaces changes the URL.
                if (url.contains(":projectId")) {
                    url = url.replace(":projectId", String.valueOf(house.getProjectId()));
                }
                url = url + "?estateId=" + house.getHouseId() + "&projectName=" + house.getHouseName() + "&projectLifeCycle=" + house.getProjectLifeCycle() + "&projectLevel=" + house.getProjectLevel();
                ARouter.getInstance().build("/common/page/webview").withString("url", url).navigation();
            }
        }
    }

    /**
     * Only the message tab reports display and disappear page events. The home tab and others
     * report nothing here.
     */
    private void onTabPageAnalysis(boolean isDisplay) {
        String pageDesc;
        if (isDisplay) {
            pageDesc = "_display";
        } else {
            pageDesc = "_disappear";
        }
        int currentTab = bottomTabLayout.getCurrentTab();
        switch (currentTab) {
            case 1:
                break;
            case 2:
                String pageCode = NoticeListTabFragment.class.getSimpleName();
                StatisticUtil.onEvent(this, pageCode + pageDesc);
                break;
            default:
                break;

        }

    }

    /**
     * 申请应用权限
     */
    private void requestPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.CAMERA
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }
}
