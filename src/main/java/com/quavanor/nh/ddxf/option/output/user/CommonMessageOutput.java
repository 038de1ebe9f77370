/*
 * Wraps a list of CommonMessage entries in a serializable bean.
 */
package com.quavanor.nh.ddxf.option.output.user;

import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;
import java.io.Serializable;
import java.util.List;

public class CommonMessageOutput implements Serializable {
    private List<CommonMessage> commonMessageList;

    public List<CommonMessage> getCommonMessageList() {
        return commonMessageList;
    }

    /**
     * Keeps the list reference it is given, so the caller and this bean share one list.
     */
    public void setCommonMessageList(List<CommonMessage> commonMessageList) {
        this.commonMessageList = commonMessageList;
    }
}
