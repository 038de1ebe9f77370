/*
 * Describes one gift activity: its ids, time window, status code, description, gift list and
 * statistics, all held as public mutable fields.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 赠与模型对象
 */
public class VisitGiftEntity implements Serializable {

    /**
     * 楼盘Id
     */
    public long estateId;

    /**
     * 扣佣模式Id
     */
    public long projectId;

    /**
     * 赠与活动Id
     */
    public long visitGiftActivityId;

    /**
     * 赠与活动的编号
     */
    public String activitySerialNumber;

    /**
     * 赠与活动开始时间
     */
    public long startTime;

    /**
     * 赠与活动结束时间
     */
    public long expireTime;

    /**
     * 赠与活动是否已经过期
     */
    public boolean expire;

    /**
     * 赠与活动的的状态
     */
    public int activityStatus; // 0：废弃，1：编辑 2：等待，3：运行，4：关闭

    /**
     * 赠与活动的描述
     */
    public String activityDescription;


    /**
     * The gift list and statistics stay null unless assigned; expire is likewise stored as given,
     * not worked out from expireTime.
     */
    public List<GiftEntity> projectGiftDtoList;


    public VisitGiftStatisticEntity statisticsDto;
}
