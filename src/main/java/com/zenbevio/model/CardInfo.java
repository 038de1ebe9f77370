/*
 * Plain holder whose public fields all start as empty strings, never null, so they can be compared
 * or printed without null checks. CardQueryTask fills thirteen of them from the sign-in reply
 * (respCode, the work and MAC keys with their checks, the merchant, terminal, batch and voucher
 * numbers, updateFlag and tmkId), and every other field keeps "".
 */
package com.zenbevio.model;

/**
 * A reader's sign-in with the pay server: the result code, the work keys (PIN, MAC, track) with
 * their check values, and the merchant, terminal, batch and voucher numbers the trades use.
 */
public class CardInfo {
    public String akcv = "";
    public String batchNo = "";
    public String dkcv = "";
    public String isSubmit = "";
    public String lotNum = "";
    public String macKey = "";
    public String macKeyCheck = "";
    public String merchantCode = "";
    public String merchantNo = "";
    public String pkcv = "";
    public String resCode = "";
    public String respCode = "";
    public String tak = "";
    public String tdk = "";
    public String terminalCode = "";
    public String terminalId = "";
    public String terminalSn = "";
    public String tmkId = "";
    public String tpk = "";
    public String traceNum = "";
    public String tserialId = "";
    public String updateFlag = "";
    public String voucherNo = "";
    public String workKey = "";
    public String workKeyCheck = "";
}
