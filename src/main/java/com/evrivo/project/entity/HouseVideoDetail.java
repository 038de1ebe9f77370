/*
 * Pairs a main ProjectVideoVo with a list of other ProjectVideoVo entries and a ShareConfigInfo.
 * Each getter returns the stored reference, which may be null until set. Nothing here checks
 * whether projectVideo also appears in otherProjectVideos.
 */
package com.evrivo.project.entity;

import com.quavanor.mobile.entities.ProjectVideoVo;
import com.quavanor.mobile.entities.ShareConfigInfo;

import java.io.Serializable;
import java.util.List;

public class HouseVideoDetail implements Serializable {
    private ProjectVideoVo projectVideo;
    private List<ProjectVideoVo> otherProjectVideos;
    private ShareConfigInfo shareConfig;

    public List<ProjectVideoVo> getOtherProjectVideos() {
        return otherProjectVideos;
    }

    public void setOtherProjectVideos(List<ProjectVideoVo> otherProjectVideos) {
        this.otherProjectVideos = otherProjectVideos;
    }

    public ProjectVideoVo getProjectVideo() {
        return projectVideo;
    }

    public void setProjectVideo(ProjectVideoVo projectVideo) {
        this.projectVideo = projectVideo;
    }

    public ShareConfigInfo getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(ShareConfigInfo shareConfig) {
        this.shareConfig = shareConfig;
    }
}
