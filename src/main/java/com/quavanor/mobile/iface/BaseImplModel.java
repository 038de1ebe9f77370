/*
 * A base model that keeps the page code given to it through setPageCode. It puts that code on
 * request headers built from CommonConstant's header map.
 */
package com.quavanor.mobile.iface;

import android.text.TextUtils;

import com.quavanor.mobile.CommonConstant;

import java.util.Map;

public class BaseImplModel implements BaseModel {

    /**
     * 页面埋点使用
     */
    private String pageCode;

    /**
     * Adds Page-Code when pageCode is non-empty and removes the key otherwise. The returned map
     * therefore never carries a Page-Code this model did not set.
     */
    protected Map<String, String> initHeader() {
        Map<String, String> newHeader = CommonConstant.getInstance().getNewHeader();
        if (!TextUtils.isEmpty(pageCode)) {
            newHeader.put("Page-Code", pageCode);
        } else {
            newHeader.remove("Page-Code");
        }
        return newHeader;
    }


    @Override
    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }
}
