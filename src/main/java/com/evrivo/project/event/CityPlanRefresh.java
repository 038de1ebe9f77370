/*
 * Event object with public fields; businessId is a primitive long here, so the no-argument form
 * carries 0 rather than null.
 */
package com.evrivo.project.event;

/**
 * 城市经营计划发生变化: businessId is the plan, type what happened to it (4 deleted, 5 reviewed,
 * lower values saved); the no-argument form just asks the lists to reload.
 */
public class CityPlanRefresh {
    public long businessId;
    public int type;

    public CityPlanRefresh() {
    }

    public CityPlanRefresh(long businessId, int type) {
        this.businessId = businessId;
        this.type = type;
    }
}
