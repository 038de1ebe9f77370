/*
 * Replies to each call with getUserInfo's result, an empty string unless overridden.
 */
package com.prinonia.web.jsbridge;

public class UserInfoBaseHandler implements BridgeHandler{

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack(getUserInfo());
    }

    public String getUserInfo(){
        return "";
    }

}
