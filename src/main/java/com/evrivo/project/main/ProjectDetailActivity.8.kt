package com.evrivo.project.main

import android.text.Html
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.entity.SopItemData
import com.evrivo.project.main.adapter.ProjectSopItemAdapter
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.widget.SopDataView
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.entities.ProjectSopWeekInfo
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.nh.ddxf.pojo.house.House
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 项目详情
 * [ProjectDetailModel]
 */
@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    /**
     * Must be assigned before any click handler or URL builder runs, since those read it without a
     * check.
     */
    private lateinit var mHouse: House


    private var mSopAdapter: ProjectSopItemAdapter? = null

    override fun getProjectSopWeekInfo(infoList: List<ProjectSopWeekInfo>?) {
        // With no weekly data the SOP card is hidden and the history row is shown instead; the two
        // are always toggled opposite to each other.
        if (infoList.isNullOrEmpty()) {
            isVisible(findViewById(R.id.ll_sop), false)

            isVisible(findViewById(R.id.separator_sop_history), true)
            isVisible(findViewById(R.id.rl_sop_history), true)
            findViewById<RelativeLayout>(R.id.rl_sop_history).setOnClickListener {
                toProjectSopInfo()
            }
        } else {
            isVisible(findViewById(R.id.separator_sop_history), false)
            isVisible(findViewById(R.id.rl_sop_history), false)

            // Only the last entry of the list is shown; earlier entries are ignored.
            val sopWeekInfo = infoList!![infoList.size - 1]
            isVisible(findViewById(R.id.ll_sop), true)
            if (sopWeekInfo.taskUnFinishNum > 0) {
                // The score is rendered through Html.fromHtml so the "-score" part appears in red
                // after the unfinished task count.
                findViewById<TextView>(R.id.tv_sop_content).text = Html.fromHtml("${sopWeekInfo.taskUnFinishNum}项任务未完成" + "<font color='#FF3B30'>-${sopWeekInfo.weekScore}分</font>")
            } else {
                findViewById<TextView>(R.id.tv_sop_content).text = "本月任务已完成，真棒！"
            }
            // The adapter is nullable; if it has not been set up, the items are built but not
            // shown.
            mSopAdapter?.setNewData(initSopItemList(sopWeekInfo))
            mSopAdapter?.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.ll_sop).setOnClickListener {
                // The click event reports projectId under the key "houseId", while
                // toProjectSopInfo reports houseId under the same key.
                StatisticUtil.onEventParams(activity, "1012_projectDetails_SOPCard_click",
                        "houseId", mHouse.projectId.toString())
                toProjectSopInfo()
            }
        }
    }

    private fun initSopItemList(info: ProjectSopWeekInfo): MutableList<SopItemData> {
        val mList = ArrayList<SopItemData>()

        //报备SOP集合
        if (info.referralSopDto != null) {
            //报备确认率
            if (info.referralSopDto.requiredReferralConfirmRate != null) {
                if (info.referralSopDto.referralConfirmRate != null) {
                    // The rate is scaled by 100, formatted, parsed back to Float and formatted
                    // again, so e.g. 0.8567 shows as a trimmed percentage string. The item counts
                    // as finished when the rate is at least the required rate.
                    mList.add(SopItemData(
                            "${((info.referralSopDto.referralConfirmRate.times(100)).toAmountDynamicString().toFloat()).toAmountDynamicString()}%",
                            "报备确认率",
                            info.referralSopDto.referralConfirmRate >= info.referralSopDto.requiredReferralConfirmRate,
                            "", false))
                } else {
                    // A present requirement with a missing value still adds a "--" item, marked
                    // finished, so the slot is not dropped.
                    mList.add(SopItemData("--", "报备确认率", true, "", false))
                }
            }
            //报备确认时长
            if (info.referralSopDto.requiredReferralConfirmTime != null) {
                // For times the comparison is reversed: finished when the time is at most the
                // required time.
                if (info.referralSopDto.referralConfirmTime != null) {
                    mList.add(SopItemData(
                            info.referralSopDto.referralConfirmTime.toAmountDynamicString().toString(),
                            "报备确认时长",
                            info.referralSopDto.referralConfirmTime <= info.referralSopDto.requiredReferralConfirmTime,
                            "分钟", false))
                } else {
                    mList.add(SopItemData("--", "报备确认时长", true, "", false))
                }
            }
        }

        //带看SOP集合
        if (info.guideSopDto != null) {
            //带看确认率
            if (info.guideSopDto.requiredGuideConfirmRate != null) {
                if (info.guideSopDto.guideConfirmRate != null) {
                    mList.add(SopItemData(
                            "${((info.guideSopDto.guideConfirmRate.times(100)).toAmountDynamicString().toFloat()).toAmountDynamicString()}%",
                            "带看确认率",
                            info.guideSopDto.guideConfirmRate >= info.guideSopDto.requiredGuideConfirmRate,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "带看确认率", true, "", false))
                }
            }
            //带看确认时长
            if (info.guideSopDto.requiredGuideConfirmTime != null) {
                if (info.guideSopDto.guideConfirmTime != null) {
                    mList.add(SopItemData(
                            info.guideSopDto.guideConfirmTime.toAmountDynamicString().toString(),
                            "带看确认时长",
                            info.guideSopDto.guideConfirmTime <= info.guideSopDto.requiredGuideConfirmTime,
                            "小时", false))
                } else {
                    mList.add(SopItemData("--", "带看确认时长", true, "", false))
                }
            }
        }

        //动态发布数量
        if (info.dynamicSopDto != null) {
            if (info.dynamicSopDto.requiredDynamicPublishNum != null) {
                if (info.dynamicSopDto.dynamicPublishNum != null) {
                    mList.add(SopItemData(
                            "${info.dynamicSopDto.dynamicPublishNum}/${info.dynamicSopDto.requiredDynamicPublishNum}",
                            "动态发布",
                            info.dynamicSopDto.dynamicPublishNum >= info.dynamicSopDto.requiredDynamicPublishNum,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "动态发布", true, "", false))
                }
            }
        }

        //IM回复率
        if (info.imSopDto != null) {
            if (info.imSopDto.requiredImReplyRate != null) {
                if (info.imSopDto.imReplyRate != null) {
                    // Unlike the confirm rates, this value is formatted only once after scaling by
                    // 100, without the Float round trip.
                    mList.add(SopItemData(
                            "${(info.imSopDto.imReplyRate.times(100)).toAmountDynamicString()}%",
                            "IM回复率",
                            info.imSopDto.imReplyRate >= info.imSopDto.requiredImReplyRate,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "IM回复率", true, "", false))
                }
            }
        }

        //商户回访率
        if (info.agentFollowSopDto != null) {
            if (info.agentFollowSopDto.requiredFollowAgentRate != null) {
                if (info.agentFollowSopDto.followAgentRate != null) {
                    mList.add(SopItemData(
                            "${(info.agentFollowSopDto.followAgentRate.times(100)).toAmountDynamicString()}%",
                            "商户回访率",
                            info.agentFollowSopDto.followAgentRate >= info.agentFollowSopDto.requiredFollowAgentRate,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "商户回访率", true, "", false))
                }
            }
        }

        //项目基本信息完善
        if (info.projectInfoSopDto != null) {
            if (info.projectInfoSopDto.requiredProjectInfoFinishNum != null) {
                if (info.projectInfoSopDto.projectInfoFinishNum != null) {
                    mList.add(SopItemData(
                            "${info.projectInfoSopDto.projectInfoFinishNum}/${info.projectInfoSopDto.requiredProjectInfoFinishNum}",
                            "项目基本信息",
                            info.projectInfoSopDto.projectInfoFinishNum >= info.projectInfoSopDto.requiredProjectInfoFinishNum,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "项目基本信息", true, "", false))
                }
            }
        }

        //潜客启动
        if (info.potentialAgentStartDto != null) {
            // This block checks only the required count; potentialToActiveNum is used without its
            // own null check, and "--" is added when the requirement is absent.
            if (info.potentialAgentStartDto.requiredPotentialToActiveNum != null) {
                mList.add(SopItemData(
                        "${info.potentialAgentStartDto.potentialToActiveNum}/${info.potentialAgentStartDto.requiredPotentialToActiveNum}",
                        "潜客启动",
                        info.potentialAgentStartDto.potentialToActiveNum >= info.potentialAgentStartDto.requiredPotentialToActiveNum,
                        "", false))
            } else {
                mList.add(SopItemData("--", "潜客启动", true, "", false))
            }
        }

        // 补齐占位项，使条目数凑满一行或两行
        if (mList.size < 4) {
            for (i in 1..(4 - mList.size)) {
                mList.add(SopItemData("--", "--", false, "", true))
            }
        } else if (mList.size > 4 && mList.size < 8) {
            for (i in 1..(8 - mList.size)) {
                mList.add(SopItemData("--", "--", false, "", true))
            }
        }
        return mList

    }

    private fun toProjectSopInfo() {
        // The configured URL may hold ":estateId" and ":projectId" placeholders; each is replaced
        // only if present, with houseId and projectId respectively.
        var url = UserSpManager.getInstance(activity).getDdxfConfig("projectSopDetailUrl")
        if (url.contains(":estateId")) {
            url = url.replace(":estateId", mHouse.houseId.toString())
        }
        if (url.contains(":projectId")) {
            url = url.replace(":projectId", mHouse.projectId.toString())
        }

        ARouter.getInstance().build("/common/page/webview").withString("url", url).navigation()
        // The event is sent after navigation has been started.
        StatisticUtil.onEventParams(activity, "项目详情页_sop任务点击", "houseId", mHouse.houseId.toString())
    }

    private fun toVRList() {
        var url = UserSpManager.getInstance(activity).getDdxfConfig("projectVrListUrl")
        if (url.contains(":estateId")) {
            url = url.replace(":estateId", mHouse.houseId.toString())
        }
        if (url.contains(":projectId")) {
            url = url.replace(":projectId", mHouse.projectId.toString())
        }

        // estateName is appended with "?", so a configured URL that already has a query string
        // would gain a second "?"; the name is not URL-encoded.
        ARouter.getInstance().build("/common/page/webview").withString("url", "$url?estateName=${mHouse.houseName}").navigation()
    }

    /**
     * Sets the finish state before the data, title and unit on the view.
     */
    private fun updateSopData(sopDataView: SopDataView, sopData: String, sopTitle: String, isFinish: Boolean,
                              unit: String) {
        sopDataView.setTaskFinish(isFinish)
        sopDataView.setSopData(sopData)
        sopDataView.setSopTitle(sopTitle)
        sopDataView.setSopDataUnit(unit)
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
    }

}
