/*
 * Event object with public mutable fields; the no-argument form leaves businessId null and type 0,
 * a value outside the listed types.
 */
package com.evrivo.project.event;

/**
 * 项目经营计划发生变化: businessId is the plan (null for a plan added just now), type what happened to it (3 saved, 4 deleted); the
 * no-argument form just asks the lists to reload.
 */
public class BusinessPlanRefresh {
    public Long businessId;
    public int type;

    public BusinessPlanRefresh() {
    }

    public BusinessPlanRefresh(Long businessId, int type) {
        this.businessId = businessId;
        this.type = type;
    }
}
