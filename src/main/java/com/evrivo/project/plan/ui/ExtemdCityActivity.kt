/*
 * Shows one market-city promotion application and lets the user approve or reject it. initViews
 * injects marketId and marketCityId, shows the loading view and asks the presenter for the record.
 * A type-120 success stores the record in info, and initPageData binds its fields and picks the
 * visible buttons from confirmStatus and isCancelled. Each confirm dialog records the chosen
 * result in auditStatus before sending the audit, and any later non-120 success writes that value
 * into info and re-binds. A failed load shows the page error state, and other failures show a
 * toast.
 */
package com.evrivo.project.plan.ui

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.entity.MarketACityListInfo
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.widget.loading.LoadingHelper
import kotlin.jvm.JvmField

@Route(path = "/project/page/plan_extemd_city")
class ExtemdCityActivity : BaseFrameActivity<PlanPresenter, PlanModel>(), IPlanContract.View {

    /**
     * Holds the loaded record and stays null until the type-120 load succeeds. The phone click and
     * the audit success path both dereference it with !!, so they throw if it is still null.
     */
    var info: MarketACityListInfo? = null

    /**
     * Holds the requested audit result, 1 to approve or 2 to reject. It is set just before the
     * request so onSuccess can apply it locally.
     */
    private var auditStatus: Int = 0

    /**
     * Filled by ARouter.inject in initViews from the Long extra "marketId", or 0 if the intent has
     * none.
     */
    @Autowired
    @JvmField
    var marketId: Long = 0

    /**
     * Filled by ARouter.inject in initViews from the Int extra "marketCityId", or 0 if the intent
     * has none.
     */
    @Autowired
    @JvmField
    var marketCityId: Int = 0

    override fun getViewById(): Int {
        return R.layout.activity_extend_city
    }

    override fun initViews() {
        super.initViews()
        // Injection must run before onRefresh, or the request would be sent with both ids still at
        // 0.
        ARouter.getInstance().inject(this)

        mTitleBar.setTitleText("推广城市申请")

        // mReloadAction is passed as the retry action, so a retry shows loading again and repeats
        // the fetch.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, mReloadAction)
        mLoadingHelper.showLoading()
        onRefresh()
    }

    fun onRefresh() {
        // The result comes back through onSuccess, onFail and onComplete with type 120.
        mPresenter.marketCities(marketId, marketCityId)
    }

    override fun initEvent() {
        //拒绝
        findViewById<TextView>(R.id.tvChangeStatus).setOnClickListener {

            var dialog = ConfirmDialog.Builder(activity)
                .setContent("您确认要拒绝该项目的推广吗?")
                .setOnConfirmListener{
                    // The status is stored before the request, so the later success callback
                    // writes 2 (rejected) into info.
                    auditStatus = 2
                    mPresenter.auditMarketCitie(marketId, marketCityId, 2)
                }
                .create()
            dialog.show(activity.supportFragmentManager.beginTransaction(),"tvChangeStatus")
        }
        //同意
        findViewById<TextView>(R.id.tvAgreeStatus).setOnClickListener {
            var dialog = ConfirmDialog.Builder(activity)
                .setContent("您确认要同意该项目的推广吗?")
                .setOnConfirmListener {
                    // Approve sends 1, and the success callback then shows 同意 with only the reject
                    // button visible.
                    auditStatus = 1
                    mPresenter.auditMarketCitie(marketId, marketCityId, 1)
                }
                .create()
            dialog.show(activity.supportFragmentManager.beginTransaction(),"tvAgreeStatus")
        }
        findViewById<TextView>(R.id.tvExtendPhone).setOnClickListener {
            // The call starts only when StringUtils.isNull reports proposerTel as not null.
            if(!StringUtils.isNull(info!!.proposerTel)){
                AndroidUtils.call(this@ExtemdCityActivity, info!!.proposerTel)
            }
        }
    }

    fun onRefreshComplete() {
        mLoadingHelper?.hide()
    }

