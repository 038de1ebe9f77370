/*
 * Holds the inputs for loading a key: its own index, the index of the master key and the key
 * bytes. The two Byte indexes stay null until set, and no setter checks its input.
 */
package com.vellerel.mpos.reader.model;

/**
 * 密钥加载参数.
 */
public class LoadKeyParameter {
    /**
     * 密钥索引.
     */
    private Byte keyID;

    /**
     * 主密钥索引.
     */
    private Byte masterKeyIndex;

    /**
     * 密钥.
     */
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
