/*
 * Binds each HouseCircleOutput post to one list row: the author header, title and collapsible
 * text, media (an image grid or a video cover), the praise and comment summary, and the action
 * buttons. Every user action goes to the outside onItemHandleListener, usually with the row's
 * adapter position read at click time. Whether the text needs folding is measured once, on the
 * first draw, and stored in item.contentState, so later binds reuse that result without measuring
 * again. onBindViewHolder payloads 1 and 2 refresh only the praise or the comment parts of a row;
 * any other payload does a full convert.
 */
package com.evrivo.project.husecircle.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.pop.RingOperatePopView
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.pop.TipPopView
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toThumbnail
import com.quavanor.mobile.widget.CollapsibleLinearView
import com.quavanor.mobile.widget.layout.MultiImageView
import com.quavanor.nh.ddxf.option.output.circle.CommentOutput
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo
import com.quavanor.nh.ddxf.pojo.user.User

import kotlinx.android.synthetic.main.pro_item_post_building_ring.view.*

class PostBuildingRingAdapter(mData: List<HouseCircleOutput>) : BaseQuickAdapter<HouseCircleOutput, BaseViewHolder>(R.layout.pro_item_post_building_ring, mData) {

    override fun convert(helper: BaseViewHolder, item: HouseCircleOutput) {
        val itemView = helper.itemView
        // Only the first row gets an 8dp top spacer. Every other row sets the height to 0, so a
        // recycled first-row view does not keep its gap.
        itemView.vTemp.layoutParams.height = if (helper.adapterPosition == 0) AndroidUtils.dip2px(itemView.context, 8f) else 0
        // ③ display
        itemView.tvHouseName.text = item.houseName
        itemView.tvDisplayAgent.isVisible(item.openScopes?.contains("1"))
        itemView.tvDisplayClient.isVisible(item.openScopes?.contains("2"))
        itemView.vDivDisplay.isVisible(itemView.tvDisplayAgent.isVisible() && itemView.tvDisplayClient.isVisible())
        val avatar = item.user?.avatar
        if (avatar.notEmpty()) {
            // The icon's tag holds the URL of the last avatar that loaded successfully. The
            // default avatar is shown first only when the URL changes, so binding the same avatar
            // again does not flash the placeholder.
            if (avatar != itemView.icon.getTag(R.id.icon) as String?) {
                itemView.icon.setImageResource(R.drawable.cm_ic_default_avatar)
            }
            Glide.with(mContext)
                .asBitmap()
                .load(avatar)
                .apply(RequestOptions()
                        .placeholder(R.drawable.cm_ic_default_avatar)
                        .error(R.drawable.cm_ic_default_avatar))
                .into(object : BitmapImageViewTarget(itemView.icon) {
                    // The tag is written only when the bitmap arrives. A failed or cancelled load
                    // leaves the previous tag in place.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        itemView.icon.setTag(R.id.icon, avatar)
                        itemView.icon.setImageBitmap(resource)
                    }
                })
        } else {
            // With no avatar, any pending request on this recycled view is cleared, so a late
            // result from an earlier item cannot replace the default image.
            Glide.with(mContext).clear(itemView.icon)
            itemView.icon.setImageResource(R.drawable.cm_ic_default_avatar)
        }

        itemView.tvTitle.isVisible(item.title.notEmpty())
        // When the title is empty the old text stays in the view, but the view was already hidden
        // above. Line breaks are stripped so the title shows as one run of text.
        if (!item.title.isNullOrEmpty())
            itemView.tvTitle.text = item.title.replace("\n", "")

