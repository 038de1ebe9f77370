/*
 * Carries one study-tour order as a flat set of fields with getters and setters, and holds no
 * logic beyond storing and returning values. Most coded values come in pairs: a Byte code such as
 * customerSex, sourceChannel, payStatus or travelStatus sits beside a String description, and a
 * Long price or time sits beside a String formatted copy. Each half of a pair has its own setter
 * and is stored on its own, so whoever fills the object must set both halves to keep them
 * consistent.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import java.io.Serializable;

/**
 * Implements Serializable, so every field type must be serializable too; all of them are boxed
 * numbers or String.
 */
public class TravelOrderResp implements Serializable {
    /**
     * 游学订单标识
     */
    private Long travelOrderId;

    /**
     * String identifier kept beside the numeric travelOrderId; the two are set by separate calls,
     * and this class never computes one from the other.
     */
    private String hashTravelOrderId;

    /**
     * 游学路线标识
     */
    private Long travelRouteId;

    /**
     * 游学路线名称
     */
    private String travelRouteName;

    /**
     * 游学路线价格
     */
    private Long travelRouteCurrentPrice;

    /**
     * 游学路线格式化价格
     */
    private String travelRouteCurrentPriceFormat;
    /**
     * 运营期望集合地
     */
    private String customerLocation;
    /**
     * 客户姓名
     */
    private String customerName;

    /**
     * 客户手机号
     */
    private String customerMobile;

    /**
     * 客户性别
     */
    private Byte customerSex;

    /**
     * 客户性别描述
     */
    private String customerSexDesc;

    /**
     * 推荐经纪人标识
     */
    private Long recommendAgentId;

    /**
     * 推荐经纪人姓名
     */
    private String recommendAgentName;

    /**
     * 推荐经纪人手机号
     */
    private String recommendAgentMobile;

    /**
     * 推荐公司标识
     */
    private Long recommendCompanyId;

    /**
     * 推荐公司名称
     */
    private String recommendCompanyName;

    /**
     * 推荐门店标识
     */
    private Long recommendStoreId;

    /**
     * 推荐门店名称
     */
    private String recommendStoreName;

    /**
     * 来源渠道
     */
    private Byte sourceChannel;

    /**
     * 来源渠道描述
     */
    private String sourceChannelDesc;

    /**
     * 关联线索标识
     */
    private Long clueId;

    /**
     * 计划出游时间
     */
    private Byte expectTravelTime;

    /**
     * 计划出游时间
     */
    private String expectTravelTimeDesc;

    /**
     * 出游人数
     */
    private Integer travelPeopleNumber;

    /**
     * 订单时间
     */
    private Long orderTime;

    /**
     * 订单时间
     */
    private String orderTimeFormat;

    /**
     * 订单价格
     */
    private Long orderPrice;

    /**
     * 格式化订单价格
     */
    private String orderPriceFormat;

    /**
     * 支付状态
     */
    private Byte payStatus;

    /**
     * 支付状态描述
     */
    private String payStatusDesc;

    /**
     * 出行状态
     */
    private Byte travelStatus;

    /**
     * 出行状态描述
     */
    private String travelStatusDesc;

    /**
     * 操作人标识
     */
    private Long operatorId;

    /**
     * 操作人名称
     */
    private String operatorName;

    /**
     * 预计到达时间
     */
    private Long expectedArrivalTime;

    /**
     * 预计到达时间
     */
    private String expectedArrivalTimeFormat;

    /**
     * 实际到达时间
     */
    private Long actualArrivalTime;

    /**
     * 实际到达时间
     */
    private String actualArrivalTimeFormat;

    /**
     * 订单备注
     */
    private String remark;

    /**
     * 导游状态
     */
    private Byte guideStatus;

    /**
     * Boxed Long, so it reads as null until setTravelOrderId is called; a caller that unboxes it
     * into a long must check for null first or get a NullPointerException.
     */
    public Long getTravelOrderId() {
        return travelOrderId;
    }

    public void setTravelOrderId(Long travelOrderId) {
        this.travelOrderId = travelOrderId;
    }

