/*
 * Project budget response made of nine section objects: a plain set (base, agency cost, merchant,
 * receivable, sale) and a factoring set (cost, merchant, receivable, sale), plus approval nodes
 * and an audit flag. Each section field starts as a new empty instance, so its getter returns a
 * usable object until a setter replaces it, possibly with null. The factoring merchant, receivable
 * and sale sections reuse the plain section types, while factoring cost has a type of its own.
 */
package com.quavanor.nh.ddxf.option.output.trade;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;
import com.quavanor.nh.ddxf.pojo.trade.BudgetBaseResp;
import com.quavanor.nh.ddxf.pojo.trade.BudgetCostResp;
import com.quavanor.nh.ddxf.pojo.trade.BudgetFactoringCostResp;
import com.quavanor.nh.ddxf.pojo.trade.BudgetMerchantResp;
import com.quavanor.nh.ddxf.pojo.trade.BudgetReceivableResp;
import com.quavanor.nh.ddxf.pojo.trade.BudgetSaleResp;

import java.io.Serializable;
import java.util.List;

/**
 * 项目预算
 */
public class ProjectBudgetResp implements Serializable {


    /**
     * 预算基础信息
     */
    private BudgetBaseResp budgetBaseResp = new BudgetBaseResp();
    /**
     * 预算代理费用信息
     */
    private BudgetCostResp budgetCostResp = new BudgetCostResp();
    /**
     * 预算商户信息
     */
    private BudgetMerchantResp budgetMerchantResp = new BudgetMerchantResp();
    /**
     * 预算应收信息
     */
    private BudgetReceivableResp budgetReceivableResp = new BudgetReceivableResp();
    /**
     * 预算销售费用
     */
    private BudgetSaleResp budgetSaleResp = new BudgetSaleResp();
    /**
     * 预算保理代理费用
     */
    private BudgetFactoringCostResp budgetFactoringCostResp = new BudgetFactoringCostResp();
    /**
     * 预算保理商户信息
     */
    private BudgetMerchantResp budgetFactoringMerchantResp = new BudgetMerchantResp();
    /**
     * 预算保理应收信息
     */
    private BudgetReceivableResp budgetFactoringReceivableResp = new BudgetReceivableResp();
    /**
     * 预算保理销售费用
     */
    private BudgetSaleResp budgetFactoringSaleResp = new BudgetSaleResp();

    /**
     * Unlike the budget sections this list has no initializer, so it is null until set and callers
     * must check before iterating.
     */
    private List<ApproveNode> approveNodes;
    /**
     * Boxed Integer with no default, so null stays distinct from every numeric value; this class
     * attaches no meaning to any particular number.
     */
    private Integer canAudit;

    /**
     * Getters return the live section object, so changing fields on the result changes this
     * response directly.
     */
    public BudgetCostResp getBudgetCostResp() {
        return budgetCostResp;
    }

    public void setBudgetCostResp(BudgetCostResp budgetCostResp) {
        this.budgetCostResp = budgetCostResp;
    }

    public BudgetMerchantResp getBudgetMerchantResp() {
        return budgetMerchantResp;
    }

    public void setBudgetMerchantResp(BudgetMerchantResp budgetMerchantResp) {
        this.budgetMerchantResp = budgetMerchantResp;
    }

    public BudgetReceivableResp getBudgetReceivableResp() {
        return budgetReceivableResp;
    }

    public void setBudgetReceivableResp(BudgetReceivableResp budgetReceivableResp) {
        this.budgetReceivableResp = budgetReceivableResp;
    }

    public BudgetSaleResp getBudgetSaleResp() {
        return budgetSaleResp;
    }

    public void setBudgetSaleResp(BudgetSaleResp budgetSaleResp) {
        this.budgetSaleResp = budgetSaleResp;
    }

    public BudgetFactoringCostResp getBudgetFactoringCostResp() {
        return budgetFactoringCostResp;
    }

    public void setBudgetFactoringCostResp(BudgetFactoringCostResp budgetFactoringCostResp) {
        this.budgetFactoringCostResp = budgetFactoringCostResp;
    }

    /**
     * The factoring merchant section shares its type with the plain merchant section but starts as
     * a separate instance, so edits to one do not reach the other unless a setter stores the same
     * object in both.
     */
    public BudgetMerchantResp getBudgetFactoringMerchantResp() {
        return budgetFactoringMerchantResp;
    }

    /**
     * Accepts null, which drops the default empty instance and makes the matching getter return
     * null.
     */
    public void setBudgetFactoringMerchantResp(BudgetMerchantResp budgetFactoringMerchantResp) {
        this.budgetFactoringMerchantResp = budgetFactoringMerchantResp;
    }

    public BudgetReceivableResp getBudgetFactoringReceivableResp() {
        return budgetFactoringReceivableResp;
    }

    public void setBudgetFactoringReceivableResp(BudgetReceivableResp budgetFactoringReceivableResp) {
        this.budgetFactoringReceivableResp = budgetFactoringReceivableResp;
    }

    public BudgetSaleResp getBudgetFactoringSaleResp() {
        return budgetFactoringSaleResp;
    }

    public void setBudgetFactoringSaleResp(BudgetSaleResp budgetFactoringSaleResp) {
        this.budgetFactoringSaleResp = budgetFactoringSaleResp;
    }

    /**
     * The base section is declared first but has its accessors last; only the names tie accessors
     * to fields.
     */
    public BudgetBaseResp getBudgetBaseResp() {
        return budgetBaseResp;
    }

    public void setBudgetBaseResp(BudgetBaseResp budgetBaseResp) {
        this.budgetBaseResp = budgetBaseResp;
    }

    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }

    public Integer getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(Integer canAudit) {
        this.canAudit = canAudit;
    }
}
