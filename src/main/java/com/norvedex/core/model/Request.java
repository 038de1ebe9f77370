package com.norvedex.core.model;

/**
 * <p>
 * Description: 发送给服务器的请求对象
 * </p>
 * 
 */
public interface Request {

    /**
     * 将请求对象转成字符串，用于后续向服务端发送
     * 
     * @return
     */
    String geneteToParamStr();

}
