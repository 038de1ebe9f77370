/*
 * Holds a package's identity and headline data: package and project ids, estate and package names,
 * cooperation and audit status codes, and text fields for agent commission. The stored fields are
 * primitives, yet several accessors take or return boxed Long or Byte values. The setters unbox
 * their argument and the getters box the stored value. Nothing else runs between the fields.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;

/**
 * 套餐基本信息
 */
public class PackageBase implements Serializable {

	private static final long serialVersionUID = -105243687879661413L;
	
	/** 套餐信息ID **/
	private long packageId; 
	
	/** 项目ID **/
	private long projectId;
	
	/** 楼盘名称 **/
	private String estateName;
	
	/** 套餐名称 **/
	private String packageName;
	
	/** 套餐状态:  1:合作中,2:对外终止 3:内部终止 **/
	private byte status;

	/**
	 * 套餐审核状态
	 * 0:已取消,1:待初审,2:初审拒绝,3:待开发商确认,4:开发商确认拒绝,5:待提交资料,6:待材料审核,7:报批材料审核拒绝,8:待招商初审,9：招商初审拒绝,10:待招商复审,11:招商复审拒绝,12:已通过
	 */
	private byte auditStatus;

	/**
	 * 佣金比例
	 */
	private String commissionRetio;
	/**
	 * 关联渠道经纪人 0:否 1:是
	 */
	private int enableAgentChannel;

	/**
	 * 渠道经纪人佣金生效条件
	 */
	private String agentCommissionTitle;

	/**
	 * 优佣介绍
	 */
	private String commissionIntro;


	public long getPackageId() {
		return packageId;
	}

	/**
	 * The Long argument is unboxed into a primitive field, so passing null throws
	 * NullPointerException; setProjectId behaves the same way.
	 */
	public void setPackageId(Long packageId) {
		this.packageId = packageId;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Boxes the stored byte, so the result is never null; a fresh object reads 0, which is none of
	 * the three listed status codes.
	 */
	public Byte getStatus() {
		return status;
	}

	/**
	 * Unboxes the argument, so null throws NullPointerException; setAuditStatus behaves the same
	 * way.
	 */
	public void setStatus(Byte status) {
		this.status = status;
	}

	/**
	 * A fresh object reads auditStatus 0, the first code in the list above, until the setter runs.
	 */
	public Byte getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Byte auditStatus) {
		this.auditStatus = auditStatus;
	}

	/**
	 * Kept as text; nothing here parses or checks it as a number.
	 */
	public String getCommissionRetio() {
		return commissionRetio;
	}

	public void setCommissionRetio(String commissionRetio) {
		this.commissionRetio = commissionRetio;
	}

	/**
	 * Defaults to 0, the "no" code, until set.
	 */
	public int getEnableAgentChannel() {
		return enableAgentChannel;
	}

	public void setEnableAgentChannel(int enableAgentChannel) {
		this.enableAgentChannel = enableAgentChannel;
	}

	public String getAgentCommissionTitle() {
		return agentCommissionTitle;
	}

	public void setAgentCommissionTitle(String agentCommissionTitle) {
		this.agentCommissionTitle = agentCommissionTitle;
	}

	public String getCommissionIntro() {
		return commissionIntro;
	}

	public void setCommissionIntro(String commissionIntro) {
		this.commissionIntro = commissionIntro;
	}
}
