/*
 * Groups what a working-key load needs: the master key index, the slot of the working key to load
 * and the key bytes. Values are stored as given, and the Byte fields read null until set.
 */
package com.landicorp.mpos.allinpay.reader.model;

public class MPosAIPLoadKeyParameter {
    /** 主密钥编号 */
    private Byte masterKeyIndex;
    
    /** 需要装载的工作密钥编号 */
    private Byte keyID;
    
    /** 工作密钥 */
    private byte[] key;

    public Byte getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public void setMasterKeyIndex(Byte masterKeyIndex) {
        this.masterKeyIndex = masterKeyIndex;
    }

    public Byte getKeyID() {
        return keyID;
    }

    public void setKeyID(Byte keyID) {
        this.keyID = keyID;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    } 
}