    /**
     * 绑定数据
     */
    fun initPageData() {
        // An estateId of 0 or below counts as no data and shows the error state with code 1006
        // instead of binding.
        if (info == null || info!!.estateId <= 0) {
            onFail(1006, "暂无数据哦～")
            return
        } else {
            findViewById<TextView>(R.id.tvHouseName).text = info!!.estateName
            findViewById<TextView>(R.id.tvCityName).text = info!!.estateCity.cityName
            findViewById<TextView>(R.id.tvExtendCity).text = info!!.city.cityName
            findViewById<TextView>(R.id.tvExtendPeople).text = info!!.proposerName
            findViewById<TextView>(R.id.tvExtendTime).text = DateUtils.getDateFromTimestamp(info!!.applyTime, "yyyy.MM.dd HH:mm:ss")
            findViewById<TextView>(R.id.tvExtendPhone).text = info!!.proposerTel
            // confirmStatus 1 shows 同意 in green and 0 shows 审核中 in orange. Any other value, for
            // example 2, shows 拒绝 in red.
            if (info!!.confirmStatus == 1) {
                findViewById<TextView>(R.id.tvExtendStatus).text = "同意"
                findViewById<TextView>(R.id.tvExtendStatus).setTextColor(getResColor(R.color.cm_text_green))
            } else if (info!!.confirmStatus == 0) {
                findViewById<TextView>(R.id.tvExtendStatus).text = "审核中"
                findViewById<TextView>(R.id.tvExtendStatus).setTextColor(getResColor(R.color.color_FF943E))
            } else {
                findViewById<TextView>(R.id.tvExtendStatus).text = "拒绝"
                findViewById<TextView>(R.id.tvExtendStatus).setTextColor(getResColor(R.color.cm_red))
            }
            // A cancelled application hides both buttons and shows the cancel note, whatever its
            // confirmStatus is.
            if (info!!.isCancelled) {
                findViewById<TextView>(R.id.tvChangeStatus).visibility = View.GONE
                findViewById<TextView>(R.id.tvAgreeStatus).visibility = View.GONE
                findViewById<TextView>(R.id.tvExtendValue).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvExtendValue).text = "申请人已取消推广"
            } else {
                findViewById<TextView>(R.id.tvExtendValue).visibility = View.GONE
                // An approved (1) application shows only reject, a pending (0) one shows both
                // buttons, and a rejected one shows only approve, so a decision can be reversed.
                if (info!!.confirmStatus == 1) {//同意
                    findViewById<TextView>(R.id.tvChangeStatus).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAgreeStatus).visibility = View.GONE
                } else if (info!!.confirmStatus == 0) {//审核 0
                    findViewById<TextView>(R.id.tvChangeStatus).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAgreeStatus).visibility = View.VISIBLE
                } else {//拒绝
                    findViewById<TextView>(R.id.tvChangeStatus).visibility = View.GONE
                    findViewById<TextView>(R.id.tvAgreeStatus).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Type 120 is the record load. Its result replaces info entirely.
     */
    override fun onSuccess(type: Int, msg: String?, result: Any?) {
        if (120 == type) {
            info = result as MarketACityListInfo
            initPageData()
        } else {
            // Any callback other than 120 is taken to be a successful audit. The local status is
            // set to the requested audit result instead of reloaded. This relies on
            // info already being loaded.
            info!!.confirmStatus = auditStatus
            initPageData()
        }
    }

    override fun onFail(type: Int, errorNo: Int, msg: String?) {
        // A load failure becomes the page error state. An audit failure only shows a toast, and
        // info keeps its earlier status.
        if (120 == type) {
            onFail(errorNo, msg)
        } else {
            toShowToast(msg)
        }
    }

    override fun onComplete(type: Int) {
        // Only the record load hides the loading view. Audit completions leave it untouched.
        if (120 == type) {
            onRefreshComplete()
        }
    }

    /**
     * This runs the same steps as the first load: show loading, then refetch.
     */
    private val mReloadAction = Runnable {
        mLoadingHelper?.showLoading()
        onRefresh()
    }
}
