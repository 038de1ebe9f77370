/*
 * Gathers the data for one red packet detail view: the customer, the house resource, the red
 * packet record, bank information, purchase file URLs, a source code, a remark and the audit
 * records. Each value is stored and returned by reference through plain getters and setters, with
 * nothing computed or checked.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.nh.ddxf.pojo.customer.Customer;
import com.quavanor.nh.ddxf.pojo.flow.AuditRecord;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.nh.ddxf.pojo.house.HouseResource;

import java.io.Serializable;
import java.util.List;

public class RedpacketDetailOutput implements Serializable {
    /**
     * Fixed version id for serialization; keep it stable while field changes stay compatible.
     */
    private static final long serialVersionUID = 5146188639056735885L;

    /**
     * List of URL strings, null until set; the getter returns this same list object rather than a
     * copy.
     */
    private List<String> purchaseFileUrlList;

    public List<String> getPurchaseFileUrlList() {
        return purchaseFileUrlList;
    }

    public void setPurchaseFileUrlList(List<String> purchaseFileUrlList) {
        this.purchaseFileUrlList = purchaseFileUrlList;
    }

    private Customer customer;

    private HouseResource houseResource;

    private Redpacket redpacket;

    /**
     * BankEntity is not imported, so under Java's name rules it must be a class in this same
     * package.
     */
    private BankEntity bankInfo;

    /**
     * Primitive int, so an unset source reads as 0.
     */
    private int source;

    private String remark;

    /**
     * Audit history list, null until set and returned as the same list object.
     */
    private List<AuditRecord> auditRecords;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public HouseResource getHouseResource() {
        return houseResource;
    }

    public void setHouseResource(HouseResource houseResource) {
        this.houseResource = houseResource;
    }

    public Redpacket getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(Redpacket redpacket) {
        this.redpacket = redpacket;
    }

    public BankEntity getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankEntity bankInfo) {
        this.bankInfo = bankInfo;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<AuditRecord> getAuditRecords() {
        return auditRecords;
    }

    public void setAuditRecords(List<AuditRecord> auditRecords) {
        this.auditRecords = auditRecords;
    }
}
