/*
 * Builds a print line of type ELEC_SIGN_CACHE whose content bytes are passed through unchanged.
 * The page must be 0 to 4, and the font is fixed at NORMAL.
 */
package com.vellerel.mpos.reader.model;

public class MPosPrintElecSignCache extends MPosPrintLine
{
	private static final long serialVersionUID = 1L;

	public MPosPrintElecSignCache(AlignPosition pos, byte page, byte[] content) {
		if(page<0||page>4){
			throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		}

		this.type = DataType.ELEC_SIGN_CACHE;
		this.alignPos = pos;
		this.font = Font.NORMAL;
		this.page = page;
		this.content = content;
	}
}
