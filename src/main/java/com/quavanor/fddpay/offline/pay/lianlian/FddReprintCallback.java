package com.quavanor.fddpay.offline.pay.lianlian;

/**
 * <b>功能描述：</b>搜索回调<br>
 *
 */
public interface FddReprintCallback {

    /**查询记录*/
    public void onSearch(String searchKey);

}
