/*
 * Extends HouseCircle with a project id, a theme id and a user name, so one request object carries
 * the circle fields and these extras.
 */
package com.quavanor.nh.ddxf.option.input.circle;

import com.quavanor.nh.ddxf.pojo.circle.HouseCircle;

public class HouseCircleInput extends HouseCircle {
    /**
     * Primitive ints, so projectId and themeId read as 0 when never set.
     */
    private int projectId;
    private int themeId;
    private String userName;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
