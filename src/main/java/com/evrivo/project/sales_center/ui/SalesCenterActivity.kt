/*
 * Shows a project's marketing centre, with rows that open coupon lists, the visit-gift page, a
 * developer-discount web page and main-coupon selection through ARouter. On each onResume it asks
 * the presenter for three sets of statistics, and the view callbacks write the results into the
 * row values. The main coupon type is kept in mMainCouponType. It is updated from the statistics
 * response and from SetMainCouponEvent, and it is passed to the selection screen so that screen
 * knows the current choice. The developer-discount row is shown only when its configured URL is
 * present.
 */
package com.evrivo.project.sales_center.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.logic.customer.ISalesCenterContract
import com.evrivo.order.logic.customer.SalesCenterPresenter
import com.evrivo.project.R
import com.evrivo.project.entity.DeveloperDiscountStatisticEntity
import com.evrivo.project.entity.VisitGiftStatisticEntity
import com.evrivo.project.entity.output.MarketCenterStatisticsResp
import com.evrivo.project.event.SetMainCouponEvent
import com.evrivo.project.sales_center.logic.SalesCenterModel
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.activity_sales_center.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/sales_center")
class SalesCenterActivity : BaseFrameActivity<SalesCenterPresenter, SalesCenterModel>(), ISalesCenterContract.View {
    /**
     * Stays -1 until a statistics response or an event sets it; tapping the main-coupon row before
     * then sends -1 as mainCoupon.
     */
    var mMainCouponType: Int = -1

    /**
     * Held as Int but widened with toLong for every route and presenter call; defaults to 0 when
     * the extra is absent.
     */
    var projectId: Int = 0

    override fun getViewById(): Int {
        return R.layout.activity_sales_center
    }

    override fun initExtras() {
        super.initExtras()
        projectId = getExtras("projectId", 0)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("\u8425\u9500\u4e2d\u5fc3")
        mTitleBar.setBackgroundColor(getResColor(R.color.white))
        mTitleBar.setStyleType(1)
    }


    override fun initEvent() {
        super.initEvent()

        //导购券
        nvGuideCoupon.apply {
            // The three coupon rows share one route and differ only in couponType 1, 2 or 3.
            setOnClickListener {
                ARouter.getInstance().build("/project/page/sales_center_coupon")
                        .withInt("couponType", 1)
                        .withLong("projectId", projectId.toLong())
                        .navigation()
            }
        }
        //成交券
        nvDealCoupon.apply {
            setOnClickListener {
                ARouter.getInstance().build("/project/page/sales_center_coupon")
                        .withInt("couponType", 2)
                        .withLong("projectId", projectId.toLong())
                        .navigation()
            }
        }
        //分享券
        nvShareCoupon.apply {
            setOnClickListener {
                ARouter.getInstance().build("/project/page/sales_center_coupon")
                        .withInt("couponType", 3)
                        .withLong("projectId", projectId.toLong())
                        .navigation()
            }
        }
        //来访有礼
        nvVisitGift.apply {
            setOnClickListener {
                ARouter.getInstance().build("/project/page/project_visit_gift")
                        .withLong("projectId", projectId.toLong())
                        .navigation()
            }
        }
        //开发商优惠
        var developerDiscountUrl = UserSpManager.getInstance(activity).getDdxfConfig(
                "developerDiscountsUrl")
        // The URL is read from config once, in initEvent; the row is hidden when
        // StringUtils.isNull reports it empty.
        nvDeveloperDiscount.apply {
            isVisible(!StringUtils.isNull(developerDiscountUrl))
            setOnClickListener {
                // The captured var is overwritten on the first click, so later clicks find no
                // placeholder and reuse the filled URL; for example "…/:projectId" with projectId
                // 12 becomes "…/12".
                if (developerDiscountUrl.contains(":projectId")) {
                    developerDiscountUrl = developerDiscountUrl.replace(":projectId", projectId.toString())
                }
                ARouter.getInstance().build("/common/page/webview")
                        .withString("url", developerDiscountUrl)
                        .navigation()
            }
        }
        //主推券
        nvMainCoupon.apply {
            setOnClickListener {
                ARouter.getInstance().build("/project/page/project_select_main_coupon")
                        .withLong("projectId", projectId.toLong())
                        .withInt("mainCoupon", mMainCouponType)
                        .navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests run on every resume, so counts refresh after returning from the sub-screens;
        // each result arrives through a callback below.
        mPresenter.getProjectVisitGiftStatistic(projectId.toLong())
        mPresenter.getMarketingCenterStatistics(projectId.toLong())
        mPresenter.getDeveloperDiscountStatistic(projectId.toLong())
    }

    override fun onVisitGiftStatistic(entity: VisitGiftStatisticEntity) {
        // With zero gifts the row keeps whatever text it had; the text shows obtainNum, not
        // visitGiftNum.
        if (entity.visitGiftNum > 0) {
            val visitGiftStatistic: String = (entity.obtainNum.toString() + "\u4f4d\u5ba2\u6237\u5df2\u9886\u53d6")
            nvVisitGift.setValue(visitGiftStatistic)
        }
    }

    override fun onDeveloperDiscountStatistic(entity: DeveloperDiscountStatisticEntity) {
        // A positive count is shown as a value, and zero or less shows a hint prompting setup.
        if (entity.bacDiscountNum > 0) {
            nvDeveloperDiscount.setValue(entity.bacDiscountNum.toString() + "\u79cd\u4f18\u60e0\u53d1\u884c\u4e2d")
        } else {
            nvDeveloperDiscount.setHint("\u8bbe\u7f6e\u8d2d\u623f\u4f18\u60e0")
        }
    }


    /**
     * Left empty; the row changes instead when SetMainCouponEvent arrives.
     */
    override fun onSetMainCouponSuccess() {
    }

    override fun success(entities: List<MarketCenterStatisticsResp>, mainCouponType: Int?) {
        val info = entities
        if (!info.isNullOrEmpty()) {
            // couponType values other than 1 to 3 are ignored; if a type repeats, the last item's
            // text wins.
            for (item in info) {
                when (item.couponType) {
                    1 -> {//导购券
                        nvGuideCoupon.setValue(item.briefIntroduction)
                    }
                    2 -> {//成交
                        nvDealCoupon.setValue(item.briefIntroduction)
                    }
                    3 -> {//分享券
                        nvShareCoupon.setValue(item.briefIntroduction)
                    }
                }
            }
        }
        // A null type leaves mMainCouponType and the row as they were.
        if (mainCouponType != null) updateMainCoupon(mainCouponType)
    }

    private fun updateMainCoupon(mainCouponType: Int) {
        // Stored even when outside 0 to 3, but such values leave the row text unchanged.
        this.mMainCouponType = mainCouponType
        when (mMainCouponType) {
            0 -> {
                nvMainCoupon.setValue("\u4e0d\u8bbe\u7f6e\u4e3b\u63a8")
            }
            1 -> {
                nvMainCoupon.setValue("\u5e26\u770b\u5238")
            }
            2 -> {
                nvMainCoupon.setValue("\u73b0\u91d1\u5238")
            }
            3 -> {
                nvMainCoupon.setValue("\u5206\u4eab\u5238")
            }
        }
    }


    /**
     * Runs on the main thread because it updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeLocation(event: SetMainCouponEvent) {
        updateMainCoupon(event.couponType)
    }

    /**
     * Returns true; changeLocation relies on this screen being registered with EventBus to receive
     * SetMainCouponEvent.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }
}
