/*
 * Assembles the operations card from five independent block objects. Each block is set on its own
 * with no cross-checks, so a caller can fill some and leave others null.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class OperateMetricCardResp implements Serializable {
    /**
     * Each block is referenced, not copied: the setters store the given object, so changes made to
     * it after setting show in this card.
     */
    private OperateLeadCustomerConversionBlockResp operateLeadCustomerConversionBlock;
    private OperateProjectActiveBlockResp operateProjectActiveBlock;
    private OperateCommissionBlockResp operateCommissionBlock;
    /**
     * 渠道贡献
     */
    private OperateChannelMetricBlockResp operateChannelMetricBlockResp;

    /**
     * sop数据
     */
    private OperateMajorSopMetricBlockResp operateMajorSopMetricBlockResp;

    public OperateLeadCustomerConversionBlockResp getOperateLeadCustomerConversionBlock() {
        return operateLeadCustomerConversionBlock;
    }

    public void setOperateLeadCustomerConversionBlock(OperateLeadCustomerConversionBlockResp operateLeadCustomerConversionBlock) {
        this.operateLeadCustomerConversionBlock = operateLeadCustomerConversionBlock;
    }

    public OperateProjectActiveBlockResp getOperateProjectActiveBlock() {
        return operateProjectActiveBlock;
    }

    public void setOperateProjectActiveBlock(OperateProjectActiveBlockResp operateProjectActiveBlock) {
        this.operateProjectActiveBlock = operateProjectActiveBlock;
    }

    public OperateCommissionBlockResp getOperateCommissionBlock() {
        return operateCommissionBlock;
    }

    public void setOperateCommissionBlock(OperateCommissionBlockResp operateCommissionBlock) {
        this.operateCommissionBlock = operateCommissionBlock;
    }

    /**
     * Unlike the three blocks above, this field and its accessors keep the Resp suffix; bean-based
     * serializers take the property name from the getter, so renaming it changes the output key.
     */
    public OperateChannelMetricBlockResp getOperateChannelMetricBlockResp() {
        return operateChannelMetricBlockResp;
    }

    public void setOperateChannelMetricBlockResp(OperateChannelMetricBlockResp operateChannelMetricBlockResp) {
        this.operateChannelMetricBlockResp = operateChannelMetricBlockResp;
    }

    /**
     * Same naming pattern as the channel block; Java serialization of the card requires this
     * block, when non-null, to be serializable too.
     */
    public OperateMajorSopMetricBlockResp getOperateMajorSopMetricBlockResp() {
        return operateMajorSopMetricBlockResp;
    }

    public void setOperateMajorSopMetricBlockResp(OperateMajorSopMetricBlockResp operateMajorSopMetricBlockResp) {
        this.operateMajorSopMetricBlockResp = operateMajorSopMetricBlockResp;
    }
}
