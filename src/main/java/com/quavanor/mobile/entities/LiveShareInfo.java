/*
 * Serializable share payload for a live room: room ids, title and status, push and playback URLs,
 * timing and viewer counts, plus nested anchor, project manager, estate and share config objects.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class LiveShareInfo implements Serializable {
    public long roomId;

    public String roomCode;

    public String title;

    //直播状态
    public int liveStatus;

    //直播推流地址
    public String publishUrl;

    //直播回放地址
    public String playBackUrl;

    public String coverUrl;
    //回放时长
    public long duration;

    public long beginTime;

    public long overTime;

    /**
     * 在线观看数
     */
    public long onlineCount;

    /**
     * 浏览量
     */
    public long playCount;

    public String desc;

    /**
     * 主播信息
     */
    public AnchorInfo anchor;

    /**
     * 项目信息
     */
    public ProjectManagerInfo projectManager;

    /**
     * 楼盘信息
     */
    public EstateBaseInfo estate;

    /**
     * Here the share config is typed ShareConfigInfo, while HouseCircleShareInfo uses
     * ShareConfigDto.
     */
    public ShareConfigInfo shareConfigDto;

    /**
     * im聊天室id
     */
    public String imConversationId;

    public String posterPageUrl;

    public String posterVideoUrl;

    public long subscribeTime;
}
