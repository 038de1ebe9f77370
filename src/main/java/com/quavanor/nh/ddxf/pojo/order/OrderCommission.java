/*
 * Package-private serializable holder that carries only an order id and has no accessors.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

 class OrderCommission implements Serializable {
	private static final long serialVersionUID = -2962987660585834840L;
	
    private long orderId;

}
