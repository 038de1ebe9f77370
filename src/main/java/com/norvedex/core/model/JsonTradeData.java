/*
 * Holds every value of one payment-terminal transaction in a single mutable bean: card and track
 * data, amounts, trace and batch numbers, host replies, device and version details, key material
 * and EMV payloads. Code outside this class fills it through the setters and reads it back through
 * the getters. No setter checks, converts or links one field to another, so a getter returns
 * exactly what was last stored, or the Java default if nothing was. The only behaviour beyond
 * plain storage is clone, which gives a second instance with the same field values that can then
 * be changed on its own.
 */
package com.norvedex.core.model;

/**
 * Implementing Cloneable is what lets the super.clone call in clone succeed; if the interface is
 * removed, Object.clone throws CloneNotSupportedException, and clone then returns null.
 */
public class JsonTradeData  implements Cloneable {
    private String extinfo;            //设备扩展信息
    private String pos_sn;            // POS设备序列号
    private String merchant_name;    // 商户名称
    /**
     * Defaults to 0 until setPassFlag is called, so an unset flag reads the same as an explicit 0.
     * The field is capitalised, but bean introspection of getPassFlag and setPassFlag yields the
     * property name passFlag, so a name taken from the field and one taken from the accessors
     * differ in case.
     */
    private int PassFlag;                //是否通过
    /**
     * Like PassFlag, the field starts with a capital while its accessors give the bean property
     * dataSource.
     */
    private String DataSource;            // 数据来源
    private String order_number;    // 订单号
    private String next_trans_code;    // 下个交易码
    private String msg_id;            // 报文ID
    private String pan;                // 主账号
    private String proc_code;        // 交易类型码
    /**
     * Held as text, and nothing here parses or checks it: a caller that stores "12.50" and one
     * that stores "1250" each get their own string back unchanged. Any arithmetic or format rule
     * belongs to the code that sets or reads it.
     */
    private String amount;            // 交易金额
    /**
     * Both trace numbers are plain ints that start at 0. Setting trace does nothing to old_trace,
     * so code that needs the earlier number must copy it across itself before overwriting trace.
     */
    private int trace;                // 终端流水号
    private int old_trace;            // 原终端流水号
    private String pos_time;        // POS受卡方所在地时间
    private String pos_date;        // POS受卡方所在地日期
    private String expire_date;        // 有效期

    private String settle_date;        // 清算日期
    private String bank_id;            // 转入行代码
    private String acq_bank_id;        // 收单机构ID
    private String bank_name;       // 收单行名称
    private String holder_name;     // 卡人姓名
    private String mode;            // 服务点输入方式码
    private String nii;                // 网络国际标识码
    private String server_code;        // 服务点条件码
    private String capture_code;    // 服务点PIN获取码
    private String track2;            // 二磁道数据
    private String track3;            // 三磁道数据
    private String RetriRefNum;        // 检索参考号
    private String OldRetriRefNum;    // 原检索参考号
    private String auth_code;        // 授权码
    private String return_code;        // 响应码
    private String host_ret_code;    // 主机返回码
    private String host_date;    	//主机日期
    private String host_time;    	//主机时间
    private String source_tpdu;        // 主机返回源TPDU
    private String target_tpdu;        // 主机返回目标TPDU
    private String return_describe; // 主机返回描述

    private String terminal_id;        // 终端设备编号
    private String merchant_id;        // 商户编号
    private String psam_no;
    private String account2;
    /**
     * Stored apart from the reserved string declared further down, and no setter updates one when
     * the other changes. A caller that changes reserved must also set this length if readers rely
     * on it.
     */
    private int reserved_len;        //自定义域长度

    private String merchant_code;
    private String bank_id2;
    private String bank_name2;
    /**
     * Both passwords, like the key fields below, are ordinary strings; clone copies them into the
     * new instance along with everything else.
     */
    private String passwd;
    private String new_passwd;
    private String addi_amount;
    private int invoice;
    private String merchant_type;
    private int posp_trace;
    /**
     * The accessors spell this getlBatchNo and setLBatchNo, with different cases of the l. Bean
     * introspection therefore reads them as two properties, lBatchNo and LBatchNo, rather than one
     * read-write pair.
     */
    private int lBatchNo;
    private String szCardName;
    private String trans_code;

