/*
 * Sends the text from InputLayout's send action to an ImInputSend that the page sets through
 * setmImInputSend.
 */
package com.evrivo.main.ui.tim.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrivo.main.ui.tim.utils.ImInputSend;
import com.prinonia.tim.modules.chat.layout.input.InputLayout;

/**
 * The input bar of the group-send page: typed text goes to ImInputSend, not into an IM
 * conversation.
 */
public class InputGroupLayout extends InputLayout {

    private ImInputSend mImInputSend;

    public InputGroupLayout(Context context) {
        super(context);
    }

    public InputGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmImInputSend(ImInputSend imInputSend) {
        mImInputSend = imInputSend;
    }

    /**
     * Replaces the base send entirely; if no ImInputSend has been set, the typed text is dropped.
     */
    @Override
    protected void sendText(String text) {
        if (mImInputSend != null) {
            mImInputSend.inputSendText(text);
        }
    }
}
