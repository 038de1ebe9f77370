/*
 * Serializable bean that pairs a business record's ids, title and arranged date range with one
 * nested BudgetCostExpenseDetailResp. The accessors store and return values unchanged, so the
 * nested detail object is shared by reference with whoever set it.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes with the class's structure; Java
 * serialization also writes budgetCostExpenseDetail, which must then be serializable when
 * non-null.
 */
public class ProjectBudgetCostExpenseResp  implements Serializable {
    private Long businessId;
    private Long projectId;
    private String  businessTitle;
    /**
     * Both dates are nullable Long values, and nothing here checks their order.
     */
    private Long businessArrangedBeginDate;
    private Long businessArrangedEndDate;

    private BudgetCostExpenseDetailResp budgetCostExpenseDetail;

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public Long getBusinessArrangedBeginDate() {
        return businessArrangedBeginDate;
    }

    public void setBusinessArrangedBeginDate(Long businessArrangedBeginDate) {
        this.businessArrangedBeginDate = businessArrangedBeginDate;
    }

    public Long getBusinessArrangedEndDate() {
        return businessArrangedEndDate;
    }

    public void setBusinessArrangedEndDate(Long businessArrangedEndDate) {
        this.businessArrangedEndDate = businessArrangedEndDate;
    }

    public BudgetCostExpenseDetailResp getBudgetCostExpenseDetail() {
        return budgetCostExpenseDetail;
    }

    public void setBudgetCostExpenseDetail(BudgetCostExpenseDetailResp budgetCostExpenseDetail) {
        this.budgetCostExpenseDetail = budgetCostExpenseDetail;
    }
}
