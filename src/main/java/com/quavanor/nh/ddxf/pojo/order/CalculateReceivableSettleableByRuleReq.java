/*
 * Request bean that carries an order id and one rebate rule for calculating the order's receivable
 * and settleable amounts. Every field is a wrapper type, so null marks an unset value and is
 * distinct from zero. Amounts are in fen, and percentages are whole-number percents.
 */
package com.quavanor.nh.ddxf.pojo.order;

public class CalculateReceivableSettleableByRuleReq {

    /**
     * Nullable Long, so an unset order id reads null rather than 0.
     */
    private Long orderId;


    /**
     * 成交奖 金额 , 针对代客带看 , 单位:分
     */
    private Long dealAwardAmount;

    /**
     * 返点设置 , 只需要一种类型即可
     * <p>
     * 2:订单金额 , 订单金额*百分比 = 目标金额, 单位:分
     * 4:订单应收款 , 应收款*百分比 = 目标金额, 单位:分
     * 6:结算金额 , 结算金额*百分比 = 目标金额, 单位:分
     */
    private Byte   receivableSettleableTicketType;


    /**
     * 1:订单应收款 ,  2:结算金额
     */
    private Byte receivableSettleableType;

    /**
     * 百分比值 , 10表示10% , 20表示20%
     */
    private Float receivablePercentOfPrice;

    /**
     * 目标金额 , 单位:分 , 单个的
     */
    private Long receivableAmount;

    /**
     * 百分比值 , 10表示10% , 20表示20%
     */
    private Float settleablePercentOfPrice;

    /**
     * 目标金额 , 单位:分 , 单个的
     */
    private Long settleableAmount;


    /**
     * 固定数值返点 , 单位:分 , 单个的
     */
    private Long cashbackAmount;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * Uses the codes 2, 4 and 6, while receivableSettleableType uses 1 and 2, so the two fields
     * have separate code sets.
     */
    public Byte getReceivableSettleableTicketType() {
        return receivableSettleableTicketType;
    }

    public void setReceivableSettleableTicketType(Byte receivableSettleableTicketType) {
        this.receivableSettleableTicketType = receivableSettleableTicketType;
    }

    /**
     * 1 selects the order receivable and 2 the settlement amount. Any other byte is stored as
     * given.
     */
    public Byte getReceivableSettleableType() {
        return receivableSettleableType;
    }

    public void setReceivableSettleableType(Byte receivableSettleableType) {
        this.receivableSettleableType = receivableSettleableType;
    }

    /**
     * A value of 10 means 10 percent. Under the documented rule, a receivable base of 2,000,000
     * fen at 10 gives 2,000,000 × 10 / 100 = 200,000 fen.
     */
    public Float getReceivablePercentOfPrice() {
        return receivablePercentOfPrice;
    }

    public void setReceivablePercentOfPrice(Float receivablePercentOfPrice) {
        this.receivablePercentOfPrice = receivablePercentOfPrice;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    /**
     * Same whole-percent convention as receivablePercentOfPrice. For example, a 500,000 fen base
     * at 20 gives 100,000 fen.
     */
    public Float getSettleablePercentOfPrice() {
        return settleablePercentOfPrice;
    }

    public void setSettleablePercentOfPrice(Float settleablePercentOfPrice) {
        this.settleablePercentOfPrice = settleablePercentOfPrice;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    /**
     * A fixed rebate in fen that does not depend on any percentage.
     */
    public Long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    /**
     * In fen, and null when no deal award applies.
     */
    public Long getDealAwardAmount() {
        return dealAwardAmount;
    }

    public void setDealAwardAmount(Long dealAwardAmount) {
        this.dealAwardAmount = dealAwardAmount;
    }
}
