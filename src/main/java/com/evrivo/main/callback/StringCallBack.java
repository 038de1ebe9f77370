/*
 * Callback that hands one String to its implementer through setStringInfo.
 */
package com.evrivo.main.callback;

public interface StringCallBack {

    void setStringInfo(String info);
}
