package com.landicorp.mpos.allinpay.reader.model;

import java.io.UnsupportedEncodingException;

/**
 * Print line for text, stored as GBK bytes; the 1000 limit applies to the encoded length, so 500
 * two-byte characters already reach it.
 */
public class MPosAIPPrintTextLine extends MPosAIPPrintLine {
	private static final long serialVersionUID = 1L;

	/**
	 * 创建打印一行文字对象
	 * 
	 * @param alignPos
	 *            对齐参数, 0 居中靠齐 1 居左靠齐 2 居右靠齐
	 * @param font
	 *            字体参数
	 * @param page
	 *            起始页码，支持 0到 4 页
	 * @param s
	 *            文本内容
	 * @throws IllegalArgumentException
	 *             当页码不符合范围或content过长时抛出
	 */
	public MPosAIPPrintTextLine(AlignPosition alignPos, Font font, byte page,
			String s) {
		if (page < 0 || page > 4)
			throw new IllegalArgumentException(
					"Wrong Page, Page Scope : 0 ~ 4");
		// A null string prints as an empty line rather than failing.
		if (s == null) {
			s = "";
		}
		type = DataType.TEXT;
		this.alignPos = alignPos;
		this.font = font;
		this.page = page;

		try {
			this.content = s.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The check runs after encoding because the byte length, not the string length, is what is
		// limited.
		if (this.content.length > 1000) {
			throw new IllegalArgumentException("Content too long!"
					+ " Length Scope: 0 ~ 1000");
		}
	}

}
