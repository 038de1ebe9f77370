/*
 * Turns a CommonResponse into its data inside an RxJava chain.
 */
package com.prinonia.net.api;

import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: codes 200 and 0 give the data, any other code throws NetFault.
 */
public class PayLoad<T> implements Function<CommonResponse<T>, T> {

    @Override
    public T apply(CommonResponse<T> response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            // Throwing inside apply ends the Rx stream with onError, so code 401 reaches the
            // subscriber as a NetFault carrying 401 and the message.
            throw new NetFault(response.getCode(), response.getMsg());
        }
        return response.getData();
    }
}
