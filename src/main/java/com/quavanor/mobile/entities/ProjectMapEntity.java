/*
 * Serializable, so the whole object can be put into an intent extra and read back on the map page.
 * It carries ids as longs, the estate's display strings, and a latitude and longitude as doubles.
 * Every accessor is a plain get or set.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * A project's place on the map, handed to the merchant map page.
 */
public class ProjectMapEntity implements Serializable {

	/**
	 * The long ids for city, estate, project and office read 0 when unset, and nothing here tells
	 * 0 apart from an absent value.
	 */
	private long cityId;
	private long estateId;
	private String estateName;
	/**
	 * Coordinates are plain doubles with no range check or conversion, so an unset place sits at
	 * 0, 0.
	 */
	private double latitude;
	private double longitude;
	private String districtName;
	private String cityName;
	private String estateAddress;
	private long projectId;
	private long officeId;

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public long getEstateId() {
		return estateId;
	}

	public void setEstateId(long estateId) {
		this.estateId = estateId;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getEstateAddress() {
		return estateAddress;
	}

	public void setEstateAddress(String estateAddress) {
		this.estateAddress = estateAddress;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public long getOfficeId() {
		return officeId;
	}

	public void setOfficeId(long officeId) {
		this.officeId = officeId;
	}
}
