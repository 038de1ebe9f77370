/*
 * Bundles everything that defines one package: its base record, the customer, developer and agent
 * rule lists, one agent payable criteria object for each of two subscription modes, and a guide
 * payable rule. It only holds references to these parts. Each getter returns the object or list it
 * was given, and each part is null until its setter runs.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import com.quavanor.nh.ddxf.option.input.packages.PackageGuidePayableRule;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐资料
 */ 
public class PackageInfo implements Serializable {

	/** 套餐基本信息 **/
	private PackageBase packageBase;
	
	/** 客户应收规则 **/
	private List<PackageCustReceivableRule> custReceivableRules;
	
	/** 开发商应得规则 **/
	private List<PackageDevelReceivableRule> develReceivableRules;
	
	/** 经纪人应付规则 **/
	private List<PackageAgentPayableRule> agentPayableRules;
	
	/** 认购方式-常规 **/
	private PackageAgentPayableCriteria normal;
	
	/** 认购方式-收款保理 **/
	private PackageAgentPayableCriteria factoring;

	/** 导购顾问收款即付提点标准 **/
	private PackageGuidePayableRule guidePayableRule;

	
	public PackageBase getPackageBase() {
		return packageBase;
	}
	public void setPackageBase(PackageBase packageBase) {
		this.packageBase = packageBase;
	}
	/**
	 * Returns the stored list itself, so adding or removing rules through it changes this object;
	 * the same holds for the other two rule lists.
	 */
	public List<PackageCustReceivableRule> getCustReceivableRules() {
		return custReceivableRules;
	}
	public void setCustReceivableRules(List<PackageCustReceivableRule> custReceivableRules) {
		this.custReceivableRules = custReceivableRules;
	}
	public List<PackageDevelReceivableRule> getDevelReceivableRules() {
		return develReceivableRules;
	}
	public void setDevelReceivableRules(List<PackageDevelReceivableRule> develReceivableRules) {
		this.develReceivableRules = develReceivableRules;
	}
	public List<PackageAgentPayableRule> getAgentPayableRules() {
		return agentPayableRules;
	}
	public void setAgentPayableRules(List<PackageAgentPayableRule> agentPayableRules) {
		this.agentPayableRules = agentPayableRules;
	}
	/**
	 * normal and factoring are two separate instances of the same criteria type, one for each
	 * subscription mode, and each is set on its own.
	 */
	public PackageAgentPayableCriteria getNormal() {
		return normal;
	}
	public void setNormal(PackageAgentPayableCriteria normal) {
		this.normal = normal;
	}
	public PackageAgentPayableCriteria getFactoring() {
		return factoring;
	}
	public void setFactoring(PackageAgentPayableCriteria factoring) {
		this.factoring = factoring;
	}

	/**
	 * The type comes from the option.input.packages package, unlike the other parts, which sit
	 * beside this class.
	 */
	public PackageGuidePayableRule getGuidePayableRule() {
		return guidePayableRule;
	}

	public void setGuidePayableRule(PackageGuidePayableRule guidePayableRule) {
		this.guidePayableRule = guidePayableRule;
	}
}
