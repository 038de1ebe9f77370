/*
 * Receives a message and its bubble, and draws that message's content into the bubble through
 * addMessageContentView.
 */
package com.prinonia.tim.modules.chat.layout.message.holder;

import com.prinonia.tim.modules.message.MessageInfo;

/**
 * Draws the content of a custom message into its bubble.
 */
public interface IOnCustomMessageDrawListener {

    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
