/*
 * Holds the state of one live room behind getters and setters: ids, title, cover, stream and
 * playback addresses, timing, counters, guest details and open state. Most getters return the
 * field as stored, but getRoomCode and getPosterPageUrl turn null into an empty string. The
 * numeric fields mix primitives, which read 0 until set, with boxed Long and Integer values, which
 * stay null. liveStatus starts at -1 rather than 0.
 */
package com.evrivo.project.entity;

import com.quavanor.mobile.entities.UrlBaseInfo;

import java.io.Serializable;
import java.util.List;

public class LiveRoom implements Serializable {

    private long roomId;
    private String title;
    /**
     * This reads -1 until set, not 0; as a byte it holds only values from -128 to 127.
     */
    private byte liveStatus = -1;
    private String coverUrl;
    private long subscribeTime;
    private long playCount;
    private String imConversationId;
    /**
     * getPlayUrls returns this stored list itself, which may be null; changes made through it
     * affect this room.
     */
    private List<UrlBaseInfo> playUrls;
    private String playBackUrl;
    private String publishUrl;
    /**
     * beginTime, overTime and duration are independent fields; nothing here derives duration from
     * the other two or checks their order.
     */
    private long beginTime;
    private long overTime;
    private long duration;
    private String desc;
    /**
     * This is boxed, so it is null when no count was given, and unboxing a null result into a long
     * throws NullPointerException.
     */
    private Long onlineCount;
    private boolean isNeedRefresh;
    private String roomCode;
    private String posterPageUrl;
    private long projectId;
    private LiveGuestInfo liveGuestInfo;
    /**
     * Like onlineCount this can be null, while the primitive playCount reads 0 when it is never
     * set.
     */
    private Integer signUpUserNum;
    private int isOpen;//直播状态

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(byte liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(long subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getImConversationId() {
        return imConversationId;
    }

    public void setImConversationId(String imConversationId) {
        this.imConversationId = imConversationId;
    }

    public List<UrlBaseInfo> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(List<UrlBaseInfo> playUrls) {
        this.playUrls = playUrls;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public void setPlayBackUrl(String playBackUrl) {
        this.playBackUrl = playBackUrl;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(Long onlineCount) {
        this.onlineCount = onlineCount;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }

    public String getRoomCode() {
        // Substitutes an empty string for null so callers can concatenate or compare without a
        // null check; setRoomCode still stores null as given.
        return roomCode==null?"":roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getPosterPageUrl() {
        // Applies the same null-to-empty rule as getRoomCode; the field itself may still hold
        // null.
        return posterPageUrl==null?"":posterPageUrl;
    }

    public void setPosterPageUrl(String posterPageUrl) {
        this.posterPageUrl = posterPageUrl;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public LiveGuestInfo getLiveGuestInfo() {
        return liveGuestInfo;
    }

    public void setLiveGuestInfo(LiveGuestInfo liveGuestInfo) {
        this.liveGuestInfo = liveGuestInfo;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public Integer getSignUpUserNum() {
        return signUpUserNum;
    }

    public void setSignUpUserNum(Integer signUpUserNum) {
        this.signUpUserNum = signUpUserNum;
    }
}
