/*
 * Builds a QR-code print line with the font fixed at NORMAL. Null data becomes an empty array, and
 * data over 1000 bytes or a page outside 0 to 4 is rejected.
 */
package com.vellerel.mpos.reader.model;

public class MPosPrintQRCodeLine extends  MPosPrintLine
{
	private static final long serialVersionUID = 1L;

	public MPosPrintQRCodeLine(AlignPosition pos, byte page, byte[] qRCode) {
		if(page<0||page>4){
			throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		}
		if(qRCode==null){
			qRCode = new byte[0];
		}
		if(qRCode.length>1000)
		{
			throw new IllegalArgumentException("qRCode too long! Supports up to 1000 characters");
		}
		this.type = DataType.QRCODE;
		this.alignPos = pos;
		this.font = Font.NORMAL;
		this.page = page;
		this.content = qRCode;
	}
}
