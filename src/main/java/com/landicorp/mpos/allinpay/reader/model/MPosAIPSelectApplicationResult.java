/*
 * Reports how application selection ended: it completed, it needs a manual choice, or the IC
 * transaction falls back to magnetic stripe. Both fields start null.
 */
package com.landicorp.mpos.allinpay.reader.model;

import java.util.List;

public class MPosAIPSelectApplicationResult {

    /**
     * 应用选择返回结果
     */
    public enum SelectApplication {
        /** 应用选择完成 */
        SELECT_COMPLETE,
        /** 手工选择应用 */
        SELECT_MANUAL,
        /** IC 卡交易 fallback 为磁条卡交易 */
        IC_CARD_FALLBACK;
    }

    private SelectApplication result = null;

    /**
     * Candidate applications for a manual choice. The list stays null unless a caller sets it, so
     * readers must check for null.
     */
    private List<MPosAIPCandidateAID> aids = null;

    public SelectApplication getResult() {
        return result;
    }

    public void setResult(SelectApplication result) {
        this.result = result;
    }

    public List<MPosAIPCandidateAID> getAids() {
        return aids;
    }

    public void setAids(List<MPosAIPCandidateAID> aids) {
        this.aids = aids;
    }
}
