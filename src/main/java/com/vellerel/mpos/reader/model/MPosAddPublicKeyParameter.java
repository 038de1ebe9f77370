/*
 * Describes a public key to add (type, RID, index, expiry, modulus, exponent, hash and version)
 * and turns it into BER-TLV items. Optional fields are omitted when null, but the type and version
 * items are always emitted, with defaults when unset. Items come out in a fixed order: FF57, FF5A,
 * FF59, FF5B, FF58, FF68, FF67, FF6A.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加公钥参数结构.
 */
public class MPosAddPublicKeyParameter implements MPosPackTLVInterface{
	
	private static final String DEBUG_TAG = "MPosPublicKey";
	
	/**
	 * 公钥类型.
	 */
	private Byte type;
	
	/**
	 * 公钥版本.
	 */
	private byte[] publicVersion;

	/**
	 * RID.
	 */
	private byte[] rid;

	/**
	 * 证书索引.
	 */
	private Byte index;

	/**
	 * 过期时间.
	 */
	private byte[] expireData;

	/**
	 * 公钥模.
	 */
	private byte[] mod;

	/**
	 * 公钥指数.
	 */
	private byte[] exp;

	/**
	 * hash.
	 */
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

	/**
	 * Takes a primitive byte, which is autoboxed, so once set the index cannot be returned to null
	 * through this setter.
	 */
	public void setIndex(byte index) {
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

	@Override
	public List<BERTLV> toTLVs() throws Exception {
		List<BERTLV> bertlvs = new ArrayList<BERTLV>();
		if (getType() != null) {
			BERTLV typeTLV = new BERTLV("FF57", new byte[] { getType() });
			bertlvs.add(typeTLV);
		}else{
		    // With no type set, FF57 still goes out, carrying a single 0x00 byte, so every list
		    // starts with a type item.
		    BERTLV typeTLV = new BERTLV("FF57", new byte[1]);
            bertlvs.add(typeTLV);
		}
		
		if (getRid() != null) {
			BERTLV ridTLV = new BERTLV("FF5A", getRid());
			bertlvs.add(ridTLV);
		}
		
		if (getIndex() != null) {
			BERTLV indexTLV = new BERTLV("FF59", new byte[] { getIndex() });
			bertlvs.add(indexTLV);
		}
		
		if (getExpireData() != null) {
			BERTLV expireDataTLV = new BERTLV("FF5B", getExpireData());
			bertlvs.add(expireDataTLV);
		}
		
		if (getMod() != null) {
			BERTLV modTLV = new BERTLV("FF58", getMod());
			bertlvs.add(modTLV);
		}
		
		if (getExp() != null) {
			BERTLV expTLV = new BERTLV("FF68", getExp());
			bertlvs.add(expTLV);
		}
		
		if (getHash() != null) {
			BERTLV hashTLV = new BERTLV("FF67", getHash());
			bertlvs.add(hashTLV);
		}
		
		if (getPublicVersion() != null) {
            BERTLV publicVersion = new BERTLV("FF6A", getPublicVersion());
            bertlvs.add(publicVersion);
        }else{
            // With no version set, FF6A carries the four bytes 00 00 00 01, so every list ends
            // with a version item.
            BERTLV publicVersion = new BERTLV("FF6A", new byte[]{0,0,0,1});
            bertlvs.add(publicVersion);
        }
		
		return bertlvs;
	}
}
