/*
 * Holds a live room's title, description, start time, open flag, ids, guest and cover URL, all set
 * through setters. The boxed fields stay null when unset. UpdateLiveRoomRequest extends this class
 * and adds a room id.
 */
package com.evrivo.project.entity.input;

import com.evrivo.project.entity.LiveGuestInfo;
import java.io.Serializable;

/**
 * Body of the request that creates a live room; subscribeTime is "yyyy-MM-dd HH:mm:ss", isOpen 0 marks a test live.
 */
public class CreateLiveRoomRequest implements Serializable {
    private String title;
    private String desc;
    /**
     * A formatted string rather than a timestamp, so the caller must produce the pattern given in
     * the class note.
     */
    private String subscribeTime;
    /**
     * An Integer rather than a boolean. Only 0 has a meaning stated here, and other values pass
     * through unchecked.
     */
    private Integer isOpen;
    /**
     * Both ids are boxed Longs and can be null when not set.
     */
    private Long estateId;
    private Long projectId;
    /**
     * A nested LiveGuestInfo object that is serialized as part of the body.
     */
    private LiveGuestInfo liveGuestInfo;
    private String coverUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public LiveGuestInfo getLiveGuestInfo() {
        return liveGuestInfo;
    }

    public void setLiveGuestInfo(LiveGuestInfo liveGuestInfo) {
        this.liveGuestInfo = liveGuestInfo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
