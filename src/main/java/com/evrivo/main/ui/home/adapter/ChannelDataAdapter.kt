/*
 * Binds channel distribution rows. Each bind animates the row's progress bar from 0 up to the
 * item's percent and fills in the count, percentage text and place.
 */
package com.evrivo.main.ui.home.adapter

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.option.output.report.ChannelDistribution
import kotlinx.android.synthetic.main.item_lv_channel_data.view.*

class ChannelDataAdapter : BaseQuickAdapter<ChannelDistribution, BaseViewHolder>(R.layout.item_lv_channel_data) {

    override fun convert(helper: BaseViewHolder, item: ChannelDistribution) {
        // Converted with toInt for the bar, while the fallback text below uses the unconverted
        // value.
        val percent = item.percent.toInt()
        helper.itemView.also {
            val animator = ObjectAnimator.ofInt(it.progressBar, "progress", 0, percent)
            // Duration grows with the target at 16 ms per percent, so 50 takes 800 ms and 0
            // finishes at once. A new animation starts each time a recycled row is rebound.
            animator.duration = 16L * percent
            animator.interpolator = AccelerateInterpolator()
            animator.start()
            it.tvPeople.text = "${item.total}人"
            // The provided description wins over the raw percent with a % sign.
            it.tvPercent.text = item.percentDesc ?: "${item.percent}%"
            // A missing city or district becomes empty text, leaving a single space when both are
            // absent.
            it.tvPlace.text = "${item.cityName ?: ""} ${item.districtName ?: ""}"
        }
    }
}
