/*
 * Holds the inputs for authenticating a sector of an M1 card: the crypt type, the key as a string
 * and the sector number. Fields are public and also have plain accessors, and sectorNo starts at
 * 0.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.BasicReaderListeners;

public class M1CardAuthModel {

    public BasicReaderListeners.CryptType cyptType;

    public String cardCrypt;

    public int sectorNo;

    public BasicReaderListeners.CryptType getCyptType() {
        return cyptType;
    }

    public void setCyptType(BasicReaderListeners.CryptType cyptType) {
        this.cyptType = cyptType;
    }

    public String getCardCrypt() {
        return cardCrypt;
    }

    public void setCardCrypt(String cardCrypt) {
        this.cardCrypt = cardCrypt;
    }

    public int getSectorNo() {
        return sectorNo;
    }

    public void setSectorNo(int sectorNo) {
        this.sectorNo = sectorNo;
    }

}
