/*
 * Enumerates share channels, each paired with a numeric type code and a text label; FAIL uses -1.
 */
package com.quavanor.mobile.dialog.share

enum class ShareEnum(val type: Int, val desc: String) {
    WEIXIN(1, "weixin"),
    DINGDING(2, "dingding"),
    QQ(3, "qq"),
    MSG(4, "msg"),
    COPY(5, "copy"),
    WEIXINCIRCLE(6, "weixin_circle"),
    WEIXINSMALL(7, "weixin_small"),
    DOWN(8, "down"),
    FAIL(-1, "fail");
}
