/*
 * Binds a recommended video row with its title, cover thumbnail, duration, description, view
 * count, publish time and a row of tag chips. It gives the video id as the selection key for the
 * base adapter. Tag chips are rebuilt from scratch on each bind by initVideoTag.
 */
package com.evrivo.main.ui.tim.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.notEmpty
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseVideoOutput
import com.quavanor.nh.ddxf.option.output.house.VideoTag
import kotlinx.android.synthetic.main.item_im_recommend_vedio.view.*

class ImRecommendVideoAdapter : BaseImRecommendAdapter<RecommendHouseVideoOutput>(R.layout.item_im_recommend_vedio) {
    override fun initItemView(helper: BaseViewHolder, item: RecommendHouseVideoOutput) {
        helper.itemView.run {
            tvVideoName.text = item.videoTitle ?: "--"
            GlideUtils.displayThumbnail(mContext, ivCover, item.videoCoverUrl)
            // Shown only when the access byte equals 1; any other value hides it.
            tvCTag.isVisible(item.getcAccess() == 1.toByte())
            tvDuration.text = item.videoDurationDesc ?: ""
            tvDesc.text = item.videoDescription ?: "--"
            tvReadNum.text = "浏览" + item.playCountDesc
            // The view and its divider are hidden together when the count is empty, so a lone
            // prefix with a dangling divider never appears.
            tvReadNum.isVisible(notEmpty(item.playCountDesc))
            div.isVisible(notEmpty(item.playCountDesc))
            tvVedioTime.text = item.publishTimeFormat ?: "--"
            initVideoTag(llTags,item.videoTags)
        }
    }

    override fun getSelectView(helper: BaseViewHolder): View {
        return helper.itemView.ivSelect
    }

    override fun getId(item: RecommendHouseVideoOutput): Long {
        return item.videoId
    }

    private fun initVideoTag(llTags: LinearLayout, videoTags: List<VideoTag>) {
        // Clearing first is needed because rows are recycled; without it each bind would append
        // chips to those left by earlier items.
        llTags.removeAllViews()

        for (i in 0 until videoTags.size) {
            val tagDesc = TextView(mContext)
            tagDesc.textSize = 10f
            // Padding is 3dp left and right and 1dp top and bottom, each converted to pixels for
            // the screen density.
            tagDesc.setPadding(AndroidUtils.dip2px(mContext, 3f),
                    AndroidUtils.dip2px(mContext, 1f), AndroidUtils.dip2px(mContext, 3f), AndroidUtils.dip2px(mContext, 1f))
            tagDesc.text = videoTags[i].videoTagName

            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only the first chip has no left margin, so three tags get left margins of 0, 5dp and
            // 5dp.
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(AndroidUtils.dip2px(mContext, 5f), 0, 0, 0)
            }
            tagDesc.setBackgroundResource(R.drawable.cm_rect_eee_2r)
            tagDesc.setTextColor(getResColor(mContext, R.color.cm_text_02))
            llTags.addView(tagDesc, layoutParams)
        }
    }
}
