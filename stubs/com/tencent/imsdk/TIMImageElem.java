// Stand-in for the Tencent IM SDK (com.tencent.imsdk): an image element, kept as the sender's local file path.
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {

    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
