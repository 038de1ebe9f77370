// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one element (text, image, custom data, tips) of a message.
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
