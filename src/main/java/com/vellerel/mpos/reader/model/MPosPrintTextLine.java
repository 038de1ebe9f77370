/*
 * Builds a text print line by encoding the string with BasicReader.getCharset(). The two
 * constructors differ only in whether a dot type is set; without one, toByteArray writes 0x00 in
 * its place.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.BasicReader;

import java.io.UnsupportedEncodingException;

public class MPosPrintTextLine extends MPosPrintLine
{
	private static final long serialVersionUID = 1L;

	public MPosPrintTextLine(AlignPosition pos, Font font, byte page,String content) {
		if(page<0||page>4){
			throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		}
		
		// Null text is treated as empty, which gives zero-length content and a length field of
		// 0x00 0x00.
		if(content == null){
			content = "";
		}
		
		this.type = DataType.TEXT;
		this.alignPos = pos;
		this.font = font;
		this.page = page;
		try {
			// The 1000 limit applies to the encoded bytes, not to characters. For example, 400
			// characters at two bytes each encode to 800 bytes and pass, but 600 such characters
			// encode to 1200 bytes and are rejected.
			this.content = content.getBytes(BasicReader.getCharset());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(this.content.length>1000){
			throw new IllegalArgumentException("Content too long! Length Scope: 0 ~ 1000");
		}
	}
	
	public MPosPrintTextLine(AlignPosition pos, Font font, byte page,DotType dotType,String content){
		if(page<0||page>4){
			throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		}
		
		if(content == null){
			content = "";
		}
		
		this.type = DataType.TEXT;
		this.alignPos = pos;
		this.font = font;
		this.page = page;
		this.dotType = dotType;
		try {
			this.content = content.getBytes(BasicReader.getCharset());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(this.content.length>1000){
			throw new IllegalArgumentException("Content too long! Length Scope: 0 ~ 1000");
		}
	}
}
