/*
 * Shows one feedback ticket, loaded by the id passed in the "ticketId" navigation extra. ARouter
 * injection in initExtras sets mTicketId. initViews builds a LoadingHelper and calls onRefresh,
 * which shows loading and asks the presenter for the ticket. The presenter answers through
 * showTicketDetail, which fills the page, and onComplete, which hides the loading view. onResume
 * calls onRefresh again, so the ticket is fetched on every resume as well.
 */
package com.evrivo.main.ui.home

import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.logic.home.FeedbackDetailPresenter
import com.evrivo.main.logic.home.FeedbackModel
import com.evrivo.main.logic.home.IFeedbackDetailContract
import com.evrivo.main.notEmpty
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.ticket.TicketDetailResp
import kotlinx.android.synthetic.main.activity_feedback_detail.*
import kotlin.jvm.JvmField

/**
 * @description 反馈详情页
 */
@Route(path = "/common/page/feedback_detail")
class FeedbackDetailActivity : BaseFrameActivity<FeedbackDetailPresenter, FeedbackModel>(),
    IFeedbackDetailContract.View {

    /**
     * Set by ARouter.inject from the "ticketId" extra; it stays 0 when the extra is absent, and
     * that 0 is sent to the presenter as is.
     */
    @Autowired(name = "ticketId")
    @JvmField
    var mTicketId: Long = 0

    override fun initExtras() {
        super.initExtras()
        // Fills mTicketId through the matching $$ARouter$$Autowired injector; onRefresh reads the
        // id, so a request made before this runs would use 0.
        ARouter.getInstance().inject(this)
    }

    override fun getViewById(): Int {
        return R.layout.activity_feedback_detail
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("反馈详情")
        // The lambda given to LoadingHelper calls onRefresh, so any reload the helper triggers
        // repeats the same ticket request.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.flLoadingView) { onRefresh() }
        onRefresh()
    }

    override fun showTicketDetail(ticketDetail: TicketDetailResp) {
        tvTitle.text = ticketDetail.title
        tvContent.text = ticketDetail.content
        tvTime.text = toFullDateString(ticketDetail.createTime)

        tvTag.displayText(ticketDetail.statusDesc)

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any string it rejects
        // lands in the catch, which paints border and text with cm_text_09, so a bad color never
        // stops the rest of the detail from showing.
        try {
            val colorInt = Color.parseColor(ticketDetail.statusColor)
            tvTag.setBorderColor(colorInt)
            tvTag.setTextColor(colorInt)
        } catch (e: Exception) {
            tvTag.setBorderColor(getResColor(R.color.cm_text_09))
            tvTag.setTextColor(getResColor(R.color.cm_text_09))
        }

        val attaches = ticketDetail.attaches
        // The image row is hidden when there are no attachments, and the click listener is only
        // set when there are some.
        llImgs.isVisible(attaches.notEmpty())
        if (attaches.notEmpty()) {
            // Each attachment URL becomes one ImageMedia in the same order, so the position given
            // to onClickImage matches the index in attaches.
            image_picker_layout.medias = attaches.map { ImageMedia(it.attachUrl) }
            image_picker_layout.setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {
                override fun onClickImageAdd() {}

                override fun onClickImage(position: Int) {
                    // Passes the whole media list together with the tapped index, so the preview
                    // starts at that image.
                    previewMedia(image_picker_layout.medias, position)
                }
            })
        }

        // The reply block is shown only for a non-empty remark; the text is assigned either way.
        llReply.isVisible(ticketDetail.remark.notEmpty())
        tvResult.text = ticketDetail.remark
    }

    override fun onComplete() {
        super.onComplete()
        // Hides the loading view that onRefresh showed, once the presenter reports the request as
        // finished.
        mLoadingHelper?.hide()
    }

    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getTicketDetail(mTicketId)
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on each resume, including the first start, right after initViews has
        // already called onRefresh.
        onRefresh()
    }
}
