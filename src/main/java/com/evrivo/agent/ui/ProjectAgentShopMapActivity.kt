/*
 * Shows a project's location on a Baidu map together with nearby store markers, and reports how
 * many of those stores fall inside the visible area. The project entity passed in the extras
 * supplies a centre point, and buildDataRequest turns it into a bounding box request. Each
 * finished map move stores the new zoom and asks the presenter for data again. The presenter
 * answers through onMapDatasLoad, which recounts visible stores and redraws every marker. A
 * ProjectLatLngEvent for the same project moves the centre, rebuilds the request and reloads.
 */
package com.evrivo.agent.ui

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.evrivo.agent.R
import com.evrivo.agent.entity.MapBaseEntity
import com.evrivo.agent.entity.MapDataEntity
import com.evrivo.agent.entity.MapPropertyEntity
import com.evrivo.agent.entity.MapStoreEntity
import com.evrivo.agent.entity.request.MapDataRequest
import com.evrivo.agent.logic.IProjectMapContract
import com.evrivo.agent.logic.ProjectMapPresenter
import com.evrivo.agent.logic.ShopModel
import com.evrivo.agent.util.AMapUtil
import com.evrivo.agent.util.LocationUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.entities.ProjectMapEntity
import com.quavanor.mobile.event.ProjectLatLngEvent
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.loading.LoadingHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter view contract plus three map listeners, all registered on the same
 * BaiduMap in initViews.
 */
@Route(path = "/agent/page/agent_project_map")
class ProjectAgentShopMapActivity : BaseFrameActivity<ProjectMapPresenter, ShopModel>(), IProjectMapContract.View, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {

    private var baiduMap: BaiduMap? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Entity whose marker is drawn highlighted; it starts as the project property, and
     * selectMarker only replaces it with store entities.
     */
    private var mSelectEntity: MapBaseEntity? = null
    /**
     * Highlighted marker, removed before another store is highlighted.
     */
    private var mSelectMarker: Marker? = null
    /**
     * Cached unselected icons; when null, getUnselectedDescriptor builds a fresh descriptor from
     * the inflated view.
     */
    private var mPropetyUnSelect: BitmapDescriptor? = null
    private var mStoreUnSelect: BitmapDescriptor? = null


    private lateinit var mPropertyEntity: MapPropertyEntity
    private lateinit var mCenterP: LatLng
    private lateinit var boundLeftTopP: LatLng
    private lateinit var boundRightBottomP: LatLng


    /**
     * Passed to setMaxAndMinZoomLevel, so gestures cannot zoom outside 14 to 21.
     */
    private var minLevel = 14f
    private var maxLevel = 21f
    /**
     * Zoom used for every centring animation; onMapStatusChangeFinish overwrites it, so a later
     * location change keeps the user's last zoom.
     */
    private var property_jump = 15f

    /**
     * Rebuilt by changeLocation; requestData refreshes its estateId before each send.
     */
    private lateinit var request: MapDataRequest

    override fun getViewById() = R.layout.agent_activity_project_shop_map

    override fun initExtras() {
        super.initExtras()
        // A missing extra, or one of another type, falls back to an empty ProjectMapEntity instead
        // of failing.
        val projectMapEntity = getExtras<Any>("houseEntity") as? ProjectMapEntity ?: ProjectMapEntity()
        mPropertyEntity = MapPropertyEntity().apply {
            cityId = projectMapEntity.cityId
            estateId = projectMapEntity.estateId
            estateName = projectMapEntity.estateName
            latitude = projectMapEntity.latitude
            longtitude = projectMapEntity.longitude
            districtName = projectMapEntity.districtName
            cityName = projectMapEntity.cityName
            estateAddress = projectMapEntity.estateAddress
            projectId = projectMapEntity.projectId
            officeId = projectMapEntity.officeId
        }
        mSelectEntity = mPropertyEntity
        // Builds the request here because it also assigns mCenterP and the bound corners, which
        // initViews and onMapLoaded read as lateinit values.
        request = buildDataRequest()
    }

