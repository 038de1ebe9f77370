/*
 * Bundles four lists of per-record operation data, for referral, guide, purchase and book, into
 * one response object. Each list is stored and returned by reference, with no copying or null
 * replacement. An unset list therefore reads as null rather than empty, so readers must check for
 * null before iterating.
 */
package com.quavanor.nh.ddxf.option.output.report;

import com.quavanor.nh.ddxf.pojo.report.OperationBookData;
import com.quavanor.nh.ddxf.pojo.report.OperationGuideData;
import com.quavanor.nh.ddxf.pojo.report.OperationPurchaseData;
import com.quavanor.nh.ddxf.pojo.report.OperationReferralData;

import java.io.Serializable;
import java.util.List;

public class OperationDataOutput implements Serializable {

    private static final long serialVersionUID = -2179742846142608585L;

    /**
     * When the object is written with Java serialization, the list implementation and every
     * element type must be serializable.
     */
    private List<OperationReferralData> referralDataList;

    private List<OperationGuideData> guideDataList;

    private List<OperationPurchaseData> purchaseDataList;

    private List<OperationBookData> bookDataList;

    /**
     * A caller that mutates the returned list also changes this object, because no defensive copy
     * is made.
     */
    public List<OperationReferralData> getReferralDataList() {
        return referralDataList;
    }

    public void setReferralDataList(List<OperationReferralData> referralDataList) {
        this.referralDataList = referralDataList;
    }

    public List<OperationGuideData> getGuideDataList() {
        return guideDataList;
    }

    public void setGuideDataList(List<OperationGuideData> guideDataList) {
        this.guideDataList = guideDataList;
    }

    public List<OperationPurchaseData> getPurchaseDataList() {
        return purchaseDataList;
    }

    public void setPurchaseDataList(List<OperationPurchaseData> purchaseDataList) {
        this.purchaseDataList = purchaseDataList;
    }

    public List<OperationBookData> getBookDataList() {
        return bookDataList;
    }

    public void setBookDataList(List<OperationBookData> bookDataList) {
        this.bookDataList = bookDataList;
    }
}
