/*
 * Unwraps a CommonResponse into its data. It throws NetFault with the response's code and message
 * for any code other than 200 or 0. It also throws when code 200 carries Integer data equal to 0.
 */
package com.quavanor.mobile.iface;

import com.prinonia.net.api.CommonResponse;
import com.prinonia.net.api.NetFault;

import io.reactivex.functions.Function;

public class FddPayLoad<T> implements Function<CommonResponse<T>, T> {
    @Override
    public T apply(CommonResponse<T> response) throws Exception {
        if (response.getCode() != 200 && response.getCode() != 0) {
            throw new NetFault(response.getCode(), response.getMsg());
        } else {
            // Example: code 200 with data 0 throws NetFault(200, msg). Code 0 with data 0 returns
            // 0, and code 200 with data 5 returns 5.
            if (response.getCode() == 200 && response.getData() instanceof Integer) {
                int result = (Integer) response.getData();
                if (result == 0) {
                    throw new NetFault(response.getCode(), response.getMsg());
                }
            }
        }
        return response.getData();
    }
}
