/*
 * Carries the full detail of one POS appeal for display and review. A source order and a target
 * order are each described by id, type, project id, estate name, customer name and customer
 * mobile. The object also holds the appeal id, a nested OrderPosInfo for the payment, the
 * third-party serial number, the applicant's remark and attachment list, the current workflow node
 * code and name, an audit permission value and whether the workflow has ended. The from and to
 * groups mirror each other field for field. Nothing here validates or derives values; each setter
 * stores what it is given.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class OrderPosAppealDetailOutput implements Serializable {

    /**
     * Pins serialVersionUID so serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = -6475565551286849960L;

    /**
     * 源订单id
     */
    private Long fromOrderId;

    /**
     * 源订单类型
     */
    private Byte fromOrderType;

    /**
     * 源订单项目id
     */
    private Long fromProjectId;

    /**
     * 源订单楼盘名称
     */
    private String fromEstateName;

    /**
     * 源订单客户名称
     */
    private String fromCustomerName;

    /**
     * 源订单客户手机号
     */
    private String fromCustomerMobile;

    /**
     * 目标订单id
     */
    private Long toOrderId;

    /**
     * 目标订单类型
     */
    private Byte toOrderType;

    /**
     * 目标订单项目id
     */
    private Long toProjectId;

    /**
     * 楼盘名称
     */
    private String toEstateName;

    /**
     * 客户名称
     */
    private String toCustomerName;

    /**
     * 客户手机号
     */
    private String toCustomerMobile;

    /**
     * 申诉Id
     */
    private Long changeId;

    /**
     * pos信息
     */
    private OrderPosInfo orderReceiptPosInfo;

    /**
     * 第三方流水号
     */
    private String thirdPartySerialNo;

    /**
     * 申诉原因说明
     */
    private String applyRemark;

    /**
     * 申诉附件地址
     */
    private List<String> appealAttaches;

    /**
     * 流程节点code
     */
    private String wfNodeCode;

    /**
     * 流程节点名称
     */
    private String wfNodeCodeName;

    /**
     * 是否能审核
     */
    private Integer canAudit;

    /**
     * 申诉是否结束
     */
    private Byte wfIsEnd;


    /**
     * The from-prefixed accessors hold the source-side values; the to-prefixed ones further down
     * hold the target-side values.
     */
    public Long getFromOrderId() {
        return fromOrderId;
    }

    public void setFromOrderId(Long fromOrderId) {
        this.fromOrderId = fromOrderId;
    }

    public Byte getFromOrderType() {
        return fromOrderType;
    }

    public void setFromOrderType(Byte fromOrderType) {
        this.fromOrderType = fromOrderType;
    }

    public Long getFromProjectId() {
        return fromProjectId;
    }

    public void setFromProjectId(Long fromProjectId) {
        this.fromProjectId = fromProjectId;
    }

    public String getFromEstateName() {
        return fromEstateName;
    }

    public void setFromEstateName(String fromEstateName) {
        this.fromEstateName = fromEstateName;
    }

    public String getFromCustomerName() {
        return fromCustomerName;
    }

    public void setFromCustomerName(String fromCustomerName) {
        this.fromCustomerName = fromCustomerName;
    }

    public String getFromCustomerMobile() {
        return fromCustomerMobile;
    }

    public void setFromCustomerMobile(String fromCustomerMobile) {
        this.fromCustomerMobile = fromCustomerMobile;
    }

    public Long getToOrderId() {
        return toOrderId;
    }

    public void setToOrderId(Long toOrderId) {
        this.toOrderId = toOrderId;
    }

    public Byte getToOrderType() {
        return toOrderType;
    }

    public void setToOrderType(Byte toOrderType) {
        this.toOrderType = toOrderType;
    }

    public Long getToProjectId() {
        return toProjectId;
    }

    public void setToProjectId(Long toProjectId) {
        this.toProjectId = toProjectId;
    }

    public String getToEstateName() {
        return toEstateName;
    }

    public void setToEstateName(String toEstateName) {
        this.toEstateName = toEstateName;
    }

    public String getToCustomerName() {
        return toCustomerName;
    }

    public void setToCustomerName(String toCustomerName) {
        this.toCustomerName = toCustomerName;
    }

    public String getToCustomerMobile() {
        return toCustomerMobile;
    }

    public void setToCustomerMobile(String toCustomerMobile) {
        this.toCustomerMobile = toCustomerMobile;
    }

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long changeId) {
        this.changeId = changeId;
    }

    /**
     * Returns the nested OrderPosInfo as stored, not a copy, so changes a caller makes to it are
     * seen by this object too.
     */
    public OrderPosInfo getOrderReceiptPosInfo() {
        return orderReceiptPosInfo;
    }

    public void setOrderReceiptPosInfo(OrderPosInfo orderReceiptPosInfo) {
        this.orderReceiptPosInfo = orderReceiptPosInfo;
    }

    /**
     * This top-level serial number is a separate field from the thirdPartySerialNo inside
     * orderReceiptPosInfo; setting one does not update the other.
     */
    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

    public List<String> getAppealAttaches() {
        return appealAttaches;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show up here; a null
     * argument leaves the attachment list null.
     */
    public void setAppealAttaches(List<String> appealAttaches) {
        this.appealAttaches = appealAttaches;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * wfNodeCode and wfNodeCodeName are set separately, so the name does not follow when only the
     * code is changed.
     */
    public String getWfNodeCode() {
        return wfNodeCode;
    }

    public void setWfNodeCode(String wfNodeCode) {
        this.wfNodeCode = wfNodeCode;
    }

    public String getWfNodeCodeName() {
        return wfNodeCodeName;
    }

    public void setWfNodeCodeName(String wfNodeCodeName) {
        this.wfNodeCodeName = wfNodeCodeName;
    }

    /**
     * canAudit is a boxed Integer rather than a boolean; it is null until set, and this class
     * defines no meaning for its values.
     */
    public Integer getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(Integer canAudit) {
        this.canAudit = canAudit;
    }

    /**
     * wfIsEnd is boxed and returns null until set, so check it before unboxing.
     */
    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }
}
