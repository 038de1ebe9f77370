/*
 * Common gateway envelope: a numeric code, a message and a typed payload, with success meaning
 * code equals 200.
 */
package com.quavanor.fddpay.common.network.response;

/**
 * Gateway reply: code 200 is success, msg the message, data the payload.
 */
public class BaseResp<T> {
    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
