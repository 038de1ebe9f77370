/*
 * Wraps a list of record ids, which is stored and returned as the same list reference.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import java.io.Serializable;
import java.util.List;

public class RecordIdInput implements Serializable {
    private List<Long> recordIds;

    public List<Long> getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(List<Long> recordIds) {
        this.recordIds = recordIds;
    }
}
