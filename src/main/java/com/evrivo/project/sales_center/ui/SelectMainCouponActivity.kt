/*
 * Lets the user pick which coupon type a project promotes, then saves that choice. ARouter fills
 * mProjectId and mMainCoupon from the launching intent. initCouponList then builds four fixed
 * options, with the current type preselected. Taps in the adapter come back through
 * onCouponSelected, which updates mMainCoupon and mCouponName. The submit button sends these to
 * the presenter's setMainCoupon. On success, the type and name are posted as a SetMainCouponEvent
 * on the default EventBus and the screen closes.
 */
package com.evrivo.project.sales_center.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.logic.customer.ISalesCenterContract
import com.evrivo.order.logic.customer.SalesCenterPresenter
import com.evrivo.project.R
import com.evrivo.project.entity.DeveloperDiscountStatisticEntity
import com.evrivo.project.entity.MainCouponEntity
import com.evrivo.project.entity.VisitGiftStatisticEntity
import com.evrivo.project.entity.output.MarketCenterStatisticsResp
import com.evrivo.project.event.SetMainCouponEvent
import com.evrivo.project.sales_center.adapter.MainCouponListAdapter
import com.evrivo.project.sales_center.logic.SalesCenterModel
import com.quavanor.mobile.base.BaseFrameActivity
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_main_coupon.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/project/page/project_select_main_coupon")
class SelectMainCouponActivity : BaseFrameActivity<SalesCenterPresenter,SalesCenterModel>(),
		ISalesCenterContract.View,MainCouponListAdapter.OnCouponSelectedListener{

	var mAdapter: MainCouponListAdapter? = null

	@Autowired(name = "projectId")
	@JvmField var  mProjectId: Long = 0

	@Autowired(name = "mainCoupon")
	@JvmField var  mMainCoupon = -0x01

	/**
	 * Only onCouponSelected sets this, so it stays empty if the user submits the preselected type
	 * without tapping.
	 */
	var mCouponName = ""

	override fun getViewById(): Int  = R.layout.activity_main_coupon

	override fun initViews() {
		// Injection must run before initCouponList, because that method reads mMainCoupon to mark
		// the preselected option.
		ARouter.getInstance().inject(this)

		super.initViews()
		mTitleBar.setTitleText("主推奖券")

		val layoutManager = LinearLayoutManager(this)
		layoutManager.orientation = LinearLayoutManager.VERTICAL
		rvCouponList.layoutManager = layoutManager
		mAdapter = MainCouponListAdapter(initCouponList())
		mAdapter?.setOnCouponSelectedListener(this)
		rvCouponList.adapter = mAdapter
	}

	override fun initEvent() {
		super.initEvent()
		llSubmit.setOnClickListener {
			// Example: opened with mainCoupon 2 and no tap, submit sends type 2; with -1, only the
			// toast appears.
			if( mMainCoupon == -1) {
				showToast("请选择主推奖券类型")
			} else {
				mPresenter.setMainCoupon(mProjectId,mMainCoupon)
			}
		}
	}

	private fun initCouponList(): MutableList<MainCouponEntity> {
		val list = ArrayList<MainCouponEntity>()
		val couponEntity0 = MainCouponEntity("带看券", 0x01,mMainCoupon == 0x01)
		val couponEntity1 = MainCouponEntity("现金券", 0x02,mMainCoupon == 0x02)
		val couponEntity2 = MainCouponEntity("分享券", 0x03,mMainCoupon == 0x03)
		// Type 0 is the "no main coupon" choice and is listed last; each entity is selected only
		// when its type equals mMainCoupon.
		val couponEntity4 = MainCouponEntity("不设置主推",0x00,mMainCoupon == 0x00)

		list.add(couponEntity0)
		list.add(couponEntity1)
		list.add(couponEntity2)
		list.add(couponEntity4)
		return list
	}

	override fun onSetMainCouponSuccess() {
		showToast("设置主推奖券成功")
		val setMainCouponEvent = SetMainCouponEvent()
		setMainCouponEvent.couponType = mMainCoupon
		setMainCouponEvent.couponName = mCouponName
		EventBus.getDefault().post(setMainCouponEvent)
		finish()
	}

	/**
	 * These callbacks are left empty because this screen reacts only to the set-coupon result of
	 * the shared contract.
	 */
	override fun onDeveloperDiscountStatistic(entity: DeveloperDiscountStatisticEntity) {

	}

	override fun success(entities: List<MarketCenterStatisticsResp>, mainCouponType: Int?) {

	}

	override fun onVisitGiftStatistic(entity: VisitGiftStatisticEntity) {

	}

	override fun onCouponSelected(couponType: Int, couponName: String) {
		mMainCoupon = couponType
		mCouponName = couponName
	}
}
