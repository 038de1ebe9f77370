/*
 * Carries a list of strings named groupList; the field stays null until set, and the getter hands
 * back the same list object.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import java.io.Serializable;
import java.util.List;

public class WxGroupOutput implements Serializable {
    private List<String> groupList;

    public List<String> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<String> groupList) {
        this.groupList = groupList;
    }
}
