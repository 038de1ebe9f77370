/*
 * BaseRefresh carrying one int upgrade type; the only constructor always sets it, so the 0
 * initializer is overwritten.
 */
package com.quavanor.mobile.event;

public class RefreshUpgrade implements BaseRefresh {
    private int upgradeType = 0;

    public RefreshUpgrade(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

}
