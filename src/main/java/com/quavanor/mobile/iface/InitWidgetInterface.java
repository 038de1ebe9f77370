/*
 * Widget-side operations for toasts, progress messages, showing and hiding the keyboard, and
 * getting a Context. They mirror BaseView's methods under a "to" prefix.
 */
package com.quavanor.mobile.iface;

import android.content.Context;

/*
 * 所有Dialog操作接口类
 */
public interface InitWidgetInterface {

    public void toShowToast(String msg);

    public void toShowProgressMsg(String msg);

    public void toCloseProgressMsg();

    public void toShowKeyboard();

    public void toHideKeyboard();

    public Context getMyContext();
}
