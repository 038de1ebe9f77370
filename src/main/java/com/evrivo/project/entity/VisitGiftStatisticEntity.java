package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 赠与统计数据模型
 */
public class VisitGiftStatisticEntity implements Serializable {
    /**
     * 赠与数量
     */
    public long visitGiftNum;
    /**
     * 引荐量
     */
    public long referralNum;
    /**
     * 引导模式的的引导数量
     */
    public long guideNum;
    /**
     * 看完分享进入分享出去的楼盘，再分享的数量
     */
    public long shareNum;

    /**
     * 获取礼品的数量
     */
    public long obtainNum;
}