        if (StringUtils.isNull(item.content)) {
            itemView.tvDynamicDetail.visibility = View.GONE
        } else {
            itemView.tvDynamicDetail.visibility = View.VISIBLE
            itemView.expandable_text.text = item.content
            // UNKONW means the line count has not been measured yet, and lineCount is only valid
            // after layout, so the check waits for the pre-draw pass. For example, 6 lines of
            // content collapse to 4, show the toggle labelled "全文" and record NEED_TO_HIDE. Three
            // lines hide the toggle and record NO_NEED_TO_HIDE.
            if (item.contentState == HouseCircleOutput.UNKONW) {
                itemView.expandable_text.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (itemView.expandable_text.lineCount > 4) {
                            itemView.expandable_text.maxLines = 4
                            itemView.expand_collapse.visibility = View.VISIBLE
                            itemView.expand_collapse.text = "全文"
                            itemView.expand_collapse.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // The expanded or collapsed state lives only in the toggle's
                                    // label text. 100 lines serves as the expanded limit, and
                                    // tapping again returns to 4.
                                    if (itemView.expand_collapse.text.toString() == "全文") {
                                        itemView.expand_collapse.text = "收起"
                                        itemView.expandable_text.maxLines = 100
                                    } else {
                                        itemView.expand_collapse.text = "全文"
                                        itemView.expandable_text.maxLines = 4
                                    }
                                }
                            })
                            item.contentState = HouseCircleOutput.NEED_TO_HIDE
                        } else {
                            itemView.expand_collapse.visibility = View.GONE
                            item.contentState = HouseCircleOutput.NO_NEED_TO_HIDE
                        }
                        // The listener removes itself after one pass, so the measurement runs once
                        // per bind. Returning true lets this frame draw.
                        itemView.expandable_text.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                })
            } else if (item.contentState == HouseCircleOutput.NEED_TO_HIDE) {
                itemView.expandable_text.maxLines = 4
                itemView.expand_collapse.visibility = View.VISIBLE
                itemView.expand_collapse.text = "全文"
                itemView.expand_collapse.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (itemView.expand_collapse.text.toString() == "全文") {
                            itemView.expand_collapse.text = "收起"
                            itemView.expandable_text.maxLines = 100
                        } else {
                            itemView.expand_collapse.text = "全文"
                            itemView.expandable_text.maxLines = 4
                        }
                    }
                })
                item.contentState = HouseCircleOutput.NEED_TO_HIDE
            } else {
                itemView.expand_collapse.visibility = View.GONE
                item.contentState = HouseCircleOutput.NO_NEED_TO_HIDE
            }
        }
        itemView.tvTime.text = DateUtils.getRelativeDateTimeString(item.createTime)
        itemView.tvView.isVisible(item.pv > 0)
        // The count text is set even when the view is hidden because pv is 0.
        itemView.tvView.text = "浏览" + item.pv
        itemView.vLine.isVisible(itemView.tvView.isVisible())
        // Role and name are joined by two spaces, and trim drops the gap when one is missing. A
        // null role with the name "A" gives "A", not "  A".
        itemView.tvAgentInfo.text = "${item.user?.minRoleName ?: ""}  ${item.user?.realName ?: ""}".trim()
        // The operate button appears only when the stored current user id equals the post author's
        // id.
        itemView.tvOperate.isVisible(UserSpManager.getInstance(itemView.context).userId == item.user?.userId)
        itemView.tvOperate.setOnClickListener {
            // The popup callbacks read helper.adapterPosition when clicked, not at bind time, so
            // the position follows any moves made since binding.
            val view = RingOperatePopView(itemView.context, View.OnClickListener { v ->
                if (v.id == R.id.llRingDelete) {
                    onItemHandleListener?.onDelete(helper.adapterPosition)
                } else if (v.id == R.id.llRingUpdate) {
                    onItemHandleListener?.onUpdate(helper.adapterPosition)
                }
            })
            view.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                }
            })
            view.showUp(itemView.tvOperate)
        }
        // ⑦ display
        itemView.llUpInfo.isVisible(item.praisedUserList.notEmpty())
        itemView.userReply.isVisible(item.commentList.notEmpty())
        itemView.multi_image.isVisible(item.imageList.notEmpty())
        itemView.multi_image.setDefaultImage(R.drawable.pro_default_img)
        itemView.re_media.isVisible(item.imageList.notEmpty() || !StringUtils.isNull(item.videoUrl))

        // The divider shows only when both praises and comments exist. The detail block shows when
        // either exists.
        itemView.commentDivider.isVisible(item.praisedUserList.notEmpty() && item.commentList.notEmpty())
        itemView.llCommentDetail.isVisible(item.praisedUserList.notEmpty() || item.commentList.notEmpty())
        if (item.commentList.notEmpty()) {
            itemView.userReply.setDesc(itemView.context, item.commentList, 0)
        }
        // Shows the comment count when there are comments, otherwise the plain label. The praise
        // counter below works the same way.
        itemView.tvComment.text = if (!item.commentList.isNullOrEmpty()) item.commentList.size.toString() else "评论"
        // The star is filled when the current user appears in the praise list.
        val findUP = item.praisedUserList?.find { it.userId == UserSpManager.getInstance(itemView.context).userId }
        if (findUP != null) {
            itemView.tvThumbUpIoc.setText(R.string.icon_star_full)
        } else {
            itemView.tvThumbUpIoc.setText(R.string.icon_star)
        }
        itemView.tvThumbUp.text = if (!item.praisedUserList.isNullOrEmpty()) item.praisedUserList.size.toString() else "赞"
        // Images are wrapped as ImageMedia once per bind and handed to onImageClick together with
        // the tapped index.
        val list = (item.imageList ?: listOf()).map { ImageMedia(it) }
        itemView.userReply.setOnMyClickListener(object : CollapsibleLinearView.OnMyClickListener {
            override fun onDelete(view: View?, vo: CommentOutput?) {
                val currentUserId = UserSpManager.getInstance(itemView.context).userId
                // Only the comment's author or the post's author may delete, and anyone else's
                // long action does nothing. The row stays highlighted while the confirmation popup
                // is open and goes back to transparent when it closes. A missing comment id is
                // passed as an empty string.
                if (vo?.user?.userId == currentUserId || item.user?.userId == currentUserId) {
                    val tipPopView = TipPopView(itemView.context, View.OnClickListener { onItemHandleListener?.onDelComment(helper.adapterPosition, vo?.commentId ?: "") })
                    view?.setBackgroundResource(R.color.cm_search_bg)
                    tipPopView.setOnDismissListener(object : PopupWindow.OnDismissListener {
                        override fun onDismiss() {
                            view?.setBackgroundResource(R.color.transparent)
                        }
                    })
                    tipPopView.showUp(view)
                }
            }

            // Comments with an empty id are ignored. Tapping your own comment goes to the delete
            // flow instead of reply. Any other tap replies with the comment id, the author's name
            // and the author's user id, or 0 when it is unknown.
            override fun onClick(view: View?, output: CommentOutput?) {
                output?.let {
                    if (view != null && it.commentId.notEmpty()) {
                        if (it.user?.userId == UserSpManager.getInstance(itemView.context).userId) {
                            onDelete(view, it)
                            return
                        }
                        onItemHandleListener?.onReply(helper.adapterPosition, it.commentId, it.user?.realName, it.user?.userId ?: 0L)
                    }
                }
            }

            override fun onInfoClick(userId: Long) {
                onItemHandleListener?.onInfoClick(userId)
            }
        })
        // Images take priority over video. The video cover is shown only when there are no images
        // and videoUrl is set, and with neither both media views are hidden.
        if (item.imageList.notEmpty() && item.imageList.size > 0) {
            itemView.re_play.visibility = View.GONE
            itemView.multi_image.setList(item.imageList)
            itemView.multi_image.visibility = View.VISIBLE
            itemView.multi_image.setOnItemClickListener(object : MultiImageView.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    onItemHandleListener?.onImageClick(list, position)
                }
            })
        } else {
            itemView.multi_image.visibility = View.GONE
            if (StringUtils.isNull(item.videoUrl)) {
                itemView.re_play.visibility = View.GONE
            } else {
                itemView.re_play.visibility = View.VISIBLE
                // The cover loads as a 100-sized thumbnail, falling back to the default house
                // image.
                Glide.with(itemView.context)
                        .load(item.videoCoverUrl.toThumbnail(100))
                        .apply(RequestOptions().placeholder(R.drawable.cm_ic_default_house).error(R.drawable.cm_ic_default_house))
                        .into(itemView.play_ioc)

                itemView.re_play.setOnClickListener {
                    // Opens the video screen by route path and passes the video URL, title and
                    // cover URL as string extras.
                    ARouter.getInstance().build("/project/page/video_play")
                            .withString("url", item.videoUrl)
                            .withString("title", item.title)
                            .withString("urlCover", item.videoCoverUrl)
                            .navigation()
                }
            }
        }
        // ClickableSpan taps inside tvUpInfo are only delivered when a LinkMovementMethod is set.
        itemView.tvUpInfo.movementMethod = LinkMovementMethod()
        itemView.tvUpInfo.text = getPraisedInfoStr(item.praisedUserList)
        itemView.tvAgentInfo.setOnClickListener {
            onItemHandleListener?.onInfoClick(item.user?.userId ?: 0L)
        }
        itemView.tvDelete.setOnClickListener {
            onItemHandleListener?.onDelete(helper.adapterPosition)
        }
        // Plays the scale animation and reports the tap. The adapter does not change
        // praisedUserList itself.
        itemView.liThumbUp.setOnClickListener {
            val anim = AnimationUtils.loadAnimation(itemView.context, R.anim.pro_anim_big)
            itemView.liThumbUp.startAnimation(anim)
            onItemHandleListener?.onThumbUp(helper.adapterPosition)
        }
        itemView.liComment.setOnClickListener { onItemHandleListener?.onReply(helper.adapterPosition) }
        // init tag
        initTag(itemView.tvTag, item.dynamicThemeInfo)
        // click
        itemView.weixinShare.setOnClickListener {
            StatisticUtil.onEventParams(itemView.context, "楼圈动态列表_转到微信", "houseId", item.houseId.toString())
            onItemHandleListener?.onWxShare(helper.adapterPosition)
        }
        // rm weixin share
        if ("2" == item.openScopes) {
            itemView.weixinShare.visibility = View.GONE
        } else {
            itemView.weixinShare.visibility = View.VISIBLE
        }
    }

    // Hides the tag when there is no theme. Otherwise it colours the shared tag background and the
    // text from the theme's hex values, which are stored without "#". mutate() keeps the colour
    // change from reaching other views that use the same drawable. If parsing fails, for example
    // on a null or malformed colour, it falls back to the plain drawable and a fixed text colour.
    private fun initTag(textView: TextView, theme: HouseCircleThemeVo?) {
        if (theme == null) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        textView.text = theme.themeTag
        try {
            textView.setBackgroundResource(R.drawable.bg_video_tag)
            (textView.background.mutate() as GradientDrawable).setColor(Color.parseColor("#" + theme.backgroundColor))
            textView.setTextColor(Color.parseColor("#" + theme.fontColor))
        } catch (e: Exception) {
            textView.setBackgroundResource(R.drawable.bg_video_tag)
            textView.setTextColor(0xFFF25643.toInt())
        }

    }

    // Joins the non-empty names with commas and makes each name a tappable span. For names "A", ""
    // and "Bcd" the text is "A,Bcd", with spans at 0–1 and 2–5. The second loop must skip the same
    // empty names as the first, or the offsets drift.
    private fun getPraisedInfoStr(praisedUserList: ArrayList<User>?): SpannableString {
        val result = StringBuilder()
        (praisedUserList ?: listOf()).forEach {
            if (it.realName.notEmpty()) {
                result.append(it.realName)
                result.append(",")
            }
        }
        if (result.isNotEmpty()) {
            // Removes the trailing comma left by the last appended name.
            result.deleteCharAt(result.length - 1)
        }
        val spannableString = SpannableString(result.toString())
        var index = 0
        (praisedUserList ?: listOf()).forEach {
            if (it.realName.notEmpty()) {
                spannableString.setSpan(IntentSpanInfo(it.userId), index, index + it.realName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                index += it.realName.length + 1
            }
        }
        return spannableString
    }

    // A span tied to one user id that reports taps through onInfoClick. It draws in a fixed link
    // colour with no underline.
    inner class IntentSpanInfo(private val userId: Long) : ClickableSpan() {
        override fun onClick(widget: View) {
            onItemHandleListener?.onInfoClick(userId)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(mContext, com.quavanor.mobile.R.color.color_586C94)
            ds.isUnderlineText = false
        }
    }

    // Set by the owning screen. While it is null, every forwarded action is dropped and only local
    // UI changes happen.
    var onItemHandleListener: OnItemHandleListener? = null

    interface OnItemHandleListener {
        fun onThumbUp(pos: Int)

        fun onWxShare(pos: Int)

        fun onInfoClick(userId: Long)

        fun onImageClick(medias: List<ImageMedia>, position: Int)

        /**
         * The defaults let onReply(pos) mean a reply to the post itself rather than to a comment.
         */
        fun onReply(pos: Int, commentId: String? = null, replyName: String? = null, userId: Long = 0)

        fun onDelete(pos: Int)

        fun onUpdate(pos: Int)

        fun onDelComment(pos: Int, commentId: String)
    }

    // Only the first payload is checked. 1 refreshes the praise views and 2 refreshes the comment
    // views. A non-Int payload, or any other number, falls back to the two-argument
    // onBindViewHolder, which does the full bind.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads[0] is Int) {
            val itemView = holder.itemView
            val item = getItem(position)
            when (payloads[0]) {
                1 -> {
                    itemView.llUpInfo.isVisible(item.praisedUserList.notEmpty())
                    itemView.commentDivider.isVisible(item.praisedUserList.notEmpty() && item.commentList.notEmpty())
                    itemView.llCommentDetail.isVisible(item.praisedUserList.notEmpty() || item.commentList.notEmpty())

                    val findUP = item.praisedUserList?.find { it.userId == UserSpManager.getInstance(itemView.context).userId }
                    if (findUP != null) {
                        itemView.tvThumbUpIoc.setText(R.string.icon_star_full)
                    } else {
                        itemView.tvThumbUpIoc.setText(R.string.icon_star)
                    }
                    itemView.tvThumbUp.text = if (!item.praisedUserList.isNullOrEmpty()) item.praisedUserList.size.toString() else "赞"
                    itemView.tvUpInfo.text = getPraisedInfoStr(item.praisedUserList)
                }
                2 -> {
                    itemView.tvComment.text = if (!item.commentList.isNullOrEmpty()) item.commentList.size.toString() else "评论"
                    itemView.userReply.isVisible(item.commentList.notEmpty())
                    itemView.commentDivider.isVisible(item.praisedUserList.notEmpty() && item.commentList.notEmpty())
                    itemView.llCommentDetail.isVisible(item.praisedUserList.notEmpty() || item.commentList.notEmpty())
                    // Unlike convert, this calls setDesc even when commentList is empty, so the
                    // list view is updated after the last comment is removed.
                    itemView.userReply.setDesc(itemView.context, item.commentList, 0)
                }
                else -> onBindViewHolder(holder, position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
