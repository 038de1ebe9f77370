/*
 * A plain holder for what the signature screen displays. tradeType is a bare int whose codes are
 * not defined here, and the card and amount are strings stored without any formatting.
 */
package com.norvedex.core.model;

/**
 * What the signature pad shows: the trade type, card and amount.
 */
public class TradeInfoForSign {
    private int tradeType;
    private String payCard;
    private String amount;

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getPayCard() {
        return payCard;
    }

    public void setPayCard(String payCard) {
        this.payCard = payCard;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
