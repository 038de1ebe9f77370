package com.quavanor.mobile.event;

/**
 * H5页面自定义导航栏刷新
 *
 */
public class H5IndicatorRefresh implements BaseRefresh {
}
