/*
 * Carries the result of continuing an EMV transaction: the chosen option and two DOL byte arrays,
 * one plain and one with tags. All three fields start null until the setters fill them.
 */
package com.vellerel.mpos.reader.model;

/**
 * 终端与MPOS继续交易处理结果.
 * 
 */
public class MPosEMVContinueTradeResult {
    /**
     * 处理结果.
     */
    private EMVContinueTradeOption option = null;
    /**
     * 返回的未转义DOL的数据.
     */
    private byte[] dol = null;

    /**
     * 返回的转义DOL的数据.
     */
    private byte[] dolWithTag = null;

    


    public EMVContinueTradeOption getOption() {
        return option;
    }

    public void setOption(EMVContinueTradeOption option) {
        this.option = option;
    }

    public byte[] getDol() {
        return dol;
    }

    public void setDol(byte[] dol) {
        this.dol = dol;
    }

    public byte[] getDolWithTag() {
        return dolWithTag;
    }

    /**
     * Despite the parameter name dol, this setter fills the tagged array, not the plain one.
     */
    public void setDolWithTag(byte[] dol) {
        this.dolWithTag = dol;
    }

    /**
     * There are five options: offline approval, offline denial, an online request, IC fallback and
     * an IC card data error.
     */
    public enum EMVContinueTradeOption {
        /**
         * 批准脱机交易.
         */
        APPROVE,

        /**
         * 拒绝脱机交易.
         */
        DENIAL,

        /**
         * 需要联机.
         */
        ONLINE_REQUEST,

        /**
         * IC降级.
         */
        IC_FALL_BACK,

        /**
         * IC卡数据错误.
         */
        IC_CARD_DATA_ERROR
    }

}
