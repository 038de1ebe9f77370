package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class BankInfo implements Serializable {
    private String bankName;
    private String bankBranchName;
    private String subBankName;
    private String bankCardNo;
    /**
     * A plain int with no bounds check, starting at 0 for every new instance.
     */
    private int position;

    public BankInfo() {
    }

    /**
     * Leaves subBankName and bankCardNo null and position at 0 until their setters run.
     */
    public BankInfo(String bankName, String bankBranchName) {
        this.bankName = bankName;
        this.bankBranchName = bankBranchName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getSubBankName() {
        return subBankName;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
