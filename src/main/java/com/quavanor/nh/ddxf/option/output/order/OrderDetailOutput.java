/*
 * Adds no members; it exposes OrderDetail as an output-package type.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.order.OrderDetail;

public class OrderDetailOutput extends OrderDetail {

    private static final long serialVersionUID = -765669393870455741L;

}
