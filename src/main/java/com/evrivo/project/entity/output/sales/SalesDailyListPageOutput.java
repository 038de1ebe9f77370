/*
 * Pairs a PageInfo with one page of SalesDailyPageOutput rows, and the caller sets both through
 * setters that return this.
 */
package com.evrivo.project.entity.output.sales;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description:
 *    日销讯、应收列表
 */
public class SalesDailyListPageOutput  implements Serializable {

	private static final long serialVersionUID = 2191271101519460910L;
	
	private PageInfo pageInfo;
	
	/**
	 * Nothing ties the size of this list to the paging values in pageInfo, so the producer must
	 * keep the two matched.
	 */
	private List<SalesDailyPageOutput> pageData;

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public SalesDailyListPageOutput setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
		return this;
	}

	public List<SalesDailyPageOutput> getPageData() {
		return pageData;
	}

	public SalesDailyListPageOutput setPageData(List<SalesDailyPageOutput> pageData) {
		this.pageData = pageData;
		return this;
	}
	
}
