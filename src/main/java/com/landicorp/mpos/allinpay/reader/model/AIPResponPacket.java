/*
 * Parses a reader response frame into a BasicResponsePacket; the frame holds the data, then a
 * four-byte MAC, then the status bytes SW1 and SW2. On status 90 00 it recomputes the MAC over the
 * data with the constructor key and builds a packet only when the first four bytes match. Status
 * 0xC2 with 01, 02 or 03 gives a packet that carries just the status bytes. Any other status, a
 * MAC mismatch or an exception during the MAC step gives null. toBytes is not supported and
 * returns null.
 */
package com.landicorp.mpos.allinpay.reader.model;

import android.util.Log;

import com.vellerel.mpos.reader.AbstractPacket;
import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.util.ByteUtils;
import com.landicorp.mpos.util.DESedeCoder;

import java.util.Arrays;

public class AIPResponPacket extends AbstractPacket {
	private byte [] data;
	private byte [] mac;
	private byte sw1;
	private byte sw2;
	private byte [] key;
	private static String DEBUG_TAG = "AIPResponPacket";
	public AIPResponPacket(byte [] key){
		this.key = key;
	}
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getMac() {
		return mac;
	}

	public void setMac(byte[] mac) {
		this.mac = mac;
	}

	public byte getSw1() {
		return sw1;
	}

	public void setSw1(byte sw1) {
		this.sw1 = sw1;
	}

	public byte getSw2() {
		return sw2;
	}

	public void setSw2(byte sw2) {
		this.sw2 = sw2;
	}

	@Override
	public byte[] toBytes() throws Exception {
		return null;
	}

	@Override
	public AbstractPacket fromBytes(byte[] databytes) {
		// The status bytes are the last two of the frame; input shorter than two bytes throws
		// ArrayIndexOutOfBoundsException.
		setSw2(databytes[databytes.length-1]);
		setSw1(databytes[databytes.length-2]);
		BasicResponsePacket packet = null;
		//SW1SW2
		if(getSw1() == (byte)0x90 && getSw2() == (byte)0x00){
			//正确返回
			//提取MAC
			byte [] mac = new byte[4];
			// Example: a 12-byte frame puts the MAC at bytes 6..9 and the data at bytes 0..5.
			System.arraycopy(databytes, databytes.length -2 -mac.length, mac, 0, mac.length);
			byte [] data = new byte[databytes.length - 4-2];
			System.arraycopy(databytes, 0, data, 0, data.length);
			Log.e(DEBUG_TAG, "原始返回值:"+ByteUtils.byte2hex(data));
			try {
				byte [] realMac = DESedeCoder.calculateMac(data, key);
				byte[] realMac4 = new byte[4];
				System.arraycopy(realMac, 0, realMac4, 0, 4);
				if(Arrays.equals(realMac4, mac)){
					Log.e(DEBUG_TAG, "MAC验证正确");
					setMac(realMac4);
					setData(data);
					// The returned packet comes from BasicResponsePacket parsing the verified data
					// alone, without the MAC or status bytes.
					packet = new BasicResponsePacket();
					packet.fromBytes(data);
				}else{
					Log.e(DEBUG_TAG, "MAC验证错误");
					packet = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				packet = null;
			}
		}else if(getSw1() == (byte)0xC2 && getSw2() == (byte)0x01){
			packet = new BasicResponsePacket();
			packet.setSw1(getSw1());
			packet.setSw2(getSw2());
		}else if(getSw1() == (byte)0xC2 && getSw2() == (byte)0x02){
			packet = new BasicResponsePacket();
			packet.setSw1(getSw1());
			packet.setSw2(getSw2());
		}else if(getSw1() == (byte)0xC2 && getSw2() == (byte)0x03){
			packet = new BasicResponsePacket();
			packet.setSw1(getSw1());
			packet.setSw2(getSw2());
		}else{
			packet = null;
		}
		return packet;
	}
}
