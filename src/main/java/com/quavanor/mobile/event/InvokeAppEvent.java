package com.quavanor.mobile.event;

/**
 * @Description: thirdparty拉起app后的事件
 */
public class InvokeAppEvent {
}
