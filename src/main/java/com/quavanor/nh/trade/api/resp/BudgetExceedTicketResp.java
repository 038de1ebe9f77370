/*
 * Response for a ticket asking to spend beyond a budget. It extends BaseFlowDto, so whatever
 * workflow data that type holds travels with the ticket. It gathers where the request sits
 * (carrier, branch, project, estate), which budget and project business it draws on, that
 * business's begin and end dates, and the expense type. It also holds three amounts, applied,
 * budgeted and remaining, each paired with a formatted string, plus a formatted new budget amount,
 * a note, a workflow node description and a list of attachments. Values are stored as given; no
 * field has a default or is computed from another.
 */
package com.quavanor.nh.trade.api.resp;

import com.quavanor.nh.ddxf.pojo.flow.BaseFlowDto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and any field change
 * here stops earlier serialized instances from being read.
 */
public class BudgetExceedTicketResp extends BaseFlowDto implements Serializable {

    private Long ticketId;
    private Long carrierId;
    private Long branchId;
    private String branchName;
    private Long projectId;
    private Long estateId;
    private String estateName;

    /** 定调价  */
    private Long budgetId;
    /**
     * budgetType is an Integer while expenseType is a Byte, so callers must pass the matching
     * wrapper type, since Java does not widen between boxed types.
     */
    private Integer budgetType;
    /** 项目业务 */
    private Long projectBusinessId;
    private String projectBusinessTitle;
    /** 业务期限 */
    private Long businessBeginDate;
    /**
     * Begin and end are separate Longs set independently, so any ordering between them rests with
     * the caller.
     */
    private Long businessEndDate;
    /** 费用类型 */
    private Byte expenseType;
    /**
     * Descriptive text for expenseType filled in by the caller; changing expenseType does not
     * update it.
     */
    private String expenseTypeDesc;

    private Long applyAmount;
    private String applyAmountFormat;
    private Long budgetAmount;
    private String budgetAmountFormat;
    /**
     * Not computed from budgetAmount and applyAmount here: with budgetAmount 1000 and applyAmount
     * 300, this field stays null until setBudgetRemainAmount is called.
     */
    private Long budgetRemainAmount;
    private String budgetRemainAmountFormat;
    /**
     * Only a formatted string exists for the new budget amount, with no Long counterpart, so the
     * numeric value cannot be read from this object.
     */
    private String newBudgetAmountFormat;

    private String note;
    /**
     * Only a description is held here; this class declares no field for the node code itself.
     */
    private String wfNodeCodeDesc;

    /**
     * setAttaches keeps the caller's list reference, so later changes to that list are visible
     * through getAttaches, and a null list is stored as null.
     */
    private List<String> attaches;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public Long getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
    }

    public Integer getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(Integer budgetType) {
        this.budgetType = budgetType;
    }

    public Long getProjectBusinessId() {
        return projectBusinessId;
    }

    public void setProjectBusinessId(Long projectBusinessId) {
        this.projectBusinessId = projectBusinessId;
    }

    public String getProjectBusinessTitle() {
        return projectBusinessTitle;
    }

    public void setProjectBusinessTitle(String projectBusinessTitle) {
        this.projectBusinessTitle = projectBusinessTitle;
    }

    public Long getBusinessBeginDate() {
        return businessBeginDate;
    }

    public void setBusinessBeginDate(Long businessBeginDate) {
        this.businessBeginDate = businessBeginDate;
    }

    public Long getBusinessEndDate() {
        return businessEndDate;
    }

    public void setBusinessEndDate(Long businessEndDate) {
        this.businessEndDate = businessEndDate;
    }

    public Byte getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(Byte expenseType) {
        this.expenseType = expenseType;
    }

    public Long getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(Long budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public String getBudgetAmountFormat() {
        return budgetAmountFormat;
    }

    public void setBudgetAmountFormat(String budgetAmountFormat) {
        this.budgetAmountFormat = budgetAmountFormat;
    }

    public Long getBudgetRemainAmount() {
        return budgetRemainAmount;
    }

    public void setBudgetRemainAmount(Long budgetRemainAmount) {
        this.budgetRemainAmount = budgetRemainAmount;
    }

    public String getBudgetRemainAmountFormat() {
        return budgetRemainAmountFormat;
    }

    public void setBudgetRemainAmountFormat(String budgetRemainAmountFormat) {
        this.budgetRemainAmountFormat = budgetRemainAmountFormat;
    }

    public Long getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(Long applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getApplyAmountFormat() {
        return applyAmountFormat;
    }

    public void setApplyAmountFormat(String applyAmountFormat) {
        this.applyAmountFormat = applyAmountFormat;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWfNodeCodeDesc() {
        return wfNodeCodeDesc;
    }

    public void setWfNodeCodeDesc(String wfNodeCodeDesc) {
        this.wfNodeCodeDesc = wfNodeCodeDesc;
    }

    public List<String> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
    }

    public String getNewBudgetAmountFormat() {
        return newBudgetAmountFormat;
    }

    public void setNewBudgetAmountFormat(String newBudgetAmountFormat) {
        this.newBudgetAmountFormat = newBudgetAmountFormat;
    }

    public String getExpenseTypeDesc() {
        return expenseTypeDesc;
    }

    public void setExpenseTypeDesc(String expenseTypeDesc) {
        this.expenseTypeDesc = expenseTypeDesc;
    }
}
