/*
 * Holds the outcome of one card transaction as it passes between Android components: an integer
 * transaction type and result status, the server's reply code and messages, card, merchant and
 * terminal identifiers, and the extra details a printed slip needs. Callers fill it through
 * setters after the no-argument constructor has preset every text field to an empty string and
 * every number to zero. To send it across an Intent or Binder, writeToParcel flattens the fields
 * in a fixed order. CREATOR then rebuilds an object through the private Parcel constructor, which
 * must read them back in exactly that order.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are private, and the accessors below store and return values unchanged, with no check
 * on length, format or null.
 */
public class TradeResult implements Parcelable, Cloneable {

    /**
     * These status codes are static but not final, so the constructor reads RESULTTYPE_NONE at
     * construction time; reassigning it changes the starting resultType of every object built
     * afterwards.
     */
    public static int RESULTTYPE_NONE = 0;

    /*已成功和server完成交互*/
    public static int RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER = 1;
    /*和服务器交互失败*/
    public static int RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER = 2;
    /*和终端IPOS 交互失败*/
    public static int RESULTTYPE_ERROR_COMMUNICATION_WITH_TERMINAL = 3;

    /**
     * Operation code kept as a bare int; it starts at 0 and this class keeps no mapping from
     * number to operation.
     */
    private int transactionType;
    private int old_trans_type;//收款  退款    查询         结算         签到
    /**
     * Expected to hold one of the RESULTTYPE_ codes above, though setResultType accepts any int.
     */
    private int resultType;//通信状态 即交易结果

    /**
     * Server reply code kept as text; this class never interprets it.
     */
    private String serverReturnCode;

    /**
     * Plain flag that nothing in this class acts on; it is parceled as a single byte.
     */
    private boolean needVoid;
    private boolean needLastQuery;//是否需要累计参数的查询
    private String resultDescription;// 成功信息
    private String failedDescription;// 失败信息
    /**
     * Numeric counter kept separate from the String fields trace and old_trace; each is set and
     * parceled on its own.
     */
    private int traceNumber;//流水号

    //    接口用到的字段
    private String tradedate;//交易日期
    private String tradetime;//交易时间
    /**
     * The amount stays as text with no unit, scale or numeric check applied here, so writer and
     * reader must agree on its format.
     */
    private String amount;//金额
    private String payPan;//客户的银行卡号
    private String telephone;//手机号码
    private String recivePan;//商户的银行卡号
    /**
     * The lengths noted in these trailing comments are not enforced; any string, including null,
     * can be stored.
     */
    private String merchant_id;//商户号  15位
    private String terminal_id;//终端号 8位
    private String retriRefNumber;//系统凭证号，流水号
    private String authNumber;//授权号  6位

    /**
     * tranfee is declared just below these accessors; the constructor presets it to an empty
     * string, and it is the last value parceled.
     */
    public String getTranfee() {
        return tranfee;
    }

    public void setTranfee(String tranfee) {
        this.tranfee = tranfee;
    }

    //交易手续费 12域
    private String tranfee;
    //    打印用到的字段
    private String posSN;//商户签购单号
    private String lBathch_no;//批次号 POS号

    private String expire_date;//有效期
    private String bank_id;//发卡行
    private String bank_name;//收单行
    private String merchant_name;//商户名称
    private String old_trace;//原终端流水号
    private String trace;//凭证号
    private String holder_name;//持卡人姓名
    private String addtnl_data;//用于打印第三方定制信息
    /**
     * Unlike the other slip fields, invoice is an int, so it is parceled with writeInt and read
     * with readInt at the matching position.
     */
    private int invoice;//票据号
    private String sign;//签名图片
    private String orderid;//订单号


    /**
     * Neither constructor sets signPage and writeToParcel skips it, so it is null after
     * construction and after unparceling.
     */
    private byte[] signPage;

