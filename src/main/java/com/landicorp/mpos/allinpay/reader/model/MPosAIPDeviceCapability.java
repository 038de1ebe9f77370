/*
 * Records which channels (audio, Bluetooth, USB) and which card and output features a reader
 * supports, as eight boolean flags. Each flag is false until it is set. toString renders every
 * flag on its own line as a Chinese label followed by yes or no.
 */
package com.landicorp.mpos.allinpay.reader.model;

/** 
* @Description: 设备能力
 */
public class MPosAIPDeviceCapability {
	/**
	 * 是否支持音频
	 */
	private boolean isSupportAudio;
	/**
	 * 是否支持蓝牙
	 */
	private boolean isSupportBlueTooth;
	/**
	 * 是否支持 USB
	 */
	private boolean isSupportUSB;
	/**
	 * 是否支持磁条卡
	 */
	private boolean isSupportMagCard;
	/**
	 * 是否支持接触式 IC 卡
	 */
	private boolean isSupportICCard;
	/**
	 * 是否支持非接触式 IC 卡
	 */
	private boolean isSupportRFCard;
	/**
	 * 是否支持打印
	 */
	private boolean isSupportPrint;
	/**
	 * 是否支持电子签名
	 */
	private boolean isSupportElecSign;
	public boolean isSupportAudio() {
		return isSupportAudio;
	}
	/**
	 * Setter names drop the "is" prefix while the getters keep it, which is the JavaBean form for
	 * boolean properties.
	 */
	public void setSupportAudio(boolean isSupportAudio) {
		this.isSupportAudio = isSupportAudio;
	}
	public boolean isSupportBlueTooth() {
		return isSupportBlueTooth;
	}
	public void setSupportBlueTooth(boolean isSupportBlueTooth) {
		this.isSupportBlueTooth = isSupportBlueTooth;
	}
	public boolean isSupportUSB() {
		return isSupportUSB;
	}
	public void setSupportUSB(boolean isSupportUSB) {
		this.isSupportUSB = isSupportUSB;
	}
	public boolean isSupportMagCard() {
		return isSupportMagCard;
	}
	public void setSupportMagCard(boolean isSupportMagCard) {
		this.isSupportMagCard = isSupportMagCard;
	}
	public boolean isSupportICCard() {
		return isSupportICCard;
	}
	public void setSupportICCard(boolean isSupportICCard) {
		this.isSupportICCard = isSupportICCard;
	}
	public boolean isSupportRFCard() {
		return isSupportRFCard;
	}
	public void setSupportRFCard(boolean isSupportRFCard) {
		this.isSupportRFCard = isSupportRFCard;
	}
	public boolean isSupportPrint() {
		return isSupportPrint;
	}
	public void setSupportPrint(boolean isSupportPrint) {
		this.isSupportPrint = isSupportPrint;
	}
	public boolean isSupportElecSign() {
		return isSupportElecSign;
	}
	public void setSupportElecSign(boolean isSupportElecSign) {
		this.isSupportElecSign = isSupportElecSign;
	}
	@Override
	public String toString() {
		// Every line ends with a newline, the last one included, so the result always ends in one.
		// A flag that was never set shows as no.
		return "是否支持音频："+(isSupportAudio?"是":"否")+"\n"+
				"是否支持蓝牙："+(isSupportBlueTooth?"是":"否")+"\n"+
		        "是否支持USB："+(isSupportUSB?"是":"否")+"\n"+
				"是否支持磁条卡："+(isSupportMagCard?"是":"否")+"\n"+
		        "是否支持接触式IC卡："+(isSupportICCard?"是":"否")+"\n"+
				"是否支持非接触式IC卡："+(isSupportRFCard?"是":"否")+"\n"+
		        "是否支持打印："+(isSupportPrint?"是":"否")+"\n"+
				"是否支持电子签名："+(isSupportElecSign?"是":"否")+"\n";
	}
}
