/*
 * Describes one recommended video for display: its id, title, cover URL and description,
 * ready-made text for duration, play count and publish time, a Byte access code, and a list of
 * VideoTag labels. There is no logic; each getter returns what its setter stored.
 */
package com.quavanor.nh.ddxf.option.output.house;

import java.io.Serializable;
import java.util.List;

public class RecommendHouseVideoOutput implements Serializable {
    private Long videoId;
    private String videoTitle;
    private String videoCoverUrl;
    private String videoDescription;
    /**
     * Duration, play count and publish time are kept as strings, so this class does no formatting
     * or arithmetic on them.
     */
    private String videoDurationDesc;
    private String playCountDesc;
    private String publishTimeFormat;
    private Byte cAccess;
    private List<VideoTag> videoTags;

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoDurationDesc() {
        return videoDurationDesc;
    }

    public void setVideoDurationDesc(String videoDurationDesc) {
        this.videoDurationDesc = videoDurationDesc;
    }

    public String getPlayCountDesc() {
        return playCountDesc;
    }

    public void setPlayCountDesc(String playCountDesc) {
        this.playCountDesc = playCountDesc;
    }

    public String getPublishTimeFormat() {
        return publishTimeFormat;
    }

    public void setPublishTimeFormat(String publishTimeFormat) {
        this.publishTimeFormat = publishTimeFormat;
    }

    /**
     * The accessors keep a lowercase c, so JavaBeans introspection yields a property named cAccess
     * that matches the field; renaming them getCAccess and setCAccess would change the property
     * name to CAccess.
     */
    public Byte getcAccess() {
        return cAccess;
    }

    public void setcAccess(Byte cAccess) {
        this.cAccess = cAccess;
    }

    public List<VideoTag> getVideoTags() {
        return videoTags;
    }

    public void setVideoTags(List<VideoTag> videoTags) {
        this.videoTags = videoTags;
    }
}
