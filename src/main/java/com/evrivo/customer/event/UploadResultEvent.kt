package com.evrivo.customer.event

import com.evrivo.customer.entity.GuideProofInfo
import com.evrivo.customer.entity.ReferralInfo

/**
 * 上传结果接收event
 */
data class UploadResultEvent(
        var guideProofInfo: GuideProofInfo? = null,
        var referralInfo: ReferralInfo? = null,
        /**true表示是刷新上报成功*/
        var isRefresh: Boolean
)
