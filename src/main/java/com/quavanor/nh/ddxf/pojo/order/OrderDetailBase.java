/*
 * Gathers what is shown about one order: its customers, estate, note, event history, payment
 * records and contrib record. It also holds the status and type codes, the project id, the
 * attachment summary and list, and flags for an open appeal and for contrib changes. Accessors
 * read and write fields directly, with two exceptions. getCustomers never returns null, and
 * isOriginRefundWay does not read any field.
 */
package com.quavanor.nh.ddxf.pojo.order;

import com.quavanor.nh.ddxf.pojo.customer.Customer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailBase implements Serializable {
    private static final long serialVersionUID = 3501857675355222287L;

	private long orderId;
    /**
     * 客户列表
     */
    private List<Customer> customers;
    private String estateName;
    /**
     * estateId is an int while orderId and projectId are longs, so an estate id beyond the int
     * range cannot be held here.
     */
    private int estateId;
    /**
     * 备注
     */
    private String orderNote;

    /**
     * 是否申诉中
     */
    private boolean orderContribAppealing;
    /**
     * 操作履历
     */
    private List<OrderEvent> orderEvents;
    /**
     * 订单流水
     */
    private List<OrderPos> orderPosList;
    /**
     * 贡献人
     */
    private OrderContrib orderContrib;
    /**
     * cooperationType, like the refund, purchase and order type codes, is a bare int with no
     * mapping defined in this class.
     */
    private int cooperationType;

    /**
     * 退款状态
     */
    private int refundStatus;

    /**
     * 订单状态
     */
    private int purchaseStatus;
    /**
     * 订单类型
     */
    private int orderType;

    /**
     * 群组Id
     */
    private long projectId;

    /**
     * 是否有贡献人变更
     */
    private boolean hasOrderContribChanges;
    
    /**
	 * 统一信息
	 */
	private OrderAttachment orderAttachment;
	
	/**
	 * 附件列表
	 */
	private List<AttachInfo> orderAttaches;
	public String getOrderNote() {
		return orderNote;
	}

	public void setOrderNote(String orderNote) {
		this.orderNote = orderNote;
	}

	/**
     * 是否原路退款
     */
	public boolean isOriginRefundWay() {
		// Returns false for every instance; no field is consulted, so the answer does not change
		// after any setter runs.
		return false;
	}
    

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public List<Customer> getCustomers() {
        // When customers is null, a fresh empty ArrayList is returned but not stored, so anything
        // added to it is lost; call setCustomers to keep a list. Example: on a new object,
        // getCustomers().add(c) followed by getCustomers().size() still gives 0.
        return customers == null ? new ArrayList<Customer>() : customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }


    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public OrderContrib getOrderContrib() {
        return orderContrib;
    }

    public void setOrderContrib(OrderContrib orderContrib) {
        this.orderContrib = orderContrib;
    }

    /**
     * Unlike getCustomers, this getter and the other list getters return null when unset.
     */
    public List<OrderEvent> getOrderEvents() {
        return orderEvents;
    }

    public void setOrderEvents(List<OrderEvent> orderEvents) {
        this.orderEvents = orderEvents;
    }

	public int getEstateId() {
		return estateId;
	}

	public void setEstateId(int estateId) {
		this.estateId = estateId;
	}


	public List<OrderPos> getOrderPosList() {
		return orderPosList;
	}

	public void setOrderPosList(List<OrderPos> orderPosList) {
		this.orderPosList = orderPosList;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

    public boolean isHasOrderContribChanges() {
        return hasOrderContribChanges;
    }

    public void setHasOrderContribChanges(boolean hasOrderContribChanges) {
        this.hasOrderContribChanges = hasOrderContribChanges;
    }

	public int getCooperationType() {
		return cooperationType;
	}

	public void setCooperationType(int cooperationType) {
		this.cooperationType = cooperationType;
	}

	public OrderAttachment getOrderAttachment() {
		return orderAttachment;
	}

	public void setOrderAttachment(OrderAttachment orderAttachment) {
		this.orderAttachment = orderAttachment;
	}

	public List<AttachInfo> getOrderAttaches() {
		return orderAttaches;
	}

	public void setOrderAttaches(List<AttachInfo> orderAttaches) {
		this.orderAttaches = orderAttaches;
	}

}
