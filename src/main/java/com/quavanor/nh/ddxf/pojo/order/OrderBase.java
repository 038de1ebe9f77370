/*
 * Holds the summary of one order as plain properties: an id, the estate name, the project id,
 * three integer status codes and the orderContribAppealing flag. Each getter returns the field as
 * last set, with no checks. Primitive fields read as 0 or false until set, while estateName reads
 * as null.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderBase implements Serializable {
    private static final long serialVersionUID = -8324085400667289906L;

	private long orderId;

    private String estateName;

	/**
	 * The three status codes are stored as given; no range or mapping of their values exists in
	 * this class.
	 */
	private int orderStatus;
	
	private int refundStatus;
	
	private int contractStatus;

	private boolean orderContribAppealing;

	private long projectId;

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	public int getContractStatus() {
		return contractStatus;
	}

	public void setContractStatus(int contractStatus) {
		this.contractStatus = contractStatus;
	}

	public boolean isOrderContribAppealing() {
		return orderContribAppealing;
	}

	public void setOrderContribAppealing(boolean orderContribAppealing) {
		this.orderContribAppealing = orderContribAppealing;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}
}
