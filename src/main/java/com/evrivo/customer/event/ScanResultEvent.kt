package com.evrivo.customer.event

/**
 * 扫描二维码事件
 */
data class ScanResultEvent(
    //扫码结果
    val result: String,
    //0表示来源于客户名片，1表示来源于加企业微信
    val code: Int
)
