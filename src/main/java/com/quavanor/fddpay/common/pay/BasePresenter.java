/*
 * Presenter contract whose only step is start.
 */
package com.quavanor.fddpay.common.pay;

public interface BasePresenter {
    void start();
}
