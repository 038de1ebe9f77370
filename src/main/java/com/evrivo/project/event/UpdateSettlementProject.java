/*
 * Event object whose constructor sets only type, so projectId stays null unless assigned
 * afterwards, which type 0 relies on.
 */
package com.evrivo.project.event;

/**
 * 结算规则列表刷新: type 0 switches to projectId, 1 a rule was added (pending list), 2 a rule was
 * approved or enabled.
 */
public class UpdateSettlementProject {
    public int type;
    public Long projectId;

    public UpdateSettlementProject(int type) {
        this.type = type;
    }
}
