/*
 * Completion callback for kit operations such as login, message loading and sending.
 */
package com.prinonia.tim.base;

/**
 * Result of an IM kit operation; module names the part of the kit that failed.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