    private String command;
    private String telephone;
    private String ip;
    /**
     * An int, so it reads 0 until set, unlike the String fields around it, which read null.
     */
    private int pin_block;
    private String control_code;
    private String date;
    private int trans_num;
    private String user_code1;
    private String user_code2;
    /**
     * The three algorithm ints and the three key strings below are each set on their own; nothing
     * here checks that an algorithm value matches the key stored next to it.
     */
    private int MacAlog;
    private int PinAlog;
    private int MagAlog;

    /**
     * Key material is held as plain strings and returned as stored. Because clone copies field
     * values, a copy made after a key is set carries the same key string.
     */
    private String MacKey;
    private String PinKey;
    private String MagKey;
    private int KeyIndex;
    private String SesKeyC;
    private String SesKeyP;

    private String TermVer;            //终端版本号
    private String app_ver;            //平台版本号
    private String os_category;        //操作系统类别
    private String os_ver;             //系统版本
    private String fw_ver;             //内核版本
    private String phone_model;        //手机型号
    private String vid;                //牌子
    private String pid;                //商品名

    private String OperNo;
    private String OperPwd;
    private String NetId;
    private int trans_type;
    private int old_trans_type;
    private String trans_name;

    /**
     * Its accessors are getlTransMsgtype and setLTransMsgtype, so they have the same case split as
     * the batch number accessors.
     */
    private int lTransMsgtype;
    private String MerchId_Inner;            // 内部商户号
    private String TermId_Inner;            // 内部终端号

    private String FIELD63Data;            // 63域数据
    private String FIELD57Data;            // 57域数据
    private String fund_type;            // 终端上送资金类型标志（扫码交易使用）
    private String tmsdata;            // 终端上送tms信息
    private String EntryMode;
    private int lOldBatchNo;

    private String SourcePan;        //源主账号PAN
    private String Pan_hidden;        //电子现金非接交易主账号

    private String EMVRet;            //EMV 流程处理返回
    private String EMVCardNo;        //卡号
    private String EMVCardHolder;    //卡名称
    private String EMVParaVer;        //EMV参数版本号
    /**
     * Every EMV length int in this block (parameter, key, TC, data, script) is stored apart from
     * the string beside it and starts at 0. For example, calling setEMVPara with a 40-character
     * string leaves EMVParaLen at 0 unless setEMVParaLen is also called.
     */
    private int EMVParaLen;                //EMV参数长度
    private String EMVPara;            //EMV参数
    private String EMVKeyVer;        //EMV公钥版本号
    private int EMVKeyLen;                //EMV公钥长度
    private String EMVKey;            //EMV公钥

    private int EMVTCLen;                //TC数据长度
    private String EMVTC;            //TC数据
    private int EMVDataLen;                //扣费数据长度
    private String EMVData;            //扣费数据
    private int EMVScriptLen;            //脚本数据长度
    private String EMVScript;            //脚本数据
    /**
     * A double that defaults to 0.0 when never set, so an unset value cannot be told apart from a
     * real reading of zero. The spelling lognitude is used the same way by both accessors.
     */
    private double lognitude;           //经度
    private String location;           //定位位置
    private String image;
    /**
     * Not derived from image. A caller that replaces image must update this count as well if
     * anything reads it.
     */
    private int imageLen;
    private String sms_telephone;
    private String business_code;
    /**
     * An int flag that reads 0 until setCardFlag is called.
     */
    private int CardFlag;
    private String tusn;
    private String tusn_enc;
    private String tusn_ver;

    /**
     * The String getters in this class return null for any field never set; none of them
     * substitutes an empty string or a default value.
     */
    public String getExtinfo() {
        return extinfo;
    }


    /**
     * The setters store their argument as given, including null or an empty string, and overwrite
     * the earlier value with no check.
     */
    public void setExtinfo(String extinfo) {
        this.extinfo = extinfo;
    }

    public String getPos_sn() {
        return pos_sn;
    }

    public void setPos_sn(String pos_sn) {
        this.pos_sn = pos_sn;
    }


