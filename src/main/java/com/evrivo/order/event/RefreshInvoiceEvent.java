package com.evrivo.order.event;

/**
 * Description: 刷新发票事件
 */

public class RefreshInvoiceEvent {
}
