/*
 * Collects what a commission settlement request view shows: raw amounts as Long, their display
 * strings, payee bank details, workflow position, invoices, agent information and approval
 * records. Every field is filled by callers through setters and returned as stored; no accessor
 * computes, converts or validates anything. Each raw amount and its matching Format string are
 * separate fields, so whoever fills one must fill the other. The boxed Byte and Long fields stay
 * null until set.
 */
package com.quavanor.nh.ddxf.option.output.process;

import com.quavanor.nh.ddxf.pojo.commission.AgentBusinessInfo;
import com.quavanor.nh.ddxf.pojo.commission.AgentCommissionInfo;
import com.quavanor.nh.ddxf.pojo.commission.PaymentInvoice;
import com.quavanor.nh.ddxf.pojo.flow.ApproveRecordModel;

import java.io.Serializable;
import java.util.List;

public class ApplyCommissionOutput implements Serializable {

    /**
     * Fixed ID so serialized outputs stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = -7197329737130443302L;
    /**
     * Raw amount; its display form lives separately in payableAmountFormat.
     */
    private Long payableAmount; // 渠道应付金额
    private Long adjustAmount; // 渠道合同调整金额

    /**
     * 渠道未转佣结算单id
     */
    private Long commissionRequestId;

    /**
     * 业务id
     */
    private Long bizId;
    private String recordNo;

    /**
     * 结算单号
     */
    private String commissionRequestNo;
    /**
     * 结算单类型
     */
    private Byte commissionRequestType;
    /**
     * 资金来源
     */
    private Byte financeSource;

    /**
     * 申请金额
     */
    private Long applyAmount;

    /**
     * Distinct from invoiceAmountSum below; neither is derived from the other here.
     */
    private  Long invoiceAmount; //渠道开票金额

    /**
     * 收款人名称
     */
    private String payeeName;

    /**
     * 收款账号
     */
    private String payeeAccount;

    /**
     * 收款账号名称
     */
    private String payeeAccountName;

    /**
     * 收款银行
     */
    private String payeeBank;

    /**
     * 开户支行
     */
    private String payeeBankBranch;

    /**
     * 开户行所在城市
     */
    private String payeeBankCity;

    /**
     * 财务通道剩余金额
     */
    private Long financeChannelRemainAmount;


    /**
     * 签署状态
     */
    private Byte signStatus;

    /**
     * List references in this class are stored and returned as given, so callers share them with
     * this object.
     */
    private List<AgentCommissionInfo> agentCommissionInfos;

    private AgentBusinessInfo agentBusinessInfo;

    private List<PaymentInvoice> paymentInvoices;

    /**
     * Not summed from paymentInvoices here; the caller must supply a total that matches the list.
     */
    private Long invoiceAmountSum;

    private Long actualAmount;//实际已计提金额（分）

    private String nextNodeName;  //下一参与人角色名称

    /**
     * Current workflow node code; nextNodeName above names the next participant role, and the two
     * are set separately.
     */
    private String wfNodeCode;//当前节点

    /**
     * Stored as a Byte flag, so besides 0 and 1 it may be null when the workflow state was not
     * filled.
     */
    private Byte wfIsEnd; //0 否 1 是

    /**
     * Display strings paired with the Long amounts; no formatting happens in this class, so
     * changing a raw amount does not update its text.
     */
    private String applyAmountFormat;//(申请金额)由apply_amout转化为Stirng
    private String adjustAmountFormat;//渠道合同调整金额（分）:
    private String payableAmountFormat;//渠道应付金额(金)
    private String invoiceAmountSumFormat;//渠道开票金额(金)
    private String actualAmountFormat;//实际已计提金额（分）
    private String invoiceAmountFormat;//本次申请金额

    private Long createTime; //创建时间
    /**
     * Byte flag read through getIsPrivilegedMerchants, so bean tools name the property
     * isPrivilegedMerchants; null means unset.
     */
    private Byte isPrivilegedMerchants; //是否优势商家  0是不  1 是

    private List<String>  commissionAttachs; // 附件列表

    // 渠道剩余金额格式
    private String financeChannelRemainAmountFormat;

    /**
     * Approval history for the request, passed through unchanged.
     */
    private List<ApproveRecordModel> approveRecords;

    //签署时间
    private Long paymentTime;

    /**
     * Attachment list as given by the caller; the same reference is returned.
     */
    public List<String> getCommissionAttachs() {
        return commissionAttachs;
    }

    public void setCommissionAttachs(List<String> commissionAttachs) {
        this.commissionAttachs = commissionAttachs;
    }

    public Byte getIsPrivilegedMerchants() {
        return isPrivilegedMerchants;
    }

    public void setIsPrivilegedMerchants(Byte isPrivilegedMerchants) {
        this.isPrivilegedMerchants = isPrivilegedMerchants;
    }

    public Long getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(Long payableAmount) {
        this.payableAmount = payableAmount;
    }

