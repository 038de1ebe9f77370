package com.evrivo.main.ui.home

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.displayImage
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.data.resp.OrgTreeResp
import kotlinx.android.synthetic.main.fragment_org_data_home.*

class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(), IOrgHomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    private var mLoadingHelper: LoadingHelper? = null
    private var selectOrg: OrgTreeResp? = null
    private var selectOrgArray: Array<Int>? = null
    private var selectFlutterOrg: OrgTreeResp? = null
    private var selectFlutterOrgArray: Array<Int>? = null
    private var updateAvatar = false

    private var mOrgType = -1


    private var mOrgId = -1L

    private var mTime = System.currentTimeMillis()

    var mOrgList = arrayListOf<OrgTreeResp>()

    override fun initViewsValue() {
        super.initViewsValue()
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            onOffsetChanged(AndroidUtils.dip2px(activity, 90.0f), scrollY)
            // Past 70dp of scroll the header text turns white; above that it uses the normal text
            // colour.
            if (scrollY > activity!!.dip2px(70.0f)) {
                monthChooseLayout.setTextColor(getResColor(activity!!, R.color.white))
                tvOrgArrow.setTextColor(getResColor(activity!!, R.color.white))
                tvOrgName.setTextColor(getResColor(activity!!, R.color.white))
            } else {
                monthChooseLayout.setTextColor(getResColor(activity!!, R.color.cm_text_01))
                tvOrgArrow.setTextColor(getResColor(activity!!, R.color.cm_text_01))
                tvOrgName.setTextColor(getResColor(activity!!, R.color.cm_text_01))
            }

            // While the tab row is hidden, neither the sticky row nor the tab highlight is
            // updated.
            if (!rvTabTitle.isVisible()) {
                return@setOnScrollChangeListener
            }
            // Sticks once the tab row's top has scrolled above the viewport top, e.g. top 600px
            // with scrollY 601 shows the pinned copy.
            val isStick = if (rvTabTitle.isVisible()) rvTabTitle.top < scrollY else false

            rvStickTitle.isVisible(isStick)
            viewTitleBg2.isVisible(isStick)

            val offset = rvTabTitle.top - scrollY
            // Within 115dp of the top the tab row switches to white; the flag check keeps
            // notifyDataSetChanged from running on every scroll event.
            if (offset < activity!!.dip2px(115.0f)) {
                if ((rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite != true) {
                    (rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite = true
                    rvTabTitle.adapter?.notifyDataSetChanged()
                }
            } else {
                if ((rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite == true) {
                    (rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite = false
                    rvTabTitle.adapter?.notifyDataSetChanged()
                }
            }

            //判断标题是哪一个
            if (mOrgType == 5) {
                // Only tops2 drives the highlight here; its four entries line up with the four
                // sticky tabs.
                val tops = arrayOf(
                        llOperate.top - scrollY,
                        llMerchant.top - scrollY,
                        llFund.top - scrollY - activity!!.dip2px(30.0f)
                )

                val tops2 = arrayOf(
                        llOrgTuoPan.top - scrollY,
                        llOrgOperate.top - scrollY,
                        llOrgMerchant.top - scrollY,
                        llOrgFund.top - scrollY - activity!!.dip2px(30.0f)
                )

                var stick = -1
                // Scans from the last section upward, so the deepest section whose top is within
                // 80dp of the viewport top wins; stays -1 while none has reached it.
                for (i in tops2.size - 1 downTo 0) {
                    if (tops2[i] < activity!!.dip2px(80.0f)) {
                        stick = i
                        break
                    }
                }
                // The sticky adapter is refreshed only when the chosen index changes.
                if ((rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos != stick) {
                    (rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos = stick
                    rvStickTitle.adapter?.notifyDataSetChanged()
                }
            } else {
                val tops = arrayOf(
                        llOrgTuoPan.top - scrollY,
                        llOrgOperate.top - scrollY,
                        llOrgMerchant.top - scrollY,
                        llOrgFund.top - scrollY - activity!!.dip2px(30.0f)
                )

                var stick = -1
                for (i in tops.size - 1 downTo 0) {
                    if (tops[i] < activity!!.dip2px(80.0f)) {
                        stick = i
                        break
                    }
                }
                if ((rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos != stick) {
                    (rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos = stick
                    rvStickTitle.adapter?.notifyDataSetChanged()
                }
            }
        }

        initHeaderView()
        updateTabView()

        // The retry action shows loading again and reloads only the org tree, not the work orders.
        mLoadingHelper = LoadingHelper(childFragmentManager, R.id.loadingView, Runnable {
            mLoadingHelper?.showLoading()
            mPresenter.getUserOrgTree()
        })

        mLoadingHelper?.showLoading()


        mPresenter.getUserOrgTree()
        mPresenter.getWorkOrderList()
    }


    override fun onResume() {
        super.onResume()
        // The avatar is reloaded only once per request; the flag is cleared after display.
        if (updateAvatar) {
            ivAvatar.displayImage(activity as Activity, spManager.imageUrl, R.drawable.cm_ic_default_avatar)
            updateAvatar = false
        }


    }

    override fun onRefresh() {
        // Without an org list there are no org type and id to query, so a refresh loads the tree
        // instead.
        if (mOrgList.notEmpty()) {
            // A refresh resets the chosen month to the current time before reloading metrics.
            mTime = System.currentTimeMillis()
            monthChooseLayout.setDate(mTime)
            mPresenter.getMetricData(mOrgType, mOrgId, mTime)
            mPresenter.getWorkOrderList()
        } else {
            mPresenter.getUserOrgTree()
        }
    }


    override fun showOrgInfo(orgTreeResps: List<OrgTreeResp>) {
        mOrgList.clear()
        mOrgList.addAll(orgTreeResps)
        // An empty list still selects an empty OrgTreeResp, so selectOrg always gets a non-null
        // value.
        selectFlutterOrg = orgTreeResps.firstOrNull() ?: OrgTreeResp()
        selectOrg = selectFlutterOrg
        // Clearing the stored selection arrays makes a new tree start from its first org.
        selectOrgArray = null
        selectFlutterOrgArray = null
        selectOrg(selectFlutterOrg!!)
    }


}
