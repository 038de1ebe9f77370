/*
 * Provides a white overlay that switches between a loading animation, an empty or failed message,
 * and being hidden. The constructor inflates the layout and starts a GIF in the loading image
 * through Glide. showLoading and showFailView each make one of llLoading and llEmpty visible and
 * hide the other. showEmpty stores its drawable in emptyResId, goes through showFailView with code
 * 1006, and then decides whether the action label is shown.
 */
package com.quavanor.mobile.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.isVisible

/**
 * Loading / Empty / Failed View Layout
 */
class PageStateLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    // Image used for code 1006; each showEmpty call overwrites it, so a later showFailView(1006)
    // reuses the last one set.
    var emptyResId: Int = R.drawable.ic_empty_no_data

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.layout_page_state, this)
        setBackgroundColor(Color.WHITE)
        // The GIF uses DiskCacheStrategy.ALL, so it is cached on disk.
        Glide.with(context).asGif().load(R.mipmap.fdd_base_loading).apply(
            RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.ALL
            )
        ).into(findViewById<ImageView>(R.id.ivLoading))
    }

    // The message and the state image both trigger the listener; passing null clears it on both.
    fun setOnReloadListener(listener: OnClickListener?) {
        findViewById<TextView>(R.id.tvMsg).setOnClickListener(listener)
        findViewById<ImageView>(R.id.ivState).setOnClickListener(listener)
    }

    fun showLoading() {
        visibility = VISIBLE
        findViewById<LinearLayout>(R.id.llEmpty).isVisible(false)
        findViewById<LinearLayout>(R.id.llLoading).isVisible(true)
    }

    fun showEmpty(
        msg: CharSequence? = "暂无数据哦～",
        resId: Int = R.drawable.ic_empty_no_data
    ) {
        emptyResId = resId
        // A null or empty message falls back to the default empty text.
        showFailView(1006, if (msg.isNullOrEmpty()) "暂无数据哦～" else msg)
        val tvAction = findViewById<TextView>(R.id.tvAction)
        // showFailView always hides tvAction, so it reappears only if the caller has put text on
        // it through getActionView.
        tvAction.isVisible(tvAction.text.isNotEmpty())
    }

    fun showFailView(code: Int = -1, msg: CharSequence? = null) {
        visibility = VISIBLE
        findViewById<TextView>(R.id.tvAction).isVisible(false)
        findViewById<LinearLayout>(R.id.llEmpty).isVisible(true)
        findViewById<LinearLayout>(R.id.llLoading).isVisible(false)
        // 1002 picks the no-network image, 1006 picks emptyResId, and anything else (including the
        // default -1) picks the error image.
        val resId: Int = when (code) {
            1002 -> R.drawable.ic_empty_no_net
            1006 -> emptyResId
            else -> R.drawable.ic_empty_error
        }
        // A resId of 0 or less hides the image, for example when emptyResId is 0, leaving only the
        // message.
        findViewById<ImageView>(R.id.ivState).isVisible(resId > 0)
        if (resId > 0) {
            findViewById<ImageView>(R.id.ivState).setImageResource(resId)
        }
        findViewById<TextView>(R.id.tvMsg).text = msg ?: "Oops！数据好像迷路了\n点击刷新看看~"
    }

    // GONE also hides flPageContent, since it is a descendant of this layout.
    fun hide() {
        visibility = GONE
    }

    fun getActionView(): TextView {
        return findViewById(R.id.tvAction)
    }

    fun getContentView(): View {
        return findViewById(R.id.flPageContent)
    }
}
