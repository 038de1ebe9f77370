/*
 * Customizes the chat screen on top of ChatLayoutHelper. It turns off always-show for the notice
 * bar, sets the send button image, and draws custom messages with a fixed 1 instead of the given
 * title bar height.
 */
package com.evrivo.main.ui.tim.helper;

import android.content.Context;

import com.evrivo.main.R;
import com.prinonia.tim.component.NoticeLayout;
import com.prinonia.tim.helper.ChatLayoutHelper;
import com.prinonia.tim.modules.chat.ChatLayout;
import com.prinonia.tim.modules.chat.layout.message.MessageLayout;

/**
 * 聊天界面自定义设置
 */
public class XfChatLayoutHelper extends ChatLayoutHelper {
    /**
     * Stays null until initNoticeLayout runs, then holds the chat layout's notice bar.
     */
    public NoticeLayout noticeLayout;

    @Override
    public void initNoticeLayout(ChatLayout layout) {
        noticeLayout = layout.getNoticeLayout();
        noticeLayout.alwaysShow(false);

        layout.getInputLayout().setSendButton(R.drawable.im_message_send_border);
    }

    @Override
    public void initCustomMessageDraw(Context context,
                                      MessageLayout messageLayout, int titleBarHeight) {
        super.initCustomMessageDraw(context,messageLayout,1);
    }

    @Override
    public void initInputLayout(Context context, ChatLayout chatLayout) {
        super.initInputLayout(context,chatLayout);

    }
}
