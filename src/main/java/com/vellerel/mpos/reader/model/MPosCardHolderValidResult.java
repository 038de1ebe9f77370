/*
 * Holds the outcome of cardholder verification, the verification way used and an offline password.
 * toTLVs emits at most one item, the step code under FF6F, whatever the way.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端与MPOS持卡人验证结果.
 */
public class MPosCardHolderValidResult implements MPosPackTLVInterface {
    /**
     * 持卡人验证结果：
     * 0x00：用户取消/跳过
     * 0x01：完成
     * 0x02：脱机PIN输入错误.
     */
    private CardHolderValidationStep step;

    /**
     * 持卡人验证方式.
     */
    private MPosEMVProcessResult.CardHolderAuthentication way;

    /**
     * 脱机密码.
     */
    private String offlinePassword;

    public CardHolderValidationStep getStep() {
        return step;
    }

    public void setStep(CardHolderValidationStep step) {
        this.step = step;
    }

    public MPosEMVProcessResult.CardHolderAuthentication getWay() {
        return way;
    }

    public void setWay(MPosEMVProcessResult.CardHolderAuthentication way) {
        this.way = way;
    }

    public String getOfflinePassword() {
        return offlinePassword;
    }

    public void setOfflinePassword(String offlinePassword) {
        this.offlinePassword = offlinePassword;
    }

    @Override
    public List<BERTLV> toTLVs() throws Exception {
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        if (getStep() != null) {
            // The step's one-byte code goes out as the value; for example COMPLETE gives 0x01. A
            // null step leaves the list empty.
            BERTLV stepTLV = new BERTLV("FF6F", new byte[] { getStep().value() });
            bertlvs.add(stepTLV);
        }
        
        if (getWay() == MPosEMVProcessResult.CardHolderAuthentication.OFFLINE_PIN_AUTH) {
            // 脱机密码不打包进TLV
            getOfflinePassword();
        }
        
        return bertlvs;
        
    }
}
