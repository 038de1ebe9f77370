/*
 * Paging data carrying only a total count, which the class can hold and serialize.
 */
package com.quavanor.common.basic.page;

import java.io.Serializable;

public class PageInfo implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
