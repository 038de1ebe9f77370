/*
 * Serializable settings for a robot tied to one house: its address, type, open flag, identity,
 * group nickname and online state.
 */
package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;

public class RobotConfig implements Serializable{
    private static final long serialVersionUID = 3426866917461261643L;
    private int houseId;
    private String url;//机器人端口

    /**
     * robotType and robotId are wrappers and may be null, so unboxing an unset one into byte or
     * long throws NullPointerException.
     */
    private Byte robotType;

    /**
     * isOpen and onlineStatus are primitives that start at 0, which is none of the online codes 1,
     * 2 or 3.
     */
    private int isOpen;

    private Long robotId;

    private String groupNickName;

    /** 微信在线状态，1在线 2离线 3异地登录 **/
    private int onlineStatus;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Byte getRobotType() {
        return robotType;
    }

    public void setRobotType(Byte robotType) {
        this.robotType = robotType;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public Long getRobotId() {
        return robotId;
    }

    public void setRobotId(Long robotId) {
        this.robotId = robotId;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
