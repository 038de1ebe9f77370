package com.quavanor.mobile.fddim.event;

public class ImConnectionChangeEvent {
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String LOGIN_FAILED = "login_failed";
    public static final String PAUSED = "paused";
    public static final String RESUME = "resume";
    public static final String LOGOUT = "logout";

    boolean isConnect;   // true  表示已连接

    String status;

    public ImConnectionChangeEvent(boolean isConnect, String status) {
        this.isConnect = isConnect;
        this.status = status;
    }
}
