package com.evrivo.main.push.hw.agent.common;

/**
 * Callback of a push agent call that reports only a result code.
 */
public interface ICallbackCode {

    /**
     * @param rtnCode the call's result code, 0 on success
     */
    void onResult(int rtnCode);
}
