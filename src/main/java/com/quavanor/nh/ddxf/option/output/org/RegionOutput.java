/*
 * Middle level of the tree under BranchOutput, holding a region name plus the FieldOutput list for
 * that region. The list reference is stored as given and returned without copying.
 */
package com.quavanor.nh.ddxf.option.output.org;

import java.io.Serializable;
import java.util.List;

public class RegionOutput implements Serializable {
    private String regionName;
    private List<FieldOutput> fieldOutputs;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<FieldOutput> getFieldOutputs() {
        return fieldOutputs;
    }

    public void setFieldOutputs(List<FieldOutput> fieldOutputs) {
        this.fieldOutputs = fieldOutputs;
    }
}
