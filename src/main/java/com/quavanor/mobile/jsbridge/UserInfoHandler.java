/*
 * getUserInfo reads the stored user fields and two settings from CommonConstant on every call. It
 * puts them into a new map under fixed keys and serializes that map with Gson.
 */
package com.quavanor.mobile.jsbridge;

import com.google.gson.Gson;
import com.prinonia.web.jsbridge.UserInfoBaseHandler;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the page's "user" call with the logged-in user, the backend URL and the request
 * headers, as JSON.
 */
public class UserInfoHandler extends UserInfoBaseHandler {

    @Override
    public String getUserInfo() {
        UserSpManager sp = UserSpManager.getInstance(BaseApplication.getApplication());
        // A HashMap keeps no insertion order, so the page must read fields by key, not by
        // position.
        Map<String, Object> info = new HashMap<>();
        info.put("userId", sp.getUserId());
        info.put("userName", sp.getUserName());
        info.put("mobile", sp.getUserMobile());
        info.put("token", sp.getToken());
        info.put("carrierId", sp.getCarrierId());
        info.put("baseUrl", CommonConstant.getInstance().getUrl());
        info.put("header", CommonConstant.getInstance().getHeader());
        return new Gson().toJson(info);
    }
}
