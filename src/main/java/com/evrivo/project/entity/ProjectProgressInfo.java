/*
 * Holds progress indicators for one project as public fields with no accessors. The primitive
 * fields read 0 when unset. The last three are Integer and can be null, so they can tell a missing
 * value from 0.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 项目进度信息
 */

public class ProjectProgressInfo implements Serializable {

    public long projectId;
    public int estateMarketPriceLevel; //市场价水平
    public int projectMarketMonthSales; //月销售量
    public int estateStatus; //楼盘状态
    public float projectNetSignRatio; //网签比
    public int commissionSituation; //佣金情况
    public int competitionAdvanceCommissionSituation; //竞品垫佣情况
    public Integer fddAdvanceCommissionSituation; //垫佣情况
    public Integer largePlatformParticipation; //大型平台参与度
    public Integer commissionCycle; //结佣周期
}
