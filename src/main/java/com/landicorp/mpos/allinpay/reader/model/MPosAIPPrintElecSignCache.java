package com.landicorp.mpos.allinpay.reader.model;

/**
 * Print line that carries an electronic signature cache entry; font is always NORMAL for this
 * type.
 */
public class MPosAIPPrintElecSignCache extends MPosAIPPrintLine {
	private static final long serialVersionUID = 1L;
	
    /**
     * 打印电子签名保存缓存
     * @param page 起始页码，支持 0到 4 页
     */
	public MPosAIPPrintElecSignCache(byte page) {
		if (page < 0 || page > 4) throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		type 		= DataType.ELEC_SIGN_CACHE;
		alignPos 	= AlignPosition.LEFT;
		font 		= Font.NORMAL;
		this.page 	= page;
		this.content = new byte[0];
	}
	
	/**
     * 打印电子签名保存缓存
     * @param pos 对齐参数
     * @param page 起始页码，支持 0到 4 页
     * @param content 内容
     */
	public MPosAIPPrintElecSignCache(AlignPosition pos, byte page, byte[] content) {
		if (page < 0 || page > 4) throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		type 		 = DataType.ELEC_SIGN_CACHE;
		alignPos 	 = pos;
		font 		 = Font.NORMAL;
		this.page 	 = page;
		this.content = content;
	}

}
