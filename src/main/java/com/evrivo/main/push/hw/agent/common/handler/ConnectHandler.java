package com.evrivo.main.push.hw.agent.common.handler;

/**
 * Callback for when the app's connection to the push service completes; result carries the
 * connection outcome code.
 */
public interface ConnectHandler{
    /**
     * App连接服务回调
     *
     * @param result 连接结果
     */
    void onConnect(int result);
}
