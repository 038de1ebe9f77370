/*
 * Adds no members; it exposes OrderCustomerFund under this output package's type name.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.order.OrderCustomerFund;

public class OrderCustomerFundOutput extends OrderCustomerFund {

    private static final long serialVersionUID = 6978022894490961626L;

}
