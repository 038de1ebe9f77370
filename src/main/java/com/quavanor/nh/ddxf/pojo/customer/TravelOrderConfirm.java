/*
 * Plain holder for one confirmation of a travel order: how and to which city the traveller comes,
 * the expected and actual arrival timestamps in milliseconds, and who confirmed it and when. Every
 * field is a wrapper or a String, so any of them may be null, and callers must check before
 * unboxing. It does not implement Serializable, so Java serialization of an object graph
 * containing it throws NotSerializableException.
 */
package com.quavanor.nh.ddxf.pojo.customer;

public class TravelOrderConfirm {
    /**
     * 确认单id
     */
    private Long confirmId;
    /**
     * 出差单id
     */
    private Long travelOrderId;
    /**
     * 出行方式 0:汽车 1:飞机 2:高铁 3:火车 4:客车 5:轮船
     */
    private Byte travelWay;
    /**
     * 出行方式描述
     */
    private String travelWayDesc;
    /**
     * 航班号,车次
     */
    private String travelNumber;
    /**
     * 城市ID
     */
    private Integer cityId;
    /**
     * 城市名
     */
    private String cityName;
    /**
     * 预计到达时间的时间戳,毫秒
     */
    private Long expectedArrivalTime;

    private String expectedArrivalTimeFormat;
    /**
     * 实际到达时间的时间戳,毫秒
     */
    private Long actualArrivalTime;

    private String actualArrivalTimeFormat;
    /**
     * 确认单操作时间的时间戳,毫秒
     */
    private Long confirmTime;
    /**
     * 确认单操作时间的格式化文本
     */
    private String confirmTimeFormat;

    /**
     * 操作者id
     */
    private Long operatorId;
    /**
     * 操作者名字
     */
    private String operatorName;
    /**
     * 备注
     */
    private String remark;



    public Long getConfirmId() {
        return confirmId;
    }

    public void setConfirmId(Long confirmId) {
        this.confirmId = confirmId;
    }

    public Long getTravelOrderId() {
        return travelOrderId;
    }

    public void setTravelOrderId(Long travelOrderId) {
        this.travelOrderId = travelOrderId;
    }

    /**
     * Returns the raw code only. travelWayDesc is a separate field and is not derived from this
     * code here, so the two must be set together to stay consistent.
     */
    public Byte getTravelWay() {
        return travelWay;
    }

    public void setTravelWay(Byte travelWay) {
        this.travelWay = travelWay;
    }

    public String getTravelWayDesc() {
        return travelWayDesc;
    }

    public void setTravelWayDesc(String travelWayDesc) {
        this.travelWayDesc = travelWayDesc;
    }

    public String getTravelNumber() {
        return travelNumber;
    }

    public void setTravelNumber(String travelNumber) {
        this.travelNumber = travelNumber;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * This value and actualArrivalTime may each be null, so both must be checked before
     * subtracting them. For example, a difference of 1,800,000 ms is 30 minutes.
     */
    public Long getExpectedArrivalTime() {
        return expectedArrivalTime;
    }

    public void setExpectedArrivalTime(Long expectedArrivalTime) {
        this.expectedArrivalTime = expectedArrivalTime;
    }

    public Long getActualArrivalTime() {
        return actualArrivalTime;
    }

    public void setActualArrivalTime(Long actualArrivalTime) {
        this.actualArrivalTime = actualArrivalTime;
    }

    public Long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }

    /**
     * operatorId and operatorName are set independently, and nothing here keeps the name in step
     * with the id.
     */
    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
