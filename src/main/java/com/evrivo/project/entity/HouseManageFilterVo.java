/*
 * Describes one filter group with a display name, an int style code and its list of
 * HouseManageFilterItemVo options. Unlike EsfSearchFilterVo it nests only one level, keeps no
 * selection state and has no clone, so a copy has to be built field by field.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

public class HouseManageFilterVo implements Serializable {
    private int filterItemStyle;
    private List<HouseManageFilterItemVo> subFilterItems;
    private String name;

    public int getFilterItemStyle() {
        return filterItemStyle;
    }

    public void setFilterItemStyle(int filterItemStyle) {
        this.filterItemStyle = filterItemStyle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HouseManageFilterItemVo> getSubFilterItems() {
        return subFilterItems;
    }

    public void setSubFilterItems(List<HouseManageFilterItemVo> subFilterItems) {
        this.subFilterItems = subFilterItems;
    }
}
