/*
 * Marks a fragment that can defer loading; onLazyLoad is the hook that performs it.
 */
package com.quavanor.mobile.iface;

/**
 * 用于标志fragment是否可以惰性加载
 */
public interface ILazyLoad {
    void onLazyLoad();
}
