package com.vellerel.mpos.reader.model;

/**
 * MPOS & PINPAD 通用信息。
 * 
 *
 */
public class MPosDeviceInfo {

    /**
     * 设备SN.
     */
    public String deviceSN = "";

    /**
     * 密码键盘SN.
     */
    public String pinpadSN = "";

    /**
     * 产品类型.
     */
    public String productType = "";

    /**
     * 产品型号.
     */
    public String productModel = "";

    /**
     * 引导软件版本.
     */
    public String bootSoftVer = "";

    /**
     * 控制软件版本.
     */
    public String ctrlSoftVer = "";

    /**
     * 用户软件版本.
     */
    public String userSoftVer = "";

    /**
     * 文件系统软件版本.
     */
    public String filesysSoftVer = "";

    /**
     * 硬件版本.
     */
    public String hardwareVer = "";

    /**
     * 硬件sn.
     */
    public String hardwareSN = "";

    /**
     * 电量.
     */
    public String electPercent = "";

    /**
     * 客户编号.
     */
    public String clientSN;

    /**
     * 终端编号.
     */
    public String terminalSn;

    /**
     * KSN.
     */
    public String ksn;

    /**
     * 蓝牙地址.
     */
    public String macAddress;

    /**
     * 蓝牙设备名称.
     */
    public String macName;

    /**
     * EMV参数版本.
     */
    public byte[] emvParamVersion;

    /**
     * 用户自定义字串.
     */
    public UserData userData;
    
    /**
     * 公钥版本.
     */
    public byte[] publicKeyVersion;
    
    /**
     * 生产商代码.
     */
    public Byte manufacturerCode;
    
    /**
     * 设备能力.
     */
    public MPosCapability capability;
}
