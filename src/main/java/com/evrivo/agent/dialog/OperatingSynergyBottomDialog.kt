/*
 * Shows a bottom-anchored, full-width dialog holding a ScrollLayout whose list header summarises
 * one area: counts, a pie chart of store levels, key projects and store purchases. Data passed to
 * updateView is kept in two fields and drawn into the header by initView, either at once if the
 * header exists or later from onViewCreated. So data can be supplied before or after the dialog's
 * views are built. Scroll progress fades the layout's background. Reaching the exit state,
 * including after a tap on the outer frame, hides the frame and dismisses the dialog.
 */
package com.evrivo.agent.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction

import com.evrivo.agent.R
import com.evrivo.agent.adapter.TagAdapter
import com.evrivo.agent.entity.DistrictDetailsResp
import com.evrivo.agent.entity.KeyProject
import com.evrivo.agent.entity.StoreInfo
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.helper.PieChartHelper
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.scroll.ScrollLayout
import com.github.mikephil.charting.data.PieEntry

import kotlinx.android.synthetic.main.layout_scroll_layout_operating.*

/**
 * @desc 运营协同弹框
 */
class OperatingSynergyBottomDialog : BaseDialogFragment() {
    // Connects ScrollLayout movement to the background fade and to dismissal.
    private val mOnScrollChangedListener: ScrollLayout.OnScrollChangedListener = object :
        ScrollLayout.OnScrollChangedListener {
        override fun onScrollProgressChanged(currentProgress: Float) {
            if (currentProgress >= 0) {
                // Progress maps linearly to opacity that is then inverted: 0.4 gives 102, so alpha
                // becomes 153. Progress above 1 clamps to 255, giving alpha 0. Negative progress
                // is skipped by the outer check, leaving the background unchanged.
                var precent = 255 * currentProgress
                if (precent > 255) {
                    precent = 255f
                } else if (precent < 0) {
                    precent = 0f
                }
                scroll_down_layout.background.alpha = 255 - precent.toInt()
            }
        }

        override fun onScrollFinished(currentStatus: ScrollLayout.Status) {

            // dismissAllowingStateLoss does not throw if the host has already saved its state,
            // which can happen when an exit animation ends late.
            if (currentStatus == ScrollLayout.Status.EXIT) {
                flScrollLayout.isVisible(false)
                dismissAllowingStateLoss()
            }
        }

        override fun onChildScroll(top: Int) {

        }

    }

    // Latest data from updateView, buffered so onViewCreated can render data that arrived before
    // the header view existed.
    private var blockName: String? = null
    private var districtDetail: DistrictDetailsResp? = null

    // The style must be set before super.onCreateDialog builds the dialog, or it would not apply.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.layout_scroll_layout_operating, container, false)
        // Kept for the row builders. If it is still null they return null instead of a row.
        this.inflater = inflater
        val params = WindowManager.LayoutParams()
        // For a DialogFragment, onCreateDialog runs before onCreateView, so the dialog exists
        // here.
        val window = dialog!!.window
        params.copyFrom(window!!.attributes)
        // Dimming is turned off; the only backdrop is the ScrollLayout background, whose alpha the
        // scroll listener controls.
        params.dimAmount = 0.0f
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window sized to its
        // content and pinned to the bottom.
        window.setLayout(-1, -2)
        params.width = -1
        params.height = -2
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The adapter starts with an empty list; all visible content lives in the header view.
        list_view.adapter = TagAdapter(activity!!, ArrayList())
        headView = View.inflate(activity!!, R.layout.agent_dialog_operation_coordinate, null)
        list_view.addHeaderView(headView)
        // With no buffered data every text shows "--" and the chart gets an empty entry list.
        initView(blockName, districtDetail)

