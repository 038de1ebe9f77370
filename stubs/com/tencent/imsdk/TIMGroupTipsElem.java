// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a group event notice (member joined, quit, ...).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {

    private final String groupId;
    private final String tips;

    public TIMGroupTipsElem(String groupId, String tips) {
        this.groupId = groupId;
        this.tips = tips;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
