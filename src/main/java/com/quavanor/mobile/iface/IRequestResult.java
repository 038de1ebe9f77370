/*
 * A request outcome callback. The presenters here send onComplete before onSuccess or onFail.
 */
package com.quavanor.mobile.iface;

public interface IRequestResult<T> {
    void onSuccess(T content);

    void onFail(int resultCode, String msg);

    void onComplete();

}
