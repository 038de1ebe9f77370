/*
 * Read model for one province: ids, names, pinyin, display order and a test flag held as ints or
 * strings, plus a nested list of city read models. The int fields default to 0, so an unset id,
 * region, order or flag looks the same as a real 0. toString prints every field and reaches into
 * the city list.
 */
package com.quavanor.nh.ddxf.pojo.city;

import java.util.List;

public class ProvinceReadModel {
    /**
     * 省份id
     */
    private int provinceId;
    /**
     * 省份编号
     */
    private String provinceCode;
    /**
     * 省份名称
     */
    private String provinceName;
    /**
     * 简称
     */
    private String shortName;
    /**
     * 显示名称
     */
    private String displayName;
    /**
     * 区域id
     */
    private int regionId;
    /**
     * 拼音
     */
    private String pinyin;
    /**
     * 显示顺序
     */
    private int displayOrder;
    /**
     * 是否测试
     */
    private int isTest;
    /**
     * 城市列表
     */
    private List<CityReadModel> cityModelList;

    /**
     * Returns the primitive id, which is 0 on a fresh instance and never null.
     */
    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Returns the raw int flag; the class does not limit it to 0 or 1.
     */
    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    /**
     * Returns the stored list reference itself, which is null if the setter was never called.
     */
    public List<CityReadModel> getCityModelList() {
        return cityModelList;
    }

    public void setCityModelList(List<CityReadModel> cityModelList) {
        this.cityModelList = cityModelList;
    }

    /**
     * The output starts with the label ProvinceModel and lists fields alphabetically rather than
     * in declaration order. String fields are wrapped in single quotes, so a null name prints as
     * 'null'. A province with id 3 and no cities prints cityModelList=null first and provinceId=3
     * later; a non-null list prints through List.toString, which calls toString on each city.
     */
    @Override
    public String toString() {
        return "ProvinceModel{" +
                "cityModelList=" + cityModelList +
                ", displayName='" + displayName + '\'' +
                ", displayOrder=" + displayOrder +
                ", isTest=" + isTest +
                ", pinyin='" + pinyin + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", regionId=" + regionId +
                ", shortName='" + shortName + '\'' +
                '}';
    }
}
