/*
 * Holds one analytics record as plain fields with getters and setters. DotDb fills it from a
 * cursor row and reads it back to write a row, so its fields match the table's columns one to one,
 * plus the row id.
 */
package com.quavanor.analysis;

import java.io.Serializable;

/**
 * One analytics record (a row of fdd_analysis_dot_table).
 */
class DotVo implements Serializable {

	/**
	 * Filled from _id only by DotDb.findAllDots. insertDots never writes it, so the 0 of a new
	 * record is never stored.
	 */
	private long id;
	/**
	 * Every field from here on is a String. DotDb stores each one through ContentValues and reads
	 * it with getString, so values such as coordinates or actionTime travel as text.
	 */
	private String deviceVersion;
	private String appVersion;
	private String appChannel;
	private String userId;
	private String longitude;
	private String latitude;
	private String schema;
	private String networkType;
	/**
	 * Keeps the name macAddrOrCellID as it stands; the table column has the same spelling.
	 */
	private String macAddrOrCellID;
	private String networkOperator;
	private String ip;
	/**
	 * Held as text, so any ordering by time happens wherever the text is produced; DotDb itself
	 * orders only by _id.
	 */
	private String actionTime;
	private String prePageName;
	private String curPageName;
	private String event;
	private String additional;
	/**
	 * Also a key that FddAnalysis.setData can put into its shared field map.
	 */
	private String sourceId;
	private String cityId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppChannel() {
		return appChannel;
	}

	public void setAppChannel(String appChannel) {
		this.appChannel = appChannel;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getMacAddrOrCellID() {
		return macAddrOrCellID;
	}

	public void setMacAddrOrCellID(String macAddrOrCellID) {
		this.macAddrOrCellID = macAddrOrCellID;
	}

	public String getNetworkOperator() {
		return networkOperator;
	}

	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getActionTime() {
		return actionTime;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public String getPrePageName() {
		return prePageName;
	}

	public void setPrePageName(String prePageName) {
		this.prePageName = prePageName;
	}

	public String getCurPageName() {
		return curPageName;
	}

	public void setCurPageName(String curPageName) {
		this.curPageName = curPageName;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getAdditional() {
		return additional;
	}

	public void setAdditional(String additional) {
		this.additional = additional;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
