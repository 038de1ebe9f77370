/*
 * Plain event carrying a project id and a share type code.
 */
package com.evrivo.project.event;

/**
 * 分享优惠
 */
public class ShareCouponEvent {

	public long projectId;

	public int shareType;
}
