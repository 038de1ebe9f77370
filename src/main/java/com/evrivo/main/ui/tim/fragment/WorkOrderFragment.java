/*
 * Shows one work order as a card page inside the conversation carousel and lets the user claim it.
 * The order arrives in the "param" argument, is read in initExtras and is shown by initViewsValue;
 * the claim button sends its inviteEventId to the presenter. A request 201 success posts
 * ReceiveOrderSuccessEvent, which the list fragment answers by reloading its carousel, and then
 * opens the order's group chat. A 201 failure with code 3010 posts the same event once its dialog
 * is confirmed.
 */
package com.evrivo.main.ui.tim.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.entity.IMWorkOrderInfo;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.dialog.TipDialog;
import com.quavanor.mobile.event.ReceiveOrderSuccessEvent;
import com.quavanor.mobile.fragment.BaseFrameFragment;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.FontIconView;

import org.greenrobot.eventbus.EventBus;

public class WorkOrderFragment extends BaseFrameFragment<TimPresenter, TimModel> implements ITimContract.View {

    private TextView tvAgentName;
    private TextView tvAgentStore;
    private TextView tvDate;
    private TextView tvContent;
    private TextView tvProject;
    private FontIconView fivProject;
    private TextView btnReceive;

    private IMWorkOrderInfo mOrderInfo;

    private int mPosition;


    @Override
    public int getViewById() {
        return R.layout.item_work_order;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvAgentName = (TextView) getViewById(R.id.tv_agent_name);
        tvAgentStore = (TextView) getViewById(R.id.tv_agent_store);
        tvDate = (TextView) getViewById(R.id.tv_date);
        tvContent = (TextView) getViewById(R.id.tv_work_order_content);
        tvProject = (TextView) getViewById(R.id.tv_project);
        fivProject = (FontIconView) getViewById(R.id.fiv_project);
        btnReceive = (TextView) getViewById(R.id.tv_confirm);

        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an order from the arguments the tap is ignored, so neither the analytics
                // event nor the claim request is sent.
                if (mOrderInfo == null) {
                    return;
                }
                StatisticUtil.onEventParams(getActivity(), "1012_message_followUpImmediately_click"
                        , "houseId", String.valueOf(mOrderInfo.projectId), "agentId", String.valueOf(mOrderInfo.agentId));
                mPresenter.receiveOrder(mOrderInfo.inviteEventId);

            }
        });

    }

    @Override
    public void initExtras() {
        super.initExtras();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are optional; without them mOrderInfo stays null and the card is left
            // blank.
            mOrderInfo = (IMWorkOrderInfo) bundle.getSerializable("param");
        }

    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        if (mOrderInfo != null) {
            tvAgentName.setText(mOrderInfo.agentName);
            tvAgentStore.setText("-" + mOrderInfo.projectName);
            tvDate.setText(mOrderInfo.createTime);
            tvContent.setText(mOrderInfo.inviteContent);
            tvProject.setText(mOrderInfo.agentStoreName);
            // The project icon is hidden when StringUtils.isNull reports projectName as empty.
            fivProject.setVisibility(StringUtils.isNull(mOrderInfo.projectName) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int requestCode, String msg, Object result) {
        // Only request 201 is handled; other codes are ignored. The posted event carries the group
        // id and project name, and the chat is opened for the same group id as a group
        // conversation.
        if (requestCode == 201) {
            showToast("认领工单成功");
            ReceiveOrderSuccessEvent event = new ReceiveOrderSuccessEvent();
            event.cloudGroupId = mOrderInfo.cloudGroupId;
            event.projectName = mOrderInfo.projectName;
            EventBus.getDefault().post(event);
            //认领成功后进入聊天窗口
            ARouter.getInstance().build("/common/page/im_tx_chat").withString("id", mOrderInfo.cloudGroupId)
                    .withString("title", mOrderInfo.projectName)
                    .withInt("isGroup", 1)
                    .navigation();
        }
    }

    @Override
    public void onFail(int requestCode, int errorCode, String msg) {
        // Failures of other requests are silent. Code 3010 shows a dialog that an outside touch
        // cannot dismiss, and confirming it posts the event so the list reloads its work orders;
        // any other error code is shown as a toast.
        if (requestCode == 201) {
            if (errorCode == 3010) {
                //3010认领失败
                new TipDialog.Builder(getActivity())
                        .setTitle("")
                        .setContent(msg)
                        .cancelOutside(false)
                        .setOnSubmitListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final ReceiveOrderSuccessEvent event = new ReceiveOrderSuccessEvent();
                                event.position = mPosition;
                                EventBus.getDefault().post(event);
                            }
                        })
                        .create().show(getFragmentManager(), "orderDialog");
            } else {
                showToast(msg);
            }
        }


    }

    @Override
    public void onComplete(int requestCode) {

    }
}
