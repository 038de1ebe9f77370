/*
 * Maps each integer message-type code to an enum constant with a description, and finds a constant
 * from its code.
 */
package com.evrivo.main.ui.tim.data;

/**
 * 自定义IM消息的类型
 */
public enum ImTypeEnum {

    /**
     * 代表 IM中发送的是什么对象
     */
    RECORD(1, "报备单"),
    GUIDE(2, "带看券"),
    RECOMMEND_HOUSE(3, "推荐楼盘"),
    PROJECT_ATTACH(4, "项目资料"),
    PROJECT_VIDEO(5, "楼盘视频"),
    CONTACT_AGENT(0, "联系商服"),
    AUTO_IM(6,"自动回复");//6.表示自动回复内容

	private int type;
    private String desc;

    ImTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in order and returns the first constant whose code matches, so get(5) gives
     * PROJECT_VIDEO and get(0) gives CONTACT_AGENT.
     */
    public static ImTypeEnum get(int type) {

        for (ImTypeEnum swyItem : ImTypeEnum.values()) {
            if (swyItem.type == type) {
                return swyItem;
            }

        }
        // A code with no match, such as 7, yields null, so callers must check the result.
        return null;
    }
}
