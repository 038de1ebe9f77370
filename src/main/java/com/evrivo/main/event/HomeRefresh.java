package com.evrivo.main.event;

/**
 * 首页刷新事件
 */
public class HomeRefresh {
}
