package com.evrivo.order.event;

/**
 * Description: 刷新收据事件
 */

public class RefreshRecepitEvent {
}
