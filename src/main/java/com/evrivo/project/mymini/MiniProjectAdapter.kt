/*
 * Binds each ProjectBriefDetailResp to one row of item_my_mini_project: cover image, name,
 * location line, manager, a rebuilt strip of tag labels, an online status badge, a recommend star
 * and the advantage text. Row buttons and a popup menu pass the project id and a position one less
 * than the adapter position to two optional listener fields that the host sets. Several of those
 * clicks also log statistics events. Tapping the row itself opens the project detail page through
 * ARouter. Because holders are recycled, every bind clears the tags and sets each state-dependent
 * view again before filling it.
 */
package com.evrivo.project.mymini

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.pop.RingOperatePopView
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.FddRoundedImageView
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp
import com.quavanor.nh.ddxf.pojo.house.House

/**
 * Extends a draggable list adapter, so a row's position can change after it is bound; the click
 * handlers therefore read helper.adapterPosition when clicked instead of capturing it during bind.
 */
class MiniProjectAdapter(mData: MutableList<ProjectBriefDetailResp>) : BaseItemDraggableAdapter<ProjectBriefDetailResp, BaseViewHolder>(R.layout.item_my_mini_project, mData) {

    /**
     * Receives the row button actions; while it is null those callbacks are skipped, but the
     * statistics events in the same handlers still fire.
     */
    var selectListener: OnMiniSelectListener? = null
    /**
     * Receives the choices from the operate popup; there is no setter method for it, so it is
     * assigned directly.
     */
    var operateListener: OnOperateListener? = null

