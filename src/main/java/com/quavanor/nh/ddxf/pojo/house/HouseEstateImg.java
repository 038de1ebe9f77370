/*
 * Groups the image references for one listing: a single cover image plus one string list for each
 * image category, covering renderings, real views, planning, facilities, traffic, overall layout,
 * on-site, sand table, brochure, campaign, household layout, show room, decoration and school
 * district. Every accessor stores or returns exactly the reference it is given, with no copying,
 * filtering or defaults. Any list may therefore be null until set, and changes made to a returned
 * list are visible through this object.
 */
package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;
import java.util.List;

public class HouseEstateImg implements Serializable {
/**
 * A fixed serialVersionUID means Java serialization compares this stored value rather than one
 * computed from the class's shape.
 */
private static final long serialVersionUID = -628559642232213737L;
	/**
	 * coverImage holds a single String, while each other category holds a list of strings.
	 */
	private String coverImage;// 楼盘图片封面
	/**
	 * The list fields are declared through the List interface, and Java serialization of this
	 * object succeeds only if the concrete list instances stored here are themselves serializable.
	 */
	private List<String> renderingImages; // 效果图
	private List<String> realisticsImages; // 实景图
	private List<String> planningImages; // 规划图
	private List<String> facilitiesImages; // 配套图
	private List<String> trafficImages; // 交通图
	private List<String> generalLayoutImages; // 总体布局图
	private List<String> onSiteImages; // 实场图
	private List<String> sandtableImages; // 沙盘图
	private List<String> brochureImages; // 手册
	private List<String> campaignImages; // 活动通告彩页
	private List<String> householdLayoutImages; // 户型图
	private List<String> showRoomImages; // 样板房
	private List<String> decorationImages; // 装修图
	private List<String> schoolDistrictImages; // 学区图
	
	public String getCoverImage() {
		return coverImage;
	}
	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}
	/**
	 * Returns the held list rather than a copy, so edits made by the caller change this object's
	 * state.
	 */
	public List<String> getRenderingImages() {
		return renderingImages;
	}
	/**
	 * Stores the caller's list as given, and a null argument leaves this category null.
	 */
	public void setRenderingImages(List<String> renderingImages) {
		this.renderingImages = renderingImages;
	}
	public List<String> getRealisticsImages() {
		return realisticsImages;
	}
	public void setRealisticsImages(List<String> realisticsImages) {
		this.realisticsImages = realisticsImages;
	}
	public List<String> getPlanningImages() {
		return planningImages;
	}
	public void setPlanningImages(List<String> planningImages) {
		this.planningImages = planningImages;
	}
	public List<String> getFacilitiesImages() {
		return facilitiesImages;
	}
	public void setFacilitiesImages(List<String> facilitiesImages) {
		this.facilitiesImages = facilitiesImages;
	}
	public List<String> getTrafficImages() {
		return trafficImages;
	}
	public void setTrafficImages(List<String> trafficImages) {
		this.trafficImages = trafficImages;
	}
	public List<String> getGeneralLayoutImages() {
		return generalLayoutImages;
	}
	public void setGeneralLayoutImages(List<String> generalLayoutImages) {
		this.generalLayoutImages = generalLayoutImages;
	}
	public List<String> getOnSiteImages() {
		return onSiteImages;
	}
	public void setOnSiteImages(List<String> onSiteImages) {
		this.onSiteImages = onSiteImages;
	}
	public List<String> getSandtableImages() {
		return sandtableImages;
	}
	public void setSandtableImages(List<String> sandtableImages) {
		this.sandtableImages = sandtableImages;
	}
	public List<String> getBrochureImages() {
		return brochureImages;
	}
	public void setBrochureImages(List<String> brochureImages) {
		this.brochureImages = brochureImages;
	}
	public List<String> getCampaignImages() {
		return campaignImages;
	}
	public void setCampaignImages(List<String> campaignImages) {
		this.campaignImages = campaignImages;
	}
	public List<String> getHouseholdLayoutImages() {
		return householdLayoutImages;
	}
	public void setHouseholdLayoutImages(List<String> householdLayoutImages) {
		this.householdLayoutImages = householdLayoutImages;
	}
	public List<String> getShowRoomImages() {
		return showRoomImages;
	}
	public void setShowRoomImages(List<String> showRoomImages) {
		this.showRoomImages = showRoomImages;
	}
	public List<String> getDecorationImages() {
		return decorationImages;
	}
	public void setDecorationImages(List<String> decorationImages) {
		this.decorationImages = decorationImages;
	}

	/**
	 * School district images follow the same pass-through get and set pattern as the other
	 * categories and may be null until set.
	 */
	public List<String> getSchoolDistrictImages() {
		return schoolDistrictImages;
	}

	public void setSchoolDistrictImages(List<String> schoolDistrictImages) {
		this.schoolDistrictImages = schoolDistrictImages;
	}
}
