/*
 * Shows a bottom-anchored dialog with details for one map marker, either an estate or a store,
 * chosen by which data field a caller set before the view is created. onViewCreated passes the set
 * data to showEstateInfo or showStoreInfo. Both fill the same shared layout: they write the title,
 * address and location rows, rebuild the tag strip with createLabelView, choose which count rows
 * are visible, and call setProgressBar for the three customer-count bars. Every dismissal reaches
 * the optional DismissClickListener through onDismiss.
 */
package com.evrivo.agent.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.evrivo.agent.R
import com.evrivo.agent.entity.MapEstateData
import com.evrivo.agent.entity.MapStoreInfo
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils

class MapDetailDialog : DialogFragment() {
    /**
     * These are plain in-memory fields, not arguments or saved state, so they are null again if
     * the system recreates the fragment. Set them before the dialog is shown.
     */
    var mMapEstateData: MapEstateData? = null
    var mMapStoreInfo: MapStoreInfo? = null


    /**
     * Optional; when it is null, dismissal only runs the default DialogFragment handling.
     */
    private var listener: DismissClickListener? = null


    fun setDismissClickListener(listener: DismissClickListener) {
        this.listener = listener
    }

    interface DismissClickListener {
        fun dismiss()
    }

    fun setMapEstateData(mMapEstateData: MapEstateData) {
        this.mMapEstateData = mMapEstateData
    }

    fun setMapStoreInfo(mMapStoreInfo: MapStoreInfo) {
        this.mMapStoreInfo = mMapStoreInfo
    }

