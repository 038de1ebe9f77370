/*
 * Sets the shared recommend picker to house videos, sending them as ImTypeEnum.PROJECT_VIDEO and
 * listing them with a new ImRecommendVideoAdapter.
 */
package com.evrivo.main.ui.tim.activity

import android.app.Activity
import com.evrivo.main.ui.tim.adapter.ImRecommendVideoAdapter
import com.evrivo.main.ui.tim.data.ImTypeEnum
import com.evrivo.main.ui.tim.logic.ImRecomendVedioModel
import com.evrivo.main.ui.tim.logic.ImRecommendListPresenter
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseVideoOutput

/**
 * 楼盘视频 picker of the chat and of the group send page.
 */
class ImRecommendVideoListActivity : ImRecommendListActivity<ImRecommendListPresenter<RecommendHouseVideoOutput>, ImRecomendVedioModel, RecommendHouseVideoOutput>(
        "楼盘视频", ImTypeEnum.PROJECT_VIDEO, ImRecommendVideoAdapter()) {

    companion object {
        /**
         * Passes only cloudGroupId, so this entry opens the chat mode; group send must also supply
         * massReceiverDto and its companions.
         */
        fun toHere(activity: Activity, cloudGroupId: String?) = start(activity, ImRecommendVideoListActivity::class.java, cloudGroupId)
    }
}
