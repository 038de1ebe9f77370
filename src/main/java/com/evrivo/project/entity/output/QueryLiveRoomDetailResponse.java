/*
 * Extends the live-room record with anchor, estate and project-manager objects and a current
 * online count, so one object can answer a detail request. Each setter stores the reference it
 * receives, and each getter returns that same reference. Every added field starts null.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.AnchorBaseInfo;
import com.evrivo.project.entity.LiveRoom;
import com.quavanor.mobile.entities.EstateBaseInfo;
import com.quavanor.mobile.entities.ProjectManagerInfo;

import java.io.Serializable;

public class QueryLiveRoomDetailResponse extends LiveRoom  implements Serializable {

    /** 主播信息 **/
    private AnchorBaseInfo anchor;
    private EstateBaseInfo estate;
    //在线人数
    private Long currentNumbersOnline;

    /**
     * Stored as the reference passed in, so later changes to that object also show through this
     * response.
     */
    private ProjectManagerInfo projectManager;
    public AnchorBaseInfo getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBaseInfo anchor) {
        this.anchor = anchor;
    }

    public EstateBaseInfo getEstate() {
        return estate;
    }

    public void setEstate(EstateBaseInfo estate) {
        this.estate = estate;
    }


    public Long getCurrentNumbersOnline() {
        return currentNumbersOnline;
    }

    public void setCurrentNumbersOnline(Long currentNumbersOnline) {
        this.currentNumbersOnline = currentNumbersOnline;
    }

    public ProjectManagerInfo getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(ProjectManagerInfo projectManager) {
        this.projectManager = projectManager;
    }
}
