/*
 * Holds the membership server's reply as a success flag, a result code and a message text. Unlike
 * most models here, success starts false and code and msg start empty, so an object that is never
 * filled reads as a failure with empty text rather than null.
 */
package com.norvedex.membership.model;

import com.norvedex.core.model.BaseResponse;

/**
 * Reply of the membership server: success flag, result code and message.
 */
public class CommonResponse extends BaseResponse {
    private Boolean success = false;
    private String code = "";
    private String msg = "";

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
