/*
 * Lets the user correct a project's map position by moving a Baidu map under a fixed center marker
 * and submitting the point where the map comes to rest. toHere passes in the entity that supplies
 * the starting coordinate and the labels; initExtras must run before initViews, which reads
 * mPropertyEntity and mCenterP. Each finished pan or zoom overwrites mCenterP, the locate button
 * animates the map to the device position, and submit hands mCenterP to the presenter. onComplete
 * posts that center as a ProjectLatLngEvent through EventBus and closes the screen.
 */
package com.evrivo.agent.ui

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.evrivo.agent.R
import com.evrivo.agent.entity.MapPropertyEntity
import com.evrivo.agent.logic.AdjustLocPresenter
import com.evrivo.agent.logic.IAdjustLocContract
import com.evrivo.agent.logic.ShopModel
import com.evrivo.agent.util.AMapUtil
import com.evrivo.agent.util.LocateUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.ProjectLatLngEvent
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.agent_activity_project_loc_adjust.*

import org.greenrobot.eventbus.EventBus

//项目案场位置校正
class AdjustProjectMapLocationActivity : BaseFrameActivity<AdjustLocPresenter, ShopModel>(),
        IAdjustLocContract.View, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {

    private var baiduMap: BaiduMap? = null
    /**
     * Starts at the entity's coordinate and is replaced by the map target after every finished
     * status change, so submit sends wherever the map last stopped.
     */
    private lateinit var mCenterP: LatLng
    private lateinit var mPropertyEntity: MapPropertyEntity
    /**
     * The min and max bound zooming through setMaxAndMinZoomLevel; property_jump is the zoom used
     * by every animation this screen starts.
     */
    private var minLevel = 11f//地图等级 最小
    private var maxLevel = 21f//地图等级 最大
    private var property_jump = 16f//地图 默认缩放级别

    companion object {

        private const val EXTRA_ENTITY = "entity"

        fun toHere(activity: Activity, entity: MapPropertyEntity) {
            val intent = Intent(activity, AdjustProjectMapLocationActivity::class.java)
            intent.putExtra(EXTRA_ENTITY, entity)
            // Started for a result with request code 535, but the new position is returned through
            // EventBus in onComplete.
            activity.startActivityForResult(intent, 535)
        }
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    override fun getViewById(): Int {
        return R.layout.agent_activity_project_loc_adjust
    }

    override fun initExtras() {
        super.initExtras()
        // A missing or mistyped extra falls back to a default MapPropertyEntity, so the lateinit
        // fields are always set before initViews reads them.
        mPropertyEntity = getExtras(EXTRA_ENTITY) as? MapPropertyEntity ?: MapPropertyEntity()
        mCenterP = LatLng(mPropertyEntity.latitude, mPropertyEntity.longtitude)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("校准项目案场定位")
        tvProjectName.text = mPropertyEntity.estateName ?: "--"
        val s = (mPropertyEntity.cityName ?: "--") + " " + (mPropertyEntity.districtName ?: "")
        tvDistrict.text = s
        // The address's first line is indented by the drawn width of the district text plus 10 dp;
        // a 120 px label with 10 dp converting to 30 px gives a 150 px indent.
        val measureText = tvDistrict.paint.measureText(s)
        adjustText(tvAddr, mPropertyEntity.estateAddress ?: "--",
                measureText.toInt() + dip2px(10f))

        // Both markers stay hidden until onMapLoaded shows them, so locating cannot start before
        // the map is ready.
        ivCenter.isVisible(false)
        ivLoc.isVisible(false)
        ivLoc.setOnClickListener { startLocated() }

        btnCancel.setOnClickListener { finish() }
        btnSubmit.setOnClickListener {
            mPresenter.adjustProjectLoc(mPropertyEntity.estateId, mPropertyEntity.officeId, mCenterP)
        }

        mMapView.showZoomControls(false)
        mMapView.showScaleControl(false)
        baiduMap = mMapView.map
        baiduMap!!.uiSettings.setRotateGesturesEnabled(false)
        baiduMap!!.uiSettings.setCompassEnabled(false)
        baiduMap!!.uiSettings.setOverlookingGesturesEnabled(false)//禁用地图俯视手势
        baiduMap!!.isMyLocationEnabled = false
        // Arguments go max first, then min.
        baiduMap!!.setMaxAndMinZoomLevel(maxLevel, minLevel)//设置地图缩放级别
        baiduMap!!.setOnMapStatusChangeListener(this@AdjustProjectMapLocationActivity)
        baiduMap!!.setOnMapLoadedCallback(this@AdjustProjectMapLocationActivity)

        // The first animation may run before the map has loaded, which is why onMapLoaded repeats
        // it.
        AMapUtil.setmBaiduMap(baiduMap)
        AMapUtil.setAnimateMapLevel(property_jump)
        AMapUtil.setAnimateMapStatus(mCenterP, property_jump)
    }

    override fun onDestroy() {
        // clearMap dereferences baiduMap with !!, so it must run before baiduMap is set to null
        // below.
        clearMap()

        mMapView?.onDestroy()
        baiduMap = null
        // Any failure while detaching the window's views is only logged, so destruction still
        // reaches super.onDestroy.
        try {
            (window.decorView as ViewGroup).removeAllViews()
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onComplete() {
        super.onComplete()
        EventBus.getDefault().post(ProjectLatLngEvent(mPropertyEntity.projectId, mCenterP.latitude, mCenterP.longitude))
        finish()
    }

    override fun onMapLoaded() {
        ivLoc.isVisible(true)
        ivCenter.isVisible(true)
        AMapUtil.setAnimateMapStatus(mCenterP, property_jump)
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus) {
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {
    }

    override fun onMapStatusChange(mapStatus: MapStatus) {
    }

    /**
     * Only the finish callback updates the center, so frames in the middle of a drag never change
     * what submit sends.
     */
    override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
        mCenterP = mapStatus.target
    }

    private fun clearMap() {
        baiduMap!!.clear()
    }

    //开始定位
    private fun startLocated() {
        val mLocateUtil = LocateUtil.getInstance(this)
        // On success the map moves to the fix; on failure locating is stopped.
        mLocateUtil.setILocation { success, location ->

            if (success) {
                Log.e("loc", location.addrStr + " " + location.latitude + " " + location.longitude)
                setPosition2Center(location)
            } else {
                mLocateUtil.stopLocate()
            }
        }
        mLocateUtil.startLocate()
    }

    //根据定位的经纬度 将地图中心移动到该位置
    private fun setPosition2Center(mLocation: BDLocation) {
        // The animation also resets zoom to property_jump, and when it ends
        // onMapStatusChangeFinish stores the located point as mCenterP.
        baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(LatLng(mLocation.latitude, mLocation.longitude)).zoom(property_jump).build()))
    }


    private fun adjustText(pTextView: TextView, pS: String, mPx: Int) {
        // TextView 首行缩进 使文字内容对齐
        val s = SpannableString(pS)
        // 首行距左mPx，其余行不缩进
        s.setSpan(LeadingMarginSpan.Standard(mPx, 0), 0, s.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        pTextView.text = s
    }
}
