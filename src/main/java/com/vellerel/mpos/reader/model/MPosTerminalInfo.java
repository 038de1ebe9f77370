/*
 * Packs merchant number, merchant name and terminal number into BER-TLV items for the reader
 * through toTLVs, skipping any field left null.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.BasicReader;
import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPosTerminalInfo implements MPosPackTLVInterface{
	private String merchantNO;
	private String merchantName;
	private String terminalNO;
	public String getMerchantNO() {
		return merchantNO;
	}
	public void setMerchantNO(String merchantNO) {
		this.merchantNO = merchantNO;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public String getTerminalNO() {
		return terminalNO;
	}
	public void setTerminalNO(String terminalNO) {
		this.terminalNO = terminalNO;
	}
	@Override
	public List<BERTLV> toTLVs() throws Exception {
        // Items go in the fixed order FF51, FF52, FF53, and all three fields null gives an empty
        // list. The two numbers are encoded as US-ASCII, where String.getBytes turns each
        // non-ASCII character into '?'. The name uses BasicReader.getCharset() instead, so it can
        // hold other text.
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();

		if (merchantNO != null) {
			BERTLV merchantNOTLV = new BERTLV("FF51", merchantNO.getBytes("US-ASCII"));
			bertlvs.add(merchantNOTLV);
		}
		if (merchantName != null) {
			BERTLV merchantNameTLV = new BERTLV("FF52", merchantName.getBytes(BasicReader.getCharset()));
			bertlvs.add(merchantNameTLV);
		}
		if (terminalNO != null) {
			BERTLV merchantTerminalNOTLV = new BERTLV("FF53", terminalNO.getBytes("US-ASCII"));
			bertlvs.add(merchantTerminalNOTLV);
		}
		
		return bertlvs;
	}
}
