/*
 * Carries the outcome of the EMV completion step: the AC decision and two DOL byte arrays, one
 * plain and one with tags. All three fields start null and are filled through setters.
 */
package com.vellerel.mpos.reader.model;

/**
 * MPOS与终端完成处理结果.
 * 
 */
public class MPosEMVCompleteResult {
    /**
     * 完成处理结果.
     */
    private AC ac = null;

    /**
     * 返回的未转义DOL数据.
     */
    private byte[] responDOL = null;

    /**
     * 返回的转义DOL数据.
     */
    private byte[] responDOLWithTag = null;

    


    public AC getAc() {
        return ac;
    }

    public void setAc(AC ac) {
        this.ac = ac;
    }

    public byte[] getResponDOL() {
        return responDOL;
    }

    public void setResponDOL(byte[] responDOL) {
        this.responDOL = responDOL;
    }

    public byte[] getResponDOLWithTag() {
        return responDOLWithTag;
    }

    /**
     * The parameter is named responDOL, but it sets the tagged array, not the plain one.
     */
    public void setResponDOLWithTag(byte[] responDOL) {
        this.responDOLWithTag = responDOL;
    }

    /**
     * There are three outcomes: denial, approval and a failed IC transaction.
     */
    public enum AC {
        /**
         * 拒绝.
         */
        AC_DENIAL,

        /**
         * 批准.
         */
        AC_APPROVE,

        /**
         * IC交易失败.
         */
        IC_TRADE_FAILED
    }
    
    

}
