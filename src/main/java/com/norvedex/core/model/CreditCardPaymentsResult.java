/*
 * An ORMLite table row for the latest credit card repayment, where each field maps to a column of
 * the same name. This class has only setters, so it serves to fill rows for saving.
 */
package com.norvedex.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The last credit card repayment, kept for its receipt.
 */
@DatabaseTable(tableName = "CreditCardPaymentsResult")
public class CreditCardPaymentsResult {
    /**
     * Assigned by the database when the row is created, and it stays 0 on a new object until then.
     */
    @DatabaseField(generatedId = true)
    private int index;
    @DatabaseField
    private String trace;
    @DatabaseField
    private String date;
    @DatabaseField
    private String amount;
    @DatabaseField
    private String name;
    @DatabaseField
    private String creditCard;
    @DatabaseField
    private String debitCard;

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }
}
