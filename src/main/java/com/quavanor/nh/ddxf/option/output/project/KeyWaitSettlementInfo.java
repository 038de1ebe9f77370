/*
 * Holds pending-settlement and receivable totals and counts as public fields; primitive types mean
 * unset values read as zero.
 */
package com.quavanor.nh.ddxf.option.output.project;

public class KeyWaitSettlementInfo {
    public long waitSettlement;
    public long unRecvTotal;
    /** 回款基础数 **/
    public  long receivedTotal;
    public int unRecvTotalNum;

    /** 代理费待确认待总数 **/
    public int unConfirmNum;
    /** 代理费待确认待总金额 **/
    public long unConfirmTotal;

    /** 待结算笔数 **/
    public int waitSettlementNum;
}
