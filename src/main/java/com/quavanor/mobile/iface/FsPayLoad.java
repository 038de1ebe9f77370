/*
 * Unwraps a CommonResponse into its data, throwing NetFault unless the code is 200 or 0. Unlike
 * FddPayLoad, it never inspects the data value.
 */
package com.quavanor.mobile.iface;

import com.prinonia.net.api.CommonResponse;
import com.prinonia.net.api.NetFault;

import io.reactivex.functions.Function;

public class FsPayLoad<T> implements Function<CommonResponse<T>, T> {

    @Override
    public T apply(CommonResponse<T> response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            throw new NetFault(response.getCode(), response.getMsg());
        }
        return response.getData();
    }
}
