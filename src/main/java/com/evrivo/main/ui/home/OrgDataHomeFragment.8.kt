package com.evrivo.main.ui.home

import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.dialog.ChooseOrgDialog
import com.evrivo.main.dialog.OnSelectViewListener
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.UpdateAvatarEvent
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.pop.DownPopCustWindow
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.MonthChooseLayout
import com.quavanor.nh.data.resp.OrgTreeResp
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage
import com.elroro.hydrofoil.Hydrofoil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(), IOrgHomeContract.View,
    SwipeRefreshLayout.OnRefreshListener {

    private var mMaskColor = 0
    private var selectOrg: OrgTreeResp? = null
    private var selectOrgArray: Array<Int>? = null
    private var updateAvatar = false

    private var mOrgType = -1
    private var mOrgId = -1L
    private var mTime = System.currentTimeMillis()

    var mOrgList = arrayListOf<OrgTreeResp>()

    private fun initHeaderView() {
        arrayOf(
            view!!.findViewById<TextView>(R.id.tvTabProject),
            view!!.findViewById<TextView>(R.id.tvTabAgentShop),
            view!!.findViewById<TextView>(R.id.tvTabBusinessPlan),
            view!!.findViewById<TextView>(R.id.tvTabData)
        ).forEach { it.setOnClickListener(TabClickListener(it, this)) }
        view!!.findViewById<TextView>(R.id.tvTabMore).setOnClickListener { MoreItemActivity.toHere(activity!!) }

        view!!.findViewById<LinearLayout>(R.id.llMessage).setOnClickListener {
            ARouter.getInstance().build("/process/page/process_review_list").navigation(activity!!)
        }

        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).attachActivity(activity!!)
        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setOnSelectListener(object : MonthChooseLayout.OnDateChooseListener {
            override fun onSelect(timestamp: Long) {
                showProgressMsg("正在加载...")
                // The chosen month is stored before loading so later requests reuse it.
                mTime = timestamp
                mPresenter.getMetricData(mOrgType, mOrgId, timestamp)
            }
        })
        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).showSmallMode()

        view!!.findViewById<LinearLayout>(R.id.llChooseOrg).setOnClickListener {
            // The org tree is requested only when no list is cached; otherwise the dialog opens on
            // the cached list.
            if (mOrgList.notEmpty()) {
                showSelectOrgDiaolog()
            } else
                mPresenter.getUserOrgTree()
        }
        view!!.findViewById<LinearLayout>(R.id.llOrgCheckCityDataDetail).setOnClickListener {
            Hydrofoil.getInstance().open(
                activity!!, "flutter://operate_plan_progress", mapOf(
                    Pair("orgId", mOrgId), Pair("orgType", mOrgType)
                )
            )
        }
        view!!.findViewById<LinearLayout>(R.id.llCheckCityDataDetail).setOnClickListener {
            Hydrofoil.getInstance().open(
                activity!!, "flutter://operate_plan_progress", mapOf(
                    Pair("orgId", mOrgId), Pair("orgType", mOrgType)
                )
            )
        }
    }

    private fun showSelectOrgDiaolog() {
        ChooseOrgDialog(
            activity!!, mOrgList, selectOrgArray, selectOrg,
            object : OnSelectViewListener {
                override fun onOrgSelect(list: List<Int>, resp: OrgTreeResp) {
                    // Stores the chosen path and org so the next dialog opens with them
                    // preselected.
                    selectOrgArray = list.toTypedArray()
                    selectOrg = resp
                    showProgressMsg("正在加载...")
                    selectOrg(resp)
                }
            }).show()
    }

    private fun showMessageList(commonMessageList: List<CommonMessage>?) {
        if (commonMessageList.notEmpty()) {
            view!!.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(false)
            view!!.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(true)
            // Old pages are dropped first; without this a refresh would append duplicate pages to
            // the flipper.
            view!!.findViewById<ViewFlipper>(R.id.vfMessage).removeAllViews()
            // Two messages per flipper page
            var row = (commonMessageList!!.size + 1) / 2
            for (index in 0 until row) {
                val msgView: View = LayoutInflater.from(activity).inflate(R.layout.main_bm_vf_item_msg, null)
                msgView.findViewById<TextView>(R.id.tvMessage1).text = commonMessageList[2 * index].content
                msgView.findViewById<TextView>(R.id.tvTime1).text = parseDate(commonMessageList[2 * index].createTime)
                // The second slot exists only when the list has an element at 2*index+1; on the
                // last page of an odd list it is hidden.
                if (2 * index + 1 < commonMessageList.size) {
                    msgView.findViewById<TextView>(R.id.tvMessage2).text = commonMessageList[2 * index + 1].content
                    msgView.findViewById<TextView>(R.id.tvTime2).text = parseDate(commonMessageList[2 * index + 1].createTime)
                } else {
                    msgView.findViewById<LinearLayout>(R.id.llMessage2).isVisible(false)
                }
                view!!.findViewById<ViewFlipper>(R.id.vfMessage).addView(msgView)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(true)
            view!!.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(false)
        }

    }

    /**
     * Minutes since createTime, rounded up, so any positive gap under one minute already counts as
     * 1. Only a zero or negative gap (createTime now or in the future) gives "刚刚". Example: 90 s
     * ago gives 2 (分钟前), 150 min gives 2 (小时前), 3 days gives 3 (天前).
     */
    private fun parseDate(createTime: Long): String {
        val time =
            Math.ceil(((System.currentTimeMillis() - createTime).toDouble() / 60000))
        return when {
            time < 1 -> "刚刚"
            time < 60 -> time.toInt().toString() + "分钟前"
            // Inclusive bound: exactly 1440 minutes still reads as hours ("24小时前") rather than
            // "1天前".
            time <= 24 * 60 -> Math.floor(time / 60).toInt().toString() + "小时前"
            // Anything past 30 days is capped at the fixed text "1个月前", never more months.
            time <= 30 * 24 * 60 -> Math.floor(time / (24 * 60)).toInt().toString() + "天前"
            else -> {
                "1个月前"
            }
        }
    }

    /**
     * verticalOffset is used by magnitude only, so its sign does not matter. Its absolute value in
     * pixels serves directly as mask alpha.
     */
    private fun onOffsetChanged(total: Int, verticalOffset: Int) {
        val percentage: Int = Math.abs(verticalOffset)
        // diffTop is clamped at 0 so the expanded-top alpha never goes negative.
        var diffTop = 200 - percentage //扩张态距离顶部 像素偏移量
        if (diffTop < 0) diffTop = 0
        // Color.argb expects channels in 0..255 and does not clamp: it keeps only the low 8 bits
        // of each value. Alpha from offsets above 255 (or above 127 where doubled) therefore wraps
        // around.
        val colorMask = Color.argb(
            percentage, Color.red(mMaskColor),
            Color.green(mMaskColor), Color.blue(mMaskColor)
        )
        val expandColorMask = Color.argb(
            percentage * 2, Color.red(mMaskColor),
            Color.green(mMaskColor), Color.blue(mMaskColor)
        )
        val expandTopColorMask = Color.argb(
            diffTop * 2, Color.red(mMaskColor),
            Color.green(mMaskColor), Color.blue(mMaskColor)
        )
        // The expanded bar shows only while the scroll is within the first third of total.
        // Example: total 600 switches to the collapsed bar once the offset passes 200.
        if (percentage <= total / 3) {
            // Each branch tints only the mask of the bar it makes visible. The other bar keeps its
            // last colour while hidden.
            view!!.findViewById<FrameLayout>(R.id.tl_expand)!!.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.tl_collapse)!!.visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.flExpandMask)?.setBackgroundColor(expandColorMask)
        } else {
            view!!.findViewById<FrameLayout>(R.id.tl_expand)!!.visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.tl_collapse)!!.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.flCollapseMask)?.setBackgroundColor(expandTopColorMask)
        }
        view!!.findViewById<FrameLayout>(R.id.flToolMask).setBackgroundColor(colorMask)
    }

    private fun moveToPosition(pos: Int) {
        // pos indexes this fixed list of four sections, so it must be 0..3 or the array access
        // throws.
        val target = arrayOf<LinearLayout>(
            view!!.findViewById<LinearLayout>(R.id.llOrgTuoPan),
            view!!.findViewById<LinearLayout>(R.id.llOrgOperate),
            view!!.findViewById<LinearLayout>(R.id.llOrgMerchant),
            view!!.findViewById<LinearLayout>(R.id.llOrgFund)
        )[pos]

        // Scrolls 58dp above the section top, leaving room for the stuck title row.
        view!!.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, target.top - activity!!.dip2px(58f))

        // The title highlight is updated after a 150 ms delay. The handler has no removal, so if
        // the fragment's view is gone when it runs, view!! throws.
        Handler().postDelayed({
            (view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter)?.setSelectPos(pos)
            view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter?.notifyDataSetChanged()
        }, 150)
    }

    internal fun moveToTop() {
        view!!.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setTextColor(activity!!.getResColor(R.color.cm_text_01))
        (view!!.findViewById<RecyclerView>(R.id.rvTabTitle)?.adapter as? CardDataTitleAdapter)?.setWhite(false)
        view!!.findViewById<RecyclerView>(R.id.rvTabTitle)?.adapter?.notifyDataSetChanged()
    }

    internal fun redirectPage(permissionEnum: PermissionEnum?) {
        // Navigation needs an entry whose resourceName equals the enum key and whose hasPermission
        // is exactly 1. A null enum or a null permission list ends in the toast.
        val pemission = ConfigData.getInstance().userPermissionList?.find {
            it.resourceName == permissionEnum?.key && it.hasPermission == 1
        }

        if (pemission != null) {
            ARouterUtils.redirectPageByPermission(activity!!, permissionEnum)
        } else {
            showToast(getString(R.string.main_no_permisson))
        }
    }

    private fun savePage() {
        val popupWindow = DownPopCustWindow(activity!!)
        val view: View = activity!!.layoutInflater.inflate(R.layout.mian_layout_down_org, null, false)

        view.findViewById<FontIconView>(R.id.tvSavePage).setOnClickListener(
            SavePageClickListener(this, popupWindow)
        )

        view.findViewById<FontIconView>(R.id.tvExport).setOnClickListener {
            Hydrofoil.getInstance().open(activity!!, "flutter://export_org_data", null)
            popupWindow.dismiss()
        }

        popupWindow.init(view)
        // Anchored to the scan icon, shifted 10dp upward.
        popupWindow.show(this.view!!.findViewById<ImageView>(R.id.ivScan), 0, -activity!!.dip2px(10f))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatar(event: UpdateAvatarEvent) {
        // Only marks that the avatar changed; nothing is refreshed here.
        updateAvatar = true
    }
}
