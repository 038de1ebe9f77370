/*
 * Event object whose only constructor sets both public fields; info is stored as given, and both
 * fields stay writable afterwards.
 */
package com.evrivo.project.event;

import com.evrivo.project.entity.HousePlanInfo;

/**
 * 推广方案详情已编辑: type is the tabType of the edited detail tab, info the saved plan.
 */
public class UpdatePlanDetailEvent {
    public int type;
    public HousePlanInfo info;

    public UpdatePlanDetailEvent(int type, HousePlanInfo info) {
        this.type = type;
        this.info = info;
    }
}
