/*
 * Describes one POS appeal change as a serializable response. It holds the appeal id, the
 * third-party serial number, the source and target order ids and types, the creation time, whether
 * the appeal workflow has ended, and text descriptions of its status and type. The fields are
 * private and reached only through plain accessors, with no logic between them.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderPosAppealChangeOutput implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds as long as this
     * value stays the same and the field layout stays compatible.
     */
    private static final long serialVersionUID = 5755099230259689267L;

    /**
     * 申诉Id
     */
    private Long changeId;

    /**
     * 第三方流水号
     */
    private String thirdPartySerialNo;

    /**
     * 源订单id
     */
    private Long fromOrderId;

    /**
     * 源订单类型
     */
    private Byte fromOrderType;

    /**
     * 目标订单id
     */
    private Long toOrderId;

    /**
     * 目标订单类型
     */
    private Byte toOrderType;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 申诉是否结束
     */
    private Byte wfIsEnd;

    /**
     * 申诉状态说明
     */
    private String appealStatusDesc;

    /**
     * 申诉类型说明
     */
    private String appealTypeDesc = "";

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long changeId) {
        this.changeId = changeId;
    }

    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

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

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * wfIsEnd is a boxed Byte, so it is null until set and callers must not unbox it without a
     * check.
     */
    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    public String getAppealStatusDesc() {
        return appealStatusDesc;
    }

    public void setAppealStatusDesc(String appealStatusDesc) {
        this.appealStatusDesc = appealStatusDesc;
    }

    /**
     * appealTypeDesc starts as an empty string, so a fresh instance returns a non-null value here,
     * unlike appealStatusDesc, which starts null.
     */
    public String getAppealTypeDesc() {
        return appealTypeDesc;
    }

    public void setAppealTypeDesc(String appealTypeDesc) {
        this.appealTypeDesc = appealTypeDesc;
    }
}
