package com.quavanor.mobile.event;

/**
 * Des 公告刷新事件
 */

public class NoticeRefresh {
}
