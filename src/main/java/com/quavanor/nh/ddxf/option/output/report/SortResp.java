/*
 * Describes one sort option with a name, a boxed value, a boxed index and a primitive selected
 * marker.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class SortResp implements Serializable {
    private String name;
    private Integer value;
    private Integer index;
    /**
     * An int rather than a boolean, defaulting to 0, and this class gives no meaning to any other
     * value.
     */
    private int selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