    /**
     * After this runs, every String field except reserved holds an empty string, ints are 0 and
     * flags are false, so getters return non-null text until a setter stores null.
     */
    public TradeResult() {
        super();
        this.merchant_id = "";//商户号
        this.terminal_id = "";//终端号
        this.tradedate = "";//交易日期
        this.tradetime = "";//交易时间
        this.retriRefNumber = "";//系统关联号
        this.authNumber = "";//授权码

        this.posSN = "";//商户签购单号
        this.lBathch_no = "";//批次号
        this.expire_date = "";//有效期
        this.bank_id = "";//发卡行
        this.bank_name = "";//收单行
        this.merchant_name = "";//商户名称
        this.old_trace = "";//原终端流水号
        this.trace = "";//凭证号
        this.holder_name = "";//持卡人姓名
        this.addtnl_data = "";

        this.transactionType = 0;
        this.old_trans_type = 0;
        this.resultType = RESULTTYPE_NONE;
        this.serverReturnCode = "";
        this.needVoid = false;
        this.needLastQuery = false;
        this.resultDescription = "";
        this.failedDescription = "";
        this.traceNumber = 0;
        this.amount = "";
        this.payPan = "";
        this.telephone = "";
        this.recivePan = "";


        this.merchant_id = "";//商户号
        this.terminal_id = "";//终端号
        this.tradedate = "";//交易日期
        this.tradetime = "";//交易时间
        this.retriRefNumber = "";//系统关联号
        this.authNumber = "";//授权码

        this.posSN = "";//商户签购单号
        this.lBathch_no = "";//批次号
        this.expire_date = "";//有效期
        this.bank_id = "";//发卡行
        this.bank_name = "";//收单行
        this.merchant_name = "";//商户名称
        this.old_trace = "";//原终端流水号
        this.trace = "";//凭证号
        this.holder_name = "";//持卡人姓名
        this.invoice = 0;//票据号
        this.sign = "";//签名图片
        this.orderid = "";//订单号
        this.addtnl_data = "";
        this.tranfee = "";
    }


    /**
     * Called only from CREATOR, it reads 33 values (5 ints, 2 flag bytes and 26 strings) in
     * exactly the order writeToParcel writes them. Changing one side without the other misreads
     * every later field, for example a string read where invoice's int was written. The reads
     * overwrite the empty-string presets, so a field parceled as null comes back null, while
     * signPage and reserved are not read and stay null.
     */
    private TradeResult(Parcel in) {
        merchant_id = "";//商户号
        terminal_id = "";//终端号
        tradedate = "";//交易日期
        tradetime = "";//交易时间
        retriRefNumber = "";//系统关联号
        authNumber = "";//授权码

        posSN = "";//商户签购单号
        lBathch_no = "";//批次号
        expire_date = "";//有效期
        bank_id = "";//发卡行
        bank_name = "";//收单行
        merchant_name = "";//商户名称
        old_trace = "";//原终端流水号
        trace = "";//凭证号
        holder_name = "";//持卡人姓名

        addtnl_data = "";

        transactionType = in.readInt();
        old_trans_type = in.readInt();
        resultType = in.readInt();
        serverReturnCode = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for each flag.
        needVoid = in.readByte() != 0;
        needLastQuery = in.readByte() != 0;
        resultDescription = in.readString();
        failedDescription = in.readString();
        traceNumber = in.readInt();
        amount = in.readString();
        payPan = in.readString();
        telephone = in.readString();
        recivePan = in.readString();

        // Next come the six merchant, terminal and reference strings, then the nine slip strings,
        // then invoice as an int before sign, orderid, addtnl_data and tranfee.
        merchant_id = in.readString();//商户号
        terminal_id = in.readString();//终端号
        tradedate = in.readString();//交易日期
        tradetime = in.readString();//交易时间
        retriRefNumber = in.readString();//系统关联号
        authNumber = in.readString();//授权码

        posSN = in.readString();//商户签购单号
        lBathch_no = in.readString();//批次号
        expire_date = in.readString();//有效期
        bank_id = in.readString();//发卡行
        bank_name = in.readString();//收单行
        merchant_name = in.readString();//商户名称
        old_trace = in.readString();//原终端流水号
        trace = in.readString();//凭证号
        holder_name = in.readString();//持卡人姓名
        invoice = in.readInt();//票据号
        sign = in.readString();//签名图片
        orderid = in.readString();//订单号

        addtnl_data = in.readString();
        tranfee = in.readString();
    }


    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public String getTradetime() {
        return tradetime;
    }

