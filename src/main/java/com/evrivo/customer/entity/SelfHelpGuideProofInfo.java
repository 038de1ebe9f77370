/*
 * Carries two flags for a self-help guide proof: whether a proof exists, and whether the user
 * finished submitting its attachments. Both default to false and are read and written directly
 * through plain accessors.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * 自助带看凭证
 */
public class SelfHelpGuideProofInfo implements Serializable {

    //是否存在自助带看凭证（true 存在 false不存在）
    private boolean hasSelfHelpGuideProof;

    //用户是否完成自助带看（true 完成附件提交 false未完成附件提交）
    private boolean finishSelfHelpGuide;

    public boolean isHasSelfHelpGuideProof() {
        return hasSelfHelpGuideProof;
    }

    public void setHasSelfHelpGuideProof(boolean hasSelfHelpGuideProof) {
        this.hasSelfHelpGuideProof = hasSelfHelpGuideProof;
    }

    public boolean isFinishSelfHelpGuide() {
        return finishSelfHelpGuide;
    }

    public void setFinishSelfHelpGuide(boolean finishSelfHelpGuide) {
        this.finishSelfHelpGuide = finishSelfHelpGuide;
    }
}
