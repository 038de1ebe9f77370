/*
 * Wraps one page of MessageOutput items; pageData stays null until set, and the getter returns the
 * stored list itself, not a copy.
 */
package com.quavanor.nh.ddxf.option.output.circle;

import java.io.Serializable;
import java.util.List;

public class MessageListResultOutput implements Serializable {
    private List<MessageOutput> pageData;

    public List<MessageOutput> getPageData() {
        return pageData;
    }

    public void setPageData(List<MessageOutput> pageData) {
        this.pageData = pageData;
    }
}