    public String getMerchant_name() {
        return merchant_name;
    }


    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }


    public int getPassFlag() {
        return PassFlag;
    }


    /**
     * The field is assigned without "this." because the parameter passFlag differs in case from
     * the field PassFlag. If the parameter were renamed to PassFlag, this line would assign the
     * parameter to itself and the field would never change.
     */
    public void setPassFlag(int passFlag) {
        PassFlag = passFlag;
    }


    public String getOrder_number() {
        return order_number;
    }


    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }


    public String getFIELD57Data() {
        return FIELD57Data;
    }


    /**
     * The parameter fIELD57Data differs in case from the field, which is the only reason the bare
     * assignment reaches the field. The same holds for every setter in this class that drops
     * "this.".
     */
    public void setFIELD57Data(String fIELD57Data) {
        FIELD57Data = fIELD57Data;
    }


    public String getHost_date() {
        return host_date;
    }


    public void setHost_date(String host_date) {
        this.host_date = host_date;
    }


    public String getHost_time() {
        return host_time;
    }


    public void setHost_time(String host_time) {
        this.host_time = host_time;
    }


    public String getSource_tpdu() {
        return source_tpdu;
    }


    public void setSource_tpdu(String source_tpdu) {
        this.source_tpdu = source_tpdu;
    }


    public String getTarget_tpdu() {
        return target_tpdu;
    }


    public void setTarget_tpdu(String target_tpdu) {
        this.target_tpdu = target_tpdu;
    }


    /**
     * Bean introspection derives the property lTransMsgtype from this getter's name, keeping the
     * lowercase l.
     */
    public int getlTransMsgtype() {
        return lTransMsgtype;
    }

    /**
     * Introspection of this setter gives the property LTransMsgtype, because the first two letters
     * after "set" are both capitals and are kept as they are. It therefore pairs with no getter,
     * and renaming either accessor changes which property name a bean-based mapper sees.
     */
    public void setLTransMsgtype(int lTransMsgtype) {
        this.lTransMsgtype = lTransMsgtype;
    }

    public String getMsg_id() {
        return msg_id;
    }


    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }


    public String getPan() {
        return pan;
    }


    public void setPan(String pan) {
        this.pan = pan;
    }


    public String getProc_code() {
        return proc_code;
    }


    public void setProc_code(String proc_code) {
        this.proc_code = proc_code;
    }


    public String getAmount() {
        return amount;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }


    public int getTrans_type() {
        return trans_type;
    }


    public void setTrans_type(int trans_type) {
        this.trans_type = trans_type;
    }


    public int getOld_trans_type() {
        return old_trans_type;
    }


    public void setOld_trans_type(int old_trans_type) {
        this.old_trans_type = old_trans_type;
    }


    public String getTrans_name() {
        return trans_name;
    }


    public void setTrans_name(String trans_name) {
        this.trans_name = trans_name;
    }


    public int getTrace() {
        return trace;
    }


    public void setTrace(int trace) {
        this.trace = trace;
    }


    public int getOld_trace() {
        return old_trace;
    }


    public void setOld_trace(int old_trace) {
        this.old_trace = old_trace;
    }


    public String getPos_time() {
        return pos_time;
    }


    public void setPos_time(String pos_time) {
        this.pos_time = pos_time;
    }


    public String getPos_date() {
        return pos_date;
    }


    public void setPos_date(String pos_date) {
        this.pos_date = pos_date;
    }


    public String getExpire_date() {
        return expire_date;
    }


    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }


    public String getSettle_date() {
        return settle_date;
    }


    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }


    public String getBank_id() {
        return bank_id;
    }


    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }


    public String getAcq_bank_id() {
        return acq_bank_id;
    }


    public void setAcq_bank_id(String acq_bank_id) {
        this.acq_bank_id = acq_bank_id;
    }


    public String getBank_name() {
        return bank_name;
    }


    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }


    public String getHolder_name() {
        return holder_name;
    }


    public void setHolder_name(String holder_name) {
        this.holder_name = holder_name;
    }


    public String getMode() {
        return mode;
    }


    public void setMode(String mode) {
        this.mode = mode;
    }


    public String getNii() {
        return nii;
    }


    public void setNii(String nii) {
        this.nii = nii;
    }


    public String getServer_code() {
        return server_code;
    }


    public void setServer_code(String server_code) {
        this.server_code = server_code;
    }


    public String getCapture_code() {
        return capture_code;
    }


    public void setCapture_code(String capture_code) {
        this.capture_code = capture_code;
    }


    public String getTrack2() {
        return track2;
    }


    public void setTrack2(String track2) {
        this.track2 = track2;
    }


    public String getTrack3() {
        return track3;
    }


    public void setTrack3(String track3) {
        this.track3 = track3;
    }


    public String getRetriRefNum() {
        return RetriRefNum;
    }


    /**
     * Bare field assignment, which works only because the parameter starts in lowercase and the
     * field RetriRefNum does not.
     */
    public void setRetriRefNum(String retriRefNum) {
        RetriRefNum = retriRefNum;
    }


    public String getOldRetriRefNum() {
        return OldRetriRefNum;
    }


    public void setOldRetriRefNum(String oldRetriRefNum) {
        OldRetriRefNum = oldRetriRefNum;
    }


    public String getAuth_code() {
        return auth_code;
    }


    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }


    public String getReturn_code() {
        return return_code;
    }


    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }


    public String getReturn_describe() {
        return return_describe;
    }


    public void setReturn_describe(String return_describe) {
        this.return_describe = return_describe;
    }


    public String getHost_ret_code() {
        return host_ret_code;
    }


    public void setHost_ret_code(String host_ret_code) {
        this.host_ret_code = host_ret_code;
    }


    public String getTerminal_id() {
        return terminal_id;
    }


    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }


    public String getMerchant_id() {
        return merchant_id;
    }


    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }


    public String getMerchant_code() {
        return merchant_code;
    }


    public void setMerchant_code(String merchant_code) {
        this.merchant_code = merchant_code;
    }


    public String getSzCardName() {
        return szCardName;
    }


    public void setSzCardName(String szCardName) {
        this.szCardName = szCardName;
    }


    public String getAccount2() {
        return account2;
    }


    public void setAccount2(String account2) {
        this.account2 = account2;
    }


    public String getBank_id2() {
        return bank_id2;
    }


    public void setBank_id2(String bank_id2) {
        this.bank_id2 = bank_id2;
    }


    public String getBank_name2() {
        return bank_name2;
    }


    public void setBank_name2(String bank_name2) {
        this.bank_name2 = bank_name2;
    }


    public String getPasswd() {
        return passwd;
    }


    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }


    public String getNew_passwd() {
        return new_passwd;
    }


    public void setNew_passwd(String new_passwd) {
        this.new_passwd = new_passwd;
    }


    public String getAddi_amount() {
        return addi_amount;
    }


    public void setAddi_amount(String addi_amount) {
        this.addi_amount = addi_amount;
    }


    public int getInvoice() {
        return invoice;
    }


    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }


    public String getMerchant_type() {
        return merchant_type;
    }


    public void setMerchant_type(String merchant_type) {
        this.merchant_type = merchant_type;
    }


    public int getPosp_trace() {
        return posp_trace;
    }


    public void setPosp_trace(int posp_trace) {
        this.posp_trace = posp_trace;
    }


    /**
     * Paired by name with setLBatchNo, not with a setlBatchNo; see the note on the field.
     */
    public int getlBatchNo() {
        return lBatchNo;
    }

    public void setLBatchNo(int lBatchNo) {
        this.lBatchNo = lBatchNo;
    }

    /**
     * The old batch number accessors have the same l/L split as the current batch number, and
     * neither one reads or changes lBatchNo.
     */
    public int getlOldBatchNo() {
        return lOldBatchNo;
    }

    public void setLOldBatchNo(int lOldBatchNo) {
        this.lOldBatchNo = lOldBatchNo;
    }

    public String getTrans_code() {
        return trans_code;
    }


    public void setTrans_code(String trans_code) {
        this.trans_code = trans_code;
    }


    public String getNext_trans_code() {
        return next_trans_code;
    }


    public void setNext_trans_code(String next_trans_code) {
        this.next_trans_code = next_trans_code;
    }


    public String getCommand() {
        return command;
    }


    public void setCommand(String command) {
        this.command = command;
    }


    public String getDataSource() {
        return DataSource;
    }


    /**
     * The parameter dataSource differs in case from the field DataSource, so this assignment
     * updates the field.
     */
    public void setDataSource(String dataSource) {
        DataSource = dataSource;
    }


    public String getPsam_no() {
        return psam_no;
    }

    public void setPsam_no(String psam_no) {
        this.psam_no = psam_no;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Returns 0 when no value has been stored.
     */
    public int getPin_block() {
        return pin_block;
    }


    public void setPin_block(int pin_block) {
        this.pin_block = pin_block;
    }


    public int getPinAlog() {
        return PinAlog;
    }


    public void setPinAlog(int pinAlog) {
        PinAlog = pinAlog;
    }


    public int getMacAlog() {
        return MacAlog;
    }


    public void setMacAlog(int macAlog) {
        MacAlog = macAlog;
    }


    public int getMagAlog() {
        return MagAlog;
    }


    public void setMagAlog(int magAlog) {
        MagAlog = magAlog;
    }


    public String getControl_code() {
        return control_code;
    }


    public void setControl_code(String control_code) {
        this.control_code = control_code;
    }


    public String getUser_code1() {
        return user_code1;
    }


    public void setUser_code1(String user_code1) {
        this.user_code1 = user_code1;
    }


    public String getUser_code2() {
        return user_code2;
    }


    public void setUser_code2(String user_code2) {
        this.user_code2 = user_code2;
    }


    public String getDate() {
        return date;
    }


    public void setDate(String date) {
        this.date = date;
    }


    public int getTrans_num() {
        return trans_num;
    }


    public void setTrans_num(int trans_num) {
        this.trans_num = trans_num;
    }


    public String getMacKey() {
        return MacKey;
    }


    public void setMacKey(String macKey) {
        MacKey = macKey;
    }


    public String getPinKey() {
        return PinKey;
    }


    public void setPinKey(String pinKey) {
        PinKey = pinKey;
    }


    public String getMagKey() {
        return MagKey;
    }


    public void setMagKey(String magKey) {
        MagKey = magKey;
    }


    public String getTermVer() {
        return TermVer;
    }


    public void setTermVer(String termVer) {
        TermVer = termVer;
    }


    public String getApp_ver() {
        return app_ver;
    }


    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }


    public String getOs_category() {
        return os_category;
    }


    public void setOs_category(String os_category) {
        this.os_category = os_category;
    }


    public int getKeyIndex() {
        return KeyIndex;
    }


    public void setKeyIndex(int keyIndex) {
        KeyIndex = keyIndex;
    }


    public String getOperNo() {
        return OperNo;
    }


    public void setOperNo(String operNo) {
        OperNo = operNo;
    }


    public String getOperPwd() {
        return OperPwd;
    }


    public void setOperPwd(String operPwd) {
        OperPwd = operPwd;
    }


    public String getNetId() {
        return NetId;
    }


    public void setNetId(String netId) {
        NetId = netId;
    }


    /**
     * Returns the length as last set, with no link to getReserved; an empty reserved string can
     * sit beside any length.
     */
    public int getReserved_len() {
        return reserved_len;
    }


    public void setReserved_len(int reserved_len) {
        this.reserved_len = reserved_len;
    }


    /**
     * This getter appears above the declaration of reserved. Java lets methods use a field
     * declared later in the class, so the order in the file has no effect on behaviour.
     */
    public String getReserved() {
        return reserved;
    }


    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    /**
     * Declared in the middle of the accessors rather than with the other fields. Like them it
     * starts as null, and clone copies it.
     */
    private String reserved;
    public String getMerchId_Inner() {
        return MerchId_Inner;
    }

    public void setMerchId_Inner(String merchId_Inner) {
        MerchId_Inner = merchId_Inner;
    }

    public String getTermId_Inner() {
        return TermId_Inner;
    }

    public void setTermId_Inner(String termId_Inner) {
        TermId_Inner = termId_Inner;
    }

    public String getFIELD63Data() {
        return FIELD63Data;
    }

    /**
     * The parameter has the same name as the field, so "this." is required here; without it the
     * assignment would only change the parameter.
     */
    public void setFIELD63Data(String FIELD63Data) {
        this.FIELD63Data = FIELD63Data;
    }

    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getTmsdata() {
        return tmsdata;
    }

    public void setTmsdata(String tmsdata) {
        this.tmsdata = tmsdata;
    }

    public String getEntryMode() {
        return EntryMode;
    }

    public void setEntryMode(String entryMode) {
        EntryMode = entryMode;
    }

    public String getSourcePan() {
        return SourcePan;
    }

    public void setSourcePan(String sourcePan) {
        SourcePan = sourcePan;
    }

    public String getPan_hidden() {
        return Pan_hidden;
    }

    public void setPan_hidden(String pan_hidden) {
        Pan_hidden = pan_hidden;
    }



    public String getEMVRet() {
        return EMVRet;
    }

    public void setEMVRet(String EMVRet) {
        this.EMVRet = EMVRet;
    }



    public String getEMVCardNo() {
        return EMVCardNo;
    }

    public void setEMVCardNo(String EMVCardNo) {
        this.EMVCardNo = EMVCardNo;
    }



    public String getEMVCardHolder() {
        return EMVCardHolder;
    }

    public void setEMVCardHolder(String EMVCardHolder) {
        this.EMVCardHolder = EMVCardHolder;
    }



    public String getEMVParaVer() {
        return EMVParaVer;
    }

    public void setEMVParaVer(String EMVParaVer) {
        this.EMVParaVer = EMVParaVer;
    }
    /**
     * Returns the stored count, not the length of getEMVPara, and returns 0 if it was never set.
     */
    public int getEMVParaLen() {
        return EMVParaLen;
    }

    public void setEMVParaLen(int EMVParaLen) {
        this.EMVParaLen = EMVParaLen;
    }
    public String getEMVPara() {
        return EMVPara;
    }

    public void setEMVPara(String EMVPara) {
        this.EMVPara = EMVPara;
    }



    public String getEMVKeyVer() {
        return EMVKeyVer;
    }

    public void setEMVKeyVer(String EMVKeyVer) {
        this.EMVKeyVer = EMVKeyVer;
    }
    public int getEMVKeyLen() {
        return EMVKeyLen;
    }

    public void setEMVKeyLen(int EMVKeyLen) {
        this.EMVKeyLen = EMVKeyLen;
    }
    public String getEMVKey() {
        return EMVKey;
    }

    public void setEMVKey(String EMVKey) {
        this.EMVKey = EMVKey;
    }



    /**
     * The TC length, like the other EMV lengths, is only a stored number and may not match the
     * length of EMVTC.
     */
    public int getEMVTCLen() {
        return EMVTCLen;
    }

    public void setEMVTCLen(int EMVTCLen) {
        this.EMVTCLen = EMVTCLen;
    }
    public String getEMVTC() {
        return EMVTC;
    }

    public void setEMVTC(String EMVTC) {
        this.EMVTC = EMVTC;
    }


    public int getEMVDataLen() {
        return EMVDataLen;
    }

    public void setEMVDataLen(int EMVDataLen) {
        this.EMVDataLen = EMVDataLen;
    }
    public String getEMVData() {
        return EMVData;
    }

    public void setEMVData(String EMVData) {
        this.EMVData = EMVData;
    }



    public int getEMVScriptLen() {
        return EMVScriptLen;
    }

    public void setEMVScriptLen(int EMVScriptLen) {
        this.EMVScriptLen = EMVScriptLen;
    }
    public String getEMVScript() {
        return EMVScript;
    }

    public void setEMVScript(String EMVScript) {
        this.EMVScript = EMVScript;
    }
    /**
     * Returns 0.0 when no value has been stored.
     */
    public double getLognitude() {
        return lognitude;
    }

    public void setLognitude(double lognitude) {
        this.lognitude = lognitude;
    }
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the count as last stored, whatever the image string now holds.
     */
    public int getImageLen() {
        return imageLen;
    }

    public void setImageLen(int imageLen) {
        this.imageLen = imageLen;
    }
    public String getSms_telephone() {
        return sms_telephone;
    }

    public void setSms_telephone(String sms_telephone) {
        this.sms_telephone = sms_telephone;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getSesKeyC() {
        return SesKeyC;
    }

    public void setSesKeyC(String sesKeyC) {
        SesKeyC = sesKeyC;
    }

    public String getSesKeyP() {
        return SesKeyP;
    }

    public void setSesKeyP(String sesKeyP) {
        SesKeyP = sesKeyP;
    }

    /**
     * Unlike the other pairs, the setter comes before the getter here; the order makes no
     * difference.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The field term_ret_code is declared after the setter that follows, on the same line as that
     * setter's closing brace. It starts as null like the other strings.
     */
    public String getTerm_ret_code() {
        return term_ret_code;
    }

    public void setTerm_ret_code(String term_ret_code) {
        this.term_ret_code = term_ret_code;
    }    private String term_ret_code;   //终端返回码
    /**
     * The field holder_name2 is likewise declared after its setter. Nothing here copies it from or
     * to holder_name; the two are stored on their own.
     */
    public String getHolder_name2() {
        return holder_name2;
    }

    public void setHolder_name2(String holder_name2) {
        this.holder_name2 = holder_name2;
    }    private String holder_name2;


    /**
     * Overrides Object.clone as public, so code outside the class and package can copy a
     * transaction.
     */
    @Override
    public Object clone() {
        // Starting at null means the method returns null if the copy fails, rather than a
        // half-built object.
        JsonTradeData o = null;
        try {
            // Object.clone copies every field value one by one. All fields are Strings or
            // primitives, so changing a field on the copy leaves the original as it was. For
            // example, after a copy is made from an instance with trace 15, calling setTrace(16)
            // on the copy still leaves the original's getTrace at 15.
            o = (JsonTradeData) super.clone();
        } catch (CloneNotSupportedException e) {
            // This branch runs only if Object.clone throws, which it does not while the class
            // implements Cloneable. If it does run, the stack trace is printed and the method
            // returns the null from above.
            e.printStackTrace();
        }
        // The return type is Object, so callers must cast the result back to JsonTradeData.
        return o;
    }
    /**
     * Declared next to its own accessors rather than with the other fields; it defaults to null
     * and clone copies it.
     */
    private String pay_msg;
    public String getPay_msg() {
        return pay_msg;
    }
    public void setPay_msg(String pay_msg) {
        this.pay_msg = pay_msg;
    }

    /**
     * Like the other card-holder strings, it is stored as given with no format check and is
     * included when the object is cloned.
     */
    private String holder_id;   //卡人身份证号
    public String getHolder_id() {
        return holder_id;
    }
    public void setHolder_id(String holder_id) {
        this.holder_id = holder_id;
    }

    /**
     * Both fields are plain strings set on their own; setting tradeOrin does not set or clear
     * tradeOrinKey.
     */
    private String tradeOrin;// 原交易码
    private String tradeOrinKey;//原交易密钥

    public String getTradeOrin() {
        return tradeOrin;
    }

    public void setTradeOrin(String tradeOrin) {
        this.tradeOrin = tradeOrin;
    }

    public String getTradeOrinKey() {
        return tradeOrinKey;
    }

    public void setTradeOrinKey(String tradeOrinKey) {
        this.tradeOrinKey = tradeOrinKey;
    }

    /**
     * The device and version fields read back here are each set on their own and start as null.
     */
    public String getOs_ver() {
        return os_ver;
    }

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public String getFw_ver() {
        return fw_ver;
    }

    public void setFw_ver(String fw_ver) {
        this.fw_ver = fw_ver;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Declared with its accessors near the end of the class; it defaults to null until
     * setMember_no is called.
     */
    private String member_no;
    public String getMember_no() {
        return member_no;
    }

    public void setMember_no(String member_no) {
        this.member_no = member_no;
    }

    /**
     * The field CardFlag is capitalised while introspection gives the property cardFlag, so it
     * follows the same pattern as PassFlag.
     */
    public int getCardFlag() {
        return CardFlag;
    }

    public void setCardFlag(int cardFlag) {
        CardFlag = cardFlag;
    }

    /**
     * The three tusn strings are independent. Setting tusn does not fill in tusn_enc or tusn_ver;
     * each needs its own setter call.
     */
    public String getTusn() {
        return tusn;
    }

    public void setTusn(String tusn) {
        this.tusn = tusn;
    }

    public String getTusn_enc() {
        return tusn_enc;
    }

    public void setTusn_enc(String tusn_enc) {
        this.tusn_enc = tusn_enc;
    }

    public String getTusn_ver() {
        return tusn_ver;
    }

    /**
     * Like every setter in the class, this stores its argument directly, and null is kept as null.
     */
    public void setTusn_ver(String tusn_ver) {
        this.tusn_ver = tusn_ver;
    }
}