        // Offsets are given in dp and converted to pixels for the current density. An exit offset
        // of 0 with exit support lets a drag or scrollToExit reach the EXIT status handled above.
        scroll_down_layout.setScreenHeight(screenHeight)
        scroll_down_layout.setMinOffset(AndroidUtils.dip2px(activity!!, 150F))
        scroll_down_layout.setMaxOffset(AndroidUtils.dip2px(activity!!, 200F))
        scroll_down_layout.setExitOffset(0)
        scroll_down_layout.setIsSupportExit(true)
        scroll_down_layout.setAllowHorizontalScroll(true)
        scroll_down_layout.setOnScrollChangedListener(mOnScrollChangedListener)
        scroll_down_layout.setToOpen()
        // Set after setToOpen so the dialog starts fully transparent behind the panel.
        scroll_down_layout.background.alpha = 0
        flScrollLayout.setOnClickListener {
            scroll_down_layout.scrollToExit()
        }
    }

    // Assigned in onViewCreated. updateView checks isInitialized so it never touches the header
    // before then.
    private lateinit var headView: View

    // Display height minus the status bar. For example, 2340 px with a 72 px status bar gives
    // 2268. If the status_bar_height resource is not found, the id is 0 and nothing is subtracted.
    val screenHeight: Int
        get() {
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            var statusBarHeight = 0
            val resourceId =
                context!!.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight =
                    context!!.resources.getDimensionPixelSize(resourceId)
            }

            return dm.heightPixels - statusBarHeight
        }

    var inflater: LayoutInflater? = null

    /**
     * 更新数据
     */
    fun updateView(_title: String?, data: DistrictDetailsResp) {
        // Always stores the data, so it survives until the view exists. It redraws right away only
        // once the header is built.
        blockName = _title
        districtDetail = data
        if (::headView.isInitialized) initView(blockName, districtDetail)
    }

    private fun initView(cityName: String?, data: DistrictDetailsResp?) {

        headView.findViewById<TextView>(R.id.tvCityName).text = cityName ?: "--"
        headView.findViewById<TextView>(R.id.tvOnlineProjectNum).text =
            data?.projectNum?.toString() ?: "--"
        headView.findViewById<TextView>(R.id.tvAgentNum).text = data?.agentNum?.toString() ?: "--"
        headView.findViewById<TextView>(R.id.tvStoreNum).text = data?.storeNum?.toString() ?: "--"

        //门店占比
        var entryList = ArrayList<PieEntry>()
        // Only levels with a positive rate become slices, so a level at 0 % is left out of the
        // chart. Each slice's extra text is "count/rate%": count 12 at rate 30.5 gives "12/30.5%".
        if (data?.levelStoreInfo != null) {

            if (data.levelStoreInfo.sLevelStoreRate > 0f){
                entryList.add(
                    PieEntry(
                        data.levelStoreInfo.sLevelStoreRate,
                        "S级门店",
                        "${data.levelStoreInfo.sLevelStoreNum ?: "--"}/${data.levelStoreInfo.sLevelStoreRate}%"
                    )
                )
            }
            if (data.levelStoreInfo.aLevelStoreRate > 0f){
                entryList.add(
                    PieEntry(
                        data.levelStoreInfo.aLevelStoreRate,
                        "A级门店",
                        "${data.levelStoreInfo.aLevelStoreNum ?: "--"}/${data.levelStoreInfo.aLevelStoreRate}%"
                    )
                )
            }
            if (data.levelStoreInfo.bLevelStoreRate > 0f){
                entryList.add(
                    PieEntry(
                        data.levelStoreInfo.bLevelStoreRate,
                        "B级门店",
                        "${data.levelStoreInfo.bLevelStoreNum ?: "--"}/${data.levelStoreInfo.bLevelStoreRate}%"
                    )
                )
            }
            if (data.levelStoreInfo.cLevelStoreRate > 0f){
                entryList.add(
                    PieEntry(
                        data.levelStoreInfo.cLevelStoreRate,
                        "C级门店",
                        "${data.levelStoreInfo.cLevelStoreNum ?: "--"}/${data.levelStoreInfo.cLevelStoreRate}%"
                    )

                )
            }

        }
        PieChartHelper(headView.findViewById(R.id.pieChart)).addData(entryList)

        // Rows are cleared before adding so that repeated updateView calls replace the list rather
        // than append duplicates.
        headView.findViewById<LinearLayout>(R.id.llKeyProjects).removeAllViews()

        data?.keyProjectList?.forEach {
            headView.findViewById<LinearLayout>(R.id.llKeyProjects).addView(buildKeyProjectLayout(it))
        }

        headView.findViewById<LinearLayout>(R.id.llStorePurchaseList).removeAllViews()

        data?.storePurchaseList?.forEach {

            headView.findViewById<LinearLayout>(R.id.llStorePurchaseList).addView(
                buildPurchaseStoreLayout(
                    it
                )
            )
        }

    }

    // Inflated with no parent, so layout attributes on the item's root view are not applied until
    // addView supplies default parameters.
    private fun buildPurchaseStoreLayout(info: StoreInfo): View? {

        val view = inflater?.inflate(R.layout.item_purchase_store, null)

        view?.findViewById<TextView>(R.id.tvStoreName)?.text = info.storeName ?: "--"

        // A missing purchase count shows an empty string here, while the other fields show "--".
        view?.findViewById<TextView>(R.id.tvStoreDealCount)?.text = info.purchaseNum?.toString()?:""

        view?.findViewById<TextView>(R.id.tvStoreStaff)?.text = info.name ?: "--"
        return view
    }


    // Same pattern as the store row: each missing field shows "--", and a null inflater yields a
    // null view.
    private fun buildKeyProjectLayout(info: KeyProject): View? {
        val view = inflater?.inflate(R.layout.item_key_project, null)

        view?.findViewById<TextView>(R.id.tvProjectName)?.text = info.projectName ?: "--"

        view?.findViewById<TextView>(R.id.tvProjectManagerName)?.text = info.projectManager ?: "--"

        view?.findViewById<TextView>(R.id.tvDealCount)?.text = info.purchaseNum?.toString() ?: "--"

        view?.findViewById<TextView>(R.id.tvDepartment)?.text = info.department ?: "--"

        return view
    }

    // Pure pass-through; it returns the transaction's commit identifier from the base class.
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }
}
