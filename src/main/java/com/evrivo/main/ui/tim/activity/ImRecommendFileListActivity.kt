/*
 * Sets the shared recommend picker to project attachments, with ImTypeEnum.PROJECT_ATTACH as the
 * message type and a new ImRecommendFileAdapter.
 */
package com.evrivo.main.ui.tim.activity

import android.app.Activity
import com.evrivo.main.ui.tim.adapter.ImRecommendFileAdapter
import com.evrivo.main.ui.tim.data.ImTypeEnum
import com.evrivo.main.ui.tim.logic.ImRecommendFileModel
import com.evrivo.main.ui.tim.logic.ImRecommendListPresenter
import com.quavanor.nh.ddxf.pojo.ProjectAttach

/**
 * 项目资料 picker of the chat and of the group send page.
 */
class ImRecommendFileListActivity : ImRecommendListActivity<ImRecommendListPresenter<ProjectAttach>, ImRecommendFileModel, ProjectAttach>(
        "项目资料", ImTypeEnum.PROJECT_ATTACH, ImRecommendFileAdapter()) {

    companion object {
        /**
         * Passes only cloudGroupId, so the picker starts in chat mode; group send needs an intent
         * that also carries massReceiverDto.
         */
        fun toHere(activity: Activity, cloudGroupId: String?) = start(activity, ImRecommendFileListActivity::class.java, cloudGroupId)
    }
}
