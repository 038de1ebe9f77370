/*
 * Keeps the latest raw share data from the page and never replies.
 */
package com.prinonia.web.jsbridge;

public class InitPageShareBaseHandler implements BridgeHandler{

    public String shareData;

    @Override
    public void handler(String data, CallBackFunction function) {
        shareData = data;
    }
}
