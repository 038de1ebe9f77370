/*
 * Describes one budget subject row: ids linking it to its detail, budget and subject, the
 * subject's name and type, and five amounts (budgeted, finished, executing, adjusted and balance),
 * each held as a Long in cents and a String in display form. It is a plain holder with getters and
 * setters only, and every field starts null. Nothing keeps the cents and String forms in step or
 * derives the balance from the other amounts. It does not override toString, equals or hashCode,
 * so it logs as class name plus hash and compares by identity.
 */
package com.quavanor.nh.ddxf.pojo.trade;

public class SubjectDetailResp {

    // 明细id
    private Long budgetDetailId;

    // 预算单id
    private Long budgetId;

    // 科目id
    private Long subjectId;

    // 科目名称
    private String subjectName;

    // 科目类型
    private Integer subjectType;

    // 科目类型描述
    private String subjectTypeDesc;

    // 预计金额（单位为分）
    private Long budgetAmount;

    // 预计金额（单位为元）
    private String budgetAmountFormat;

    // 完成金额（单位为分）
    private Long finishAmount;

    // 完成金额（单位为元）
    private String finishAmountFormat;

    // 执行中金额（单位为分）
    private Long executingAmount;

    // 执行中金额（单位为元）
    private String executingAmountFormat;

    // 调整金额（单位为分）
    private Long adjustAmount;

    // 调整金额（单位为元）
    private String adjustAmountFormat;

    //结余金额（单位为分）
    private Long balanceAmount;

    //结余金额（单位为元）
    private String balanceAmountFormat;

    /**
     * The detail id, budget id and subject id are independent Long values; nothing here checks
     * that budgetId matches the budget that holds this row.
     */
    public Long getBudgetDetailId() {
        return budgetDetailId;
    }

    public void setBudgetDetailId(Long budgetDetailId) {
        this.budgetDetailId = budgetDetailId;
    }

    public Long getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Amounts are nullable Long cents; unlike the totals in BudgetSubjectResp, they have no 0L
     * default, so code summing rows must handle a null amount explicitly or unboxing throws
     * NullPointerException.
     */
    public Long getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(Long budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public Long getFinishAmount() {
        return finishAmount;
    }

    public void setFinishAmount(Long finishAmount) {
        this.finishAmount = finishAmount;
    }

    public Long getExecutingAmount() {
        return executingAmount;
    }

    public void setExecutingAmount(Long executingAmount) {
        this.executingAmount = executingAmount;
    }

    public Long getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(Long adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    public String getBudgetAmountFormat() {
        return budgetAmountFormat;
    }

    public void setBudgetAmountFormat(String budgetAmountFormat) {
        this.budgetAmountFormat = budgetAmountFormat;
    }

    public String getFinishAmountFormat() {
        return finishAmountFormat;
    }

    public void setFinishAmountFormat(String finishAmountFormat) {
        this.finishAmountFormat = finishAmountFormat;
    }

    public String getExecutingAmountFormat() {
        return executingAmountFormat;
    }

    public void setExecutingAmountFormat(String executingAmountFormat) {
        this.executingAmountFormat = executingAmountFormat;
    }

    public String getAdjustAmountFormat() {
        return adjustAmountFormat;
    }

    public void setAdjustAmountFormat(String adjustAmountFormat) {
        this.adjustAmountFormat = adjustAmountFormat;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * subjectType is a raw Integer and subjectTypeDesc is a separate String, so setting one does
     * not update the other.
     */
    public Integer getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(Integer subjectType) {
        this.subjectType = subjectType;
    }

    public String getSubjectTypeDesc() {
        return subjectTypeDesc;
    }

    public void setSubjectTypeDesc(String subjectTypeDesc) {
        this.subjectTypeDesc = subjectTypeDesc;
    }

    /**
     * balanceAmount is stored as given, not computed from the budgeted, finished, executing or
     * adjusted amounts.
     */
    public Long getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(Long balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getBalanceAmountFormat() {
        return balanceAmountFormat;
    }

    public void setBalanceAmountFormat(String balanceAmountFormat) {
        this.balanceAmountFormat = balanceAmountFormat;
    }
}
