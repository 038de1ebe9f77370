/*
 * Gathers what the reader reports about itself: serial numbers, software version, EMV parameter
 * and public-key version bytes, product type and a capability object. The three strings start
 * empty, while the version arrays, capability and productType start null, so callers should
 * null-check those.
 */
package com.landicorp.mpos.allinpay.reader.model;

public class MPosAIPDeviceInfo {
	/**
	 * 设备 SN
	 */
	private String deviceSN = "";
	/**
	 * 硬件 SN
	 */
	private String hardwareSN = "";
	/**
	 * EMV参数版本号
	 */
	private byte[] emvParamVersion;
	/**
	 * 公钥版本号
	 */
	private byte[] publicKeyVersion;
	/**
	 * 设备软件版本
	 */
	private String deviceSoftVer = "";
	/**
	 * Starts null. The getter returns the stored instance itself, so changes made to it affect
	 * this object.
	 */
	private MPosAIPDeviceCapability	capability;
	public String getDeviceSN() {
		return deviceSN;
	}
	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}
	public String getHardwareSN() {
		return hardwareSN;
	}
	public void setHardwareSN(String hardwareSN) {
		this.hardwareSN = hardwareSN;
	}
	public byte[] getEmvParamVersion() {
		return emvParamVersion;
	}
	public void setEmvParamVersion(byte[] emvParamVersion) {
		this.emvParamVersion = emvParamVersion;
	}
	public byte[] getPublicKeyVersion() {
		return publicKeyVersion;
	}
	public void setPublicKeyVersion(byte[] publicKeyVersion) {
		this.publicKeyVersion = publicKeyVersion;
	}
	public String getDeviceSoftVer() {
		return deviceSoftVer;
	}
	public void setDeviceSoftVer(String deviceSoftVer) {
		this.deviceSoftVer = deviceSoftVer;
	}
	public MPosAIPDeviceCapability getCapability() {
		return capability;
	}
	public void setCapability(MPosAIPDeviceCapability capability) {
		this.capability = capability;
	}
	/**
	 * It has no initializer, so it reads null until setProductType runs.
	 */
	private String productType;

	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
}
