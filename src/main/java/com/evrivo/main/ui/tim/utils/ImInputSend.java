/*
 * Implemented by the page that takes InputGroupLayout's sent text.
 */
package com.evrivo.main.ui.tim.utils;

/**
 * Receives the text typed in a group-send input bar, which goes to the backend instead of IM.
 */
public interface ImInputSend {

    void inputSendText(String value);
}
