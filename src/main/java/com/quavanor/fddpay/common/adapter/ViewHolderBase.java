/*
 * Row holder contract for AdapterBase: wire events once, then fill per item.
 */
package com.quavanor.fddpay.common.adapter;

public abstract class ViewHolderBase<T> {
    protected abstract void bindEvent();

    protected abstract void fillData(int position, T bean);
}
