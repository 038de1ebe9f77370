// Stand-in for the Xiaomi push SDK: a pushed message and its content.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * The real pushed message also carries an id, title, description and extras; only the content
 * exists here.
 */
public class MiPushMessage implements Serializable {

    private String mContent;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
