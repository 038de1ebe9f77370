/*
 * Carries a project ID and its real house resource count for an edit request; both are primitives,
 * so neither can be null.
 */
package com.quavanor.nh.ddxf.option.input.project;

import java.io.Serializable;

public class EditProjectHouseResourceNumInput implements Serializable {

    //楼盘ID
    private long projectId;

    //真实房源量
    private int houseResourceNum;

    /**
     * There is no no-argument constructor, so both values must be given at creation; the setters
     * can change them later.
     */
    public EditProjectHouseResourceNumInput(long projectId, int houseResourceNum) {
        this.projectId = projectId;
        this.houseResourceNum = houseResourceNum;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getHouseResourceNum() {
        return houseResourceNum;
    }

    public void setHouseResourceNum(int houseResourceNum) {
        this.houseResourceNum = houseResourceNum;
    }
}
