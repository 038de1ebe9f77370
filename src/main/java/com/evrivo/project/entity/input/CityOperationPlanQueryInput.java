/*
 * Query filters for city operation plans: a branch id, a plan id and a plan month, all boxed
 * Longs.
 */
package com.evrivo.project.entity.input;

public class CityOperationPlanQueryInput {
    /**
     * 分行id
     */
    private Long branchId;

    /**
     * 城市运营计划表主键
     */
    private Long cityOperationPlanId;

    /**
     * 计划月份
     */
    private Long planMonth;
}
