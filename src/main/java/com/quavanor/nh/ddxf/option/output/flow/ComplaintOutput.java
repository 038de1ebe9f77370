/*
 * Returns one page of abnormal complaints as Complaint records, with paging held in a separate
 * PageInfo field set independently of the list.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.common.basic.page.PageInfo;
import com.quavanor.nh.ddxf.pojo.flow.Complaint;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉输出类
 *
 */
public class ComplaintOutput implements Serializable {

	private static final long serialVersionUID = 1258696773801048247L;

	private PageInfo pageInfo;

	/**
	 * Returned by reference from its getter and null until set.
	 */
	private List<Complaint> abnormalComplaints;

	public List<Complaint> getAbnormalComplaints() {
		return abnormalComplaints;
	}

	public void setAbnormalComplaints(List<Complaint> abnormalComplaints) {
		this.abnormalComplaints = abnormalComplaints;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
}
