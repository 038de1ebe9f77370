/*
 * Lets the user pick a receiver group for one House and then opens a group chat with that group's
 * members. initExtras reads the House, and initViewsValue and onRefresh request the group list,
 * which arrives as code 302. Tapping a row stores it in mCurGroup and requests its receivers,
 * which arrive as code 303. Those receivers are mapped to ReceiversInfo, serialised with Gson and
 * passed to the chat route together with the project details and a title built from mCurGroup. The
 * list is not paged.
 */
package com.evrivo.main.ui.tim.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.main.R;
import com.evrivo.main.entity.GroupReceiverInfo;
import com.evrivo.main.entity.GroupReceiverListEntity;
import com.evrivo.main.ui.tim.adapter.ReceiverGroupListAdapter;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.nh.ddxf.option.input.im.ReceiversInfo;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 群发消息--选择组
 */
@Route(path = "/common/page/group_receiver_list")
public class ReceiverGroupListActivity extends BaseSmartRefreshActivity<TimPresenter, TimModel>
        implements ITimContract.View {

    /**
     * Read from the "house" extra; while null, nothing is loaded and taps do nothing.
     */
    private House                   mHouse;
    /**
     * Set on each tap and read when code 303 arrives to build the chat title; a second tap before
     * the response overwrites it.
     */
    private GroupReceiverListEntity mCurGroup;

    @Override
    public int getViewById() {
        return R.layout.activity_group_receivers_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("选择收信人");
        if (mHouse != null) {
            // The event parameter is named houseId but carries the project id.
            StatisticUtil.onEventParams(this, "选择收信人页", "houseId",
                    String.valueOf(mHouse.getProjectId()));
        }

    }

    @Override
    public void initExtras() {
        super.initExtras();
        mHouse = (House) getExtras("house");
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        if (mHouse != null) {
            // The group list comes back through onSuccess with code 302.
            mPresenter.groupReceiverList(mHouse.getHouseId());
        }
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new ReceiverGroupListAdapter(R.layout.item_receiver_group, new ArrayList<>());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mHouse != null) {
            mPresenter.groupReceiverList(mHouse.getHouseId());
        }

    }

    /**
     * Disables load-more, because one request returns every group.
     */
    @Override
    protected boolean isOnLoadMoreListener() {
        return false;
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        if (mHouse != null) {
            // dateRange selects the analytics label: 1 today, 2 three days, 3 seven days, 4 one
            // month, 5 two months, 6 three months. Any other value sends no event.
            mCurGroup = (GroupReceiverListEntity) mBaseQuickAdapter.getItem(position);
            mPresenter.groupReceiverInfo(mCurGroup.dateRange, mHouse.getHouseId());
            switch (mCurGroup.dateRange) {
                case 1:
                    StatisticUtil.onEventParams(this, "选择收信人页_今天内点击", "houseId",
                            String.valueOf(mHouse.getProjectId()));
                    break;
                case 2:
                    StatisticUtil.onEventParams(this, "选择收信人页_3天内点击", "houseId",
                            String.valueOf(mHouse.getProjectId()));
                    break;
                case 3:
                    StatisticUtil.onEventParams(this, "选择收信人页_7天内点击", "houseId",
                            String.valueOf(mHouse.getProjectId()));
                    break;
                case 4:
                    StatisticUtil.onEventParams(this, "选择收信人页_1个月内点击", "houseId",
                            String.valueOf(mHouse.getProjectId()));
                    break;
                case 5:
                    StatisticUtil.onEventParams(this, "选择收信人页_2个月内点击", "houseId",
                            String.valueOf(mHouse.getProjectId()));
                    break;
                case 6:
                    StatisticUtil.onEventParams(this, "选择收信人页_3个月内点击", "houseId",
                            String.valueOf(mHouse.getProjectId()));
                    break;
            }
        }
    }

    @Override
    public void onSuccess(int code, String message, Object data) {
        if (code == 302) {
            // A null or empty list still replaces the adapter data before the empty view is shown.
            List<GroupReceiverListEntity> list = (List<GroupReceiverListEntity>) data;
            mBaseQuickAdapter.setNewData(list);
            if (list == null || list.size() == 0) {
                showEmptyView("暂无意向客户");
            }
        } else if (code == 303) {
            List<GroupReceiverInfo> receiverInfoList = (List<GroupReceiverInfo>) data;
            if (null == receiverInfoList || receiverInfoList.size() == 0) {
                // No receivers means no navigation; the user stays and can pick another group.
                showToast("暂无意向客户，请重新选择");
            } else {
                List<ReceiversInfo> receiversInfoList = new ArrayList<>();
                // Each realtorId and realtorName becomes the fdd id and name of a ReceiversInfo.
                for (GroupReceiverInfo receiverInfo : receiverInfoList) {
                    ReceiversInfo receiversInfo = new ReceiversInfo();
                    receiversInfo.setFddId(receiverInfo.realtorId);
                    receiversInfo.setFddName(receiverInfo.realtorName);
                    receiversInfoList.add(receiversInfo);
                }
                // The list is serialised to a JSON array string so that it can travel as a route
                // string extra.
                String receivers = new Gson().toJson(receiversInfoList);
                ARouter.getInstance().build("/common/page/im_tx_chat_group")
                        .withLong("projectId", mHouse.getProjectId())
                        .withString("projectName", mHouse.getHouseName())
                        .withString("receiverTitle", getReceiversTitle(mCurGroup))
                        .withString("receivers", receivers)
                        .navigation();
            }
        }
    }

    private String getReceiversTitle(GroupReceiverListEntity groupReceiverListEntity) {
        // For example, dateRange 2 with realtorsCount 15 gives "3天内有意向的商户(15人)"; unknown ranges
        // give an empty title.
        switch (groupReceiverListEntity.dateRange) {
            case 1:
                return "今天有意向的商户" + "(" + groupReceiverListEntity.realtorsCount + "人)";
            case 2:
                return "3天内有意向的商户" + "(" + groupReceiverListEntity.realtorsCount + "人)";
            case 3:
                return "7天内有意向的商户" + "(" + groupReceiverListEntity.realtorsCount + "人)";
            case 4:
                return "1个月内有意向的商户" + "(" + groupReceiverListEntity.realtorsCount + "人)";
            case 5:
                return "2个月内有意向的商户" + "(" + groupReceiverListEntity.realtorsCount + "人)";
            case 6:
                return "3个月内有意向的商户" + "(" + groupReceiverListEntity.realtorsCount + "人)";
            default:
                return "";
        }
    }

    @Override
    public void onFail(int code, int error, String message) {
        showToast(message);
    }

    @Override
    public void onComplete(int code) {
        // Stops the refresh indicator after both the list request and the receiver request.
        onRefreshComplete();
    }
}
