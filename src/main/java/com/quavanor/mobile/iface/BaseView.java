/*
 * What a view offers presenters: toasts, progress and keyboard control, a Context for broadcasts,
 * and the page code passed on to models.
 */
package com.quavanor.mobile.iface;

import android.content.Context;

public interface BaseView {
    void showToast(String message);

    void onFail(int resultCode, String errorMgs);

    void showProgressMsg(String message);

    void closeProgressMsg();

    void showKeyboard();

    void hideKeyboard();

    Context getMyContext();

    String getPageCode();

    void onComplete();
}
