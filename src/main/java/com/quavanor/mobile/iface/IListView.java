/*
 * Implemented by list screens to show an empty state and to stop loading indicators.
 */
package com.quavanor.mobile.iface;

public interface IListView {
    /**
     * 设置为空数据状态
     */
    public void showEmpty();

    /**
     * 结束加载状态
     */
    public void finishLoading();
}