    public String getHashTravelOrderId() {
        return hashTravelOrderId;
    }

    /**
     * Stores the string exactly as given; nothing checks that it matches the current
     * travelOrderId.
     */
    public void setHashTravelOrderId(String hashTravelOrderId) {
        this.hashTravelOrderId = hashTravelOrderId;
    }

    public Long getTravelRouteId() {
        return travelRouteId;
    }

    public void setTravelRouteId(Long travelRouteId) {
        this.travelRouteId = travelRouteId;
    }

    public String getTravelRouteName() {
        return travelRouteName;
    }

    public void setTravelRouteName(String travelRouteName) {
        this.travelRouteName = travelRouteName;
    }

    /**
     * Returns the raw numeric price; the human-readable form is a separate field filled through
     * setTravelRouteCurrentPriceFormat.
     */
    public Long getTravelRouteCurrentPrice() {
        return travelRouteCurrentPrice;
    }

    /**
     * Changing the price leaves travelRouteCurrentPriceFormat untouched, so when both are exposed
     * the format setter must be called again with matching text.
     */
    public void setTravelRouteCurrentPrice(Long travelRouteCurrentPrice) {
        this.travelRouteCurrentPrice = travelRouteCurrentPrice;
    }

    /**
     * Returns the stored format field as set through its setter; it is not derived from
     * travelRouteCurrentPrice and stays null until set.
     */
    public String getTravelRouteCurrentPriceFormat() {
        return travelRouteCurrentPriceFormat;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Phone number kept as a String, so leading zeros or a leading plus sign survive; no format
     * check is done here.
     */
    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    /**
     * Byte code whose readable text lives in customerSexDesc; the two are separate fields, and
     * changing one does not change the other.
     */
    public Byte getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(Byte customerSex) {
        this.customerSex = customerSex;
    }

    public String getCustomerSexDesc() {
        return customerSexDesc;
    }

    public void setCustomerSexDesc(String customerSexDesc) {
        this.customerSexDesc = customerSexDesc;
    }

    /**
     * The agent, company and store referrer fields each come as an id plus a name, set by separate
     * calls; any of them is null if its setter was never called.
     */
    public Long getRecommendAgentId() {
        return recommendAgentId;
    }

    public void setRecommendAgentId(Long recommendAgentId) {
        this.recommendAgentId = recommendAgentId;
    }

    public String getRecommendAgentName() {
        return recommendAgentName;
    }

    public void setRecommendAgentName(String recommendAgentName) {
        this.recommendAgentName = recommendAgentName;
    }

    public String getRecommendAgentMobile() {
        return recommendAgentMobile;
    }

    public void setRecommendAgentMobile(String recommendAgentMobile) {
        this.recommendAgentMobile = recommendAgentMobile;
    }

    public Long getRecommendCompanyId() {
        return recommendCompanyId;
    }

    public void setRecommendCompanyId(Long recommendCompanyId) {
        this.recommendCompanyId = recommendCompanyId;
    }

    public String getRecommendCompanyName() {
        return recommendCompanyName;
    }

    public void setRecommendCompanyName(String recommendCompanyName) {
        this.recommendCompanyName = recommendCompanyName;
    }

    public Long getRecommendStoreId() {
        return recommendStoreId;
    }

    public void setRecommendStoreId(Long recommendStoreId) {
        this.recommendStoreId = recommendStoreId;
    }

    public String getRecommendStoreName() {
        return recommendStoreName;
    }

    public void setRecommendStoreName(String recommendStoreName) {
        this.recommendStoreName = recommendStoreName;
    }

    /**
     * Byte code paired with sourceChannelDesc; as with the other code and description pairs, both
     * must be set by the caller.
     */
    public Byte getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(Byte sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getSourceChannelDesc() {
        return sourceChannelDesc;
    }

    public void setSourceChannelDesc(String sourceChannelDesc) {
        this.sourceChannelDesc = sourceChannelDesc;
    }

    /**
     * Boxed Long that stays null when no clue id has been set, which lets a reader tell "none"
     * apart from 0.
     */
    public Long getClueId() {
        return clueId;
    }

    public void setClueId(Long clueId) {
        this.clueId = clueId;
    }

    /**
     * Byte code for the planned travel time; its text form is held separately in
     * expectTravelTimeDesc.
     */
    public Byte getExpectTravelTime() {
        return expectTravelTime;
    }

    public void setExpectTravelTime(Byte expectTravelTime) {
        this.expectTravelTime = expectTravelTime;
    }

    public String getExpectTravelTimeDesc() {
        return expectTravelTimeDesc;
    }

    public void setExpectTravelTimeDesc(String expectTravelTimeDesc) {
        this.expectTravelTimeDesc = expectTravelTimeDesc;
    }

    /**
     * Integer rather than int, so an unset head count reads as null instead of 0.
     */
    public Integer getTravelPeopleNumber() {
        return travelPeopleNumber;
    }

    public void setTravelPeopleNumber(Integer travelPeopleNumber) {
        this.travelPeopleNumber = travelPeopleNumber;
    }

    /**
     * Raw Long order time; the formatted text is stored in orderTimeFormat through its own setter.
     */
    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public Long getOrderTimeFormat() {
        return this.orderTime;
    }

    public Long getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Long orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Long getOrderPriceFormat() {
        return this.orderPrice;
    }

    /**
     * Byte code for payment status; payStatusDesc carries its text and is not derived from it.
     */
    public Byte getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Byte payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatusDesc() {
        return payStatusDesc;
    }

    public void setPayStatusDesc(String payStatusDesc) {
        this.payStatusDesc = payStatusDesc;
    }

    /**
     * Byte code for travel status, paired with travelStatusDesc in the same way as payStatus.
     */
    public Byte getTravelStatus() {
        return travelStatus;
    }

    public void setTravelStatus(Byte travelStatus) {
        this.travelStatus = travelStatus;
    }

    public String getTravelStatusDesc() {
        return travelStatusDesc;
    }

    public void setTravelStatusDesc(String travelStatusDesc) {
        this.travelStatusDesc = travelStatusDesc;
    }

    /**
     * Operator id and operatorName are independent fields; setting one leaves the other as it was.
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

    /**
     * Raw Long expected arrival time; expectedArrivalTime and actualArrivalTime are set
     * independently, so either may be null while the other holds a value.
     */
    public Long getExpectedArrivalTime() {
        return expectedArrivalTime;
    }

    public void setExpectedArrivalTime(Long expectedArrivalTime) {
        this.expectedArrivalTime = expectedArrivalTime;
    }

    public Long getExpectedArrivalTimeFormat() {
        return this.expectedArrivalTime;
    }

    public Long getActualArrivalTime() {
        return actualArrivalTime;
    }

    public void setActualArrivalTime(Long actualArrivalTime) {
        this.actualArrivalTime = actualArrivalTime;
    }

    public Long getActualArrivalTimeFormat() {
        return this.actualArrivalTime;
    }

    public void setOrderTimeFormat(String orderTimeFormat) {
        this.orderTimeFormat = orderTimeFormat;
    }

    public void setOrderPriceFormat(String orderPriceFormat) {
        this.orderPriceFormat = orderPriceFormat;
    }

    public void setActualArrivalTimeFormat(String actualArrivalTimeFormat) {
        this.actualArrivalTimeFormat = actualArrivalTimeFormat;
    }

    /**
     * Stores the formatted route price text exactly as given; it is not checked against
     * travelRouteCurrentPrice.
     */
    public void setTravelRouteCurrentPriceFormat(String travelRouteCurrentPriceFormat) {
        this.travelRouteCurrentPriceFormat = travelRouteCurrentPriceFormat;
    }

    /**
     * Meeting place as free text; returned as stored, null if never set.
     */
    public String getCustomerLocation() {
        return customerLocation;
    }

    public void setCustomerLocation(String customerLocation) {
        this.customerLocation = customerLocation;
    }

    /**
     * Free-text order remark; may be null or empty.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike the other Byte codes in this class, guideStatus has no companion description field,
     * so a reader must map the code to text itself.
     */
    public Byte getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(Byte guideStatus) {
        this.guideStatus = guideStatus;
    }
}
