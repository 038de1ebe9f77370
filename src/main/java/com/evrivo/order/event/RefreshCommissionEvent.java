package com.evrivo.order.event;

import com.quavanor.mobile.entities.BaseEvent;

/**
 * Description: 刷新佣金事件
 */

public class RefreshCommissionEvent extends BaseEvent {

}
