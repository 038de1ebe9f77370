/*
 * Detail response that adds a confirmation object and a list of order projects to what
 * TravelOrderResp carries; both start null and are set independently.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.customer.TravelOrderConfirm;
import com.quavanor.nh.ddxf.pojo.customer.TravelOrderProject;

import java.util.List;

public class TravelOrderDetailResp extends TravelOrderResp {

	private TravelOrderConfirm confirm;
	
	/**
	 * The setter keeps the given list reference rather than a copy.
	 */
	private List<TravelOrderProject> orderProjects;

	public TravelOrderConfirm getConfirm() {
		return confirm;
	}

	public void setConfirm(TravelOrderConfirm confirm) {
		this.confirm = confirm;
	}

	public List<TravelOrderProject> getOrderProjects() {
		return orderProjects;
	}

	public void setOrderProjects(List<TravelOrderProject> orderProjects) {
		this.orderProjects = orderProjects;
	}
	
}
