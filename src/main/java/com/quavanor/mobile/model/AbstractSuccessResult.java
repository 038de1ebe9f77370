/*
 * An IRequestResult base whose failure and completion callbacks do nothing, so a subclass only has
 * to handle success.
 */
package com.quavanor.mobile.model;

import com.quavanor.mobile.iface.IRequestResult;

public abstract class AbstractSuccessResult<T> implements IRequestResult<T> {

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onComplete() {
        // do nothing
    }
}
