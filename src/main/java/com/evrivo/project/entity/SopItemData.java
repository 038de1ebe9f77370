/*
 * Plain holder for one SOP display item. The constructor sets all five public fields, which stay
 * directly writable afterwards; unlike its neighbours it is not Serializable.
 */
package com.evrivo.project.entity;

public class SopItemData {
    public SopItemData(String sopData, String sopTitle, boolean isTaskFinish, String unit, boolean isTemp) {
        this.sopData = sopData;
        this.sopTitle = sopTitle;
        this.unit = unit;
        this.isTaskFinish = isTaskFinish;
        this.isTemp = isTemp;
    }

    public String sopData;
    public String sopTitle;
    public String unit;
    public boolean isTaskFinish;
    public boolean isTemp;
}
