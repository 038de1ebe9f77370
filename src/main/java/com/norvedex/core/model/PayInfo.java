/*
 * Bundles nineteen string fields, all null until assigned, with one getter and setter per field.
 * Callers either start from the empty constructor and fill fields through setters, or use the
 * ten-argument constructor for the identifiers, card and order fields and set the rest later.
 * Nothing is validated or converted, so amounts, dates and codes keep whatever string form the
 * caller supplies.
 */
package com.norvedex.core.model;

public class PayInfo implements Cloneable {
    private String mcht_name = null;
    private String branch_nm = null;
    private String branch_cd = null;
    private String card_no = null;
    private String bank_code = null;
    private String ins_id_cd = null;

    private String trans_code = null;
    /**
     * Date and time share one string whose format is set by whoever assigns it.
     */
    private String trans_datetime = null;
    private String exp_date = null;
    private String batch_no = null;
    private String term_ssn = null;
    private String reference = null;
    private String auth_resp = null;
    /**
     * Kept as a string, so no numeric parsing, rounding or scale is applied here.
     */
    private String trans_amt = null;
    private String currcy_code = null;
    private String orderType = null;

    private String order_no = null;
    private String merchant_id = null;
    private String terminal_id = null;

    /**
     * Leaves all nineteen fields null.
     */
    public PayInfo() {
    }

    /**
     * @param merchant_id
     * @param terminal_id
     * @param order_type
     * @param order_no
     * @param currcy_code
     * @param card_no
     * @param bank_code
     * @param ins_id_cd
     * @param reference
     * @param exp_date
     */
    public PayInfo(String merchant_id, String terminal_id, String order_type,
            String order_no, String currcy_code, String card_no,
            String bank_code, String ins_id_cd, String reference,
            String exp_date) {
        // Sets ten fields; mcht_name, branch_nm, branch_cd, trans_code, trans_datetime, batch_no,
        // term_ssn, auth_resp and trans_amt stay null until their setters run. All arguments are
        // positional Strings, so swapping two still compiles, and the parameter order differs from
        // the field declaration order.
        this.merchant_id = merchant_id;
        this.terminal_id = terminal_id;
        // The order_type argument lands in orderType, which getOrderType and setOrderType use.
        this.orderType = order_type;
        this.order_no = order_no;
        this.currcy_code = currcy_code;
        this.card_no = card_no;
        this.bank_code = bank_code;
        this.ins_id_cd = ins_id_cd;
        this.reference = reference;
        this.exp_date = exp_date;
    }

    /**
     * @return mcht_name
     */
    public String getMcht_name() {
        return mcht_name;
    }

    /**
     * @param mcht_name
     */
    public void setMcht_name(String mcht_name) {
        this.mcht_name = mcht_name;
    }

    /**
     * @return branch_nm
     */
    public String getBranch_nm() {
        return branch_nm;
    }

    /**
     * @param branch_nm
     */
    public void setBranch_nm(String branch_nm) {
        this.branch_nm = branch_nm;
    }

    /**
     * @return branch_cd
     */
    public String getBranch_cd() {
        return branch_cd;
    }

    /**
     * @param branch_cd
     */
    public void setBranch_cd(String branch_cd) {
        this.branch_cd = branch_cd;
    }

    /**
     * @return card_no
     */
    public String getCard_no() {
        return card_no;
    }

    /**
     * @param card_no
     */
    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    /**
     * @return bank_code
     */
    public String getBank_code() {
        return bank_code;
    }

    /**
     * @param bank_code
     */
    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    /**
     * @return ins_id_cd
     */
    public String getIns_id_cd() {
        return ins_id_cd;
    }

    /**
     * @param ins_id_cd
     */
    public void setIns_id_cd(String ins_id_cd) {
        this.ins_id_cd = ins_id_cd;
    }

    /**
     * @return trans_code
     */
    public String getTrans_code() {
        return trans_code;
    }

    /**
     * @param trans_code
     */
    public void setTrans_code(String trans_code) {
        this.trans_code = trans_code;
    }

    /**
     * @return trans_datetime
     */
    public String getTrans_datetime() {
        return trans_datetime;
    }

    /**
     * @param trans_datetime
     */
    public void setTrans_datetime(String trans_datetime) {
        this.trans_datetime = trans_datetime;
    }

    /**
     * @return exp_date
     */
    public String getExp_date() {
        return exp_date;
    }

    /**
     * @param exp_date
     */
    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    /**
     * @return batch_no
     */
    public String getBatch_no() {
        return batch_no;
    }

    /**
     * @param batch_no
     */
    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    /**
     * @return term_ssn
     */
    public String getTerm_ssn() {
        return term_ssn;
    }

    /**
     * @param term_ssn
     */
    public void setTerm_ssn(String term_ssn) {
        this.term_ssn = term_ssn;
    }

    /**
     * @return reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * @param reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * @return auth_resp
     */
    public String getAuth_resp() {
        return auth_resp;
    }

    /**
     * @param auth_resp
     */
    public void setAuth_resp(String auth_resp) {
        this.auth_resp = auth_resp;
    }

    /**
     * @return trans_amt
     */
    public String getTrans_amt() {
        return trans_amt;
    }

    /**
     * @param trans_amt
     */
    public void setTrans_amt(String trans_amt) {
        // Stores the string unchanged; an empty or non-numeric value is accepted as is.
        this.trans_amt = trans_amt;
    }

    /**
     * @return currcy_code
     */
    public String getCurrcy_code() {
        return currcy_code;
    }

    /**
     * @param currcy_code
     */
    public void setCurrcy_code(String currcy_code) {
        this.currcy_code = currcy_code;
    }

    /**
     * @return orderType
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * @param orderType
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * @return order_no
     */
    public String getOrder_no() {
        return order_no;
    }

    /**
     * @param order_no
     */
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * @return merchant_id
     */
    public String getMerchant_id() {
        return merchant_id;
    }

    /**
     * @param merchant_id
     */
    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    /**
     * @return terminal_id
     */
    public String getTerminal_id() {
        return terminal_id;
    }

    /**
     * @param terminal_id
     */
    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }


}
