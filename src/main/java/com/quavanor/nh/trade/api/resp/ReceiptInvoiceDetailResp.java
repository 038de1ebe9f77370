/*
 * Carries one invoice's full detail as a serializable bean: identifiers, payer and tax data,
 * amount, type and status codes, delivery and courier data, confirmation data and per-line
 * details. It holds no logic. Each getter returns its field as last set, and each setter stores
 * its argument as given, null included. No field is linked to another, so whoever fills the object
 * must keep related pairs consistent, such as invoiceAmount and invoiceAmountFormat. Every field
 * starts null, and setters can be called in any order.
 */
package com.quavanor.nh.trade.api.resp;

import com.quavanor.nh.trade.api.dto.ReceiptInvoiceDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM derives one from the
 * class shape. Adding or removing a field changes that id, and bytes serialized before such a
 * change can no longer be read back into this class.
 */
public class ReceiptInvoiceDetailResp implements Serializable{

	/**
	 * A Long wrapper, so an id that was never set reads as null rather than 0. Code that unboxes
	 * it to a primitive long throws NullPointerException in that case.
	 */
	private Long invoiceId;

	private Long orgId;

	private Long projectId;

	private Long estateId;

	private String payerName;

	private String taxpayerIdentificationNumber;

	private String payerAddress;

	private String payerMobile;

	private String payerBankName;

	private String payerAccountNo;

	/**
	 * Raw amount as a Long, with no unit defined here. invoiceAmountFormat holds its display text
	 * but is set on its own. Setting 1500 here after a format string for another amount leaves the
	 * old string in place.
	 */
	private Long invoiceAmount;

	/**
	 * A Byte code whose meanings are not defined in this class. Because it is a wrapper, null
	 * (never set) is distinct from code 0.
	 */
	private Byte invoiceType;

	private Byte invoiceWay;

	private String invoiceReceiverAddress;

	private String invoiceReceiverName;

	private String invoiceReceiverMobile;

	private String invoiceNote;

	/**
	 * Same handling as the other Byte codes: any value or null is stored unchecked, and this class
	 * draws no status transitions.
	 */
	private Byte invoiceStatus;

	/**
	 * A plain Long rather than a date type. Nothing here converts or validates it, so its unit is
	 * whatever the filling code uses.
	 */
	private Long createTime;

	private String expressCompany;

	private String courierNumber;
	
	private String estateName;

    private String invoiceAmountFormat;
    
    /**
     * A Byte code set independently of invoiceType. No rule here ties a sub-type to a type.
     */
    private Byte invoiceSubType;

    // 开票内容
    private String invoiceContent;

    // 本次开票等确认开票时填写
    private String confirmPayerName;

    private String confirmPayerMobile;

    /**
     * Stays null until a caller sets it, and it is not filled by setting the other confirm fields.
     */
    private Long confirmTime;
    
    /**
     * The setter keeps the list reference it is given, and the getter hands back that same
     * reference. Changes either side makes to the list show up in this object.
     */
    private List<String> invoiceConfirmAttaches;
    
	private String branchName;

	private Long orderId;
	
	/**
	 * Holds per-line detail objects under the same shared-reference rule as
	 * invoiceConfirmAttaches. The field is null if never set and empty only if a caller sets an
	 * empty list.
	 */
	private List<ReceiptInvoiceDetail> invoiceDetails;

	//小订ID
	private Long advanceTicketId;
	//发票方向
	private Byte  invoiceDirection;

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
    }

    public String getPayerAddress() {
        return payerAddress;
    }

    public void setPayerAddress(String payerAddress) {
        this.payerAddress = payerAddress;
    }

    public String getPayerMobile() {
        return payerMobile;
    }

    public void setPayerMobile(String payerMobile) {
        this.payerMobile = payerMobile;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getPayerAccountNo() {
        return payerAccountNo;
    }

    public void setPayerAccountNo(String payerAccountNo) {
        this.payerAccountNo = payerAccountNo;
    }

    public Long getInvoiceAmount() {
        return invoiceAmount;
    }

    /**
     * Accepts any Long, including null or negative values. No check is made, and
     * invoiceAmountFormat is not updated.
     */
    public void setInvoiceAmount(Long invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public Byte getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Byte invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Byte getInvoiceWay() {
        return invoiceWay;
    }

    public void setInvoiceWay(Byte invoiceWay) {
        this.invoiceWay = invoiceWay;
    }

    public String getInvoiceReceiverAddress() {
        return invoiceReceiverAddress;
    }

    public void setInvoiceReceiverAddress(String invoiceReceiverAddress) {
        this.invoiceReceiverAddress = invoiceReceiverAddress;
    }

    public String getInvoiceReceiverName() {
        return invoiceReceiverName;
    }

    public void setInvoiceReceiverName(String invoiceReceiverName) {
        this.invoiceReceiverName = invoiceReceiverName;
    }

    public String getInvoiceReceiverMobile() {
        return invoiceReceiverMobile;
    }

    public void setInvoiceReceiverMobile(String invoiceReceiverMobile) {
        this.invoiceReceiverMobile = invoiceReceiverMobile;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getInvoiceNote() {
        return invoiceNote;
    }

    public void setInvoiceNote(String invoiceNote) {
        this.invoiceNote = invoiceNote;
    }

    public Byte getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Byte invoiceStatus) {
        // Stores the code as given. Changing the status does not touch confirmTime or the other
        // confirm fields.
        this.invoiceStatus = invoiceStatus;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getInvoiceAmountFormat() {
		return invoiceAmountFormat;
	}

	public void setInvoiceAmountFormat(String invoiceAmountFormat) {
		this.invoiceAmountFormat = invoiceAmountFormat;
	}

	public String getInvoiceContent() {
		return invoiceContent;
	}

	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public Byte getInvoiceSubType() {
		return invoiceSubType;
	}

	public void setInvoiceSubType(Byte invoiceSubType) {
		this.invoiceSubType = invoiceSubType;
	}

	public String getConfirmPayerName() {
		return confirmPayerName;
	}

	public void setConfirmPayerName(String confirmPayerName) {
		this.confirmPayerName = confirmPayerName;
	}

	public String getConfirmPayerMobile() {
		return confirmPayerMobile;
	}

	public void setConfirmPayerMobile(String confirmPayerMobile) {
		this.confirmPayerMobile = confirmPayerMobile;
	}

	public Long getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(Long confirmTime) {
		this.confirmTime = confirmTime;
	}

	public List<String> getInvoiceConfirmAttaches() {
		return invoiceConfirmAttaches;
	}

	public void setInvoiceConfirmAttaches(List<String> invoiceConfirmAttaches) {
		this.invoiceConfirmAttaches = invoiceConfirmAttaches;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public List<ReceiptInvoiceDetail> getInvoiceDetails() {
		return invoiceDetails;
	}

	/**
	 * Stores the caller's list without copying it. invoiceAmount is not recomputed from the lines,
	 * so a total and its details agree only if the caller keeps them so.
	 */
	public void setInvoiceDetails(List<ReceiptInvoiceDetail> invoiceDetails) {
		this.invoiceDetails = invoiceDetails;
	}

	public Long getAdvanceTicketId() {
		return advanceTicketId;
	}

	public void setAdvanceTicketId(Long advanceTicketId) {
		this.advanceTicketId = advanceTicketId;
	}

	public Byte getInvoiceDirection() {
		return invoiceDirection;
	}

	public void setInvoiceDirection(Byte invoiceDirection) {
		this.invoiceDirection = invoiceDirection;
	}
}
