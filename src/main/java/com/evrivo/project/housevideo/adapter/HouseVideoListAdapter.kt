/*
 * Binds each house video item into a list row: a Glide cover image with a placeholder, title,
 * description, tag chips, view count, date and duration. The visibility of the tv_c_show_tag
 * label, the view-count separator, the bottom divider and the share button is set for every item.
 * Each view is set in both branches because rows are recycled and would otherwise keep state from
 * an earlier item. The share button is registered as a child click target so its taps reach the
 * adapter's child-click listener. Tag chips are rebuilt from scratch on each bind.
 */
package com.evrivo.project.housevideo.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.entities.HouseVideoListItemVo
import com.quavanor.mobile.entities.HouseVideoTag
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible

class HouseVideoListAdapter(mData: List<HouseVideoListItemVo>) : BaseQuickAdapter<HouseVideoListItemVo, BaseViewHolder>(R.layout.item_house_video_list, mData) {

    override fun convert(viewHolder: BaseViewHolder?, data: HouseVideoListItemVo?) {
        val itemView = viewHolder!!.itemView

        val projectVideo = data!!.projectVideo

        val cAccess: Int = projectVideo.getcAccess()
        // The label shows only when cAccess is exactly 1; any other value hides it.
        if (cAccess == 1) {
            itemView.findViewById<TextView>(R.id.tv_c_show_tag).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_c_show_tag).visibility = View.GONE
        }

        Glide.with(mContext).load(projectVideo.videoCoverUrl).apply(RequestOptions.placeholderOf(R.drawable.cm_ic_default_house)).into(itemView.findViewById<ImageView>(R.id.iv_video_cover))
        itemView.findViewById<TextView>(R.id.tv_video_title).text = projectVideo.videoTitle
        itemView.findViewById<TextView>(R.id.tv_video_info).text = projectVideo.videoDescription
        // A null tag list becomes empty, which still clears any chips left over from a recycled
        // row.
        initVideoTag(itemView.findViewById(R.id.ll_video_tag), projectVideo.videoTags ?: emptyList())

        // The count shows only when StringUtils.isNull reports playCountDesc as present and
        // playCount is non-zero. Otherwise the text is blanked as well as the separator hidden, so
        // no stale count remains.
        if (!StringUtils.isNull(projectVideo.playCountDesc) && projectVideo.playCount != 0) {
            itemView.findViewById<View>(R.id.separator_view_count).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_video_view_count).text = "浏览${projectVideo.playCountDesc.toString()}"
        } else {
            itemView.findViewById<View>(R.id.separator_view_count).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_video_view_count).text = ""
        }

        itemView.findViewById<TextView>(R.id.tv_video_date).text = projectVideo.publishTimeFormat
        itemView.findViewById<TextView>(R.id.tv_video_duration).text = projectVideo.videoDurationDesc
        // Only the last row hides its bottom divider. With 5 items, index 4 hides it and indexes 0
        // to 3 show it.
        if (getData().indexOf(data) == getData().size - 1) {
            itemView.findViewById<View>(R.id.separator_video_list).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.separator_video_list).visibility = View.VISIBLE
        }

        // The share button is visible only when shareConfig exists.
        itemView.findViewById<LinearLayout>(R.id.video_share).isVisible(data.shareConfig != null)
        viewHolder.addOnClickListener(R.id.video_share)
    }


    /**
     * 设置视频标签
     */
    fun initVideoTag(layout: LinearLayout, tagList: List<HouseVideoTag>) {

        // The same layout is reused across recycled rows, so without clearing it chips would
        // accumulate on every bind.
        layout.removeAllViews()

        for (i in 0 until tagList.size) {
            val view = TextView(mContext)
            view.textSize = 10.0f
            view.setPadding(AndroidUtils.dip2px(mContext, 3f), AndroidUtils.dip2px(mContext, 1f), AndroidUtils.dip2px(mContext, 3f), AndroidUtils.dip2px(mContext, 1f))
            view.text = tagList[i].videoTagName

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The first chip has no left margin and each later chip gets 5dp, so chips are spaced
            // apart but flush with the start edge.
            if (i == 0) {
                params.setMargins(0, 0, 0, 0)
            } else {
                params.setMargins(AndroidUtils.dip2px(mContext, 5f), 0, 0, 0)
            }

            //设置视频标签颜色
            try {
                // mutate() gives this chip its own drawable state, so setting its color does not
                // recolor other views that share the resource. The colors are hex strings without
                // a leading '#'. If parsing or the cast fails, the catch resets the background and
                // uses a fixed text color.
                view.setBackgroundResource(R.drawable.bg_video_tag)
                (view.background.mutate() as GradientDrawable).setColor(Color.parseColor("#" + tagList[i].backgroundColor))
                view.setTextColor(Color.parseColor("#" + tagList[i].fontColor))
                layout.addView(view, params)
            } catch (e: Exception) {
                view.setBackgroundResource(R.drawable.bg_video_tag)
                // The hex literal is a Long because it exceeds Int's positive range; toInt keeps
                // the ARGB bits for setTextColor.
                view.setTextColor(0xfff25643.toInt())
                layout.addView(view, params)
            }


        }
    }
}
