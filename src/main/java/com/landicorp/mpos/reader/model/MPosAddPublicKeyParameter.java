/*
 * Holds the fields of a public key to be added and packs them into a BER-TLV list through toTLVs,
 * with one element per field under a fixed tag. The setters store arrays as given and toTLVs reads
 * them through the getters, so an array changed after it was set is packed in its changed state.
 */
package com.landicorp.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPosAddPublicKeyParameter implements MPosPackTLVInterface {
    private final static String DEBUG_TAG="MPosPublicKey";
    //公钥类型
    private Byte type;

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    //公钥版本号
    private byte[] publicVersion;

    public byte[] getPublicVersion() {
        return publicVersion;
    }

    public void setPublicVersion(byte[] publicVersion) {
        this.publicVersion = publicVersion;
    }

    //卡组织号规则
    private byte[] rid;

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    //公钥索引
    private Byte index;
    public Byte getIndex() {
        return index;
    }

    /**
     * Takes a primitive byte that is boxed into the Byte field, so once an index is set this
     * setter cannot clear it back to null.
     */
    public void setIndex(byte index) {
        this.index = index;
    }

    //公钥失效日期
    private byte[] expireData;
    public byte[] getExpireData() {
        return expireData;
    }

    public void setExpireData(byte[] expireData) {
        this.expireData = expireData;
    }

    //公钥模
    private byte[] mod;
    public byte[] getMod() {
        return mod;
    }

    public void setMod(byte[] mod) {
        this.mod = mod;
    }

    //公钥指数
    private byte[] exp;
    public byte[] getExp() {
        return exp;
    }

    public void setExp(byte[] exp) {
        this.exp = exp;
    }

    //哈希
    private byte[] hash;
    public byte[] getHash() {
        return hash;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    /**
     * 转换为TLV列表，类型和公钥版本号缺省时以全零填充
     */
    @Override
    public List<BERTLV> toTLVs() throws Exception{
        // Elements are added in a fixed order (type, RID, index, expiry, modulus, exponent, hash,
        // then version), and the list keeps that order.
        List<BERTLV> list = new ArrayList<>();

        if(getType() != null)
        {
            BERTLV bertlv = new BERTLV("FF57", new byte[]{getType()});
            list.add(bertlv);
        }
        else
        {
            // With no type set, FF57 is still added, holding one zero byte, so this element is
            // always present.
            BERTLV bertlv = new BERTLV("FF57", new byte[1]);
            list.add(bertlv);
        }


        if(getRid() != null)
        {
            BERTLV bertlv = new BERTLV("FF5A", getRid());
            list.add(bertlv);
        }

        if(getIndex() != null)
        {
            // getIndex() is unboxed here, which is safe from null only because this branch checked
            // it.
            BERTLV bertlv = new BERTLV("FF59", new byte[]{getIndex()});
            list.add(bertlv);
        }

        if(getExpireData() != null)
        {
            BERTLV bertlv = new BERTLV("FF5B", getExpireData());
            list.add(bertlv);
        }

        if(getMod() != null)
        {
            BERTLV bertlv = new BERTLV("FF58", getMod());
            list.add(bertlv);
        }

        if(getExp() != null)
        {
            BERTLV bertlv = new BERTLV("FF68", getExp());
            list.add(bertlv);
        }
        if (getHash() != null) {
            BERTLV bertlv = new BERTLV("FF67", getHash());
            list.add(bertlv);
        }
        if (getPublicVersion() != null) {
            BERTLV bertlv = new BERTLV("FF6A", getPublicVersion());
            list.add(bertlv);
        }else{
            byte[] publicKey=new byte[4];
            BERTLV bertlv = new BERTLV("FF6A", publicKey);
            list.add(bertlv);
        }
        return list;
    }
}
