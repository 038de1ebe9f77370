/*
 * Bean for one sort option: its name and an int flag for whether it is selected.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class SortTitleEntity implements Serializable {
    private String name;
    /**
     * Defaults to 0, so a new entry starts unselected.
     */
    private int selected;  // 1 selected, 0 not

    public SortTitleEntity() {
    }

    public SortTitleEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
