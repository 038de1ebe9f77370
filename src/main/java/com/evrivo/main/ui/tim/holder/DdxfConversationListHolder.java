package com.evrivo.main.ui.tim.holder;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrivo.main.R;
import com.evrivo.main.ui.tim.adapter.DdxfConversationListAdapter;
import com.evrivo.main.ui.tim.utils.IMTimeUtil;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.CircleImageView;
import com.quavanor.mobile.widget.FontIconView;
import com.prinonia.tim.component.gatherimage.UserIconView;
import com.prinonia.tim.conversation.base.ConversationInfo;
import com.prinonia.tim.conversation.holder.ConversationCommonHolder;
import com.prinonia.tim.modules.message.MessageInfo;
import com.prinonia.tim.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Conversation list row that adds agent and project details to the base row. Rows are reused, so
 * layoutViews must reset every extra view before filling it in again.
 */
public class DdxfConversationListHolder extends ConversationCommonHolder {
    private CircleImageView ivAvatar;
    private TextView tvProject;
    private TextView tvStatus;
    private FontIconView fivProject;
    private TextView tvAgentStore;
    private LinearLayout mLayoutOnlineNumber;
    private TextView tvOnlineNumber;

    public DdxfConversationListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        leftItemLayout = (RelativeLayout) rootView.findViewById(R.id.item_left);
        conversationIconView = (UserIconView) rootView.findViewById(R.id.conversation_icon);
        titleText = (TextView) rootView.findViewById(R.id.conversation_title);
        messageText = (TextView) rootView.findViewById(R.id.conversation_last_msg);
        timelineText = (TextView) rootView.findViewById(R.id.conversation_time);
        unreadText = (TextView) rootView.findViewById(R.id.t_message_count);

        ivAvatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
        tvProject = (TextView) rootView.findViewById(R.id.tv_project);
        tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        fivProject = (FontIconView) rootView.findViewById(R.id.fiv_project);
        mLayoutOnlineNumber = (LinearLayout) rootView.findViewById(R.id.ll_online_number);
        tvOnlineNumber = (TextView) rootView.findViewById(R.id.tv_online_number);
    }

    /**
     * The order matters. clear wipes state left from the previous row. updateUi then overwrites
     * the message and time text set by updateBaseView. updateFddUi runs last, so its title takes
     * priority over the base title.
     */
    @Override
    public void layoutViews(ConversationInfo info, int position) {
        clear();
        updateBaseView(info, position);
        updateUi(info);
        updateFddUi(info);
    }

    /**
     * Puts each extra view back to its empty state. Otherwise a reused row would still show the
     * avatar, status and online count of the conversation it held before.
     */
    private void clear() {
        titleText.setText("");
        messageText.setText("");
        timelineText.setText("");
        unreadText.setVisibility(View.GONE);
        ivAvatar.setImageResource(com.evrivo.main.R.drawable.cm_ic_default_avatar);
        fivProject.setVisibility(View.GONE);
        tvProject.setText("");
        tvStatus.setText("");
        tvStatus.setVisibility(View.GONE);
        mLayoutOnlineNumber.setVisibility(View.GONE);
    }

    public void updateBaseView(final ConversationInfo info, final int position) {
        if (info == null) {
            return;
        }

        MessageInfo lastMessage = info.getLastMessage();
        // Replaces the extra text of a revoked last message with a notice. This changes the shared
        // MessageInfo object, so the notice stays in place on later binds too.
        if (lastMessage != null && lastMessage.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            if (lastMessage.isSelf()) {
                lastMessage.setExtra("您撤回了一条消息");
            } else {
                if (lastMessage.isGroup()) {
                    // In group chats the sender name is wrapped in HTML font markup. Html.fromHtml
                    // then shows the name in colour.
                    String formUser = "\"<font color=\"#338BFF\">"+ lastMessage.getFromUser() + "</font>\"";
                    lastMessage.setExtra(formUser +"撤回了一条消息");
                } else {
                    lastMessage.setExtra("对方撤回了一条消息");
                }
            }

        }
        if (info.isTop()) {
            leftItemLayout.setBackgroundColor(rootView.getResources().getColor(R.color.top_conversation_color));
        } else {
            leftItemLayout.setBackgroundColor(0xFFFFFFFF);
        }


        messageText.setText("");
        timelineText.setText("");
        if (lastMessage != null) {
            if (lastMessage.getExtra() != null) {
                // Any extra text containing "自定义消息" is shown as a generic prompt instead of its
                // raw content.
                if(lastMessage.getExtra().toString().indexOf("自定义消息")>-1){
                    messageText.setText("[您有一条新消息，请查收]");
                }else{
                    messageText.setText(Html.fromHtml(lastMessage.getExtra().toString()));
                }
                messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
            }
            timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime())));
        }
        if (info.getUnRead() > 0) {
            unreadText.setVisibility(View.VISIBLE);
            unreadText.setText("" + info.getUnRead());
        } else {
            unreadText.setVisibility(View.GONE);
        }
        // A text size of 0 in the adapter means no size was configured, so the layout's default
        // size is kept.
        if (mAdapter.mDateTextSize != 0) {
            timelineText.setTextSize(mAdapter.mDateTextSize);
        }
        if (mAdapter.mBottomTextSize != 0) {
            messageText.setTextSize(mAdapter.mBottomTextSize);
        }
        if (mAdapter.mTopTextSize != 0) {
            titleText.setTextSize(mAdapter.mTopTextSize);
        }

        if (!TextUtils.isEmpty(info.getIconUrl())) {
            List<String> iconUrls = new ArrayList<>();
            iconUrls.add(info.getIconUrl());
            conversationIconView.setIconUrls(iconUrls);
            // The list is cleared after it is handed to setIconUrls. Avoid this if the view keeps
            // the list by reference.
            iconUrls.clear();
        }

        layoutVariableViews(info, position);
    }

    private void updateUi(ConversationInfo info) {
        if (info == null) {
            return;
        }

        MessageInfo lastMessage = info.getLastMessage();
        if (lastMessage != null && lastMessage.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            if (lastMessage.isSelf()) {
                lastMessage.setExtra("您撤回了一条消息");
            } else {
                if (lastMessage.isGroup()) {
                    String formUser = "\"<font color=\"#338BFF\">"+ lastMessage.getFromUser() + "</font>\"";
                    lastMessage.setExtra(formUser +"撤回了一条消息");
                } else {
                    lastMessage.setExtra("对方撤回了一条消息");
                }
            }

        }

        if (lastMessage != null) {
            if (lastMessage.getExtra() != null) {
                String user = lastMessage.getFromUser();
                if (!TextUtils.isEmpty(user)) {
                    // The sender ID is turned into a role label. IDs containing "sf" come first,
                    // so an ID containing both "sf" and "agent" is labelled 商服. Any other
                    // non-empty ID gets no label.
                    if (user.contains("sf")) {
                        user = "商服：";
                    } else if (user.contains("agent")) {
                        user = "经纪人：";
                    } else {
                        user = "";
                    }
                }
                // Joining a String with the result of fromHtml turns the styled text back into a
                // plain String, so the HTML colour is lost here.
                messageText.setText(user + Html.fromHtml(lastMessage.getExtra().toString()));
                messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
            }
            timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime())));
        }

        // The time is reset and filled in again with IMTimeUtil, so this format replaces the one
        // set just above.
        timelineText.setText("");
        if (lastMessage != null)
            timelineText.setText(IMTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime())));

        if (info.getUnRead() > 0) {
            unreadText.setVisibility(View.VISIBLE);

            // Counts of 99 or more show "99+". For example, 99 shows as "99+" and 98 shows as
            // "98".
            if (info.getUnRead() >= 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText("" + info.getUnRead());
            }
        } else {
            unreadText.setVisibility(View.GONE);
        }
    }

    private void updateFddUi(ConversationInfo info) {
        Map<String, FddConversationInfo> infoMap = ((DdxfConversationListAdapter) mAdapter).getFddConversationMap();
        if (info == null || infoMap == null) return;

        // Rows without an entry in the adapter's map keep only the base content.
        if (infoMap.get(info.getId()) == null) return;

        FddConversationInfo fddInfo = infoMap.get(info.getId());

        titleText.setText(fddInfo.agentName + "-" + fddInfo.projectName);

        Glide.with(rootView.getContext()).asBitmap().load(fddInfo.avatar).apply(new RequestOptions().placeholder(R.drawable.cm_ic_default_avatar).error(R.drawable.cm_ic_default_avatar)).into(new BitmapImageViewTarget(ivAvatar) {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The URL is stored as a tag only after the load succeeds. On failure the view
                // shows the error drawable and the tag is not updated.
                ivAvatar.setTag(R.id.icon, fddInfo.avatar);
                ivAvatar.setImageBitmap(resource);
            }
        });

        // The project icon is shown only when projectName is not null. The text beside it,
        // however, is the store name.
        if (!StringUtils.isNull(fddInfo.projectName)) {
            fivProject.setVisibility(View.VISIBLE);
        }
        tvProject.setText(fddInfo.agentStoreName);

        // A serviceStatus of 2 is the only value that shows the 商服未跟进 label.
        if (fddInfo.serviceStatus == 2) {
            tvStatus.setText("商服未跟进");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }


        // The online count is shown only when there are 3 or more members. For example, 5 members
        // shows "5人在线".
        if (fddInfo.members == null || fddInfo.members.size() <= 2) {
            mLayoutOnlineNumber.setVisibility(View.GONE);
        } else {
            mLayoutOnlineNumber.setVisibility(View.VISIBLE);
            tvOnlineNumber.setText(fddInfo.members.size() + "人在线");
        }
    }
}