    public Long getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(Long adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    public Long getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Long invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    /**
     * Id of the agent's unconverted settlement request, per the field comment; bizId is a separate
     * business id, and neither is validated.
     */
    public Long getCommissionRequestId() {
        return commissionRequestId;
    }

    public void setCommissionRequestId(Long commissionRequestId) {
        this.commissionRequestId = commissionRequestId;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public String getCommissionRequestNo() {
        return commissionRequestNo;
    }

    public void setCommissionRequestNo(String commissionRequestNo) {
        this.commissionRequestNo = commissionRequestNo;
    }

    public Byte getCommissionRequestType() {
        return commissionRequestType;
    }

    public void setCommissionRequestType(Byte commissionRequestType) {
        this.commissionRequestType = commissionRequestType;
    }

    /**
     * financeSource and commissionRequestType are Byte codes whose values are not enumerated here;
     * they pass through as given.
     */
    public Byte getFinanceSource() {
        return financeSource;
    }

    public void setFinanceSource(Byte financeSource) {
        this.financeSource = financeSource;
    }

    public Long getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(Long applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * The payee account fields (name, account, account name, bank, branch, city) are independent
     * strings with no format check.
     */
    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getPayeeAccountName() {
        return payeeAccountName;
    }

    public void setPayeeAccountName(String payeeAccountName) {
        this.payeeAccountName = payeeAccountName;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public String getPayeeBankBranch() {
        return payeeBankBranch;
    }

    public void setPayeeBankBranch(String payeeBankBranch) {
        this.payeeBankBranch = payeeBankBranch;
    }

    public String getPayeeBankCity() {
        return payeeBankCity;
    }

    public void setPayeeBankCity(String payeeBankCity) {
        this.payeeBankCity = payeeBankCity;
    }

    /**
     * Raw remaining amount; financeChannelRemainAmountFormat holds its text form and is filled
     * separately.
     */
    public Long getFinanceChannelRemainAmount() {
        return financeChannelRemainAmount;
    }

    public void setFinanceChannelRemainAmount(Long financeChannelRemainAmount) {
        this.financeChannelRemainAmount = financeChannelRemainAmount;
    }

    public Byte getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(Byte signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * Returns the same list the setter received, or null if it was never set.
     */
    public List<AgentCommissionInfo> getAgentCommissionInfos() {
        return agentCommissionInfos;
    }

    public void setAgentCommissionInfos(List<AgentCommissionInfo> agentCommissionInfos) {
        this.agentCommissionInfos = agentCommissionInfos;
    }

    public AgentBusinessInfo getAgentBusinessInfo() {
        return agentBusinessInfo;
    }

    public void setAgentBusinessInfo(AgentBusinessInfo agentBusinessInfo) {
        this.agentBusinessInfo = agentBusinessInfo;
    }

    public List<PaymentInvoice> getPaymentInvoices() {
        return paymentInvoices;
    }

    public void setPaymentInvoices(List<PaymentInvoice> paymentInvoices) {
        this.paymentInvoices = paymentInvoices;
    }

    public Long getInvoiceAmountSum() {
        return invoiceAmountSum;
    }

    public void setInvoiceAmountSum(Long invoiceAmountSum) {
        this.invoiceAmountSum = invoiceAmountSum;
    }

    /**
     * actualAmount is the amount already accrued in fen, per its comment; actualAmountFormat
     * carries the text form and is set separately.
     */
    public Long getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Long actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getWfNodeCode() {
        return wfNodeCode;
    }

    public void setWfNodeCode(String wfNodeCode) {
        this.wfNodeCode = wfNodeCode;
    }

    /**
     * Callers testing for the end of the flow must handle null before comparing with 1.
     */
    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    public String getApplyAmountFormat() {
        return applyAmountFormat;
    }

    public void setApplyAmountFormat(String applyAmountFormat) {
        this.applyAmountFormat = applyAmountFormat;
    }

    public String getAdjustAmountFormat() {
        return adjustAmountFormat;
    }

    public void setAdjustAmountFormat(String adjustAmountFormat) {
        this.adjustAmountFormat = adjustAmountFormat;
    }

    /**
     * createTime is a boxed Long here, so it can be null when unset.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getFinanceChannelRemainAmountFormat() {
        return financeChannelRemainAmountFormat;
    }

    public void setFinanceChannelRemainAmountFormat(String financeChannelRemainAmountFormat) {
        this.financeChannelRemainAmountFormat = financeChannelRemainAmountFormat;
    }

    public String getInvoiceAmountSumFormat() {
        return invoiceAmountSumFormat;
    }

    public void setInvoiceAmountSumFormat(String invoiceAmountSumFormat) {
        this.invoiceAmountSumFormat = invoiceAmountSumFormat;
    }

    public String getInvoiceAmountFormat() {
        return invoiceAmountFormat;
    }

    public void setInvoiceAmountFormat(String invoiceAmountFormat) {
        this.invoiceAmountFormat = invoiceAmountFormat;
    }

    public String getActualAmountFormat() {
        return actualAmountFormat;
    }

    public void setActualAmountFormat(String actualAmountFormat) {
        this.actualAmountFormat = actualAmountFormat;
    }

    /**
     * paymentTime is a Long with no unit fixed here; readers must match whatever unit the setter's
     * caller used.
     */
    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    /**
     * 渠道应付金额
     */

    public String getPayableAmountFormat() {
        return payableAmountFormat;
    }

    /**
     * Setter for the text form of payableAmount; it does not read or check the raw value.
     */
    public void setPayableAmountFormat(String payableAmountFormat) {
        this.payableAmountFormat = payableAmountFormat;
    }
    /**
     * 计提状态,0 待计提, 1 转起佣未计提, 2 距签署月数不足, 3合同为空
     */
    private Byte paymentStatus;

    /**
     * paymentStatus is declared just above, among the accessors; Java field order does not matter,
     * so it is a normal instance field like the others. Its comment lists codes 0 to 3, but the
     * Byte accepts any value or null.
     */
    public Byte getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Byte paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Role name of the next participant, stored as text for display.
     */
    public String getNextNodeName() {
        return nextNodeName;
    }

    public void setNextNodeName(String nextNodeName) {
        this.nextNodeName = nextNodeName;
    }

    public List<ApproveRecordModel> getApproveRecords() {
        return approveRecords;
    }

    public void setApproveRecords(List<ApproveRecordModel> approveRecords) {
        this.approveRecords = approveRecords;
    }
}
