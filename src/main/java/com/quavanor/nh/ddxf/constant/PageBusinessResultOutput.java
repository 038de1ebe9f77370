/*
 * Carries one page of rows plus a BusinessPageInfo, which adds five totals to the inherited
 * PageInfo paging fields. It has the same shape as PageResultOutput. Because pageInfo is typed as
 * BusinessPageInfo, a plain PageInfo can't be set here, and readers get the totals without a cast.
 */
package com.quavanor.nh.ddxf.constant;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a coupon list reply, whose paging info also carries the budget totals.
 */
public class PageBusinessResultOutput<T> implements Serializable {
    private BusinessPageInfo pageInfo;
    /**
     * The row list is held by reference, with no copy made by the setter.
     */
    private List<T> pageData;

    public BusinessPageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(BusinessPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<T> getPageData() {
        return pageData;
    }

    public void setPageData(List<T> pageData) {
        this.pageData = pageData;
    }

    /**
     * Extends PageInfo so that one object holds both the paging fields and the totals. Every total
     * is a wrapper type and stays null until set, so readers must check it before unboxing.
     */
    public static class BusinessPageInfo extends PageInfo {
        private Long applyingBudget;
        private Long remainBudget;
        private Long exchangedAmounts;
        private Long waitingExchangeAmounts;
        /**
         * A count held as an Integer, unlike the Long amounts above it.
         */
        private Integer validCouponNums;

        public Long getApplyingBudget() {
            return applyingBudget;
        }

        public void setApplyingBudget(Long applyingBudget) {
            this.applyingBudget = applyingBudget;
        }

        public Long getRemainBudget() {
            return remainBudget;
        }

        public void setRemainBudget(Long remainBudget) {
            this.remainBudget = remainBudget;
        }

        public Long getExchangedAmounts() {
            return exchangedAmounts;
        }

        public void setExchangedAmounts(Long exchangedAmounts) {
            this.exchangedAmounts = exchangedAmounts;
        }

        public Long getWaitingExchangeAmounts() {
            return waitingExchangeAmounts;
        }

        public void setWaitingExchangeAmounts(Long waitingExchangeAmounts) {
            this.waitingExchangeAmounts = waitingExchangeAmounts;
        }

        public Integer getValidCouponNums() {
            return validCouponNums;
        }

        public void setValidCouponNums(Integer validCouponNums) {
            this.validCouponNums = validCouponNums;
        }
    }
}
