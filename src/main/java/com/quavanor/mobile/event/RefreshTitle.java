package com.quavanor.mobile.event;

/**
 * H5页面title刷新
 *
 */
public class RefreshTitle implements BaseRefresh {
}
