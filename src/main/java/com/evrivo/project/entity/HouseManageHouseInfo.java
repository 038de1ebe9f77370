/*
 * Holds one household's data as plain fields behind getters and setters: building and unit
 * numbers, floor, layout and room counts, areas, several price figures, int flags and a sales
 * status. Prices and areas are kept as Strings exactly as received, so any arithmetic or ordering
 * needs parsing by the caller. FloorInfo collects these objects per floor. clone gives a
 * field-by-field copy that is fully independent, because every field is a primitive or an
 * immutable String.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class HouseManageHouseInfo implements Serializable, Cloneable {

    /**
     * Areas are text, not numbers, and are never parsed here, so values such as "89.5" and an
     * empty string are both stored unchanged.
     */
    private String area;
    private int bathroomNum;
    private int bedroomNum;
    /**
     * A new instance holds 0 in every numeric field and null in every String field until a setter
     * or deserializer fills it.
     */
    private long buildingId;
    private String buildingNo;

    /**
     * No price field is validated or formatted here; compare prices only after parsing, because as
     * text "900" sorts after "1200".
     */
    private String devBasePrice;
    private String devDiscountPrice;
    private String devOriginalPrice;
    private String devSellingPrice;
    /**
     * Flags are ints rather than booleans; this class gives no meaning to their values and checks
     * no range.
     */
    private int exclusiveHouseholdFlag;
    private String fddBasePrice;
    private String fddSellingPrice;
    /**
     * floorNo is a number, while buildingNo and unitNo are text, so sorting households by floor
     * can use this field directly.
     */
    private int floorNo;
    private String govLimitUpperPrice;
    private String grossArea;
    private long householdId;
    private String householdNo;
    private String householdSummary;
    private long layoutId;
    private String layoutName;
    private String layoutStructure;
    private int livingroomNum;
    private String netArea;
    private long packageId;
    private String packageName;
    private String paidEarnest;
    /**
     * projectId is an int, unlike the long ids here, so it cannot hold values above 2,147,483,647.
     */
    private int projectId;
    private String purchasePrice;
    private int salesStatus;//房源状态
    private int specialPriceHouseholdFlag;
    private String unitNo;

    public HouseManageHouseInfo() {
    }


    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(long buildingId) {
        this.buildingId = buildingId;
    }

    public String getDevBasePrice() {
        return this.devBasePrice;
    }

    public void setDevBasePrice(String devBasePrice) {
        this.devBasePrice = devBasePrice;
    }

    public String getDevDiscountPrice() {
        return this.devDiscountPrice;
    }

    public void setDevDiscountPrice(String devDiscountPrice) {
        this.devDiscountPrice = devDiscountPrice;
    }

    public String getDevOriginalPrice() {
        return this.devOriginalPrice;
    }

    public void setDevOriginalPrice(String devOriginalPrice) {
        this.devOriginalPrice = devOriginalPrice;
    }

    public String getDevSellingPrice() {
        return this.devSellingPrice;
    }

    public void setDevSellingPrice(String devSellingPrice) {
        this.devSellingPrice = devSellingPrice;
    }

    public int getExclusiveHouseholdFlag() {
        return this.exclusiveHouseholdFlag;
    }

    public void setExclusiveHouseholdFlag(int exclusiveHouseholdFlag) {
        this.exclusiveHouseholdFlag = exclusiveHouseholdFlag;
    }

    public String getFddBasePrice() {
        return this.fddBasePrice;
    }

    public void setFddBasePrice(String fddBasePrice) {
        this.fddBasePrice = fddBasePrice;
    }

    public String getFddSellingPrice() {
        return this.fddSellingPrice;
    }

    public void setFddSellingPrice(String fddSellingPrice) {
        this.fddSellingPrice = fddSellingPrice;
    }

    public int getFloorNo() {
        return this.floorNo;
    }

    public void setFloorNo(int floorNo) {
        this.floorNo = floorNo;
    }

    public String getGovLimitUpperPrice() {
        return this.govLimitUpperPrice;
    }

    public void setGovLimitUpperPrice(String govLimitUpperPrice) {
        this.govLimitUpperPrice = govLimitUpperPrice;
    }

    public String getGrossArea() {
        return this.grossArea;
    }

    public void setGrossArea(String grossArea) {
        this.grossArea = grossArea;
    }

    public long getHouseholdId() {
        return this.householdId;
    }

    public void setHouseholdId(long householdId) {
        this.householdId = householdId;
    }

    public String getHouseholdNo() {
        return this.householdNo;
    }

    public void setHouseholdNo(String householdNo) {
        this.householdNo = householdNo;
    }

    public String getHouseholdSummary() {
        return this.householdSummary;
    }

    public void setHouseholdSummary(String householdSummary) {
        this.householdSummary = householdSummary;
    }

    public long getLayoutId() {
        return this.layoutId;
    }

    public void setLayoutId(long layoutId) {
        this.layoutId = layoutId;
    }

    public String getNetArea() {
        return this.netArea;
    }

    public void setNetArea(String netArea) {
        this.netArea = netArea;
    }

    public long getPackageId() {
        return this.packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getPaidEarnest() {
        return this.paidEarnest;
    }

    public void setPaidEarnest(String paidEarnest) {
        this.paidEarnest = paidEarnest;
    }

    public int getProjectId() {
        return this.projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getPurchasePrice() {
        return this.purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getSalesStatus() {
        return this.salesStatus;
    }

    /**
     * Accepts any int; no check against a fixed set of status codes is made here.
     */
    public void setSalesStatus(int salesStatus) {
        this.salesStatus = salesStatus;
    }

    public int getSpecialPriceHouseholdFlag() {
        return this.specialPriceHouseholdFlag;
    }

    public void setSpecialPriceHouseholdFlag(int specialPriceHouseholdFlag) {
        this.specialPriceHouseholdFlag = specialPriceHouseholdFlag;
    }

    public String getUnitNo() {
        return this.unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getBathroomNum() {
        return this.bathroomNum;
    }

    public void setBathroomNum(int bathroomNum) {
        this.bathroomNum = bathroomNum;
    }

    public int getBedroomNum() {
        return this.bedroomNum;
    }

    public void setBedroomNum(int bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public String getLayoutStructure() {
        return this.layoutStructure;
    }

    public void setLayoutStructure(String layoutStructure) {
        this.layoutStructure = layoutStructure;
    }

    public int getLivingroomNum() {
        return this.livingroomNum;
    }

    public void setLivingroomNum(int livingroomNum) {
        this.livingroomNum = livingroomNum;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLayoutName() {
        return this.layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    /**
     * Returns Object, so callers must cast to HouseManageHouseInfo. Every field is a primitive or
     * an immutable String, so changing the copy never alters the original, and because the class
     * implements Cloneable, CloneNotSupportedException is not thrown here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
