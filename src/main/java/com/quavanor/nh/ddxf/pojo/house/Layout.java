package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

public class Layout implements Serializable {
    private Integer layoutId;
    private String layoutName;

    public Layout() {
    }

    /**
     * Stores both arguments as given, and since the field is boxed, a null layoutId is accepted.
     */
    public Layout(Integer layoutId, String layoutName) {
        this.layoutId = layoutId;
        this.layoutName = layoutName;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }
}
