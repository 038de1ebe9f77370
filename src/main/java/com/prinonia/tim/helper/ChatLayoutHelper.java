/*
 * Applies the app's customisations to a ChatLayout. customizeChatLayout hides the notice bar,
 * installs CustomMessageDraw as the drawer for custom messages and sets up the input bar.
 * initMessageLayout is a separate step that builds a BusinessFragment from a shortcut list and
 * swaps it into the input bar's business area. Every step copies mIBusinessBack into the parts it
 * creates.
 */
package com.prinonia.tim.helper;

import android.content.Context;
import android.os.Bundle;

import com.prinonia.tim.base.business.BusinessFragment;
import com.prinonia.tim.base.business.BusinessInfo;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.ChatLayout;
import com.prinonia.tim.modules.chat.layout.message.MessageLayout;
import com.prinonia.tim.template.CustomMessageDraw;

import java.io.Serializable;
import java.util.List;

/**
 * Sets a chat layout up for the app: notice bar, custom message cards, input bar and business
 * panel. Assign mIBusinessBack before customizeChatLayout.
 */
public class ChatLayoutHelper {

    /**
     * Read when each init method runs, so changing it later does not reach parts that are already
     * built.
     */
    public IBusinessBack mIBusinessBack;

    public void customizeChatLayout(Context context, ChatLayout layout) {
        initNoticeLayout(layout);
        initCustomMessageDraw(context, layout.getMessageLayout(), 0);
        initInputLayout(context, layout);
    }

    public void initNoticeLayout(ChatLayout layout) {
        // Hidden with GONE, so the bar takes no space until a caller shows it.
        layout.getNoticeLayout().alwaysShow(false);
    }

    /**
     * Custom messages are drawn by the app's templates (CustomMessageDraw).
     */
    public void initCustomMessageDraw(Context context, MessageLayout messageLayout, int titleBarHeight) {
        // A new drawer is created on each call, and it captures the mIBusinessBack value of that
        // moment.
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw(context, 0, mIBusinessBack));
    }

    public void initInputLayout(Context context, ChatLayout chatLayout) {
        // Both entries are made visible here; their taps then go to mIBusinessBack and
        // InputLayout's mInputMoreClick.
        chatLayout.getInputLayout().showCamera();
        chatLayout.getInputLayout().showPicture();
        chatLayout.getInputLayout().setIBusinessBack(mIBusinessBack);
    }

    /**
     * Shows the business shortcuts (menuItems) under the given title above the input bar.
     */
    public void initMessageLayout(ChatLayout chatLayout, List<BusinessInfo> menuItems, String title) {
        // A fresh fragment on each call; replaceBusinessGroup swaps out any panel placed earlier.
        BusinessFragment businessFragment = new BusinessFragment();
        Bundle args = new Bundle();
        // The cast needs a Serializable list such as an ArrayList, or it throws
        // ClassCastException. These keys are the ones BusinessFragment reads back.
        args.putSerializable("menuItems", (Serializable) menuItems);
        args.putString("business_title", title);
        businessFragment.setArguments(args);
        // The callback is not part of the Bundle, so it is assigned on the object directly.
        businessFragment.mIBusinessBack = mIBusinessBack;
        // The panel is placed only when the layout's context is a FragmentActivity.
        chatLayout.getInputLayout().replaceBusinessGroup(businessFragment.setChatLayout(chatLayout));
    }
}
