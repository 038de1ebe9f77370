/*
 * Returns one page of orders, with pageInfo carrying the paging data and orderList holding the
 * Order items. The two are set independently, so nothing here ensures that the list size agrees
 * with pageInfo.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.common.basic.page.PageInfo;
import com.quavanor.nh.ddxf.pojo.order.Order;
import java.io.Serializable;
import java.util.List;

public class OrderListOutput implements Serializable {
    private PageInfo pageInfo;
    private List<Order> orderList;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }
}
