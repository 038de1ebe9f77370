/*
 * The Activity setup steps: return a layout id, read extras, find views, fill in their values, and
 * wire up events.
 */
package com.quavanor.mobile.iface;

/*
 * Activity初始化接口
 */
public interface InitInterface {
    public int getViewById();

    public void initExtras();

    public void initViews();

    public void initViewsValue();

    public void initEvent();

}