    /**
     * Runs on every bind, including rebinding a recycled holder, so click listeners are replaced
     * and each item-dependent view is set again here rather than keeping the previous item's
     * state.
     */
    override fun convert(helper: BaseViewHolder, item: ProjectBriefDetailResp) {
        helper.itemView.let { itemView ->
            GlideUtils.displayThumbnail(itemView.context,
                    itemView.findViewById<FddRoundedImageView>(R.id.iv_house_icon), item.albumCoverImageUrl)
            itemView.findViewById<TextView>(R.id.tv_house_name).text = item.estateName

            // City and district are each followed by a space only when non-empty, and a null
            // section becomes empty; for example city X, empty district and section Y give "X Y",
            // while a null section leaves a trailing space.
            val textBuilder = StringBuilder().apply {
                if (notEmpty(item.cityName)) {
                    this.append(item.cityName).append(" ")
                }
                if (notEmpty(item.districtName)) {
                    this.append(item.districtName).append(" ")
                }
                this.append(item.sectionName ?: "")
            }

            itemView.findViewById<TextView>(R.id.tv_distance).displayText(textBuilder.toString())
            // A null manager user name shows as "--"; projectManager itself is dereferenced
            // without a null check.
            itemView.findViewById<TextView>(R.id.tv_manager).text = "项目经理: ${item.projectManager.userName ?: "--"}"

            // Clears tags added for a previously bound item, otherwise they would pile up on
            // recycled rows; tags are then appended in a fixed order: operation type (at most
            // one), marketing modes, stock types, then the exclusive, factoring and project type
            // flags.
            itemView.findViewById<LinearLayout>(R.id.ll_tags).removeAllViews()

            //在线通、流量盘、利润盘 标识生成
            if (item.operationType == 0x01.toByte()) {
                itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("在线通"))
            } else if (item.operationType == 0x02.toByte()) {
                itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("利润盘"))
            } else if (item.operationType == 0x03.toByte()) {
                itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("流量盘"))
            }

            //marketingModes	0x01：团购；0x02：分销；0x03：线上
            if (item.marketingModes != null && item.marketingModes.isNotEmpty()) {
                // HashSet.add returns false for a repeat, so distinctList keeps the first
                // occurrence of each code in its original order; for example [2, 1, 2] becomes [2,
                // 1] and yields the 分销 tag and then the 团购 tag, and unknown codes add nothing.
                val hashSet = HashSet<Byte>()
                val distinctList = ArrayList<Byte>()

                for (b in item.marketingModes) {
                    if (hashSet.add(b)) {
                        distinctList.add(b)
                    }
                }
                for (marketingMode in distinctList) {
                    if (marketingMode == 0x01.toByte()) {
                        itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("团购"))
                    } else if (marketingMode == 0x02.toByte()) {
                        itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("分销"))
                    } else if (marketingMode == 0x03.toByte()) {
                        itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("线上"))
                    }
                }
            }

            //instockTypes	库存宝类型数组：0x00：普通；0x01：小房源宝；0x02：大房源宝
            if (item.instockTypes != null && item.instockTypes.isNotEmpty()) {
                // Same first-occurrence deduplication as the marketing modes; here code 0 also
                // produces a tag, so [0, 0, 2] yields 普通 and then 大房源宝.
                val hashSet = HashSet<Byte>()
                val distinctList = ArrayList<Byte>()

                for (b in item.instockTypes) {
                    if (hashSet.add(b)) {
                        distinctList.add(b)
                    }
                }
                for (instockType in distinctList) {
                    if (instockType == 0x00.toByte()) {
                        itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("普通"))
                    } else if (instockType == 0x01.toByte()) {
                        itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("小房源宝"))
                    } else if (instockType == 0x02.toByte()) {
                        itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("大房源宝"))
                    }
                }
            }

            // Each flag adds its tag only when it equals the one value checked (1, or 2 for
            // projectType); any other value adds no tag.
            if (item.isExclusive == 0x1.toByte()) {
                itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("独家"))
            }
            if (item.isSupportFactoring == 0x1.toByte()) {
                itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("闪佣宝"))
            }
            if (item.projectType == 0x2.toByte()) {
                itemView.findViewById<LinearLayout>(R.id.ll_tags).addView(createLabelView("旅居"))
            }
            // Every row action passes adapterPosition minus one, read at click time; a row at
            // adapter position 3 reports 2.
            itemView.findViewById<LinearLayout>(R.id.tv_remove_project).setOnClickListener {
                selectListener?.remove(item.projectId, helper.adapterPosition - 1)
                // The event records the project id converted to a decimal string under the key
                // houseId.
                StatisticUtil.onEventParams(mContext, "微信推盘页_移除楼盘点击", "houseId", item.projectId.toLong().toString())
            }
            itemView.findViewById<LinearLayout>(R.id.tv_share_project).setOnClickListener {
                selectListener?.shareInfo(item.projectId, helper.adapterPosition - 1)
                StatisticUtil.onEventParams(mContext, "微信推盘页_推广楼盘点击", "houseId", item.projectId.toLong().toString())
            }
            itemView.findViewById<LinearLayout>(R.id.tv_share_coupon).setOnClickListener {
                selectListener?.shareCoupon(item.projectId, helper.adapterPosition - 1)
            }
            itemView.findViewById<RelativeLayout>(R.id.re_project_ld).setOnClickListener {
                selectListener?.pointProject(item.projectId, helper.adapterPosition - 1, item.advantage)
            }

            itemView.findViewById<LinearLayout>(R.id.ll_recommend).setOnClickListener {
                selectListener?.recommendProject(item, helper.adapterPosition - 1)
                StatisticUtil.onEventParams(mContext, "微信推盘页_橱窗推荐点击", "houseId", item.projectId.toLong().toString())
            }
            // The row click routes to the project detail path with projectId as an Int extra; the
            // id is narrowed from Long with toInt.
            helper.itemView.setOnClickListener {
                val h = House()
                try {
                    h.projectId = item.projectId.toInt()
                    h.houseId = item.estateId.toInt()
                    ARouter.getInstance().build("/project/page/project_detail")
                            .withInt("projectId", h.projectId)
                            .navigation(itemView.context)
                } catch (e: Exception) {
                }
            }

            // Visibility is set to true first because the else branch below hides the badge, and a
            // recycled row could otherwise stay hidden for a known status.
            itemView.findViewById<TextView>(R.id.lblStatus).isVisible(true)
            // Status 0, 1 and 2 each set the text, colour and background together; any other value
            // hides the badge.
            when (item.onlineStatus) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.lblStatus).text = "未上线"
                    itemView.findViewById<TextView>(R.id.lblStatus).setTextColor(itemView.context.getResColor(R.color.cm_text_orange))
                    itemView.findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_orange_r2)
                }
                1 -> {
                    itemView.findViewById<TextView>(R.id.lblStatus).text = "在线"
                    itemView.findViewById<TextView>(R.id.lblStatus).setTextColor(itemView.context.getResColor(R.color.cm_text_blue))
                    itemView.findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.stroke_blue_r2)
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.lblStatus).text = "已下线"
                    itemView.findViewById<TextView>(R.id.lblStatus).setTextColor(itemView.context.getResColor(R.color.cm_text_09))
                    itemView.findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_999_r2)
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.lblStatus).isVisible(false)
                }
            }
            // Only isRecommended equal to 1 gives the filled star in the primary colour; every
            // other value gives the outline star in grey, and both branches set the icon and both
            // colours so no recycled state remains.
            when (item.isRecommended == 0x1.toByte()) {
                //是否橱窗推荐 - 否
                false -> {
                    itemView.findViewById<FontIconView>(R.id.tvRecommenndIcon).text = itemView.resources.getString(R.string.icon_star)
                    itemView.findViewById<FontIconView>(R.id.tvRecommenndIcon).setTextColor(itemView.context.getResColor(R.color.color_586C94))
                    itemView.findViewById<TextView>(R.id.tvRecommenndText).setTextColor(itemView.context.getResColor(R.color.color_586C94))
                }
                true -> {
                    itemView.findViewById<FontIconView>(R.id.tvRecommenndIcon).text = itemView.resources.getString(R.string.icon_star_full)
                    itemView.findViewById<FontIconView>(R.id.tvRecommenndIcon).setTextColor(itemView.context.getResColor(R.color.colorPrimary))
                    itemView.findViewById<TextView>(R.id.tvRecommenndText).setTextColor(itemView.context.getResColor(R.color.colorPrimary))
                }
            }

            // The same advantage text is passed to pointProject when its area is clicked.
            itemView.findViewById<TextView>(R.id.tv_project_ld).text = item.advantage

            // Each click builds a new popup whose single click listener dispatches on the clicked
            // view id, and then shows it above the operate icon.
            itemView.findViewById<FontIconView>(R.id.tvOperate).setOnClickListener {
                RingOperatePopView(itemView.context, View.OnClickListener { view ->
                    when (view.id) {
                        R.id.llRingDelete -> {
                            operateListener?.onTopProject(item.projectId, helper.adapterPosition - 1)
                        }
                        R.id.llRingUpdate -> {
                            operateListener?.onDeleteProject(item.projectId, helper.adapterPosition - 1)
                        }
                    }

                }).apply {
                    setOnDismissListener(PopupWindow.OnDismissListener { })
                    // Popup items are set by index with an icon glyph, a label and an ARGB colour;
                    // the Long literal 0xFF586C94 is converted to Int to give an opaque colour
                    // value.
                    setIconFontAndItem(0, itemView.resources.getString(R.string.icon_del), "删除项目", 0xFF586C94.toInt())
                    setIconFontAndItem(1, itemView.resources.getString(R.string.icon_top), "置顶项目", 0xFF586C94.toInt())
                    showUp(itemView.findViewById<FontIconView>(R.id.tvOperate))
                }
            }
        }
    }

    /**
     * Inflates the tag layout with no parent, so the returned view is detached until the caller
     * adds it to ll_tags.
     */
    private fun createLabelView(s: String): View {
        val labelView = LayoutInflater.from(mContext).inflate(R.layout.eeee_bbbb_tag, null)
        labelView.findViewById<TextView>(R.id.tv_tag).text = s
        return labelView
    }

    /**
     * Has the same effect as assigning selectListener directly.
     */
    fun setOnSelectListener(onSelectListener: OnMiniSelectListener) {
        this.selectListener = onSelectListener
    }

    /**
     * Implemented by the host to handle row buttons; each positon argument is the adapter position
     * minus one.
     */
    interface OnMiniSelectListener {
        fun shareInfo(projectId: Long, positon: Int)
        fun pointProject(projectId: Long, positon: Int, content: String?)
        fun remove(projectId: Long, positon: Int)
        fun shareCoupon(projectId: Long, positon: Int)
        fun recommendProject(item: ProjectBriefDetailResp, positon: Int)
    }

    /**
     * Implemented by the host to handle the two operate popup choices, with the same position
     * offset as the row actions.
     */
    interface OnOperateListener {
        fun onTopProject(projectId: Long, positon: Int)
        fun onDeleteProject(projectId: Long, positon: Int)
    }
}
