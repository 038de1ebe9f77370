/*
 * Carries the criteria for a bank list query, a bank name and a free search key, on top of the
 * paging state inherited from PageInfo, read and written only through plain accessors.
 */
package com.quavanor.nh.ddxf.option.input.bank;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;

/**
 * 查询银行列表参数
 */
public class QueryBankInput extends PageInfo implements Serializable {

    /**银行信息*/
    private String bankName;
    /**搜索条件*/
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
