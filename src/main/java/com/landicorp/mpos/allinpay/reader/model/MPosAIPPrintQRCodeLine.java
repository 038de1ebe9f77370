package com.landicorp.mpos.allinpay.reader.model;

/**
 * Print line for a QR code; page must be 0 to 4 and content at most 1000 bytes.
 */
public class MPosAIPPrintQRCodeLine extends MPosAIPPrintLine {
	private static final long serialVersionUID = 1L;

    /**
     * 创建打印二维码对象
     * @param alignPos  对齐参数, 0 居中靠齐 1 居左靠齐 2 居右靠齐
     * @param page 起始页码，支持 0到 4 页
     * @param QRCode 内容
     * @throws IllegalArgumentException 当页码不符合范围或qRCode过长时抛出
     */
	public MPosAIPPrintQRCodeLine(AlignPosition alignPos, byte page, byte[] QRCode) {
		if(page < 0 || page > 4) throw new IllegalArgumentException("Wrong Page, Page Scope : 0 ~ 4");
		// A null code is turned into an empty array, so getContent() never returns null for this
		// type.
		if(QRCode == null){
			QRCode = new byte[0];
		}
		// The limit counts bytes, not characters; exactly 1000 is accepted.
		if(QRCode.length > 1000){
			throw new IllegalArgumentException("qRCode too long!" +
					" Supports up to 1000 characters");
		}
		type 		 = DataType.QRCODE;
		this.alignPos	 = alignPos;
		this.font		 = Font.NORMAL;
		this.page 	 = page;
		this.content = QRCode; 
	}
}
