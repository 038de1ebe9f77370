/*
 * Base for printable lines: subclass constructors fill the protected fields, and toByteArray packs
 * them into one command frame. toByteArray dereferences alignPos, font, type and content, so every
 * subclass must set them; only dotType may stay null.
 */
package com.vellerel.mpos.reader.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class MPosPrintLine implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum AlignPosition
	{
		MID((byte)0x00),
		LEFT((byte)0x01),
		RIGHT((byte)0x02);
		
		private byte value;
		
		private AlignPosition(byte value){
			this.value = value;
		}
		
		public byte toByte(){
			return value;
		}
	}
	
	public enum Font
	{
		NORMAL((byte)0x00),
		ZOME2X2((byte)0x01),
		ZOME3X3((byte)0x02),
		ZOME1X1((byte)0x11),
		ZOME1X2((byte)0x12),
		ZOME1X3((byte)0x13),
		ZOME2X1((byte)0x21),
		ZOME2X3((byte)0x23),
		ZOME3X1((byte)0x31),
		ZOME3X2((byte)0x32);
		
		private byte value;
		
		private Font(byte value){
			this.value = value;
		}
		
		public byte toByte(){
			return value;
		}
		
		/**
		 * Changes the byte stored in the enum constant itself, so every line that uses that Font
		 * afterwards serializes the new value.
		 */
		public void setByte(byte value) {
			this.value = value;
		}
	}
	
	public enum DotType
	{
		PRINTDOT_16X16((byte)0x11),
		PRINTDOT_24X16((byte)0x21),
		PRINTDOT_24X24((byte)0x22),
		PRINTDOT_32X24((byte)0x32);
		
		private byte value;
		
		private DotType(byte value){
			this.value = value;
		}
		
		public byte toByte(){
			return value;
		}
		
	}
	
	public enum DataType
	{
		TEXT((byte)0x00),
		QRCODE((byte)0x01),
		ELEC_SIGN_CACHE((byte)0x02);
		
		private byte value;
		
		private DataType(byte value){
			this.value = value;
		}
		
		public byte toByte(){
			return value;
		}
	}
	
	protected AlignPosition alignPos;
	protected Font font;
	protected DataType type;
	protected byte page;
	protected byte[] content;
	protected DotType dotType;
	
	protected MPosPrintLine(){
		
	}
	
	/**
	 * The frame layout is 0x1B, 0x06, page, type, alignment, font, 0x05, dot type (0x00 when
	 * unset), a two-byte content length with the high byte first, then the content.
	 */
	public byte[] toByteArray(){
		ByteArrayOutputStream printDataOps = new ByteArrayOutputStream();
		printDataOps.write(0x1B);
		printDataOps.write(0x06);
		printDataOps.write(page);
		printDataOps.write(type.toByte());
		printDataOps.write(alignPos.toByte());
		printDataOps.write(font.toByte());
		printDataOps.write(0x05);
		
		if(dotType!=null)
		{
			printDataOps.write(dotType.toByte());
		}else{
			printDataOps.write(0x00);
		}
		
		// Splits the length high byte first: 1000 bytes gives 0x03 then 0xE8. Lengths of 65536 or
		// more do not fit in the two bytes.
		printDataOps.write((byte)(content.length/256));
		printDataOps.write((byte)(content.length%256));
		// The catch exists because write(byte[]) is declared through OutputStream to throw
		// IOException; writing to an in-memory stream does not raise it.
		try {
			printDataOps.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return printDataOps.toByteArray();
	}
}
