/*
 * Groups the custom route handler with the shared Flutter method-call handler.
 */
package com.quavanor.mobile.utils;

import com.quavanor.mobile.iface.FlutterChannel;

class RouteBuilder {
    /**
     * 自定义路由处理器
     */
    public IRouteHandler handler;
    /**
     * 公共处理器
     */
    public FlutterChannel.MethodCallHandler commonMethodCallHandler;
}
