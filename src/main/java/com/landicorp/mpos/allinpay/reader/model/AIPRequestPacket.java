/*
 * Builds an outgoing command frame for the reader: four header bytes, a two-byte big-endian
 * length, the data, a four-byte MAC and a trailing le byte. The caller sets the header bytes, data
 * and le, then calls toBytes. toBytes computes the MAC over data with the key passed to the
 * constructor and fills the private length and mac fields as it goes. Parsing is not supported
 * here, because fromBytes returns null.
 */
package com.landicorp.mpos.allinpay.reader.model;

import com.vellerel.mpos.reader.AbstractPacket;
import com.landicorp.mpos.util.DESedeCoder;

public class AIPRequestPacket extends AbstractPacket {
	private byte cla;
	private byte ins;
	private byte p1;
	private byte p2;
	private byte[] length;
	private byte[] data;
	private byte[] mac;
	private byte[] macKey;
	private byte le;
	public AIPRequestPacket(byte[] macKey){
		this.macKey = macKey;
	}
	public byte getCla() {
		return cla;
	}
	public void setCla(byte cla) {
		this.cla = cla;
	}
	public byte getIns() {
		return ins;
	}
	public void setIns(byte ins) {
		this.ins = ins;
	}
	public byte getP1() {
		return p1;
	}
	public void setP1(byte p1) {
		this.p1 = p1;
	}
	public byte getP2() {
		return p2;
	}
	public void setP2(byte p2) {
		this.p2 = p2;
	}
	private byte[] getLength() {
		return length;
	}
	private void setLength(byte[] length) {
		this.length = length;
	}
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	private byte[] getMac() {
		return mac;
	}
	private void setMac(byte[] mac) {
		this.mac = mac;
	}
	public byte getLe() {
		return le;
	}
	public void setLe(byte le) {
		this.le = le;
	}
	@Override
	public byte[] toBytes() throws Exception {
		// Only the first four bytes of the calculated MAC go into the frame.
		byte[] mac = new byte[4];
		System.arraycopy(DESedeCoder.calculateMac(data, macKey), 0, mac, 0, mac.length);
		setMac(mac);
		// length field covers data and MAC
		int dataLength = 0;
		if(data != null){
			dataLength += data.length;
		}
		if(mac != null){
			dataLength += mac.length;
		}
		byte[] length = new byte[2];
		// Example: 10 data bytes plus the 4-byte MAC give 14, stored as 0x00 0x0E.
		length[0] = (byte)((dataLength >> 8)&0xff);
		length[1] = (byte)(dataLength & 0xff);
		setLength(length);
		// The frame is the header (4), the length (2), the payload of data plus MAC, and le (1).
		// With 10 data bytes this is 4+2+14+1 = 21.
		int packetLength = 1 +1 +1 +1 +2 +dataLength +1;
		byte[] result  = new byte[packetLength];
		int offset = 0;
		result[offset++] = cla;
		result[offset++] = ins;
		result[offset++] = p1;
		result[offset++] = p2;
		System.arraycopy(this.length, 0, result, offset, this.length.length);
		offset += 2;
		// Data is copied only when present, matching the length step which tolerates a null array.
		if(data != null){
			System.arraycopy(data, 0, result, offset, data.length);
		}
		// The offset is recomputed from the fixed six header bytes, so the MAC lands right after
		// the data whether or not data was present.
		offset = 6 +(data != null ? data.length : 0);
		System.arraycopy(this.mac, 0, result, offset, this.mac.length);
		offset += this.mac.length;
		result[offset++] = le;
		return result;
	}

	@Override
	public AbstractPacket fromBytes(byte[] data) {
		return null;
	}

}
