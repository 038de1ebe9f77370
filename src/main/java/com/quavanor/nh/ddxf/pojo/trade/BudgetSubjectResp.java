/*
 * Aggregates one project's budget view: a list of per-subject detail rows, plus project-wide
 * totals for budgeted, finished, executing, adjusted and balance amounts on both the receivable
 * and cost sides, a profit sum and a profit rate. Each total comes as a Long in cents and a String
 * in display form. The Long totals start at 0L, so adding into them with a getter and setter works
 * on a fresh object without a null check; the String forms start null. Nothing here sums the
 * detail rows or formats the strings, so whoever fills the object must keep the list, the cents
 * totals and their strings consistent.
 */
package com.quavanor.nh.ddxf.pojo.trade;

import java.util.ArrayList;
import java.util.List;

public class BudgetSubjectResp {

    /**
     * Package-private and initialized to an empty ArrayList, so a fresh instance has a list to add
     * to; code in the same package can reach the field directly, bypassing the accessors.
     */
    List<SubjectDetailResp> bbcBudgetDetails = new ArrayList<>();

    // 项目名称
    private String projectName;

    // 分公司名称
    private String branchName;

    // 上线开始日期
    private Long onlineBeginDate;

    // 上线结束日期
    private Long onlineEndDate;

    // 预计总应收（单位为分）
    private Long budgetReceivableSumAmount = 0L;

    // 预计总应收（单位为元）
    private String budgetReceivableSumAmountFormat;

    // 预计总成本（单位为分）
    private Long budgetCostSumAmount = 0L;

    // 预计总成本（单位为元）
    private String budgetCostSumAmountFormat;

    // 完成部分应收合计（单位为分）
    private Long receivableFinishSumAmount = 0L;

    // 完成部分应收合计（单位为元）
    private String receivableFinishSumAmountFormat;

    // 执行中应收合计（单位为分）
    private Long receivableExecutingSumAmount = 0L;

    // 执行中应收合计（单位为元）
    private String receivableExecutingSumAmountFormat;

    // 调整部分应收合计（单位为分）
    private Long receivableAdjustSumAmount = 0L;

    // 调整部分应收合计（单位为元）
    private String receivableAdjustSumAmountFormat;

    // 累计应收结余（单位为分）
    private Long receivableBalanceAmount = 0L;

    // 累计应收结余（单位为元）
    private String receivableBalanceAmountFormat;

    // 完成部分成本合计（单位为分）
    private Long costFinishSumAmount = 0L;

    // 完成部分成本合计（单位为元）
    private String costFinishSumAmountFormat;

    // 执行中成本合计（单位为分）
    private Long costExecutingSumAmount = 0L;

    // 执行中成本合计（单位为元）
    private String costExecutingSumAmountFormat;

    // 调整部分成本合计（单位为分）
    private Long costAdjustSumAmount = 0L;

    // 调整部分成本合计（单位为元）
    private String costAdjustSumAmountFormat;

    // 累计成本结余（单位为分）
    private Long costBalanceAmount = 0L;

    // 累计成本结余（单位为元）
    private String costBalanceAmountFormat;

    // 累计利润合计（单位为分）
    private Long profitSumAmount = 0L;

    // 累计利润合计（单位为元）
    private String profitSumAmountFormat;

    // 预计总利润率
    private String profitRate;

    /**
     * Returns the live list, not a copy, so adding or removing rows through the returned reference
     * changes this object.
     */
    public List<SubjectDetailResp> getBbcBudgetDetails() {
        return bbcBudgetDetails;
    }

