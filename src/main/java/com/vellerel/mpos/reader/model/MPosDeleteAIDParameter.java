/*
 * Wraps the AID to delete. It emits one 9F06 TLV, or an empty list when no AID has been set.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除AID.
 */
public class MPosDeleteAIDParameter implements MPosPackTLVInterface{
	
	byte[] aid;
	
	public byte[] getAid() {
		return aid;
	}

	public void setAid(byte[] aid) {
		this.aid = aid;
	}

	@Override
	public List<BERTLV> toTLVs() throws Exception {
		List<BERTLV> bertlvs = new ArrayList<BERTLV>();
		if(getAid() != null){
			BERTLV aidTLV = new BERTLV("9F06", getAid());
			bertlvs.add(aidTLV);
		}
		return bertlvs;
	}
}
