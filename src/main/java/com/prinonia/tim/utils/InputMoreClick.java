package com.prinonia.tim.utils;

/**
 * Callback interface with two no-argument methods, one for each action an implementer handles.
 */
public interface InputMoreClick {
    void onameraACallBack();
    void onPhoneCallBack();
}
