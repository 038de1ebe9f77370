/*
 * Records one entry of a package's audit history: the audit type code and its label, the operator,
 * the role, the result code, a refusal reason and the operation time. It also makes entries
 * sortable. compareTo orders two entries by audit type when both types are non-zero, and otherwise
 * by operation time.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;

public class PackageAuditLogNode implements Serializable, Comparable<PackageAuditLogNode> {

    private static final long serialVersionUID = -7972628959115714935L;

    /**
     * 审核类型：
     * 0:套餐发布, 1:初审, 2,材料审核, 3:招商初审, 4:招商复审
     */
    private int auditType;

    /**
     * A text label kept apart from auditType; nothing here derives it from the code, so both must
     * be set.
     */
    private String auditTypeDesc;

    /**
     * 操作人
     */
    private String operatorName;

    /**
     * 审核角色：
     * 初审 - 运营
     * 材料审核 - 招商初级会计
     * 开发商确认 - 地产经理
     * 招商初审 - 招商经理
     * 招商复审 - 招商高级会计
     */
    private String auditRole;

    /**
     * 审核结果
     * 0:通过, 1:拒绝, 2:已提交, 3:撤回
     */
    private int auditResult;

    /**
     * 拒绝理由
     */
    private String refuseReason;

    /**
     * 操作时间
     */
    private long operateTime;

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getAuditRole() {
        return auditRole;
    }

    public void setAuditRole(String auditRole) {
        this.auditRole = auditRole;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public long getOperateTime() {
        return operateTime;
    }

    /**
     * A value of 0, which is also the default, makes compareTo treat the pair as equal whenever it
     * falls back to time.
     */
    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * 审核类型都不为0时按审核类型排序, 否则按操作时间排序
     */
    @Override
    public int compareTo(PackageAuditLogNode node) {
        // With a type 0 on either side, the order comes from time. If either time is 0, the two
        // entries count as equal; otherwise the earlier time sorts first. For example, a type 0
        // entry at time 100 against a type 2 entry at time 50 gives 1, so the type 0 entry sorts
        // after.
        if (this.getAuditType() == 0 || node.getAuditType() == 0) {
            if (this.getOperateTime() == 0 || node.getOperateTime() == 0) {
                return 0;
            }
            return Long.compare(this.getOperateTime(), node.getOperateTime());
        }
        // Both types are non-zero here, so their difference gives the order: type 1 against type 3
        // yields -2, and type 1 sorts first.
        return this.getAuditType() - node.getAuditType();
    }

    public String getAuditTypeDesc() {
        return auditTypeDesc;
    }

    public void setAuditTypeDesc(String auditTypeDesc) {
        this.auditTypeDesc = auditTypeDesc;
    }
}
