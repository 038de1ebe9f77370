/*
 * Holds one CA public key as handed to the AIP reader interface, and
 * MposLibUtils.createMPosAddPublicKey copies every field into the base reader's add-key parameter.
 * It is a plain mutable bean with no checks, and the byte arrays are kept and returned as the same
 * references the caller passed.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * A CA public key for the reader: RID, index, expiry, modulus, exponent, hash and the key list version.
 */
public class MPosAIPAddPublicKeyParameter {
    private Byte type;
    private byte[] publicVersion;
    private byte[] rid;
    /**
     * Boxed, so null can mean that no index was given. createMPosAddPublicKey copies it only when
     * it is non-null, and otherwise leaves the target's own default.
     */
    private Byte index;
    private byte[] expireData;
    private byte[] mod;
    private byte[] exp;
    private byte[] hash;

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public byte[] getPublicVersion() {
        return publicVersion;
    }

    public void setPublicVersion(byte[] publicVersion) {
        this.publicVersion = publicVersion;
    }

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public Byte getIndex() {
        return index;
    }

    public void setIndex(Byte index) {
        this.index = index;
    }

    public byte[] getExpireData() {
        return expireData;
    }

    public void setExpireData(byte[] expireData) {
        this.expireData = expireData;
    }

    public byte[] getMod() {
        return mod;
    }

    public void setMod(byte[] mod) {
        this.mod = mod;
    }

    public byte[] getExp() {
        return exp;
    }

    public void setExp(byte[] exp) {
        this.exp = exp;
    }

    public byte[] getHash() {
        return hash;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }
}
