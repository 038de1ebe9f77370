/*
 * Holds the card number, the plain PIN text and the PIN key index for an online PIN encryption
 * request, and turns each field that is set into a BER-TLV item.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 联机pin加密.
 * 
 */
public class EncryptPinData implements MPosPackTLVInterface{

    /**
     * 卡号.
     */
    public String cardNO;
    
    /**
     * 明文PIN码数据.
     */
    public String pinData;
    
    /**
     * PIN KEY索引.
     */
    public Byte pinKeyIndex;

    public String getCardNO() {
        return cardNO;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public Byte getPinKeyIndex() {
        return pinKeyIndex;
    }

    public void setPinKeyIndex(Byte pinKeyIndex) {
        this.pinKeyIndex = pinKeyIndex;
    }
    
    @Override
    public List<BERTLV> toTLVs() throws Exception {
        // Items are added in the order FF07 (PIN), FF42 (key index), FF03 (card number). Null
        // fields are skipped, so an untouched object gives an empty list.
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        if (getPinData() != null) {
            // String.getBytes uses the platform default charset, so the PIN is sent as its
            // character bytes; for example "1234" becomes 0x31 0x32 0x33 0x34.
            BERTLV encryptPinCodeTLV = new BERTLV("FF07", getPinData().getBytes());
            bertlvs.add(encryptPinCodeTLV);
        }
        
        if (getPinKeyIndex() != null) {
            BERTLV keyIndexTLV = new BERTLV("FF42", new byte[] { getPinKeyIndex() });
            bertlvs.add(keyIndexTLV);
        }
        
        if (getCardNO() != null) {
            BERTLV formatPANBlockTLV = new BERTLV("FF03", getCardNO().getBytes());
            bertlvs.add(formatPANBlockTLV);
        }
        
        return bertlvs;
    }
}
