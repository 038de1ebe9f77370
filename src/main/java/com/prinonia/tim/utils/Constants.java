/*
 * String keys shared across the app for user info, chat info, room, password, account, icon URL
 * and the auto-login and logout flags.
 */
package com.prinonia.tim.utils;

public class Constants {
    public static final String PWD = "password";
    public static final String USERINFO = "userInfo";//用户信息
    public static final String CHAT_INFO = "chatInfo";//聊天信息
    public static final String ROOM = "room";

    public static final String AUTO_LOGIN = "auto_login";
    public static final String ACCOUNT = "account";
    public static final String ICON_URL = "icon_url";
    public static final String LOGOUT = "logout";
}
