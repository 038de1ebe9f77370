/*
 * A plain holder with a getter and setter per field and no checks; an unset field, including the
 * boxed timeout, stays null.
 */
package com.vellerel.android.mpos.reader.model;

/**
 * PIN entry on the reader: card number, amount (hex digits) and timeout in seconds.
 */
public class InputPinParameter {
    private String cardNO;
    private String amount;
    /**
     * Boxed, so a missing timeout is null rather than 0.
     */
    private Integer timeout;

    public String getCardNO() {
        return cardNO;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
