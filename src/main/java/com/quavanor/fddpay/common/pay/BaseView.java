/*
 * View contract for pay pages: loading state, messages, and the hosting Activity.
 */
package com.quavanor.fddpay.common.pay;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface BaseView {
    void setLoadingIndicator(boolean active);

    void showMessage(@StringRes int resId);

    void showMessage(@NonNull String message);

    Activity getContext();
}
