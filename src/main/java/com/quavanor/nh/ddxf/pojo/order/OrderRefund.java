/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderRefund implements Serializable {
}
