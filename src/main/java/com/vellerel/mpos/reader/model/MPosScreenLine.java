/*
 * Describes one line of text for a reader screen, given by row, alignment and content, and encodes
 * it into the byte block that toBytesArray returns.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.BasicReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class MPosScreenLine implements Serializable {
  private static final long serialVersionUID = 1L;
  public int line;
  public AlignPosition pos;
  public String content;

  public static enum AlignPosition {
    MID((byte)0),
    LEFT((byte)1),
    RIGHT((byte)2);
    private byte value;
    private AlignPosition(byte value) {
      this.value = value;
    }
    public byte toByte() {
      return this.value;
    }
  }

  public MPosScreenLine(int line, AlignPosition pos, String content) {
    this.line = line;
    this.pos = pos;
    this.content = content;
  }

  /**
   * Layout: 0x1B, 0x02, row, alignment code (MID 0, LEFT 1, RIGHT 2), content length, then the
   * content bytes. Each single write keeps only the low 8 bits, so row and length must stay within
   * 0 to 255. Example: row 1, LEFT and two content bytes give 1B 02 01 01 02 followed by those two
   * bytes.
   */
  public byte[] toBytesArray() {
    ByteArrayOutputStream lineOps = new ByteArrayOutputStream();
    lineOps.write(0x1b);
    lineOps.write(0x02);
    lineOps.write(line);
    lineOps.write(pos.toByte());
    try {
      // Null content is replaced by the empty string and stored back in the field, then encodes
      // with length byte 0.
      if (content == null) {
        content="";
      }
      byte[] contentBytes = content.getBytes(BasicReader.getCharset());
      lineOps.write((byte)contentBytes.length);
      lineOps.write(contentBytes);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return lineOps.toByteArray();
  }

}
