/*
 * Carries one settlement package change appeal as a list entry for output. It holds the change,
 * order, estate and project ids, the current and target package ids, the workflow end flag, the
 * status description, the remark and the creation time. The constructor presets appealTypeDesc to
 * the fixed label for changing the settlement package. Every other field is boxed and stays null
 * until its setter runs.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;

public class OrderPackageAppealChangeOutput implements Serializable {
    /**
     * Fixed serialization version id. Changing it stops this class from reading instances that
     * were serialized before the change.
     */
    private static final long serialVersionUID = 6229702277243277188L;

    /**
     * 额外申诉附加字段，填写变更类型描述，如：订单变更、套餐变更、客户变更、房间变更、日期变更等
     */
    private String appealTypeDesc;

    /**
     * 申诉Id
     */
    private Long changeId;

    /**
     * 订单Id
     */
    private Long orderId;

    /**
     * 楼盘Id
     */
    private Long estateId;

    /**
     * 项目Id
     */
    private Long projectId;

    /**
     * 套餐编号
     */
    private Long packageId;

    /**
     * 计划转向套餐编号
     */
    private Long toPackageId;

    /**
     * 是否审批结单0:未结单1:已结单
     */
    private Byte wfIsEnd;

    /**
     * 附加字段：申诉状态描述
     */
    private String appealStatusDesc;

    /**
     * 申诉备注
     */
    private String applyRemark;

    /**
     * 申请时间
     */
    private Long createTime;

    /**
     * Presets appealTypeDesc so that each new instance already carries its type label. The setter
     * can overwrite the label, including with null.
     */
    public OrderPackageAppealChangeOutput() {
        this.appealTypeDesc = "变更结算套餐";
    }

    public Long getChangeId() {
        return changeId;
    }

    public void setChangeId(Long changeId) {
        this.changeId = changeId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * packageId is the package the order holds now and toPackageId is the one it is meant to move
     * to. Both are set independently, and nothing here checks that they differ.
     */
    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public Long getToPackageId() {
        return toPackageId;
    }

    public void setToPackageId(Long toPackageId) {
        this.toPackageId = toPackageId;
    }

    /**
     * wfIsEnd is a boxed Byte: null when never set, 0 when not closed and 1 when closed.
     */
    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    /**
     * appealStatusDesc is set by the caller and is not computed from wfIsEnd.
     */
    public String getAppealStatusDesc() {
        return appealStatusDesc;
    }

    public void setAppealStatusDesc(String appealStatusDesc) {
        this.appealStatusDesc = appealStatusDesc;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * createTime is a boxed Long and is returned exactly as stored; it is null until set.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getAppealTypeDesc() {
        return appealTypeDesc;
    }

    public void setAppealTypeDesc(String appealTypeDesc) {
        this.appealTypeDesc = appealTypeDesc;
    }
}
