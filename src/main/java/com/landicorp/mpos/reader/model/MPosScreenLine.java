/*
 * Holds one display line and its line number and alignment. toBytesArray packs them into a frame:
 * 0x1B 0x02, line, alignment byte, one-byte content length, then content encoded in BasicReader's
 * charset.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.BasicReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class MPosScreenLine implements Serializable
{

	private static final long serialVersionUID = 1L;
	/** 行号 */
	public int line;
	/** 相对屏幕的位置,AlignPosition */
	public AlignPosition pos;
	/** 显示的内容 */
	public String content;

	public enum AlignPosition
	{
		/** 居中 */
		MID((byte) 0x00),
		/** 左端对齐 */
		LEFT((byte) 0x01),
		/** 右端对齐 */
		RIGHT((byte) 0x02);

		private AlignPosition(byte value)
		{
			this.value = value;
		}

		private byte value;

		public byte toByte()
		{
			return value;
		}

	}

	public MPosScreenLine(int line, AlignPosition pos, String content)
	{
		this.line = line;
		this.pos = pos;
		this.content = content;
	}

	public byte[] toBytesArray()
	{
		ByteArrayOutputStream lineOps = new ByteArrayOutputStream();
		lineOps.write(0x1B);
		lineOps.write(0x02);
		lineOps.write(line);
		lineOps.write(pos.toByte());

		try
		{
			byte[] contentBytes = content.getBytes(BasicReader.getCharset());
			lineOps.write((byte) contentBytes.length);
			lineOps.write(contentBytes);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return lineOps.toByteArray();
	}

}
