/*
 * Holds three flags about the user's place on a project: whether they are on site, whether the
 * transfer-to-service-staff option is shown and the transfer state itself.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class ProjectJobInfo implements Serializable {
    private boolean onTheScene;
    /**
     * Kept apart from transferToServiceStaff, so the option can be shown whatever the current
     * transfer value is; all three flags default to false.
     */
    private boolean showTransferToServiceStaff;
    private boolean transferToServiceStaff;

    public boolean isShowTransferToServiceStaff() {
        return showTransferToServiceStaff;
    }

    public void setShowTransferToServiceStaff(boolean showTransferToServiceStaff) {
        this.showTransferToServiceStaff = showTransferToServiceStaff;
    }

    public boolean isTransferToServiceStaff() {
        return transferToServiceStaff;
    }

    public void setTransferToServiceStaff(boolean transferToServiceStaff) {
        this.transferToServiceStaff = transferToServiceStaff;
    }

    public boolean isOnTheScene() {
        return onTheScene;
    }

    public void setOnTheScene(boolean onTheScene) {
        this.onTheScene = onTheScene;
    }
}
