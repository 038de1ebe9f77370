/*
 * One selectable project in a list, with its id, estate name, city and whether it is checked.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;

public class ProjectOptionResp implements Serializable {
    private Long projectId;
    private String estateName;
    private String city;
    /**
     * The accessors are isCheck() and setCheck(), so JavaBeans introspection sees a property named
     * check rather than isCheck. The field defaults to false.
     */
    private boolean isCheck;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
