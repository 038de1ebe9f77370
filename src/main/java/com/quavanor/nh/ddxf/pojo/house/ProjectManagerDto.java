/*
 * A serializable holder of a project manager's real name, which stays null until setRealName is
 * called.
 */
package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

public class ProjectManagerDto implements Serializable {
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
