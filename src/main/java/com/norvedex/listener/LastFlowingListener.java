/*
 * Callback for the last-transaction query, which returns a parse outcome with its response, an
 * error with a position, or an open failure.
 */
package com.norvedex.listener;

import com.norvedex.core.model.LastQuertTraceReponse;
import com.norvedex.membership.dao.MemberShip;

public interface LastFlowingListener {
	/**
	 * 最后一笔流水查询返回结果
	 * 
	 * @param result
	 * @param response
	 */
	public void onLastFlowingResult(MemberShip.RequestResult result,LastQuertTraceReponse response);
	
	public void onError(int position, String error);
	
	public void onOpenFail();
}
