/*
 * One house video list entry, pairing a project video with its share configuration; both fields
 * use plain get/set and start null.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class HouseVideoListItemVo implements Serializable {

    private ShareConfigInfo shareConfig;
    private ProjectVideoVo projectVideo;

    public ShareConfigInfo getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(ShareConfigInfo shareConfig) {
        this.shareConfig = shareConfig;
    }

    public ProjectVideoVo getProjectVideo() {
        return projectVideo;
    }

    public void setProjectVideo(ProjectVideoVo projectVideo) {
        this.projectVideo = projectVideo;
    }
}
