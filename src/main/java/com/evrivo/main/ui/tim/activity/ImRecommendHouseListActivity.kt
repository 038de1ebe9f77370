/*
 * Sets the shared recommend picker to houses, sending them as ImTypeEnum.RECOMMEND_HOUSE and
 * listing them with a new ImRecommendHouseAdapter.
 */
package com.evrivo.main.ui.tim.activity

import android.app.Activity
import com.evrivo.main.ui.tim.adapter.ImRecommendHouseAdapter
import com.evrivo.main.ui.tim.data.ImTypeEnum
import com.evrivo.main.ui.tim.logic.ImRecomendHouseModel
import com.evrivo.main.ui.tim.logic.ImRecommendListPresenter
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseOutput

/**
 * 推荐楼盘 picker of the chat and of the group send page.
 */
class ImRecommendHouseListActivity : ImRecommendListActivity<ImRecommendListPresenter<RecommendHouseOutput>, ImRecomendHouseModel, RecommendHouseOutput>(
        "推荐楼盘", ImTypeEnum.RECOMMEND_HOUSE, ImRecommendHouseAdapter()) {

    companion object {
        /**
         * Passes only cloudGroupId, so a picker opened here sends into that chat; the group-send
         * mode needs its own intent extras.
         */
        fun toHere(activity: Activity, cloudGroupId: String?) = start(activity, ImRecommendHouseListActivity::class.java, cloudGroupId)
    }
}
