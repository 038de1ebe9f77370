/*
 * Generic envelope whose data field takes the type T of each call. Gson fills the fields by name,
 * and an absent code stays 0.
 */
package com.prinonia.net.api;

/**
 * The backend's JSON envelope: {"code": 200, "msg": "...", "data": ...}.
 */
public class CommonResponse<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
