/*
 * An ORMLite row whose id is fixed at 1, so saving any instance always targets the same single row
 * that holds the pending count.
 */
package com.norvedex.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The number of offline qPBOC flows still to be uploaded; the table holds one row.
 */
@DatabaseTable(tableName = "QpbocTradeCount")
public class QpbocTradeCount {
    @DatabaseField(id = true)
    private int id = 1;
    @DatabaseField
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
