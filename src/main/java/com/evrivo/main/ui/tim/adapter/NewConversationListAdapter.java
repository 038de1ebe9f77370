/*
 * Binds one FddConversationInfo to a conversation list row. Each bind first clears every view to a
 * default, because rows are recycled. It then fills the title as "agentName-projectName", the
 * avatar via Glide, store name, service-status label, online-member badge, HTML-rendered last
 * message, time and unread badge. Each view's final visibility is decided by the data checks that
 * follow the reset.
 */
package com.evrivo.main.ui.tim.adapter;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.main.R;
import com.evrivo.main.ui.tim.widget.UnreadTextView;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.CircleImageView;
import com.quavanor.mobile.widget.FontIconView;

public class NewConversationListAdapter extends BaseQuickAdapter<FddConversationInfo, BaseViewHolder> {

    public NewConversationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FddConversationInfo fddInfo) {
        // 会话标题
        TextView mTitle = helper.getView(R.id.conversation_title);
        // 会话最新一条消息
        TextView mLastMessage = helper.getView(R.id.conversation_last_msg);
        // 会话最新一条消息时间
        TextView mTime = helper.getView(R.id.conversation_time);
        // 未读消息数
        UnreadTextView txtMessageCount = helper.getView(R.id.t_message_count);
        // 会话icon
        CircleImageView mHeadIcon = helper.getView(R.id.iv_avatar);
        // 经纪人门店名
        TextView mUser = helper.getView(R.id.tv_project);
        // 商服状态
        TextView serviceStatus = helper.getView(R.id.tv_status);
        // 楼盘icon
        FontIconView projectIcon = helper.getView(R.id.fiv_project);
        // 在线人数
        LinearLayout onlineNumber = helper.getView(R.id.ll_online_number);
        TextView onlineNumberContent = helper.getView(R.id.tv_online_number);
        // Resetting first ensures a view skipped by a later branch never shows the previous
        // conversation's value.
        mTitle.setText("");
        mLastMessage.setText("");
        mTime.setText("");
        txtMessageCount.setVisibility(View.GONE);
        mHeadIcon.setImageResource(R.drawable.cm_ic_default_avatar);
        projectIcon.setVisibility(View.GONE);
        mUser.setText("");
        serviceStatus.setText("");
        serviceStatus.setVisibility(View.GONE);
        onlineNumber.setVisibility(View.GONE);
        // Title
        mTitle.setText(fddInfo.agentName + "-" + fddInfo.projectName);

        // Loads the avatar as a bitmap, with the default avatar as both placeholder and error
        // image. The custom target sets the bitmap directly and tags the view with the avatar URL
        // under R.id.icon.
        Glide.with(mContext)
                .asBitmap()
                .load(fddInfo.avatar)
                .apply(new RequestOptions().placeholder(R.drawable.cm_ic_default_avatar)
                                .error(R.drawable.cm_ic_default_avatar))
                .into(new BitmapImageViewTarget(mHeadIcon) {

                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mHeadIcon.setTag(R.id.icon, fddInfo.avatar);
                        mHeadIcon.setImageBitmap(resource);
                    }
                });
        // 楼盘图标
        if (!StringUtils.isNull(fddInfo.projectName)) {
            projectIcon.setVisibility(View.VISIBLE);
        }
        mUser.setText(fddInfo.agentStoreName);
        // 商服状态
        if (fddInfo.serviceStatus == 2) {
            serviceStatus.setText("商服未跟进");
            serviceStatus.setVisibility(View.VISIBLE);
        } else {
            serviceStatus.setVisibility(View.GONE);
        }
        // 有在线人的时候显示在线人数
        if (fddInfo.members != null && fddInfo.members.size() > 2) {
            onlineNumber.setVisibility(View.VISIBLE);
            onlineNumberContent.setText(fddInfo.members.size() + "人在线");
        } else {
            onlineNumber.setVisibility(View.GONE);
        }
        // 最后一条消息
        mLastMessage.setText(Html.fromHtml(fddInfo.lastMsgContent));
        mLastMessage.setTextColor(mContext.getResources().getColor(R.color.list_bottom_text_bg));
        // 时间更新
        mTime.setText(fddInfo.lastActiveTime);
        // Unread message count.
        final long unRead = fddInfo.unreadCount;
        if (unRead > 0) {
            txtMessageCount.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+", and 1 to 99 show as the number itself.
            if (unRead > 99) {
                txtMessageCount.setText("99+");
            } else {
                txtMessageCount.setText(String.valueOf(unRead));
            }
        } else {
            txtMessageCount.setVisibility(View.GONE);
        }
    }
}
