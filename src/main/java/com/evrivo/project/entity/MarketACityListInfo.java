/*
 * Carries one entry of a market plan's recommended-city list. It holds location data (city,
 * province, pinyin, map coordinates), the related estate, and the application made for it by a
 * proposer. Setters store values unchanged. Only the cityName, pinyin, mapLat and mapLng getters
 * substitute "" for null, so every other String getter can still return null. The three CityInfo
 * references (estateCity, city and the cities list) are held independently, and nothing here keeps
 * them consistent with the flat cityId and cityName pair.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 案场推荐城市信息
 */

public class MarketACityListInfo implements Serializable{

    /**
     * Primitive ids start at 0 on a new instance, so an unset id reads as 0, not null.
     */
    private long marketId;

    private long cityId;
    private String cityName;
    private long provinceId;
    private String provinceName;

    private CityInfo estateCity;
    private long estateId;
    private String estateName;
    private long applyTime;
    /**
     * The field is named isCancelled, but the accessors are isCancelled() and setCancelled(), so
     * bean-style mappers see a property called cancelled.
     */
    private boolean isCancelled;

    private String proposerName;
    private String proposerTel;
    /**
     * This and confirmStatus are plain int codes with no range check; any value set is returned
     * unchanged by its getter.
     */
    private int proposerRequest;
    private String proposalNote;
    private int confirmStatus;
    private String pinyin;
    /**
     * Coordinates are kept as Strings, so parsing them to numbers is left to the caller. Their
     * getters turn null into "" rather than into a zero coordinate.
     */
    private String mapLat;
    private String mapLng;
    //对应CityInfo中的id
    private long targetId;

    /**
     * Kept separately from marketId and cityId; the class does not derive any one of these ids
     * from the others.
     */
    private long marketCityId;

    /**
     * The list reference is stored and returned as is, so changes made through the getter's result
     * also change this object.
     */
    private List<CityInfo> cities;

    private String cityContactPerson;
    private String cityContactTel;
    private CityInfo city;

    public String getCityContactPerson() {
        return cityContactPerson;
    }

    public void setCityContactPerson(String cityContactPerson) {
        this.cityContactPerson = cityContactPerson;
    }

    public String getCityContactTel() {
        return cityContactTel;
    }

    public void setCityContactTel(String cityContactTel) {
        this.cityContactTel = cityContactTel;
    }

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public long getMarketCityId() {
        return marketCityId;
    }

    public void setMarketCityId(long marketCityId) {
        this.marketCityId = marketCityId;
    }

    public int getProposerRequest() {
        return proposerRequest;
    }

    public void setProposerRequest(int proposerRequest) {
        this.proposerRequest = proposerRequest;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getProposalNote() {
        return proposalNote;
    }

    public void setProposalNote(String proposalNote) {
        this.proposalNote = proposalNote;
    }

    public CityInfo getCity() {
        return city;
    }

    public void setCity(CityInfo city) {
        this.city = city;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityInfo> getCities() {
        return cities;
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public CityInfo getEstateCity() {
        return estateCity;
    }

    public void setEstateCity(CityInfo estateCity) {
        this.estateCity = estateCity;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getProposerName() {
        return proposerName;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public String getProposerTel() {
        return proposerTel;
    }

    public void setProposerTel(String proposerTel) {
        this.proposerTel = proposerTel;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns "" when cityName is null; for example, an entry built without setCityName yields ""
     * while the field itself still holds null.
     */
    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin == null ? "" : pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getMapLat() {
        return mapLat == null ? "" : mapLat;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public String getMapLng() {
        return mapLng == null ? "" : mapLng;
    }

    public void setMapLng(String mapLng) {
        this.mapLng = mapLng;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