    /**
     * Replaces the list reference outright; passing null undoes the empty-list default, after
     * which getBbcBudgetDetails returns null and toString prints null for it.
     */
    public void setBbcBudgetDetails(List<SubjectDetailResp> bbcBudgetDetails) {
        this.bbcBudgetDetails = bbcBudgetDetails;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Dates are kept as raw Long values; this class applies no conversion or time zone, so the
     * meaning of the number is set by the code that fills it.
     */
    public Long getOnlineBeginDate() {
        return onlineBeginDate;
    }

    public void setOnlineBeginDate(Long onlineBeginDate) {
        this.onlineBeginDate = onlineBeginDate;
    }

    public Long getOnlineEndDate() {
        return onlineEndDate;
    }

    public void setOnlineEndDate(Long onlineEndDate) {
        this.onlineEndDate = onlineEndDate;
    }

    /**
     * Starts at 0L, not null, so setBudgetReceivableSumAmount(getBudgetReceivableSumAmount() +
     * row) works on a fresh object; once a setter has stored null, the same expression throws
     * NullPointerException on unboxing.
     */
    public Long getBudgetReceivableSumAmount() {
        return budgetReceivableSumAmount;
    }

    public void setBudgetReceivableSumAmount(Long budgetReceivableSumAmount) {
        this.budgetReceivableSumAmount = budgetReceivableSumAmount;
    }

    /**
     * The string is not derived from the cents field: setting budgetReceivableSumAmount to 12345
     * (123.45 yuan) leaves this string null until the caller stores its own rendering.
     */
    public String getBudgetReceivableSumAmountFormat() {
        return budgetReceivableSumAmountFormat;
    }

    public void setBudgetReceivableSumAmountFormat(String budgetReceivableSumAmountFormat) {
        this.budgetReceivableSumAmountFormat = budgetReceivableSumAmountFormat;
    }

    public Long getBudgetCostSumAmount() {
        return budgetCostSumAmount;
    }

    public void setBudgetCostSumAmount(Long budgetCostSumAmount) {
        this.budgetCostSumAmount = budgetCostSumAmount;
    }

    public String getBudgetCostSumAmountFormat() {
        return budgetCostSumAmountFormat;
    }

    public void setBudgetCostSumAmountFormat(String budgetCostSumAmountFormat) {
        this.budgetCostSumAmountFormat = budgetCostSumAmountFormat;
    }

    /**
     * The finished, executing and adjusted receivable sums are independent fields; no member adds
     * them together or relates them to budgetReceivableSumAmount.
     */
    public Long getReceivableFinishSumAmount() {
        return receivableFinishSumAmount;
    }

    public void setReceivableFinishSumAmount(Long receivableFinishSumAmount) {
        this.receivableFinishSumAmount = receivableFinishSumAmount;
    }

    public String getReceivableFinishSumAmountFormat() {
        return receivableFinishSumAmountFormat;
    }

    public void setReceivableFinishSumAmountFormat(String receivableFinishSumAmountFormat) {
        this.receivableFinishSumAmountFormat = receivableFinishSumAmountFormat;
    }

    public Long getReceivableExecutingSumAmount() {
        return receivableExecutingSumAmount;
    }

    public void setReceivableExecutingSumAmount(Long receivableExecutingSumAmount) {
        this.receivableExecutingSumAmount = receivableExecutingSumAmount;
    }

    public String getReceivableExecutingSumAmountFormat() {
        return receivableExecutingSumAmountFormat;
    }

    public void setReceivableExecutingSumAmountFormat(String receivableExecutingSumAmountFormat) {
        this.receivableExecutingSumAmountFormat = receivableExecutingSumAmountFormat;
    }

    public Long getReceivableAdjustSumAmount() {
        return receivableAdjustSumAmount;
    }

    public void setReceivableAdjustSumAmount(Long receivableAdjustSumAmount) {
        this.receivableAdjustSumAmount = receivableAdjustSumAmount;
    }

    public String getReceivableAdjustSumAmountFormat() {
        return receivableAdjustSumAmountFormat;
    }

    public void setReceivableAdjustSumAmountFormat(String receivableAdjustSumAmountFormat) {
        this.receivableAdjustSumAmountFormat = receivableAdjustSumAmountFormat;
    }

    public Long getCostFinishSumAmount() {
        return costFinishSumAmount;
    }

    public void setCostFinishSumAmount(Long costFinishSumAmount) {
        this.costFinishSumAmount = costFinishSumAmount;
    }

    public String getCostFinishSumAmountFormat() {
        return costFinishSumAmountFormat;
    }

    public void setCostFinishSumAmountFormat(String costFinishSumAmountFormat) {
        this.costFinishSumAmountFormat = costFinishSumAmountFormat;
    }

    /**
     * The cost-side sums mirror the receivable side: each Long starts at 0L and each String at
     * null, and they are only stored and returned.
     */
    public Long getCostExecutingSumAmount() {
        return costExecutingSumAmount;
    }

    public void setCostExecutingSumAmount(Long costExecutingSumAmount) {
        this.costExecutingSumAmount = costExecutingSumAmount;
    }

    public String getCostExecutingSumAmountFormat() {
        return costExecutingSumAmountFormat;
    }

    public void setCostExecutingSumAmountFormat(String costExecutingSumAmountFormat) {
        this.costExecutingSumAmountFormat = costExecutingSumAmountFormat;
    }

    public Long getCostAdjustSumAmount() {
        return costAdjustSumAmount;
    }

    public void setCostAdjustSumAmount(Long costAdjustSumAmount) {
        this.costAdjustSumAmount = costAdjustSumAmount;
    }

    public String getCostAdjustSumAmountFormat() {
        return costAdjustSumAmountFormat;
    }

    public void setCostAdjustSumAmountFormat(String costAdjustSumAmountFormat) {
        this.costAdjustSumAmountFormat = costAdjustSumAmountFormat;
    }

    /**
     * Starts at 0L like the other totals; the class does not compute it from the receivable or
     * cost sums, so any relation to them must be applied by the caller.
     */
    public Long getProfitSumAmount() {
        return profitSumAmount;
    }

    public void setProfitSumAmount(Long profitSumAmount) {
        this.profitSumAmount = profitSumAmount;
    }

    public String getProfitSumAmountFormat() {
        return profitSumAmountFormat;
    }

    public void setProfitSumAmountFormat(String profitSumAmountFormat) {
        this.profitSumAmountFormat = profitSumAmountFormat;
    }

    /**
     * profitRate is text, so a rate must be formatted before it is stored and parsed before any
     * arithmetic; unlike the Long totals, it starts null.
     */
    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    /**
     * The balance totals also start at 0L, but they are set independently and not computed from
     * the budgeted, finished, executing or adjusted amounts.
     */
    public Long getReceivableBalanceAmount() {
        return receivableBalanceAmount;
    }

    public void setReceivableBalanceAmount(Long receivableBalanceAmount) {
        this.receivableBalanceAmount = receivableBalanceAmount;
    }

    public String getReceivableBalanceAmountFormat() {
        return receivableBalanceAmountFormat;
    }

    public void setReceivableBalanceAmountFormat(String receivableBalanceAmountFormat) {
        this.receivableBalanceAmountFormat = receivableBalanceAmountFormat;
    }

    public Long getCostBalanceAmount() {
        return costBalanceAmount;
    }

    public void setCostBalanceAmount(Long costBalanceAmount) {
        this.costBalanceAmount = costBalanceAmount;
    }

    public String getCostBalanceAmountFormat() {
        return costBalanceAmountFormat;
    }

    public void setCostBalanceAmountFormat(String costBalanceAmountFormat) {
        this.costBalanceAmountFormat = costBalanceAmountFormat;
    }

    /**
     * Builds one line of text from the fields, in order from bbcBudgetDetails to profitRate,
     * wrapping String values in single quotes so that a null string prints as 'null'. The detail
     * list prints through the list's own toString, and since SubjectDetailResp does not override
     * toString, each row appears as its class name and hash code. The two balance totals and their
     * strings are not part of this text.
     */
    @Override
    public String toString() {
        return "BudgetSubjectResp{" +
                "bbcBudgetDetails=" + bbcBudgetDetails +
                ", projectName='" + projectName + '\'' +
                ", branchName='" + branchName + '\'' +
                ", onlineBeginDate=" + onlineBeginDate +
                ", onlineEndDate=" + onlineEndDate +
                ", budgetReceivableSumAmount=" + budgetReceivableSumAmount +
                ", budgetReceivableSumAmountFormat='" + budgetReceivableSumAmountFormat + '\'' +
                ", budgetCostSumAmount=" + budgetCostSumAmount +
                ", budgetCostSumAmountFormat='" + budgetCostSumAmountFormat + '\'' +
                ", receivableFinishSumAmount=" + receivableFinishSumAmount +
                ", receivableFinishSumAmountFormat='" + receivableFinishSumAmountFormat + '\'' +
                ", receivableExecutingSumAmount=" + receivableExecutingSumAmount +
                ", receivableExecutingSumAmountFormat='" + receivableExecutingSumAmountFormat + '\'' +
                ", receivableAdjustSumAmount=" + receivableAdjustSumAmount +
                ", receivableAdjustSumAmountFormat='" + receivableAdjustSumAmountFormat + '\'' +
                ", costFinishSumAmount=" + costFinishSumAmount +
                ", costFinishSumAmountFormat='" + costFinishSumAmountFormat + '\'' +
                ", costExecutingSumAmount=" + costExecutingSumAmount +
                ", costExecutingSumAmountFormat='" + costExecutingSumAmountFormat + '\'' +
                ", costAdjustSumAmount=" + costAdjustSumAmount +
                ", costAdjustSumAmountFormat='" + costAdjustSumAmountFormat + '\'' +
                ", profitSumAmount=" + profitSumAmount +
                ", profitSumAmountFormat='" + profitSumAmountFormat + '\'' +
                ", profitRate='" + profitRate + '\'' +
                '}';
    }
}
