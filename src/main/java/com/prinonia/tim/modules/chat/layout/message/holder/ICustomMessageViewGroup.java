/*
 * Lets a custom-message draw listener place its own views inside a message bubble.
 */
package com.prinonia.tim.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The bubble of a custom message, into which the app draws its own content.
 */
public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
