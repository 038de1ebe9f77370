/*
 * Identifies a public key to delete by type, index and RID, and emits each one that is set as a
 * BER-TLV item. It uses the same tags as MPosAddPublicKeyParameter (FF57, FF59, FF5A) but applies
 * no defaults, so unset fields are simply omitted.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除公钥结构.
 */
public class MPosDeletePublicKeyParameter implements MPosPackTLVInterface {

    /**
     * 公钥类型.
     */
    private Byte type;

    /**
     * 证书索引.
     */
    private Byte index;

    /**
     * RID.
     */
    private byte[] rid;

    public Byte getType() {
        return type;
    }

    /**
     * Takes a primitive byte, so the Byte field can be set but never cleared back to null here.
     */
    public void setType(byte type) {
        this.type = type;
    }

    public Byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    @Override
    public List<BERTLV> toTLVs() throws Exception {
        // Items go out in the order type, index, RID; an object with nothing set gives an empty
        // list.
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        if (getType() != null) {
            BERTLV typeTLV = new BERTLV("FF57", new byte[] { getType() });
            bertlvs.add(typeTLV);
        }

        if (getIndex() != null) {
            BERTLV indexTLV = new BERTLV("FF59", new byte[] { getIndex() });
            bertlvs.add(indexTLV);
        }

        if (getRid() != null) {
            BERTLV ridTLV = new BERTLV("FF5A", getRid());
            bertlvs.add(ridTLV);
        }
        return bertlvs;
    }
}
