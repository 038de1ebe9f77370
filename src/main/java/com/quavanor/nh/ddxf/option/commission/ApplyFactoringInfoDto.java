/*
 * Gathers, for one order and confirm form, the customer, agent and store details, the amounts in a
 * factoring application, and the settleable and payback-plan lists into one serializable bean.
 * Most money figures appear twice, once as a long and once as a String. Every setter stores its
 * argument unchanged, so the code keeps no link between a number and its text form. Callers fill
 * the object through setters and read it back through getters, and no method computes or validates
 * anything.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;
import java.util.List;

public class ApplyFactoringInfoDto implements Serializable{

    /**
     * Both ids are primitive longs, so an id that was never set reads as 0, and a caller cannot
     * tell that apart from an explicit 0.
     */
    private long orderId;
    private long confirmFormId;
    private String customerName;
    private String customerMobile;
    /**
     * The amount is held as a long, and its text twin receivableAmountStr sits further down and is
     * set on its own, so a caller who changes one must also set the other or the two will
     * disagree.
     */
    private long receivableAmount;
    /**
     * Both lists are kept by reference: each getter returns the very list that was set, so changes
     * made through either side show up here, and a list that was never set reads as null, not
     * empty. Java serialization of this bean also writes the list elements, so any non-null
     * element must be serializable.
     */
    private List<OrderSettleableDto> orderSettleableDtos;
    private List<OrderPaybackPlanDto> orderPaybackPlanDtos;
    /**
     * Percent and upper limit are strings with no parsing here, so whatever format the sender uses
     * passes through untouched.
     */
    private String discountPercent;
    private String discountUpperLimit;
    /**
     * Store-level remaining figures are longs with matching Str fields later in the class, and the
     * same rule applies: set both.
     */
    private long storeCommissionAmountLeft;
    private long storeRecoverableLeft;
    /**
     * Each order amount from here to orderPledgeAmountStr is a long followed by its String form,
     * and nothing derives one from the other. For example, setting orderApplyAmount to 500 leaves
     * orderApplyAmountStr holding whatever it held before, possibly null.
     */
    private long orderCommissionAmount;
    private String orderCommissionAmountStr;
    private long orderSettleableAmount;
    private String orderSettleableAmountStr;
    private long orderApplyAmount;
    private String orderApplyAmountStr;
    private long orderNoApplyAmount;
    private String orderNoApplyAmountStr;
    private long orderPledgeAmount;
    private String orderPledgeAmountStr;
    private String receivableAmountStr;
    /**
     * The received amount and its text are also stored apart from each other.
     */
    private long receivedAmount;
    private String receivedAmountStr;

    /**
     * The four int flags default to 0 when unset, and this class gives no meaning to any value; it
     * passes them on as given.
     */
    private int normalSign;
    private int normalPayback;
    private int factoringSign;
    private int factoringConfirmContrib;
    /**
     * Agent company, agent and store are plain text, with no id kept alongside them here.
     */
    private String agentCompanyName;
    private String agent;
    private String agentStore;
    private String storeCommissionAmountLeftStr;
    private String storeRecoverableLeftStr;
    /**
     * confirmStandard and commissionType are ints that default to 0, while commissionTypeStr is a
     * separate text field and is not derived from commissionType.
     */
    private int confirmStandard;
    private int commissionType;
    private String commissionTypeStr;
    /**
     * Held as text like the discount fields, so no rounding or numeric form is imposed on it.
     */
    private String orderProfitRate;//利润率
    /**
     * Paired with a Str form that is set separately, and no method here applies discountPercent or
     * discountUpperLimit to derive it.
     */
    private long beforeDiscountRecoverableAmount;
    private String beforeDiscountRecoverableAmountStr;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getConfirmFormId() {
        return confirmFormId;
    }

    public void setConfirmFormId(long confirmFormId) {
        this.confirmFormId = confirmFormId;
    }

    public int getConfirmStandard() {
        return confirmStandard;
    }

    public void setConfirmStandard(int confirmStandard) {
        this.confirmStandard = confirmStandard;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionTypeStr() {
        return commissionTypeStr;
    }

    public void setCommissionTypeStr(String commissionTypeStr) {
        this.commissionTypeStr = commissionTypeStr;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    /**
     * Returns the raw long, so a zero may mean either an unset field or a real zero amount.
     */
    public long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public List<OrderSettleableDto> getOrderSettleableDtos() {
        return orderSettleableDtos;
    }

    public void setOrderSettleableDtos(List<OrderSettleableDto> orderSettleableDtos) {
        this.orderSettleableDtos = orderSettleableDtos;
    }

    public String getAgentStore() {
        return agentStore;
    }

    public void setAgentStore(String agentStore) {
        this.agentStore = agentStore;
    }

    public List<OrderPaybackPlanDto> getOrderPaybackPlanDtos() {
        return orderPaybackPlanDtos;
    }

    public void setOrderPaybackPlanDtos(List<OrderPaybackPlanDto> orderPaybackPlanDtos) {
        this.orderPaybackPlanDtos = orderPaybackPlanDtos;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getDiscountUpperLimit() {
        return discountUpperLimit;
    }

    public void setDiscountUpperLimit(String discountUpperLimit) {
        this.discountUpperLimit = discountUpperLimit;
    }

    public long getStoreCommissionAmountLeft() {
        return storeCommissionAmountLeft;
    }

    public void setStoreCommissionAmountLeft(long storeCommissionAmountLeft) {
        this.storeCommissionAmountLeft = storeCommissionAmountLeft;
    }

    public long getStoreRecoverableLeft() {
        return storeRecoverableLeft;
    }

    public void setStoreRecoverableLeft(long storeRecoverableLeft) {
        this.storeRecoverableLeft = storeRecoverableLeft;
    }

    public long getOrderCommissionAmount() {
        return orderCommissionAmount;
    }

    public void setOrderCommissionAmount(long orderCommissionAmount) {
        this.orderCommissionAmount = orderCommissionAmount;
    }

    public String getOrderCommissionAmountStr() {
        return orderCommissionAmountStr;
    }

    public void setOrderCommissionAmountStr(String orderCommissionAmountStr) {
        this.orderCommissionAmountStr = orderCommissionAmountStr;
    }

    public long getOrderSettleableAmount() {
        return orderSettleableAmount;
    }

    public void setOrderSettleableAmount(long orderSettleableAmount) {
        this.orderSettleableAmount = orderSettleableAmount;
    }

    public String getOrderSettleableAmountStr() {
        return orderSettleableAmountStr;
    }

    public void setOrderSettleableAmountStr(String orderSettleableAmountStr) {
        this.orderSettleableAmountStr = orderSettleableAmountStr;
    }

    public long getOrderApplyAmount() {
        return orderApplyAmount;
    }

    public void setOrderApplyAmount(long orderApplyAmount) {
        this.orderApplyAmount = orderApplyAmount;
    }

    public String getOrderApplyAmountStr() {
        return orderApplyAmountStr;
    }

    public void setOrderApplyAmountStr(String orderApplyAmountStr) {
        this.orderApplyAmountStr = orderApplyAmountStr;
    }

    public long getOrderNoApplyAmount() {
        return orderNoApplyAmount;
    }

    public void setOrderNoApplyAmount(long orderNoApplyAmount) {
        this.orderNoApplyAmount = orderNoApplyAmount;
    }

    public String getOrderNoApplyAmountStr() {
        return orderNoApplyAmountStr;
    }

    public void setOrderNoApplyAmountStr(String orderNoApplyAmountStr) {
        this.orderNoApplyAmountStr = orderNoApplyAmountStr;
    }

    public long getOrderPledgeAmount() {
        return orderPledgeAmount;
    }

    public void setOrderPledgeAmount(long orderPledgeAmount) {
        this.orderPledgeAmount = orderPledgeAmount;
    }

    public String getOrderPledgeAmountStr() {
        return orderPledgeAmountStr;
    }

    public void setOrderPledgeAmountStr(String orderPledgeAmountStr) {
        this.orderPledgeAmountStr = orderPledgeAmountStr;
    }

    public String getReceivableAmountStr() {
        return receivableAmountStr;
    }

    public void setReceivableAmountStr(String receivableAmountStr) {
        this.receivableAmountStr = receivableAmountStr;
    }

    public long getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(long receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public String getReceivedAmountStr() {
        return receivedAmountStr;
    }

    public void setReceivedAmountStr(String receivedAmountStr) {
        this.receivedAmountStr = receivedAmountStr;
    }

    /**
     * Returns the int flag as stored, which is 0 if it was never set.
     */
    public int getNormalSign() {
        return normalSign;
    }

    public void setNormalSign(int normalSign) {
        this.normalSign = normalSign;
    }

    public int getNormalPayback() {
        return normalPayback;
    }

    public void setNormalPayback(int normalPayback) {
        this.normalPayback = normalPayback;
    }

    public int getFactoringSign() {
        return factoringSign;
    }

    public void setFactoringSign(int factoringSign) {
        this.factoringSign = factoringSign;
    }

    public int getFactoringConfirmContrib() {
        return factoringConfirmContrib;
    }

    public void setFactoringConfirmContrib(int factoringConfirmContrib) {
        this.factoringConfirmContrib = factoringConfirmContrib;
    }

    public String getAgentCompanyName() {
        return agentCompanyName;
    }

    public void setAgentCompanyName(String agentCompanyName) {
        this.agentCompanyName = agentCompanyName;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getStoreCommissionAmountLeftStr() {
        return storeCommissionAmountLeftStr;
    }

    public void setStoreCommissionAmountLeftStr(String storeCommissionAmountLeftStr) {
        this.storeCommissionAmountLeftStr = storeCommissionAmountLeftStr;
    }

    public String getStoreRecoverableLeftStr() {
        return storeRecoverableLeftStr;
    }

    public void setStoreRecoverableLeftStr(String storeRecoverableLeftStr) {
        this.storeRecoverableLeftStr = storeRecoverableLeftStr;
    }

    public String getOrderProfitRate() {
        return orderProfitRate;
    }

    public void setOrderProfitRate(String orderProfitRate) {
        this.orderProfitRate = orderProfitRate;
    }

    public long getBeforeDiscountRecoverableAmount() {
        return beforeDiscountRecoverableAmount;
    }

    public void setBeforeDiscountRecoverableAmount(long beforeDiscountRecoverableAmount) {
        this.beforeDiscountRecoverableAmount = beforeDiscountRecoverableAmount;
    }

    /**
     * Returns the stored text even if it no longer matches beforeDiscountRecoverableAmount, or
     * null if it was never set.
     */
    public String getBeforeDiscountRecoverableAmountStr() {
        return beforeDiscountRecoverableAmountStr;
    }

    public void setBeforeDiscountRecoverableAmountStr(String beforeDiscountRecoverableAmountStr) {
        this.beforeDiscountRecoverableAmountStr = beforeDiscountRecoverableAmountStr;
    }
}
