package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

/**
 * 楼盘数据概述
 */
public class HouseDataOverview implements Serializable{
	/**
	 * Changing this value breaks deserialization of earlier serialized overviews.
	 */
	private static final long serialVersionUID = -4111157723660598181L;
	
	/**
	 * 楼盘id
	 * */
	private int houseId;
	
	/**
	 * 楼盘名称
	 * */
	private String houseName;
	
	/**
	 * 带看记录条数
	 * */
	private int recordNum;
	
	/**
	 * 引导客户条数
	 * */
	private int guideNum;
	
	/**
	 * 引导成功条数
	 * */
	private int bookNum;
	
	/**
	 * 引导授权数量
	 * */
	private int subscribeNum;

	/**
	 * @return the houseId
	 */
	public int getHouseId() {
		return houseId;
	}

	/**
	 * @param houseId the houseId to set
	 */
	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}

	/**
	 * @return the houseName
	 */
	public String getHouseName() {
		return houseName;
	}

	/**
	 * @param houseName the houseName to set
	 */
	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	/**
	 * @return the recordNum
	 */
	public int getRecordNum() {
		// All counts are primitives and read as 0 when never set.
		return recordNum;
	}

	/**
	 * @param recordNum the recordNum to set
	 */
	public void setRecordNum(int recordNum) {
		this.recordNum = recordNum;
	}

	/**
	 * @return the guideNum
	 */
	public int getGuideNum() {
		return guideNum;
	}

	/**
	 * @param guideNum the guideNum to set
	 */
	public void setGuideNum(int guideNum) {
		this.guideNum = guideNum;
	}

	/**
	 * @return the bookNum
	 */
	public int getBookNum() {
		return bookNum;
	}

	/**
	 * @param bookNum the bookNum to set
	 */
	public void setBookNum(int bookNum) {
		this.bookNum = bookNum;
	}

	/**
	 * @return the subscribeNum
	 */
	public int getSubscribeNum() {
		return subscribeNum;
	}

	/**
	 * @param subscribeNum the subscribeNum to set
	 */
	public void setSubscribeNum(int subscribeNum) {
		this.subscribeNum = subscribeNum;
	}

	
	
}