    public void setTradetime(String tradetime) {
        this.tradetime = tradetime;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getServerReturnCode() {
        return serverReturnCode;
    }

    public void setServerReturnCode(String serverReturnCode) {
        this.serverReturnCode = serverReturnCode;
    }

    public boolean isNeedVoid() {
        return needVoid;
    }

    public void setNeedVoid(boolean needVoid) {
        this.needVoid = needVoid;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public String getFailedDescription() {
        return failedDescription;
    }

    public void setFailedDescription(String failedDescription) {
        this.failedDescription = failedDescription;
    }

    public int getTraceNumber() {
        return traceNumber;
    }

    public void setTraceNumber(int traceNumber) {
        this.traceNumber = traceNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayPan() {
        return payPan;
    }

    public void setPayPan(String payPan) {
        this.payPan = payPan;
    }

    public String getRecivePan() {
        return recivePan;
    }

    public void setRecivePan(String recivePan) {
        this.recivePan = recivePan;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public String getRetriRefNumber() {
        return retriRefNumber;
    }

    public void setRetriRefNumber(String retriRefNumber) {
        this.retriRefNumber = retriRefNumber;
    }

    public String getAuthNumber() {
        return authNumber;
    }

    public void setAuthNumber(String authNumber) {
        this.authNumber = authNumber;
    }


    /**
     * 0 declares that the parcel holds no file descriptors; only ints, bytes and strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used. Adding a field means appending a write here and a read at the same
        // position in the Parcel constructor; inserting in the middle of only one side shifts
        // everything after it.
        dest.writeInt(this.transactionType);
        dest.writeInt(this.old_trans_type);
        dest.writeInt(this.resultType);
        dest.writeString(this.serverReturnCode);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.needVoid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needLastQuery ? (byte) 1 : (byte) 0);
        dest.writeString(this.resultDescription);
        dest.writeString(this.failedDescription);
        dest.writeInt(this.traceNumber);
        dest.writeString(this.amount);
        dest.writeString(this.payPan);
        dest.writeString(this.telephone);
        dest.writeString(this.recivePan);

        dest.writeString(this.merchant_id);//商户号
        dest.writeString(this.terminal_id);//终端号
        dest.writeString(this.tradedate);//交易日期
        dest.writeString(this.tradetime);//交易时间
        dest.writeString(this.retriRefNumber);//系统关联号
        dest.writeString(this.authNumber);//授权码

        dest.writeString(this.posSN);//商户签购单号
        dest.writeString(this.lBathch_no);//批次号
        dest.writeString(this.expire_date);//有效期
        dest.writeString(this.bank_id);//发卡行
        dest.writeString(this.bank_name);//收单行
        dest.writeString(this.merchant_name);//商户名称
        dest.writeString(this.old_trace);//原终端流水号
        dest.writeString(this.trace);//凭证号
        dest.writeString(this.holder_name);//持卡人姓名
        dest.writeInt(this.invoice);//票据号
        dest.writeString(this.sign);//签名图片
        dest.writeString(this.orderid);//订单号
        dest.writeString(this.addtnl_data);
        dest.writeString(this.tranfee);
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the private constructor, and newArray returns an array of the given size whose slots are
     * all null.
     */
    public static final Parcelable.Creator<TradeResult> CREATOR = new Parcelable.Creator<TradeResult>() {
        @Override
        public TradeResult createFromParcel(Parcel in) {
            return new TradeResult(in);
        }

        @Override
        public TradeResult[] newArray(int size) {
            return new TradeResult[size];
        }
    };

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getPosSN() {
        return posSN;
    }

    public void setPosSN(String posSN) {
        this.posSN = posSN;
    }

    public String getlBathch_no() {
        return lBathch_no;
    }

    public void setlBathch_no(String lBathch_no) {
        this.lBathch_no = lBathch_no;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getOld_trace() {
        return old_trace;
    }

    public void setOld_trace(String old_trace) {
        this.old_trace = old_trace;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public void setHolder_name(String holder_name) {
        this.holder_name = holder_name;
    }

    public int getOld_trans_type() {
        return old_trans_type;
    }

    public void setOld_trans_type(int old_trans_type) {
        this.old_trans_type = old_trans_type;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getAddtnl_data() {
        return addtnl_data;
    }

    public void setAddtnl_data(String addtnl_data) {
        this.addtnl_data = addtnl_data;
    }

    public boolean isNeedLastQuery() {
        return needLastQuery;
    }

    public void setNeedLastQuery(boolean needLastQuery) {
        this.needLastQuery = needLastQuery;
    }

    /**
     * reserved is declared below these accessors, has no preset in either constructor and is not
     * parceled, so it is null until setReserved is called and is dropped when the object is
     * unparceled.
     */
    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    private String reserved;

    public byte[] getSignPage() {
        return signPage;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show through
     * getSignPage.
     */
    public void setSignPage(byte[] signPage) {
        this.signPage = signPage;
    }
}
