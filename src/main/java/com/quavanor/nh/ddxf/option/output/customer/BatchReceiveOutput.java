/*
 * Result counts for a batch operation: how many items failed and how many succeeded, each zero
 * until set.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import java.io.Serializable;

public class BatchReceiveOutput implements Serializable {
    /**
     * The two totals are set independently, and nothing here ties their sum to a batch size.
     */
    private int failureTotal;
    private int succeedTotal;

    public int getFailureTotal() {
        return failureTotal;
    }

    public void setFailureTotal(int failureTotal) {
        this.failureTotal = failureTotal;
    }

    public int getSucceedTotal() {
        return succeedTotal;
    }

    public void setSucceedTotal(int succeedTotal) {
        this.succeedTotal = succeedTotal;
    }
}