    /**
     * The style is set here because setStyle only takes effect before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_bottom)
    }

    /**
     * Notifies the listener first, then lets DialogFragment finish its own dismissal. This runs
     * for the close icon, for the title tap and for any other dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (listener != null) {
            listener!!.dismiss()
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.agent_map_store_detail_dialog, container, false)
        val lp = WindowManager.LayoutParams()
        // dialog is non-null only while the fragment is shown as a dialog, so hosting it as a
        // plain fragment would throw here. The copied window attributes are changed to span the
        // full width, wrap their height and sit at the bottom.
        val window = dialog!!.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If both data objects are set, the estate is drawn first and the store then overwrites
        // the shared views, so the store wins wherever the two overlap.
        if (mMapEstateData != null) {
            showEstateInfo(mMapEstateData!!)
        }
        if (mMapStoreInfo != null) {
            showStoreInfo(mMapStoreInfo!!)
        }
    }

    /**
     * Fills the shared layout for an estate: the estate name as title, the average price, the
     * location line, the developer and five counts. estate_num is hidden and estate_num1 and
     * estate_num2 are shown. It must run after the view exists, because every lookup goes through
     * requireView().
     */
    fun showEstateInfo(entity: MapEstateData) {
        setProgressBar(entity.recordCustomerNum, entity.guideCustomerNum, entity.dealCustomerNum)
        requireView().findViewById<TextView>(R.id.tv_data_title).text = "项目曝光（近6个月）"
        // A missing district becomes a dash but a missing address becomes empty. For example, city
        // A with no district and address B gives "A  --  B".
        var locateInfo =
            "${entity.cityName}  ${if (StringUtils.isNull(entity.districtName)) "--" else entity.districtName}  ${if (StringUtils.isNull(entity.estateAddress)) "" else entity.estateAddress}"
        requireView().findViewById<TextView>(R.id.tv_name_title).text = entity.estateName
        // Only a positive price is printed; zero or a negative price shows a dash.
        if (entity.estatePrice > 0) {
            requireView().findViewById<TextView>(R.id.tv_address).text = "均价：" + entity.estatePrice + "元/㎡"
        } else {
            requireView().findViewById<TextView>(R.id.tv_address).text = "均价：--"
        }
        requireView().findViewById<TextView>(R.id.tv_locate_info).text = locateInfo

        requireView().findViewById<TextView>(R.id.businessUpgraded)
            .setVisibility(if (entity.isBusinessUpgraded) View.VISIBLE else View.GONE)
        // Clearing first keeps labels from piling up when new data is shown. The cooperation label
        // always comes first, followed by one label per tag in list order.
        requireView().findViewById<LinearLayout>(R.id.llTags).removeAllViews()
        if (entity.isCooperating) {
            requireView().findViewById<LinearLayout>(R.id.llTags)
                .addView(createLabelView("合作中", R.color.white, R.drawable.cm_rect_blue_full_2r))
        } else {
            requireView().findViewById<LinearLayout>(R.id.llTags)
                .addView(createLabelView("未合作", R.color.white, R.drawable.cm_rect_bbb_2r))
        }

        val tags = entity.tags
        if (tags != null) {

            // map is used only to loop; its resulting list is discarded.
            tags.map {

                requireView().findViewById<LinearLayout>(R.id.llTags).apply {
                    this.addView(createLabelView(it, R.color.cm_text_10, R.drawable.cm_rect_blue_2r))
                }
            }
        }

        var ext = "开发商："
        requireView().findViewById<TextView>(R.id.tv_extend_info).text =
            ext + if (StringUtils.isNull(entity.developerInfo)) "--" else entity.developerInfo
        requireView().findViewById<LinearLayout>(R.id.estate_num).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.estate_num1).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.estate_num2).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_more_info).visibility = View.VISIBLE
        showNum(requireView().findViewById<TextView>(R.id.tv_estate_value), entity.touchUpAgentNum)
        showNum(requireView().findViewById<TextView>(R.id.tv_estate1_value), entity.estateLookPeopleNum)
        showNum(requireView().findViewById<TextView>(R.id.tv_estate2_value), entity.shareTimes)
        showNum(requireView().findViewById<TextView>(R.id.tv_estate3_value), entity.gotGuideCouponNum)
        showNum(requireView().findViewById<TextView>(R.id.tv_estate4_value), entity.estateConsultPeopleNum)

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        // Tapping the title dismisses the dialog and then hands the estate's detail URL to
        // ARouterUtils.filterRouter with the fragment's context.
        requireView().findViewById<TextView>(R.id.tv_name_title).setOnClickListener {
            dismissAllowingStateLoss()
            ARouterUtils.filterRouter(requireContext(), entity.estateDetailUrl)
        }
    }

    /**
     * Negative numbers show as a dash, while zero still shows as "0". For example, -1 gives "--"
     * and 12 gives "12".
     */
    fun showNum(text: TextView, number: Int) {
        if (number >= 0) {
            text.text = number.toString()
        } else {
            text.text = "--"
        }
    }

    /**
     * Fills the same layout for a store: the store name as title, the joined-days text in
     * tv_address, the registered agent count and three activity counts. The estate-only rows and
     * the upgrade badge are hidden, and the title gets no click handler here.
     */
    fun showStoreInfo(entity: MapStoreInfo) {
        setProgressBar(entity.recordCustomerNum, entity.guideCustomerNum, entity.dealCustomerNum)
        var locateInfo = entity.cityName + "  " + (if (StringUtils.isNull(entity.districtName)) "--" else entity.districtName) +
            "  " + (if (StringUtils.isNull(entity.storeAddress)) "" else entity.storeAddress)
        requireView().findViewById<TextView>(R.id.tv_name_title).text = entity.storeName
        requireView().findViewById<TextView>(R.id.tv_address).text =
            "入驻房多多：" + if (entity.inFddDays >= 0) entity.inFddDays.toString() + "天" else "--"
        requireView().findViewById<TextView>(R.id.tv_locate_info).text = locateInfo

        requireView().findViewById<TextView>(R.id.businessUpgraded).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llTags).removeAllViews()
        if (entity.isCooperating) {
            requireView().findViewById<LinearLayout>(R.id.llTags)
                .addView(createLabelView("合作中", R.color.white, R.drawable.cm_rect_blue_full_2r))
        } else {
            // A non-cooperating store overwrites the joined-days text set above with a fixed
            // not-joined message, whatever inFddDays holds.
            requireView().findViewById<TextView>(R.id.tv_address).text = "入驻房多多：未入驻"
            requireView().findViewById<LinearLayout>(R.id.llTags)
                .addView(createLabelView("未合作", R.color.white, R.drawable.cm_rect_bbb_2r))
        }

        val tags = entity.tags
        if (tags != null) {

            tags.map {

                requireView().findViewById<LinearLayout>(R.id.llTags).apply {
                    this.addView(createLabelView(it, R.color.cm_text_10, R.drawable.cm_rect_blue_2r))
                }
            }
        }

        var ext = "注册经纪人："
        // Only a positive agent count is printed, so zero agents reads as a dash, unlike showNum,
        // which prints zero.
        requireView().findViewById<TextView>(R.id.tv_extend_info).text =
            ext + if (entity.agentNum > 0) entity.agentNum.toString() + "位" else "--"
        requireView().findViewById<LinearLayout>(R.id.estate_num).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.estate_num1).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.estate_num2).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_more_info).visibility = View.VISIBLE
        showNum(requireView().findViewById<TextView>(R.id.tv_referralsLast1y_value), entity.activeDays)
        showNum(requireView().findViewById<TextView>(R.id.tv_guidesLast1y_value), entity.estateLookTimes)
        showNum(requireView().findViewById<TextView>(R.id.tv_signsLast1y_value), entity.estateConsultTimes)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Scales all three bars against the largest of the three counts. max starts at 1, so the
     * division in showProgressBar never uses zero, even when every count is zero or negative.
     * Example: counts 40, 10 and 0 give max 40 and bar weights 1.0, 0.25 and the no-data weight
     * 1.0.
     */
    private fun setProgressBar(recordCustomerNum: Int, guideCustomerNum: Int, dealCustomerNum: Int) {
        var max = 1;
        if (max < recordCustomerNum)
            max = recordCustomerNum
        if (max < guideCustomerNum)
            max = guideCustomerNum
        if (max < dealCustomerNum)
            max = dealCustomerNum
        showProgressBar(requireView().findViewById<View>(R.id.progress1), requireView().findViewById<TextView>(R.id.tv_progress1), max, recordCustomerNum)
        showProgressBar(requireView().findViewById<View>(R.id.progress2), requireView().findViewById<TextView>(R.id.tv_progress2), max, guideCustomerNum)
        showProgressBar(requireView().findViewById<View>(R.id.progress3), requireView().findViewById<TextView>(R.id.tv_progress3), max, dealCustomerNum)
    }

    /**
     * Splits a horizontal row between the bar and its label by LinearLayout weights. The bar gets
     * value / maxNum and the label gets 1.1 minus that; for value 10 and max 40, the bar weight is
     * 0.25 and the label weight is 0.85.
     */
    private fun showProgressBar(progress: View, textView: TextView, maxNum: Int, value: Int) {
        // Positive values get a fixed text color; zero and negative values keep whatever color the
        // label already has.
        if (value > 0) {
            textView.text = value.toString() + ""
            textView.setTextColor(-0xe76f01)
        } else if (value == 0) {
            textView.text = "0"
        } else {
            textView.text = "--"
        }
        var progressW = value.toFloat() / maxNum
        var tvProgressW = 1.1f - progressW
        val tempView = progress.layoutParams as LinearLayout.LayoutParams
        val tvParams = textView.layoutParams as LinearLayout.LayoutParams
        // For zero or negative values the bar takes weight 1 and the label takes 0.1, and the
        // progress background is not set here.
        if (value <= 0) {
            progressW = 1f
            tvProgressW = 0.1f
        } else {
            progress.setBackgroundResource(R.drawable.bg_expand_progress)
        }
        // A floor of 0.01 keeps tiny positive values visible. For example, 1 of 500 gives 0.002,
        // which is raised to 0.01, while the label weight stays at 1.098 because it was computed
        // before the floor.
        if (progressW < 0.01) {
            progressW = 0.01f
        }
        tempView.weight = progressW
        tvParams.weight = tvProgressW
        // Reassigning the params makes each view request a new layout with the changed weights.
        progress.layoutParams = tempView
        textView.layoutParams = tvParams
    }

    /**
     * 创建标签
     * @param text 内容
     * @param color 文字颜色
     * @param background 背景样式
     * @return TextView
     */
    private fun createLabelView(text: String, color: Int, background: Int): View {
        // Builds one tag label: a wrap-sized TextView with a 5 dp right margin, 2 dp side padding
        // and centered 10 sp text. The color resource is resolved through ContextCompat, and the
        // background drawable is applied. requireActivity throws if the fragment is detached.
        val context = requireActivity()
        val label = TextView(context)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, AndroidUtils.dip2px(context, 5f), 0)
        label.setPadding(
            AndroidUtils.dip2px(context, 2f),
            0,
            AndroidUtils.dip2px(context, 2f),
            0
        )
        label.layoutParams = lp
        label.gravity = Gravity.CENTER
        label.text = text
        label.textSize = 10f
        label.setTextColor(ContextCompat.getColor(context, color))
        label.setBackgroundResource(background)
        return label
    }

}