    private fun buildDataRequest(): MapDataRequest {
        mCenterP = LatLng(mPropertyEntity.latitude, mPropertyEntity.longtitude)
        // The same offset is applied to latitude and longitude. For example, with centre (30.0,
        // 120.0) and an offset of 0.045, the corners are (30.045, 119.955) and (29.955, 120.045).
        val latDistance = LocationUtil.getLatDistance(5000.0)
        boundLeftTopP = LatLng(mCenterP.latitude + latDistance, mCenterP.longitude - latDistance)
        boundRightBottomP = LatLng(mCenterP.latitude - latDistance, mCenterP.longitude + latDistance)
        return MapDataRequest().apply {
            leftTopLat = boundLeftTopP.latitude
            leftTopLng = boundLeftTopP.longitude
            rightBottomLat = boundRightBottomP.latitude
            rightBottomLng = boundRightBottomP.longitude
            cityId = mPropertyEntity.cityId
            activeType = 2
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("项目周边商户分布")

        mInflater = LayoutInflater.from(this)
        findViewById<TextView>(R.id.tvProjectName).text = mPropertyEntity.estateName ?: "--"
        findViewById<TextView>(R.id.tvDistrict).text = "${mPropertyEntity.cityName ?: "--"} ${mPropertyEntity.districtName
                ?: ""}"
        // Measures the district line so the address can begin after it on the same first line.
        val measureText = findViewById<TextView>(R.id.tvDistrict).paint.measureText("${mPropertyEntity.cityName
                ?: "--"} ${mPropertyEntity.districtName
                ?: ""}")
        // The first line of the address is indented by the district text width plus 9dp.
        adjustText(activity, findViewById<TextView>(R.id.tvAddr), mPropertyEntity.estateAddress
                ?: "--", measureText.toInt() + dip2px(this, 9f))

        // A null officeId counts as 0, so the hint shows only for a positive office id.
        findViewById<TextView>(R.id.tvHint).isVisible((mPropertyEntity.officeId ?: 0L) > 0L)
        // The adjust button mirrors the hint's visibility.
        findViewById<TextView>(R.id.tvAdjust).isVisible(findViewById<TextView>(R.id.tvHint).isVisible())
        findViewById<TextView>(R.id.tvAdjust).setOnClickListener {
            AdjustProjectMapLocationActivity.toHere(activity, mPropertyEntity)
        }


        findViewById<MapView>(R.id.mMapView).showZoomControls(false)
        findViewById<MapView>(R.id.mMapView).showScaleControl(false)
        baiduMap = findViewById<MapView>(R.id.mMapView).map
        baiduMap!!.uiSettings.isRotateGesturesEnabled = false
        baiduMap!!.uiSettings.isCompassEnabled = false
        baiduMap!!.uiSettings.isOverlookingGesturesEnabled = false
        baiduMap!!.isMyLocationEnabled = false
        baiduMap!!.setMaxAndMinZoomLevel(maxLevel, minLevel)
        baiduMap!!.setOnMapStatusChangeListener(this)
        baiduMap!!.setOnMarkerClickListener(this)
        baiduMap!!.setOnMapLoadedCallback(this)


        // AMapUtil must receive the map before the two animate calls below use it.
        AMapUtil.setmBaiduMap(baiduMap)

        AMapUtil.setAnimateMapLevel(property_jump)
        AMapUtil.setAnimateMapStatus(mCenterP, property_jump)

        // The lambda is the retry action. No request is sent from initViews itself; requests come
        // from onMapStatusChangeFinish, this retry and changeLocation.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading) {
            mLoadingHelper.showLoading()
            requestData()
        }
        mLoadingHelper.showLoading()

    }


    override fun onDestroy() {
        // clearMap dereferences baiduMap, so it must run before baiduMap is set to null below.
        clearMap()
        findViewById<MapView>(R.id.mMapView)?.onDestroy()
        baiduMap = null
        // A failure while detaching the views is only logged, so the rest of onDestroy still runs.
        try {
            (window.decorView as ViewGroup).removeAllViews()
        } catch (e: java.lang.Exception) {
            LogUtils.logException(e)
        }
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        // The MapView follows the activity lifecycle through these forwarded onResume and onPause
        // calls.
        findViewById<MapView>(R.id.mMapView)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mMapView)?.onPause()
    }

    /**
     * 周边列表返回
     */
    override fun onMapDatasLoad(result: MapDataEntity?) {
        // The count uses the bounds visible right now, not the bounds that were sent in the
        // request.
        val mapStatus = baiduMap!!.mapStatus
        countTotal(result, mapStatus)
        drawMarker(result)
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus) {

    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {

    }

    override fun onMapStatusChange(mapStatus: MapStatus) {

    }

    /**
     * If reading the zoom throws, zoom stays 0. That passes the negative check, so data is still
     * requested.
     */
    override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
        var zoom = 0f
        try {
            zoom = mapStatus.zoom
        } catch (e: Exception) {
            // keep the default zoom
        }
        if (zoom < 0) {
            return
        }
        property_jump = zoom
        requestData()
    }

    /**
     * mapview加载完成
     */
    override fun onMapLoaded() {
        // First fits the map to the request box, then animates back to the centre at
        // property_jump.
        baiduMap!!.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(LatLngBounds.Builder()
                .include(boundRightBottomP)
                .include(boundLeftTopP)
                .build()))
        AMapUtil.setAnimateMapStatus(mCenterP, property_jump)
    }

    override fun isAppThemeForceWhite() = true

    private fun requestData() {
        request.estateId = mPropertyEntity.estateId
        mPresenter.getMapDataInfo(request)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // extraInfo is filled by addMarkerOnMap. A marker without an entity leaves the current
        // selection unchanged.
        val obj = marker.extraInfo["info"] as? MapBaseEntity
        if (obj != null) {
            mSelectMarker?.remove()
            // Only stores get a highlighted marker; it is drawn on top of the unselected one at
            // zIndex 7.
            if (obj is MapStoreEntity) {
                selectMarker(obj)
            }
        }
        return false
    }

    private fun clearMap() {
        baiduMap!!.clear()
    }

    private fun selectMarker(markerVo: MapBaseEntity) {
        if (markerVo is MapStoreEntity) {
            mSelectEntity = markerVo
            mSelectMarker = addMarkerOnMap(getSelectedStoreOrProperty(markerVo.type, markerVo.name), mSelectEntity as MapStoreEntity, true)
        }
    }


    /**
     * Counts only stores whose position lies inside mapStatus.bound. For example, if 2 of 5
     * returned stores are on screen, the message shows 2. Null data shows no message.
     */
    private fun countTotal(data: Any?, mapStatus: MapStatus) {
        if (data != null && data is MapDataEntity) {
            var count = 0
            data.stores?.apply {
                forEach {
                    if (mapStatus.bound.contains(it.getLatLng())) {
                        count++
                    }
                }
            }
            refreshMapAlert("当前可视范围内共${count}个商户")
        }
    }

    private fun refreshMapAlert(message: String) {
        findViewById<TextView>(R.id.tvAllHouse).text = message
        // Cancels any running fade and restores full opacity at once. Removing the pending close
        // means each call restarts the 3000 ms timer.
        findViewById<CardView>(R.id.cvAlert).animate().cancel()
        findViewById<CardView>(R.id.cvAlert).animate().alpha(1f).setDuration(0).start()
        findViewById<CardView>(R.id.cvAlert).removeCallbacks(alertClose)
        findViewById<CardView>(R.id.cvAlert).isVisible = true
        findViewById<CardView>(R.id.cvAlert).postDelayed(alertClose, 3000)
    }

    private fun drawMarker(mapData: MapDataEntity?) {
        // Removes every overlay, including the previous highlighted marker, before drawing.
        clearMap()
        val storeList = mapData?.stores ?: emptyList()
        for (data in storeList) {
            addMarkerOnMap(getStoreOrProperty(data.type), data)
        }
        // The property uses the named-style view with an empty name. Because isSelected is false
        // it gets zIndex 6, above stores at 5.
        addMarkerOnMap(getSelectedStoreOrProperty(mPropertyEntity.type, ""), mPropertyEntity)
        // Re-highlights the chosen store after each reload. For the property entity, selectMarker
        // does nothing.
        mSelectEntity?.apply {
            selectMarker(this)
        }
    }

    /**
     * Returns the cached descriptor for the entity's kind if one is set; otherwise it renders
     * markerView.
     */
    private fun <T : MapBaseEntity> getUnselectedDescriptor(markerView: View, markerVo: T): BitmapDescriptor? {
        if (markerVo is MapPropertyEntity) {
            return mPropetyUnSelect ?: BitmapDescriptorFactory.fromView(markerView)
        }

        return mStoreUnSelect ?: BitmapDescriptorFactory.fromView(markerView)
    }

    private fun <T : MapBaseEntity> addMarkerOnMap(markerView: View?, markerVo: T, isSelected: Boolean = false): Marker? {
        if (markerView == null) {
            return null
        }
        val bitmapDescriptor = if (!isSelected && (markerVo is MapStoreEntity || markerVo is MapPropertyEntity)) {
            getUnselectedDescriptor(markerView, markerVo)
        } else {
            BitmapDescriptorFactory.fromView(markerView)
        }

        // The stacking order is highlighted 7, property 6, store 5, so a highlighted store covers
        // everything else.
        val zIndex = if (isSelected) 7 else if (markerVo is MapStoreEntity) 5 else 6
        return (baiduMap!!.addOverlay(MarkerOptions().position(markerVo.getLatLng())
                .icon(bitmapDescriptor!!)
                .zIndex(zIndex)) as Marker).apply {
            extraInfo = Bundle().apply {
                // Stores the entity so onMarkerClick can read it back under the same "info" key.
                putSerializable("info", markerVo)
            }
        }
    }

    /**
     * Type 4 gets the store icon and type 3 the property icon. Any other type keeps the layout's
     * default image.
     */
    private fun getStoreOrProperty(type: Int): View {
        val markerView = mInflater!!.inflate(R.layout.agent_item_map_new_house, null)
        if (type == 4) {
            markerView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.icon_store)
        } else if (type == 3) {
            markerView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.icon_property)
        }
        return markerView
    }


    private fun getSelectedStoreOrProperty(type: Int, name: String): View {
        val markerView = mInflater!!.inflate(R.layout.agent_item_map_new_house_with_name, null)
        if (type == 4) {
            markerView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_store_select)
        } else if (type == 3) {
            markerView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_property_select)
        }
        // The name label is hidden when the name is empty, as it is for the property marker.
        markerView.findViewById<TextView>(R.id.tvName).isVisible(name.notEmpty())
        markerView.findViewById<TextView>(R.id.tvName).text = name
        // An alpha of 153 out of 255 makes the label background 60 percent opaque.
        markerView.findViewById<TextView>(R.id.tvName).background.alpha = 153
        return markerView
    }

    /**
     * Fades the alert out over 300 ms; refreshMapAlert schedules it and cancels it.
     */
    private val alertClose = Runnable { findViewById<CardView>(R.id.cvAlert)?.animate()?.alpha(0f)?.setDuration(300)?.start() }


    private fun adjustText(context: Context, textView: TextView, str: String, mPx: Int) {
        val spannable = SpannableString(str)
        // LeadingMarginSpan.Standard(mPx, 0) indents only the first line by mPx; later lines start
        // at the edge.
        val leadingMarginSpan = LeadingMarginSpan.Standard(mPx, 0)
        spannable.setSpan(leadingMarginSpan, 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannable
    }


    /**
     * Runs on the main thread and ignores events for other projects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeLocation(event: ProjectLatLngEvent) {
        if (event.projectId == mPropertyEntity.projectId) {
            mLoadingHelper.showLoading()
            clearMap()

            // Clears the presenter's data before the new request is built and sent.
            mPresenter.clearData()

            mPropertyEntity.latitude = event.latitude
            mPropertyEntity.longtitude = event.longitude
            // Rebuilding recomputes mCenterP and both corners from the new coordinates.
            request = buildDataRequest()

            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder()
                    .target(LatLng(event.latitude, event.longitude))
                    .zoom(property_jump)
                    .build()))

            // Draws the property marker at once so it is visible before the new data arrives.
            addMarkerOnMap(getSelectedStoreOrProperty(mPropertyEntity.type, ""), mPropertyEntity)

            requestData()
        }
    }

    override fun isEventBusEnable() = true


}
