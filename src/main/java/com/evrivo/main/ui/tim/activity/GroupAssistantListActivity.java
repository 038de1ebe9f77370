/*
 * Paged list of group-send messages. initViewsValue and onRefresh ask the presenter for page 1,
 * and onLoadMore asks for the next page. Results arrive in onSuccess with code 301, where they
 * either replace or extend the adapter data and switch load-more on or off. The add button opens a
 * receiver-selection web page, either directly with the injected estate and project ids or after
 * the user picks a project, which comes back through onActivityResult. A TimGroupSendSucEvent
 * reloads from page 1.
 */
package com.evrivo.main.ui.tim.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.main.R;
import com.evrivo.main.entity.GroupAssistantListResponse;
import com.evrivo.main.event.TimGroupSendSucEvent;
import com.evrivo.main.ui.tim.adapter.GroupAssistantListAdapter;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群发助手列表页
 */
@Route(path = "/common/page/group_assistant_list")
public class GroupAssistantListActivity extends BaseSmartRefreshActivity<TimPresenter, TimModel>
        implements ITimContract.View {

    /**
     * Filled from the Intent by ARouter.inject in initExtras; 0 when the extra is missing.
     */
    @Autowired(name = "estateId")
    public int mEstateId;

    @Autowired(name = "projectId")
    public int mProjectId;

    /**
     * Identifies the project-chooser result in onActivityResult.
     */
    private static final int REQUEST_SELECT_PROJECT = 10000;

    private TextView tvAdd;

    /**
     * Current 1-based page. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting. onSuccess compares it with 1 to choose between replacing and appending the data.
     */
    private int                       PAGE_NO = 1;

    @Override
    public int getViewById() {
        return R.layout.activity_group_assistant_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("群发助手");
        StatisticUtil.onEvent(this, "群发助手页");
        tvAdd = getViewById(R.id.tv_add);
        tvAdd.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticUtil.onEvent(GroupAssistantListActivity.this, "群发助手页_新建群发点击");
                        // Both ids must be positive to skip the chooser; otherwise the picked
                        // House arrives later in onActivityResult.
                        if(mEstateId>0 && mProjectId>0){
                            toSelectAgentPage(mEstateId, mProjectId);
                        }else {
                            ARouterUtils.INSTANCE.chooseProject(GroupAssistantListActivity.this, REQUEST_SELECT_PROJECT, true);
                        }
                    }
                });

        // Stops load-more from triggering when the first page does not fill the screen.
        mSwipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        mPresenter.groupAssistantList(PAGE_NO, PAGE_SIZE);
    }

    @Override
    public void initExtras() {
        // Fills mEstateId and mProjectId from the Intent extras before the base class handles its
        // own extras.
        ARouter.getInstance().inject(this);
        super.initExtras();
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new GroupAssistantListAdapter(R.layout.item_group_assistant_list, new ArrayList<>());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        PAGE_NO = 1;
        mPresenter.groupAssistantList(PAGE_NO, PAGE_SIZE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page number is advanced before the request, so onSuccess sees a value above 1 and
        // appends.
        PAGE_NO += 1;
        mPresenter.groupAssistantList(PAGE_NO, PAGE_SIZE);
    }

    @Override
    public void onSuccess(int code, String message, Object data) {
        switch (code) {
            // Only code 301 is handled; responses with other codes are ignored here.
            case 301:
                if (data != null) {
                    GroupAssistantListResponse response = (GroupAssistantListResponse) data;
                    // Page 1 replaces the whole list and shows the empty view when nothing came
                    // back; later pages append only non-null data.
                    if (PAGE_NO == 1) {
                        mBaseQuickAdapter.setNewData(response.pageData);
                        if (response.pageData == null || response.pageData.size() == 0) {
                            showEmptyView("暂无群发消息");
                        }
                    } else if (response.pageData != null) {
                        mBaseQuickAdapter.addData(response.pageData);
                    }
                    // A short page marks the end. For example, with PAGE_SIZE 20, a response of 12
                    // items turns load-more off, while exactly 20 keeps it on.
                    if (response.pageData == null || response.pageData.size() == 0 || response.pageData.size() < PAGE_SIZE) {
                        mSwipeRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mSwipeRefreshLayout.setEnableLoadMore(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int code, int error, String message) {
        showToast(message);
    }

    @Override
    public void onComplete(int code) {
        // Ends the refresh or load-more animation after every request, whether it succeeded or
        // failed.
        onRefreshComplete();
    }

    /**
     * Delivered on the main thread; it reloads page 1 so a newly sent message appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupSendSuccessEvent(TimGroupSendSucEvent event) {
        onRefresh();
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }
    
    /**
     * 跳转到消息接收者选择页面
     *
     * @param estateId  楼盘id
     * @param projectId 项目id
     */
    private void toSelectAgentPage(int estateId, int projectId) {
        // The page URL comes from stored config under this key; when it is empty, nothing opens.
        String pageName = "receiversSelectListUrl";
        String receiversSelectListUrl = UserSpManager.getInstance(this).getDdxfConfig(pageName);
        if (!StringUtils.isNull(receiversSelectListUrl)) {
            // The ":projectId" placeholder is replaced, then the estate id is appended as a query.
            // For example, ".../:projectId/list" with project 5 and estate 3 becomes
            // ".../5/list?estateId=3".
            if (receiversSelectListUrl.contains(":projectId")) {
                receiversSelectListUrl = receiversSelectListUrl.replace(":projectId", String.valueOf(projectId));
            }
            receiversSelectListUrl += "?estateId=" + estateId;
            ARouter.getInstance().build("/common/page/webview")
                    .withString("url", receiversSelectListUrl)
                    .navigation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned Intent from the chooser is used. The House's
        // houseId is passed as the estate id.
        if (requestCode == REQUEST_SELECT_PROJECT && data != null) {
            House house = (House) data.getSerializableExtra("house");
            toSelectAgentPage(house.getHouseId(), house.getProjectId());
        }
    }
}
