/*
 * Holds what is needed to create a booking order: customer id, name, mobile and ID card, the
 * estate and project ids, a booking date, a list of intention flats, the customer's requirement
 * and an order note. Every numeric field is a wrapper, so unlike most other inputs here, an unsent
 * id or date is null rather than 0, and readers must check before unboxing.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

public class CreateBookOrderInput implements Serializable {
    private Long customerId;
    private String customerName;
    private String customerMobile;
    private String customerIdCard;
    private Long estateId;
    private Long projectId;
    /**
     * The booking date is a Long number, not a date object; its unit is set by the code that fills
     * it.
     */
    private Long bookingDate;
    /**
     * A list of Integer values kept by reference; duplicates and null entries are not filtered
     * here.
     */
    private List<Integer> intentionFlats;
    private String customerRequirement;
    private String orderNote;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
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

    public String getCustomerIdCard() {
        return customerIdCard;
    }

    public void setCustomerIdCard(String customerIdCard) {
        this.customerIdCard = customerIdCard;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Long bookingDate) {
        this.bookingDate = bookingDate;
    }

    public List<Integer> getIntentionFlats() {
        return intentionFlats;
    }

    public void setIntentionFlats(List<Integer> intentionFlats) {
        this.intentionFlats = intentionFlats;
    }

    public String getCustomerRequirement() {
        return customerRequirement;
    }

    public void setCustomerRequirement(String customerRequirement) {
        this.customerRequirement = customerRequirement;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }
}
