/*
 * Extends the live-room record with estate, project-manager and anchor objects, plus two data
 * blocks: LiveDataInfo and LiveGiftInfo. Each setter stores the reference it receives, and each
 * getter returns it unchanged. All added fields start null. Unlike the detail response, it has no
 * online count.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.AnchorBaseInfo;
import com.evrivo.project.entity.LiveRoom;
import com.quavanor.mobile.entities.EstateBaseInfo;
import com.quavanor.mobile.entities.ProjectManagerInfo;

import java.io.Serializable;

public class QueryLiveRoomResponse  extends LiveRoom implements Serializable {

    private EstateBaseInfo estate;
    private ProjectManagerInfo projectManager;
    private AnchorBaseInfo anchor;

    /**
     * Both data blocks are optional references. Nothing here fills them, so a caller must check
     * each for null before reading from it.
     */
    private LiveDataInfo liveDataInfo;
    private LiveGiftInfo liveLikeAndGiftDataInfo;

    public EstateBaseInfo getEstate() {
        return estate;
    }

    public void setEstate(EstateBaseInfo estate) {
        this.estate = estate;
    }

    public ProjectManagerInfo getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(ProjectManagerInfo projectManager) {
        this.projectManager = projectManager;
    }

    public AnchorBaseInfo getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBaseInfo anchor) {
        this.anchor = anchor;
    }

    public LiveDataInfo getLiveDataInfo() {
        return liveDataInfo;
    }

    public void setLiveDataInfo(LiveDataInfo liveDataInfo) {
        this.liveDataInfo = liveDataInfo;
    }

    /**
     * The property exposed by this getter and its setter is named liveLikeAndGiftDataInfo, while
     * the value it holds has type LiveGiftInfo.
     */
    public LiveGiftInfo getLiveLikeAndGiftDataInfo() {
        return liveLikeAndGiftDataInfo;
    }

    public void setLiveLikeAndGiftDataInfo(LiveGiftInfo liveLikeAndGiftDataInfo) {
        this.liveLikeAndGiftDataInfo = liveLikeAndGiftDataInfo;
    }
}
