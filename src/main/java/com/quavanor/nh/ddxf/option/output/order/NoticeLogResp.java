/*
 * Adds no members; it exposes an OrderEvent under another type name and inherits all of its state.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.order.OrderEvent;

public class NoticeLogResp extends OrderEvent {
}
