/*
 * A flat serializable bean grouping the fields of one share. It holds the estate's location,
 * sizes, price, opening date and labels, and the link card's title, text, image and web address.
 * It also holds the mini program's app id, path, type and code image, the sharer's name, phone and
 * portrait, the poster templates and a coupon. Every accessor is a plain get or set.
 */
package com.quavanor.mobile.entities;

import com.quavanor.nh.ddxf.pojo.Label;

import java.io.Serializable;
import java.util.List;

/**
 * What a project's share needs: the project, the agent, the mini program and the poster templates.
 */
public class SharePreView implements Serializable {

	/**
	 * projectId and estateId are longs that read 0 until set.
	 */
	private long projectId;
	private long estateId;
	private String estateName;
	private String cityName;
	private String districtName;
	private String address;
	/**
	 * areaDescription and bedroomsDescription are ready-to-show text, not numbers, so no sums or
	 * comparisons can be made on them.
	 */
	private String areaDescription;
	private String bedroomsDescription;
	/**
	 * unitAvgPrice is a whole long with no unit or scale given here, so it cannot hold a fraction.
	 */
	private long unitAvgPrice;
	/**
	 * initialOpenDate is a long, not a formatted string, so pages format it themselves; an unset
	 * date holds 0.
	 */
	private long initialOpenDate;
	private String recommendReason;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through; the
	 * same holds for templates.
	 */
	private List<Label> labels;
	/**
	 * commission is a string, not a number, and is stored without parsing.
	 */
	private String commission;
	/**
	 * shareImgUrl, shareTitle, shareText and webpageUrl together make the link card; none of them
	 * is checked for null or length here.
	 */
	private String shareImgUrl;
	private String shareTitle;
	private String shareText;
	private String webpageUrl;
	/**
	 * wxAppId, wxAppPath and miniprogramType go together for a mini program share; miniprogramType
	 * is a bare int whose range is not checked.
	 */
	private String wxAppId;
	private String wxAppPath;
	private int miniprogramType;
	/**
	 * estateDetailUrlH5 is a second page address, separate from webpageUrl, and the two are set
	 * independently.
	 */
	private String estateDetailUrlH5;
	/**
	 * smallProgramQrCode is held as a string with no format check.
	 */
	private String smallProgramQrCode;
	/**
	 * userName, userTel and userPortraitUrl describe the person sharing and are stored as plain
	 * strings.
	 */
	private String userName;
	private String userTel;
	private String userPortraitUrl;
	private List<TempLateInfo> templates;
	/**
	 * coupon is a single object, null until set.
	 */
	private ShareCouponInfo coupon;

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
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

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAreaDescription() {
		return areaDescription;
	}

	public void setAreaDescription(String areaDescription) {
		this.areaDescription = areaDescription;
	}

	public String getBedroomsDescription() {
		return bedroomsDescription;
	}

	public void setBedroomsDescription(String bedroomsDescription) {
		this.bedroomsDescription = bedroomsDescription;
	}

	public long getUnitAvgPrice() {
		return unitAvgPrice;
	}

	public void setUnitAvgPrice(long unitAvgPrice) {
		this.unitAvgPrice = unitAvgPrice;
	}

	public long getInitialOpenDate() {
		return initialOpenDate;
	}

	public void setInitialOpenDate(long initialOpenDate) {
		this.initialOpenDate = initialOpenDate;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}

	public List<Label> getLabels() {
		return labels;
	}

	public void setLabels(List<Label> labels) {
		this.labels = labels;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getShareImgUrl() {
		return shareImgUrl;
	}

	public void setShareImgUrl(String shareImgUrl) {
		this.shareImgUrl = shareImgUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getWebpageUrl() {
		return webpageUrl;
	}

	public void setWebpageUrl(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}

	public String getWxAppId() {
		return wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getWxAppPath() {
		return wxAppPath;
	}

	public void setWxAppPath(String wxAppPath) {
		this.wxAppPath = wxAppPath;
	}

	public int getMiniprogramType() {
		return miniprogramType;
	}

	public void setMiniprogramType(int miniprogramType) {
		this.miniprogramType = miniprogramType;
	}

	public String getEstateDetailUrlH5() {
		return estateDetailUrlH5;
	}

	public void setEstateDetailUrlH5(String estateDetailUrlH5) {
		this.estateDetailUrlH5 = estateDetailUrlH5;
	}

	public String getSmallProgramQrCode() {
		return smallProgramQrCode;
	}

	public void setSmallProgramQrCode(String smallProgramQrCode) {
		this.smallProgramQrCode = smallProgramQrCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserPortraitUrl() {
		return userPortraitUrl;
	}

	public void setUserPortraitUrl(String userPortraitUrl) {
		this.userPortraitUrl = userPortraitUrl;
	}

	public List<TempLateInfo> getTemplates() {
		return templates;
	}

	public void setTemplates(List<TempLateInfo> templates) {
		this.templates = templates;
	}

	public ShareCouponInfo getCoupon() {
		return coupon;
	}

	public void setCoupon(ShareCouponInfo coupon) {
		this.coupon = coupon;
	}
}
