/*
 * A callback that hands back the text entered in an edit field.
 */
package com.quavanor.mobile.iface;

public interface IEditTextCallBackInterface {
    /**
     * 回调返回
     */
    void editTextCallBackEvent(String text);
}
