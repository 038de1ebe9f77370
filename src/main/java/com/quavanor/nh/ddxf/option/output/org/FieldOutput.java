/*
 * Leaf of the branch, region and field tree, holding one field name as a plain string.
 */
package com.quavanor.nh.ddxf.option.output.org;

import java.io.Serializable;

public class FieldOutput implements Serializable {
    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
