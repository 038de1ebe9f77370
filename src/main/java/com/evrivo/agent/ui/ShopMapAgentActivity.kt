/*
 * Shows a Baidu map for a chosen authorized city and draws district markers or store and project
 * markers, depending on how far the map is zoomed. In initViews the map is configured and the
 * presenter is asked for the authorized cities. Presenter results come back through onFilterLoad
 * and onMapDatasLoad: the city list starts a location fix, and each finished map move runs
 * onMapStatusChangeFinish. That method derives dataType from the zoom, resets the marker caches
 * and calls requestData, whose answers drawMarker turns into markers cached by id. Marker taps
 * redraw the tapped marker as selected and fill the store or project info panel. District details
 * fill the bottom ScrollLayout.
 */
package com.evrivo.agent.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.evrivo.agent.R
import com.evrivo.agent.adapter.CityListAdapter
import com.evrivo.agent.adapter.TagAdapter
import com.evrivo.agent.entity.AgentStoreResp
import com.evrivo.agent.entity.AuthCityEntity
import com.evrivo.agent.entity.BaseMapMarkerEntity
import com.evrivo.agent.entity.CityDistrictDataResp
import com.evrivo.agent.entity.DistrictData
import com.evrivo.agent.entity.DistrictDetailsResp
import com.evrivo.agent.entity.KeyProject
import com.evrivo.agent.entity.ProjectResp
import com.evrivo.agent.entity.RegionalInfo
import com.evrivo.agent.entity.StoreInfo
import com.evrivo.agent.entity.StoreProjectResp
import com.evrivo.agent.entity.response.MapSectionResponse
import com.evrivo.agent.logic.INewShopMapContract
import com.evrivo.agent.logic.NewShopMapPresenter
import com.evrivo.agent.logic.ShopModel
import com.evrivo.agent.util.AMapUtil
import com.evrivo.agent.util.LocateUtil
import com.evrivo.agent.widget.MapFilterLayout
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.helper.PieChartHelper
import com.quavanor.mobile.pop.SelectListPopupWindow
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isInVisible
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.widget.ComposeRelativeLayout
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.RoundTextView
import com.quavanor.mobile.widget.scroll.ContentListView
import com.quavanor.mobile.widget.scroll.ScrollLayout
import com.quavanor.nh.ddxf.option.output.business.Filter
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * 商户地图-
 */
@Route(path = "/agent/page/new_agent_shop_map")
class ShopMapAgentActivity : BaseFrameActivity<NewShopMapPresenter?, ShopModel?>(), INewShopMapContract.View,
        View.OnClickListener,
        BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMapClickListener, MapFilterLayout.OnSelectListener {
    /**
     * MAX_CAPACITY sizes the project and store marker caches and caps how many list entries are
     * drawn per response; MAX_DISTRICTS sizes the district and section caches.
     */
    companion object {
        const val MAX_CAPACITY = 120
        const val MAX_DISTRICTS = 56

        /**
         * Request code passed to SearchShopStoreActivity and matched in onActivityResult to read
         * back the chosen store or project.
         */
        const val REQUESTC_CODE_SEARCH: Int = 0x20
    }

    /**
     * Injected by ARouter in initExtras; a value above 0 makes initViews seed a single-city list,
     * start at dataType 4 and ask the presenter for the project given by projectId.
     */
    @Autowired(name = "cityId")
    @JvmField
    var cityId = 0

    @Autowired(name = "cityName")
    @JvmField
    var cityName: String? = null

    /**
     * Sent as branchId with every map request; when the route supplies nothing, initExtras reads
     * it from the "branch" OrgModel extra.
     */
    @Autowired(name = "orgId")
    @JvmField
    var orgId: Long = 0L

    /**
     * When above 0, updateCityFilter skips the initial startLocated(2, true), because the project
     * info reply from getProjectInfo positions the map instead.
     */
    @Autowired(name = "projectId")
    @JvmField
    var projectId: Long = 0L


    //=========================百度地图配置
    var zoomLevel = 0f
    /**
     * Lower zoom limit, passed with max_lv to setMaxAndMinZoomLevel, which takes the maximum
     * first.
     */
    var min_lv = 11f
    var max_lv = 21f
    /**
     * Thresholds read by updateDataTypeByZoomLevel: zoom 12 lies between district_lv and
     * section_lv and gives dataType 2, and zoom 16 is at least section_lv and gives dataType 4.
     */
    var district_lv = 10.5f
    var section_lv = 15.5f
    /**
     * Zoom targets for animated jumps: city_jump when a city is picked, district_jump for a
     * district filter (also the AMapUtil default), section_jump for a section filter or a district
     * marker tap, property_jump for the locate button.
     */
    var city_jump = 9.5f
    var district_jump = 12.5f
    var section_jump = 16.0f
    var property_jump = 19.5f

    /**
     * 1 城市级 2 区域级 3 板块级 4 门店和楼盘
     */
    var dataType = 2
    /**
     * Taken from the MapView in initViews and set to null in onDestroy; the many !! uses rely on
     * being called between those two points.
     */
    private var baiduMap: BaiduMap? = null
    /**
     * Scratch field that holds the most recently inflated marker view, written by drawMarker,
     * updateStoreMarkers and getDistrictOrSection just before the view is turned into a marker
     * icon.
     */
    private var view: View? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Geographic positions of the map view's top-left and bottom-right corners, recomputed in
     * onMapLoaded and onMapStatusChangeFinish and sent as the visible bounds by buildDataRequest.
     */
    var leftTopP: LatLng? = null
    var rightBottomP: LatLng? = null
    /**
     * Map centre after the last finished move, or the device position when setCenterValue runs.
     */
    var mCenterP: LatLng? = null

    //当前城市名称
    private var locateCityName: String = ""

    //定位类
    protected var locateUtil: LocateUtil? = null
    /**
     * Last successful location fix; setCenterValue and setuUserLocation dereference it with !!,
     * and they are only called from location callbacks after it has been assigned.
     */
    protected var mLocation: BDLocation? = null
    /**
     * Device position used for the centre pin in initCenterIconCell and as a jump target when the
     * located city is authorized.
     */
    var userLocation: LatLng? = null
    /**
     * True when the last finished map move switched dataType, which makes onMapStatusChangeFinish
     * wipe the whole map before requesting data.
     */
    private var isMapLvChange = false

    //==========================Maker 相关的比如选中，未选中和需要在地图上添加的Maker
    var overlayOptions: OverlayOptions? = null

    //已绘制的Marker缓存，key为区域、楼盘或门店的ID
    private var mapDistrictsEntityMap: MutableMap<String, Marker>? =
        HashMap(MAX_DISTRICTS, 0.75f)
    /**
     * Unlike the other caches this one is non-null, so it is cleared without a null check.
     */
    private var mapSectionsEntityMap: MutableMap<String, Marker> =
        HashMap(MAX_DISTRICTS, 0.75f)
    /**
     * Project and store caches stay nullable: onMapStatusChangeFinish recreates them when they are
     * null or when the level switches to 4, and onActivityResult clears them before a search jump.
     */
    private var mapPropertyEntityMap: MutableMap<String, Marker>? =
        HashMap(MAX_CAPACITY, 0.75f)
    /**
     * Key is agentStoreId as a string, written by addMarkerOnMap and checked by updateStoreMarkers
     * to skip stores already on the map.
     */
    private var mapStoreEntityMap: MutableMap<String, Marker>? = HashMap(
        MAX_CAPACITY, 0.75f
    )

    //当前选中的城市
    var selectCity: AuthCityEntity =
        AuthCityEntity()

    //城市列表
    var authoritiedCities: MutableList<AuthCityEntity>? =
        null


    //需要添加到地图上的Marker
    var mPropertySelect //楼盘
            : BitmapDescriptor? = null
    /**
     * Rebuilt from the marker view in getStoreOrPropertyDescriptor for each unselected project
     * marker.
     */
    var mPropetyUnSelect: BitmapDescriptor? = null
    /**
     * Store icon descriptors are read in getStoreOrPropertyDescriptor; when one is null the icon
     * is built from the inflated view instead.
     */
    var mStoreUnSelect: BitmapDescriptor? = null
    var mStoreSelect: BitmapDescriptor? = null
    var mStoreUnSelectGreen: BitmapDescriptor? = null
    var mStoreSelectGreen: BitmapDescriptor? = null
    var mStoreUnSelectGray: BitmapDescriptor? = null
    var mStoreSelectGray: BitmapDescriptor? = null

    /**
     * Project returned for the projectId route argument; onFilterLoad turns it into a
     * StoreProjectResp jump target.
     */
    private var currProjectResp //当前
            : ProjectResp? = null
    /**
     * Pending target from a search or route argument; drawMarker and updateStoreMarkers compare
     * its id and type (2 for a project, 1 for a store) with each entity and select the matching
     * marker. onMarkerClick resets it.
     */
    private var selectStoreProjectResp: StoreProjectResp? = null

    //当前所见的门店和区域数组
    private var mStoreList: List<AgentStoreResp>? = null
    /**
     * Last district list received; onSelectStoreStatus redraws from it without a new request, and
     * onSelectDayType drops it because its counts belong to the old period.
     */
    private var mapDistrictsResponse: List<DistrictData>? = null
    /**
     * Only ever reset to null by onSelectDayType.
     */
    private var mapSectionResponse: MapSectionResponse? = null

    //选中marker和地图中心marker
    private var currentSelectMarker //标识当前选中的marker
            : Marker? = null
    /**
     * Previously selected marker; updateMarkerSelectStatus redraws it together with
     * currentSelectMarker.
     */
    private var lastSelectMarker //标识之前选中的marker
            : Marker? = null
    /**
     * Pin at the device position, drawn with zIndex 10 so it sits above store (6) and project (7)
     * markers.
     */
    private var centerMarker //中心图钉
            : Marker? = null

    //一些标记
    private var showCenter = false
    private var isBackToMap = false

    //选择城市Popup
    private var cityListPopWin: SelectListPopupWindow? = null
    /**
     * Kept so showCityList can update the highlighted city on every open while reusing the same
     * popup.
     */
    private var cityListAdapter: CityListAdapter? = null

    //地理位置选择器的区域ID
    private var mDistrictId = -1L

    //地理位置选择器的区域名称
    private var mDistrictName = ""

    private var isFirstTime = true

    /**
     * Layout holding the map, the filter bar, the info panels and the bottom ScrollLayout.
     */
    override fun getViewById(): Int {
        return R.layout.agent_activity_shop_map_new
    }

    /**
     * Injection has to run before orgId is read, otherwise the route value would not be there yet;
     * only when injection leaves orgId at 0 is the OrgModel extra used.
     */
    override fun initExtras() {
        //外部注入
        ARouter.getInstance().inject(this)
        if (orgId == 0L) {
            val orgModel = getExtras("branch", OrgModel())
            orgId = orgModel.orgId
        }
        super.initExtras()
    }

    override fun onClickLeftTv() {
        onBackPressed()
    }

    /**
     * Replaces the stored intent so later getIntent calls see the new one; the injected fields are
     * not read again here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Sets up the map and listeners, then starts the first presenter requests, whose replies
     * arrive in onFilterLoad and onMapDatasLoad.
     */
    override fun initViews() {
        super.initViews()

        onEvent("managerStore_click")
        //埋点
        StatisticUtil.onEvent(this.applicationContext, "商户地图_页面进入")

        mTitleBar.setTitleText("商户地图")
        mTitleBar.setStyleType(1)


        //Viiew模式
        mInflater = LayoutInflater.from(this)

        findViewById<ImageView>(R.id.iv_located).setOnClickListener(this)

        //================================地图控制相关
        findViewById<MapView>(R.id.mMapView).showZoomControls(false)
        findViewById<MapView>(R.id.mMapView).showScaleControl(false)
        baiduMap = findViewById<MapView>(R.id.mMapView).map
        // Rotation and tilt are turned off, so the map stays north-up and flat and the two
        // projected corners describe the visible area.
        baiduMap!!.uiSettings.isRotateGesturesEnabled = false
        baiduMap!!.uiSettings.isCompassEnabled = false
        baiduMap!!.uiSettings.isOverlookingGesturesEnabled = false
        baiduMap!!.isMyLocationEnabled = true
        // The maximum comes first in this call; zoom is limited to between 11 and 21.
        baiduMap!!.setMaxAndMinZoomLevel(max_lv, min_lv)
        // The four listeners make this activity receive every status change, marker tap, map tap
        // and load event.
        baiduMap!!.setOnMapStatusChangeListener(this)
        baiduMap!!.setOnMarkerClickListener(this)
        baiduMap!!.setOnMapClickListener(this)
        baiduMap!!.setOnMapLoadedCallback(this)

        // AMapUtil keeps a static reference to this map for all setAnimateMapStatus calls;
        // onDestroy sets it back to null.
        AMapUtil.setmBaiduMap(baiduMap)
        AMapUtil.setAnimateMapLevel(district_jump)

        //============================绑定控件 自定义搜索
        findViewById<TextView>(R.id.tvName).setOnClickListener {
            if (authoritiedCities != null) {
                if (authoritiedCities!!.size > 0) {
                    showCityList(authoritiedCities!!)
                }
            }
        }
        findViewById<MapFilterLayout>(R.id.filterFloatLayout).setOnSelectListener(this)

        //周边楼盘
        findViewById<TextView>(R.id.tv_nearby).setOnClickListener {
            //更新选中的信息
            if (currentSelectMarker != null) {
                val marker = currentSelectMarker!!
                val markerInfo = marker.extraInfo.get("info") as BaseMapMarkerEntity
                if (markerInfo is ProjectResp) {
                    ProjectNearbyActivity.toHere(activity, markerInfo, orgId, selectCity.cityId)
                    return@setOnClickListener
                }
            }
            mPresenter!!.getNearByProject(orgId, selectCity.cityId)
        }
        findViewById<TextView>(R.id.tv_coop).setOnClickListener {
            // Asks for details of the selected district, or of the whole city while mDistrictId is
            // -1; the reply arrives as onFilterLoad type 12 and fills the bottom panel.
            mPresenter!!.getDistrictDeteail(orgId, selectCity.cityId.toLong(), mDistrictId)
        }


        //如果带了cityId，直接请求数据
        if (cityId > 0) {
            authoritiedCities = mutableListOf()
            val selectCityEntity =
                AuthCityEntity()
            selectCityEntity.cityId = cityId
            selectCityEntity.cityName = cityName
            authoritiedCities?.add(selectCityEntity)
            selectCity = selectCityEntity
            // Level 4 means the first requestData after the map settles fetches stores and
            // projects rather than districts.
            dataType = 4
            findViewById<TextView>(R.id.tvName).text = cityName

            //调用权限接口
            mPresenter!!.getMapAuthCities(orgId)
            // Answered through onFilterLoad type 7, which turns the project into a jump target for
            // startLocated.
            mPresenter!!.getProjectInfo(orgId, cityId.toLong(), projectId)
        } else {
            //调用权限接口
            mPresenter!!.getMapAuthCities(orgId)
            showProgressMsg("正在努力加载...")
        }

        //search
        findViewById<TextView>(R.id.tvSearchProStore).setOnClickListener {
            // Search needs a selected city id, because the search screen is scoped to that city.
            if (selectCity.cityId > 0) {
                SearchShopStoreActivity.toHere(
                    this@ShopMapAgentActivity, orgId,
                    selectCity.cityId.toLong(), REQUESTC_CODE_SEARCH
                )
                StatisticUtil.onEvent(applicationContext, "商户地图_点击搜索")
            }
        }

        //初始化scrollLayout
        initScrollLayoutView()
    }

    /**
     * The bottom panel is a list view whose header holds the district detail layout. It rests
     * between 150dp and 188dp and starts in the exit state; updateScrollLayout opens it when
     * details arrive.
     */
    private fun initScrollLayoutView() {
        //add dragLayout
        var inflate =
            View.inflate(this, R.layout.agent_dialog_operation_coordinate, null)
        //list view
        findViewById<ContentListView>(R.id.list_view).adapter =
            TagAdapter(this, mutableListOf())
        findViewById<ContentListView>(R.id.list_view).addHeaderView(inflate)

        //sl
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setMinOffset(AndroidUtils.dip2px(this, 150f))
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setMaxOffset(AndroidUtils.dip2px(this, 188f))
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setExitOffset(0)
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setIsSupportExit(true)
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setAllowHorizontalScroll(true)
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setOnScrollChangedListener(
            mOnScrollChangedListener
        )
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setToExit()
        // The panel background starts fully transparent; the scroll listener raises its alpha as
        // the panel opens.
        findViewById<ScrollLayout>(R.id.scroll_down_layout).background.mutate().alpha = 0

        // Tapping the frame around the panel closes it; onScrollFinished then hides the frame.
        findViewById<FrameLayout>(R.id.flScrollLayout).setOnClickListener {
            findViewById<ScrollLayout>(R.id.scroll_down_layout).scrollToExit()
        }
    }

    //==========================内置类
    private val mOnScrollChangedListener: ScrollLayout.OnScrollChangedListener =
        object : ScrollLayout.OnScrollChangedListener {
            // Background alpha falls as progress rises: progress 0.4 gives 102, so the alpha
            // becomes 153; values beyond 0..255 are clamped first.
            public override fun onScrollProgressChanged(currentProgress: Float) {
                if (currentProgress >= 0) {
                    var precent = 255 * currentProgress
                    if (precent > 255) {
                        precent = 255f
                    } else if (precent < 0) {
                        precent = 0f
                    }
                    findViewById<ScrollLayout>(R.id.scroll_down_layout).background.mutate().alpha =
                        255 - precent.toInt()
                }
            }

            public override fun onChildScroll(top: Int) {}
            // EXIT hides the frame and hint, OPENED shows the hint over a transparent frame, and
            // CLOSED dims the frame with a half-transparent colour and hides the hint.
            public override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
                if (currentStatus === ScrollLayout.Status.EXIT) {
                    findViewById<FrameLayout>(R.id.flScrollLayout).isVisible(false)
                    findViewById<ImageView>(R.id.ivExpand).isSelected = true
                    findViewById<TextView>(R.id.tvExpandHint).isVisible(false)
                } else if (currentStatus === ScrollLayout.Status.OPENED) {
                    findViewById<ImageView>(R.id.ivExpand).isSelected = false
                    findViewById<TextView>(R.id.tvExpandHint).isVisible(true)
                    findViewById<FrameLayout>(R.id.flScrollLayout).setBackgroundColor(
                        getResColor(
                            this@ShopMapAgentActivity,
                            R.color.cm_transparent
                        )
                    )
                } else if (currentStatus === ScrollLayout.Status.CLOSED) {
                    findViewById<ImageView>(R.id.ivExpand).isSelected = true
                    findViewById<FrameLayout>(R.id.flScrollLayout).setBackgroundColor(
                        getResColor(
                            this@ShopMapAgentActivity,
                            R.color.cm_transparent_half
                        )
                    )
                    findViewById<TextView>(R.id.tvExpandHint).isVisible(false)
                }
            }
        }


    /**
     * clearMap needs baiduMap, so it runs before the map is destroyed and nulled; the static
     * AMapUtil reference is cleared so nothing animates a destroyed map.
     */
    override fun onDestroy() {
        clearMap()
        baiduMap!!.isMyLocationEnabled = false
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView).onDestroy()
        }
        AMapUtil.mBaiduMap = null

        baiduMap = null
        // Errors from removing the window's views are logged rather than thrown, so
        // super.onDestroy still runs.
        try {
            (window.decorView as ViewGroup).removeAllViews()
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
        super.onDestroy()
    }

    /**
     * Forwards resume and pause to the MapView, as the Baidu map SDK expects of its host.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mMapView).onResume()
        isBackToMap = true
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mMapView).onPause()
    }


    /**
     * A search result empties the map and all four caches, so every marker is drawn again around
     * the new target. After the jump, onMapStatusChangeFinish requests data and the matching
     * marker is selected automatically.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUESTC_CODE_SEARCH) {
            if (data != null) {
                val storeProjectResp =
                    data.getSerializableExtra(StoreProjectResp::class.java.simpleName)
                storeProjectResp as StoreProjectResp
                clearMap()
                mapDistrictsEntityMap?.clear()
                mapSectionsEntityMap.clear()
                mapPropertyEntityMap?.clear()
                mapStoreEntityMap?.clear()
                startLocated(storeProjectResp)
            }
        }
    }

    //==================================================Click Event
    override fun onClick(v: View) {
        // The locate button only works once the city list is loaded; it asks for level 4 and the
        // manual city-matching path.
        when (v.id) {
            R.id.iv_located -> if (authoritiedCities != null) {
                if (authoritiedCities!!.size > 0) startLocated(4, false)
            }
        }
    }


    //=============================控件监听相关
    override fun onSelectDistrict(
        districtId: Long?,
        name: String?,
        lat: Double,
        lng: Double,
        jumpType: Int
    ) {
        // A null district id becomes -1, which getDistrictDeteail treats as city-wide. A positive
        // latitude means the filter supplied a centre: jumpType 0 zooms to district_jump 12.5, any
        // other value to section_jump 16. With no coordinate the map returns to the city centre at
        // city_jump.
        mDistrictId = districtId ?: -1
        mDistrictName = name ?: ""
        if (lat > 0) {
            AMapUtil.setAnimateMapStatus(
                LatLng(lat, lng),
                if (jumpType == 0) district_jump else section_jump
            )
        } else {
            AMapUtil.setAnimateMapStatus(selectCity.mapLatLng, city_jump)
        }
    }

    /**
     * Store and district marker labels depend on the filter's storeStatus, so the current level's
     * markers are removed and redrawn. The cached list is used when there is one, and a new
     * request is made when there is not; levels other than 2 and 4 are left unchanged.
     */
    override fun onSelectStoreStatus(status: Int) {
        when (dataType) {
            2 -> {
                removeAllMarker(mapDistrictsEntityMap)
                mapDistrictsEntityMap!!.clear()
            }
            4 -> {
                removeAllMarker(mapStoreEntityMap)
                mapStoreEntityMap!!.clear()
            }
        }
        if (dataType == 4) {
            if (mStoreList.notEmpty()) {
                updateStoreMarkers(mStoreList)
            } else {
                requestData()
            }
        } else if (dataType == 2) {
            if (mapDistrictsResponse.notEmpty()) {
                updateDistrictMarkers(mapDistrictsResponse)
            } else {
                requestData()
            }
        }
    }


    /**
     * Reporting period sent with every request; showStoreInfo and showEstateInfo label 1, 2 and 3
     * as the 7-, 30- and 90-day periods.
     */
    private var dayType = 2
    /**
     * Counts change with the period, so markers and cached responses for the current level are
     * dropped before the new dayType is stored and data is requested again.
     */
    override fun onSelectDayType(type: Int) {
        when (dataType) {
            2 -> {
                removeAllMarker(mapDistrictsEntityMap)
                mapDistrictsEntityMap!!.clear()
                mapDistrictsResponse = null
            }
            3 -> {
                removeAllMarker(mapSectionsEntityMap)
                mapSectionsEntityMap.clear()
                mapSectionResponse = null
            }
            4 -> {
                removeAllMarker(mapPropertyEntityMap)
                removeAllMarker(mapStoreEntityMap)
                mapPropertyEntityMap!!.clear()
                mapStoreEntityMap!!.clear()
            }
        }
        dayType = type
        requestData()
    }

    /**
     * Type 8 carries the filter bar's options; every other type is marker data for drawMarker.
     */
    override fun onMapDatasLoad(type: Int, result: Any) {
        if (type == 8) {
            updateOtherFilter(result as Filter?)
        } else {
            drawMarker(result, type)
        }
    }

    override fun onFilterLoad(type: Int, result: Any) {
        when (type) {
            // Only AuthCityEntity items are copied, so other elements in the list are ignored.
            4 -> if (result is List<*>) {
                authoritiedCities = mutableListOf()
                val list = result
                if (list.size > 0) for (authCityEntity in list) {
                    if (authCityEntity is AuthCityEntity) {
                        authoritiedCities?.add(authCityEntity)
                    }
                }
                updateCityFilter(authoritiedCities)
            }
            // The route project becomes a type-2 target, so once the map settles on it drawMarker
            // finds the matching project and selects it.
            7 -> {
                if (result is ProjectResp) {
                    currProjectResp = result
                    clearMap()
                    val storeProjectResp = StoreProjectResp()
                    storeProjectResp.location = currProjectResp!!.getLocation()
                    storeProjectResp.name = currProjectResp!!.projectName
                    storeProjectResp.id = currProjectResp!!.projectId
                    storeProjectResp.type = 2
                    startLocated(storeProjectResp)
                }
            }
            11 -> {
                if (result is ProjectResp) {
                    // A missing or non-positive project id means no nearby project was found, and
                    // nothing opens.
                    if (result.projectId != null && result.projectId!! > 0) {
                        ProjectNearbyActivity.toHere(this@ShopMapAgentActivity, result, orgId, selectCity.cityId)
                    }
                }
            }
            12 -> {
                if (result is DistrictDetailsResp) {
                    updateScrollLayout(result)
                }
            }
        }
    }

    /**
     * Header text joins the city and district names: city X with district Y gives "X(Y)", and an
     * empty district name gives just "X".
     */
    private fun updateScrollLayout(result: DistrictDetailsResp) {
        val districtName = if (mDistrictName.notEmpty()) "(" + mDistrictName + ")" else ""
        findViewById<TextView>(R.id.tvCityName).text = "${selectCity.cityName ?: "--"}$districtName"
        findViewById<TextView>(R.id.tvOnlineProjectNum).text = "${result?.projectNum ?: "--"}"
        findViewById<TextView>(R.id.tvAgentNum).text = "${result?.agentNum ?: "--"}"
        findViewById<TextView>(R.id.tvStoreNum).text = "${result?.storeNum ?: "--"}"
        //饼状图
        val pies = mutableListOf<PieEntry>()
        // Only grades with a rate above 0 become pie slices, so a grade with rate 0 is left out of
        // the chart; each label shows the count and the rate.
        result?.levelStoreInfo?.apply {
            if (sLevelStoreRate > 0) pies.add(PieEntry(sLevelStoreRate, "S级门店","${sLevelStoreNum?:"--"}/${sLevelStoreRate}%")) //无效数据过滤
            if (aLevelStoreRate > 0) pies.add(PieEntry(aLevelStoreRate, "A级门店", "${aLevelStoreNum?:"--"}/${aLevelStoreRate}%")) //无效数据过滤
            if (bLevelStoreRate > 0) pies.add(PieEntry(bLevelStoreRate, "B级门店", "${bLevelStoreNum?:"--"}/${bLevelStoreRate}%")) //无效数据过滤
            if (cLevelStoreRate > 0) pies.add(PieEntry(cLevelStoreRate, "C级门店", "${cLevelStoreNum?:"--"}/${cLevelStoreRate}%")) //无效数据过滤
        }
        PieChartHelper(findViewById<PieChart>(R.id.pieChart)).addData(pies)
        //区域sf
        findViewById<LinearLayout>(R.id.llRegionalSf).removeAllViews()
        result?.regionalSf?.forEach {
            findViewById<LinearLayout>(R.id.llRegionalSf).addView(buildRegionalSfLayout(it))
        }
        if (result?.regionalSf.notEmpty()) findViewById<LinearLayout>(R.id.llRegionalSf).addView(
            View.inflate(
                activity,
                R.layout.item_height_10,
                null
            )
        )
        //关键楼盘
        findViewById<LinearLayout>(R.id.llKeyProjects).removeAllViews()
        result?.keyProjectList?.forEach {
            findViewById<LinearLayout>(R.id.llKeyProjects).addView(buildKeyProjectLayout(it))
        }
        if (result?.keyProjectList.notEmpty()) findViewById<LinearLayout>(R.id.llKeyProjects).addView(
            View.inflate(activity, R.layout.item_height_10, null)
        )
        //门店采购
        findViewById<LinearLayout>(R.id.llStorePurchaseList).removeAllViews()
        result?.storePurchaseList?.forEach {
            findViewById<LinearLayout>(R.id.llStorePurchaseList).addView(buildPurchaseStoreLayout(it))
        }
        if (result?.storePurchaseList.notEmpty()) findViewById<LinearLayout>(R.id.llStorePurchaseList).addView(
            View.inflate(
                activity,
                R.layout.item_height_10,
                null
            )
        )
        findViewById<FrameLayout>(R.id.flScrollLayout).isVisible(true)
        findViewById<ScrollLayout>(R.id.scroll_down_layout).setToOpen()
        // Scrolling to the top is posted so it runs after the new rows are laid out; without it
        // the list could open at an old scroll position.
        findViewById<ContentListView>(R.id.list_view).post {
            findViewById<ContentListView>(R.id.list_view).setSelection(0)
            findViewById<ContentListView>(R.id.list_view).scrollTo(0, 0)
            findViewById<ContentListView>(R.id.list_view).scrollTo(0, 0)
        }
    }

    /**
     * The region's leaders are joined with "、" into one line.
     */
    private fun buildRegionalSfLayout(item: RegionalInfo): View {
        val view = View.inflate(activity, R.layout.item_region_sf, null)
        view?.findViewById<TextView>(R.id.tvRegionName)?.apply { text = item.name ?: "--" } //区域
        view?.findViewById<TextView>(R.id.tvSfName)?.apply { text = item.leader.toListString("、") } //sf
        return view
    }

    private fun buildPurchaseStoreLayout(item: StoreInfo): View {
        val view = View.inflate(activity, R.layout.item_purchase_store, null)
        view?.findViewById<TextView>(R.id.tvStoreName)?.apply { text = item.storeName ?: "--" } //门店名称
        view?.findViewById<TextView>(R.id.tvStoreDealCount)?.apply { text = item.purchaseNum?.toString() ?: "" } //成交数
        view?.findViewById<TextView>(R.id.tvStoreStaff)?.apply { text = item.name ?: "--" } //员工
        return view
    }

    private fun buildKeyProjectLayout(item: KeyProject): View {
        val view = View.inflate(activity, R.layout.item_key_project, null)
        view?.findViewById<TextView>(R.id.tvProjectName)?.apply { text = item.projectName ?: "--" } //项目名称
        view?.findViewById<TextView>(R.id.tvProjectManagerName)?.apply { text = item.projectManager ?: "--" } //项目经理
        view?.findViewById<TextView>(R.id.tvDealCount)?.apply { text = item.purchaseNum?.toString() ?: "--" } //成交数
        view?.findViewById<TextView>(R.id.tvDepartment)?.apply { text = item.department ?: "--" } //部门
        return view
    }

    /**
     * Tapping empty map deselects any marker and hides the panels, but only after the city list
     * has loaded.
     */
    override fun onMapClick(latLng: LatLng) {
        if (authoritiedCities.notEmpty()) {
            updateMarkerSelectStatus(true)
            clearSelectMarker()
            clearSearchMarker()
        }
    }

    /**
     * Returns false and does nothing for map POI taps.
     */
    override fun onMapPoiClick(mapPoi: MapPoi): Boolean {
        return false
    }

    /**
     * Projects the MapView's corners to coordinates once the map has loaded, so the first
     * buildDataRequest has bounds.
     */
    override fun onMapLoaded() {
        val leftTop = Point(
            findViewById<MapView>(R.id.mMapView).left, findViewById<MapView>(R.id.mMapView).top
        )
        leftTopP = baiduMap!!.projection.fromScreenLocation(leftTop)
        val rightBottom = Point(
            findViewById<MapView>(R.id.mMapView).right, findViewById<MapView>(R.id.mMapView).bottom
        )
        rightBottomP = baiduMap!!.projection.fromScreenLocation(rightBottom)
    }

    //===========================地图加载相关
    override fun onMapStatusChangeStart(mapStatus: MapStatus) {}
    override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {}
    override fun onMapStatusChange(mapStatus: MapStatus) {}
    /**
     * Runs after every pan, zoom or animated jump, and drives every data refresh. Example: zooming
     * from 12 to 16 changes dataType from 2 to 4, so fresh project and store caches are created.
     * clearMap wipes the old district markers, and requestData asks for stores and projects in the
     * new bounds.
     */
    override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
        Log.e("MapStatusChangeFinish", "===========================load=================")
        // A failed projection is swallowed; the corners then keep their previous values.
        try {
            zoomLevel = mapStatus.zoom
            mCenterP = mapStatus.target
            val leftTop = Point(
                findViewById<MapView>(R.id.mMapView).left,
                findViewById<MapView>(R.id.mMapView).top
            )
            leftTopP = baiduMap!!.projection.fromScreenLocation(leftTop)
            val rightBottom = Point(
                findViewById<MapView>(R.id.mMapView).right,
                findViewById<MapView>(R.id.mMapView).bottom
            )
            rightBottomP = baiduMap!!.projection.fromScreenLocation(rightBottom)
        } catch (e: Exception) {
        }
        if (zoomLevel < 0) return
        val lastDataType = dataType
        updateDataTypeByZoomLevel()
        //清除当前选中
        clearSelectMap()
        if (lastDataType == dataType) {
            isMapLvChange = false
            // On the same level the existing caches are kept, so only ids not yet on the map are
            // drawn.
            if (dataType == 4) { //房源需要保存数据
                if (mapPropertyEntityMap == null) mapPropertyEntityMap = HashMap(MAX_CAPACITY, 0.75f)
                if (mapStoreEntityMap == null) mapStoreEntityMap = HashMap(MAX_CAPACITY, 0.75f)
            }
        } else {
            isMapLvChange = true
            // A new level gets empty caches; the old markers are removed from the map by the
            // clearMap below.
            when (dataType) {
                2 -> mapDistrictsEntityMap = HashMap(MAX_DISTRICTS, 0.75f)
                3 -> mapSectionsEntityMap = HashMap(MAX_DISTRICTS, 0.75f)
                4 -> {
                    mapPropertyEntityMap = HashMap(MAX_CAPACITY, 0.75f)
                    mapStoreEntityMap = HashMap(MAX_CAPACITY, 0.75f)
                }
            }
        }
        if (isMapLvChange) {
            clearMap()
        }
        // Makes drawMarker put the centre pin back after the new markers are drawn.
        showCenter = true
        initCenterIconCell()
        clearSearchMarker()
        requestData()
    }

    /**
     * clearSelectMap first redraws any previous selection as unselected. A tapped project or store
     * is redrawn as selected and its panel is filled; a tapped district zooms to section_jump 16,
     * which is above section_lv, so the next status change loads stores and projects. Returns true
     * for the centre pin or current marker, otherwise false.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        clearSelectMap()
        selectStoreProjectResp = null
        //点击到自己
        if (marker == centerMarker || marker == currentSelectMarker) {
            return true
        } else {
            //更新选中的信息
            val markerInfo = marker.extraInfo.get("info") as BaseMapMarkerEntity
            if (markerInfo is ProjectResp) {

                //埋点
                StatisticUtil.onEvent(applicationContext, "商户地图_点击项目标点")

                //显示数据
                lastSelectMarker = currentSelectMarker
                currentSelectMarker = marker
                //更改选中状态
                updateMarkerSelectStatus(false)
                showEstateInfo(markerInfo)
                findViewById<LinearLayout>(R.id.llProjectInfo).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llShopInfo).visibility = View.GONE
            } else if (markerInfo is AgentStoreResp) {
                //埋点
                StatisticUtil.onEvent(applicationContext, "商户地图_点击门店标点")

                //点击门店marker
                lastSelectMarker = currentSelectMarker
                currentSelectMarker = marker
                //更改选中状态
                updateMarkerSelectStatus(false)
                showStoreInfo(markerInfo)
            } else if (markerInfo is DistrictData) {
                //点击区域marker
                AMapUtil.setAnimateMapStatus(markerInfo.mapLatLng, section_jump)
            }
        }
        return false
    }

    /**
     * isClear true marks both remembered markers unselected, false marks them selected; each is
     * removed and re-added with the matching icon, and the returned marker replaces the old
     * reference.
     */
    fun updateMarkerSelectStatus(isClear: Boolean) {
        if (lastSelectMarker != null) {
            val lastMarkerInfo = lastSelectMarker!!.extraInfo.get("info")
            if (lastMarkerInfo is BaseMapMarkerEntity) {
                lastMarkerInfo.isHasSelect = !isClear
                lastSelectMarker = redrawMarker(lastSelectMarker, lastMarkerInfo)
            }
        }
        if (currentSelectMarker != null) {
            val markerInfo = currentSelectMarker!!.extraInfo.get("info")
            if (markerInfo is BaseMapMarkerEntity) {
                markerInfo.isHasSelect = !isClear
                currentSelectMarker = redrawMarker(currentSelectMarker, markerInfo)
            }
        }
    }

    //=========================================上部选择过滤控件相关
    //获取其他控件数值
    fun updateOtherFilter(filter: Filter?) {
        mDistrictId = -1
        mDistrictName = ""
        if (filter != null) {
            findViewById<MapFilterLayout>(R.id.filterFloatLayout).visibility = View.VISIBLE
            findViewById<MapFilterLayout>(R.id.filterFloatLayout).updateInfo(filter)
        } else {
            findViewById<MapFilterLayout>(R.id.filterFloatLayout).visibility = View.GONE
        }
    }

    //获取城市列表
    //结果直接定位控件
    fun updateCityFilter(result: List<AuthCityEntity?>?) {
        if (result.notEmpty()) {
            //定位，带了楼盘ID就不做获取定位了
            if (projectId <= 0) {
                startLocated(2, true)
            }
        } else {
            toShowToast("权限城市列表为空")
            closeProgressDialog()
            findViewById<ImageView>(R.id.iv_located).visibility = View.GONE
            startLocated(4, false)
            mTitleBar.hideRightTv()
        }
    }

    /**
     * The popup is built on first use with the list passed then and reused afterwards; later calls
     * only move the highlight to the current city.
     */
    private fun showCityList(result: List<AuthCityEntity?>?) {
        if (cityListPopWin == null) {
            cityListAdapter =
                CityListAdapter(selectCity.cityId)
            cityListPopWin = SelectListPopupWindow.Builder<AuthCityEntity>(this)
                .setSearchEnable(false).setAdapter(cityListAdapter).setData(result)
                .setMaxHeight(AndroidUtils.dip2px(getActivity(), 300f)).setOnSelectItemListener(object :
                SelectListPopupWindow.OnSelectItemListener<AuthCityEntity> {
                    public override fun onSelect(selectedItem: AuthCityEntity) {
                        //选择了不同的城市才处理
                        if (selectCity.cityId != selectedItem.cityId) {
                            selectCity = selectedItem
                            findViewById<TextView>(R.id.tvName).text = selectedItem.cityName

                            //设置地图定位到选择城市
                            if (selectedItem.mapLatLng != null) {
                                AMapUtil.setAnimateMapStatus(selectedItem.mapLatLng, city_jump)
                            } else {
                                startLocated(2, false)
                            }

                            //请求数据
                            mPresenter!!.getMapFilter(selectedItem.cityId)
                        }
                    }
                }).build()
        }
        cityListAdapter!!.setSelectId(selectCity.cityId)
        cityListPopWin!!.show(titleBar)
    }

//===========================数据处理===========================
    //开始定位
    //================================搜索过渡
    private fun startLocated(locate: StoreProjectResp) {
        //开始定位
        LocateUtil.getInstance(this).setILocation(object : LocateUtil.ILocation {
            public override fun Located(isSuccess: Boolean, location: BDLocation) {
                if (!isSuccess) {
                    if (locate.location != null) {
                        initSearchMarker(locate)
                        AMapUtil.setAnimateMapStatus(locate.location!!.mapLatLng, 19f)
                    }
                    return
                }
                mLocation = location
                setuUserLocation()
                //跳转Point
                var jumpLevel = 19f
                if (locate.location == null) { //如果这个Point为空说明是指定某一个城市，那么就在地图上定位
                    jumpLevel = city_jump
                }
                if (locate.location != null) {
                    setCenterValue()
                    //初始化地图中心Marker
                    initCenterIconCell()
                    //初始化搜素图标
                    initSearchMarker(locate)
                    AMapUtil.setAnimateMapStatus(locate.location!!.mapLatLng, jumpLevel)
                    setCurrentCityName(location)
                    // Passes manual mode, so the located city is matched by exact name against the
                    // authorized list.
                    setCitySelectFromUserSp(jumpLevel, false)
                } else {
                    AMapUtil.setAnimateMapStatus(selectCity.mapLatLng, jumpLevel)
                }
            }

        })
        LocateUtil.getInstance(this).startLocate()
    }

    //定位的过渡
    private fun startLocated(dataType: Int, isInitLocate: Boolean) {
        //开始定位
        locateUtil = LocateUtil.getInstance(this)
        locateUtil!!.setILocation(object : LocateUtil.ILocation {
            public override fun Located(isSuccess: Boolean, location: BDLocation) {
                if (!isSuccess) return
                mLocation = location
                setuUserLocation()
                setCurrentCityName(location)
                //跳转Point
                var jumpLevel = 0f
                if (dataType == 4) {
                    jumpLevel = property_jump
                    setCenterValue()
                    //初始化地图中心Marker
                    initCenterIconCell()
                } else if (dataType == 2) {
                    jumpLevel = city_jump
                } else if (dataType == 3) {
                    jumpLevel = district_jump
                }
                setCitySelectFromUserSp(jumpLevel, isInitLocate)
            }

        })
        if (locateUtil != null) locateUtil!!.startLocate()
    }

    //获取请求数据
    internal fun requestData() {
        findViewById<LinearLayout>(R.id.llShopInfo).isInVisible(false)
        findViewById<LinearLayout>(R.id.llProjectInfo).isInVisible(false)
        if (dataType > 3) {
            //地图的四经度，取城市，类型，dataType（一周内一个月内）
            Log.e("================", "request========================")
            mPresenter!!.getAgentMapStoreData(buildDataRequest())
            //请求项目
            mPresenter!!.getMapProjectList(buildDataRequest())
        } else if (dataType > 1) {
            //获取区域数据
            if (selectCity.cityId > 0) mPresenter!!.getAgentMapDistrictData(selectCity.cityId.toLong(), dayType)
        }
    }

    //请求参数：可视范围的左上、右下坐标，城市，时间类型和分部
    private fun buildDataRequest(): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        map["leftLat"] = if (leftTopP != null) leftTopP!!.latitude else 0
        map["leftLng"] = if (leftTopP != null) leftTopP!!.longitude else 0
        map["rightLat"] = if (rightBottomP != null) rightBottomP!!.latitude else 0
        map["rightLng"] = if (rightBottomP != null) rightBottomP!!.longitude else 0
        map["cityId"] = selectCity.cityId
        map["dayType"] = dayType
        map["branchId"] = orgId
        return map
    }

    //设置中心点
    protected fun setCenterValue() {
        // Both helpers require mLocation, which only the success path of a location callback sets
        // before calling them.
        mCenterP = LatLng(mLocation!!.latitude, mLocation!!.longitude)
    }

    protected fun setuUserLocation() {
        userLocation = LatLng(mLocation!!.latitude, mLocation!!.longitude)
    }


    //=============================filter===========================
    //设置当前城市
    internal fun setCurrentCityName(locatio: BDLocation) {
        val city = locatio.city
        if (!TextUtils.isEmpty(city)) {
            //删除“市”
            locateCityName = city.replace("市".toRegex(), "")
        }
    }

    //设置用户的默认选择地
    internal fun setCitySelectFromUserSp(jumpLevel: Float, isInitLocate: Boolean) {
        if (authoritiedCities != null && !authoritiedCities!!.isEmpty()) {
            if (authoritiedCities == null) {
                //调用权限接口
                mPresenter!!.getMapAuthCities(orgId)
                return
            }

            if (isInitLocate) {
                //初始化进入挑选城市
                var isHasSetSelect = false
                for (authCityEntity in authoritiedCities!!) {
                    if (authCityEntity.cityName.contains(locateCityName)) {
                        selectCity = authCityEntity
                        findViewById<TextView>(R.id.tvName).text = authCityEntity.cityName
                        isHasSetSelect = true
                        //设置选择
                        if (userLocation != null) {
                            AMapUtil.setAnimateMapStatus(userLocation, jumpLevel)
                        } else {
                            AMapUtil.setAnimateMapStatus(authCityEntity.mapLatLng, jumpLevel)
                        }
                        //获取其他数据
                        mPresenter!!.getMapFilter(selectCity.cityId)
                        break
                    }
                }
                //如果没有找到，就选择第一个
                if (!isHasSetSelect) {
                    val authCityEntity = authoritiedCities!![0]
                    findViewById<TextView>(R.id.tvName).text = authCityEntity.cityName
                    selectCity = authCityEntity
                    if (authCityEntity.mapLatLng != null) {
                        AMapUtil.setAnimateMapStatus(authCityEntity.mapLatLng, jumpLevel)
                    } else {
                        AMapUtil.setAnimateMapStatus(userLocation, jumpLevel)
                    }
                    //获取其他数据
                    mPresenter!!.getMapFilter(selectCity.cityId)
                }
                if (selectCity.cityId > 0) mPresenter?.getDistrictDeteail(orgId, selectCity.cityId.toLong(), mDistrictId)
            } else { //手动点击进入情况，匹配定位的城市，没有就提示不是管辖城市
                // Manual mode compares names exactly and checks every entry, so the last match
                // wins. A match jumps to the device position at property_jump; no match shows a
                // toast, and the wording depends on whether a route cityId was given.
                var isInAuthCity = false
                for (entity in authoritiedCities!!) {
                    if (entity.cityName == locateCityName) {
                        findViewById<TextView>(R.id.tvName).text = entity.cityName
                        selectCity = entity
                        isInAuthCity = true
                    }
                }
                //是否在管辖城市内
                if (isInAuthCity) {
                    //设置选择
                    AMapUtil.setAnimateMapStatus(userLocation, property_jump)
                    //获取其他数据
                    mPresenter!!.getMapFilter(selectCity.cityId)
                } else {
                    if (cityId > 0) {
                        Toast.makeText(this, "您当前不在楼盘所在城市，不可定位", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "您当前在非管辖城市，不可定位", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Zoom 10 gives 1, 12 gives 2 and 16 gives 4; these checks never produce 3.
     */
    private fun updateDataTypeByZoomLevel() {
        if (zoomLevel >= 0 && zoomLevel < district_lv) dataType = 1
        if (zoomLevel >= district_lv && zoomLevel < section_lv) dataType = 2
        if (zoomLevel >= section_lv) dataType = 4
    }

    //==============================地图操作
    //清除数据
    fun clearMap() {
        Log.e("==========", "clear=========================================")
        baiduMap!!.clear()
        clearSelectMarker()
        clearSearchMarker()
        findViewById<LinearLayout>(R.id.llShopInfo).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llProjectInfo)!!.visibility = View.GONE
    }

    /**
     * Any earlier pin is removed first, so only one centre pin is on the map; nothing is drawn
     * until a location fix has set userLocation.
     */
    fun initCenterIconCell() {
        if (userLocation != null) {
            if (centerMarker != null) centerMarker!!.remove()
            val defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.iv_center_icon)
            val options = MarkerOptions().position(userLocation).icon(defaultMarker).zIndex(10)
            if (baiduMap != null) {
                centerMarker = baiduMap!!.addOverlay(options) as Marker
            }
        }
    }

    //清除选中
    fun clearSelectMarker() {
        if (currentSelectMarker != null) currentSelectMarker = null
        if (lastSelectMarker != null) lastSelectMarker = null
        findViewById<LinearLayout>(R.id.llProjectInfo)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.llShopInfo).visibility = View.GONE
        findViewById<MapFilterLayout>(R.id.filterFloatLayout)!!.visibility = View.VISIBLE
    }

    //画当前的Marker
    fun drawMarker(result: Any?, resultType: Int) {
        //城市级别不显示Marker
        if (dataType == 1) {
            clearMap()
            return
        }
        when (resultType) {
            0, 1 -> if (result != null && result is CityDistrictDataResp) {
                mapDistrictsResponse = result.districtDatas
                updateDistrictMarkers(result.districtDatas)
            }
            10 -> if (result != null && result is List<*>) {
                val list = result
                for (`object` in list) {
                    if (`object` is ProjectResp) {
                        val estateEntity = `object`
                        // A project id already in the cache is skipped, so panning within level 4
                        // only adds projects that are new.
                        if (mapPropertyEntityMap != null && mapPropertyEntityMap!!.containsKey(
                                estateEntity.projectId.toString()
                            )
                        ) {
                            Log.e(
                                "==================",
                                "add_project=cache=" + estateEntity.projectName + "=" + selectStoreProjectResp?.id + "=" + estateEntity.projectId
                            )
                            continue
                        }
                        // indexOf gives the position of the entry in the reply; positions 0
                        // through MAX_CAPACITY are drawn and the loop stops at the first later
                        // one.
                        if (list.indexOf(`object`) <= MAX_CAPACITY) {
                            // Matches the pending search or route target, which uses type 2 for
                            // projects.
                            val isSame =
                                selectStoreProjectResp?.id == estateEntity.projectId && selectStoreProjectResp?.type == 2
                            Log.e(
                                "==================",
                                "add_project=" + isSame + "=" + estateEntity.projectName + "=" + selectStoreProjectResp?.id + "=" + estateEntity.projectId + "==" + selectStoreProjectResp?.type
                            )
                            view = getStoreOrProperty(
                                isSame, 4,
                                estateEntity.projectId!!, estateEntity.projectName
                            )
                            val marker = addMarkerOnMap(
                                view, estateEntity, 0, AndroidUtils.dip2px(getMyContext(), 25f)
                            )
                            // Selects the matched target as if the user had tapped it, which shows
                            // its info panel.
                            if (isSame && marker != null) onMarkerClick(marker)
                        } else {
                            break
                        }
                    }
                }
            }
            9 -> if (result != null && result is List<*>) {
                // The store list is kept so onSelectStoreStatus can redraw it with new labels
                // without a request.
                mStoreList = result as List<AgentStoreResp>?
                updateStoreMarkers(mStoreList)
            }
        }
        // clearMap may have removed the pin, so it is drawn again after the markers.
        if (showCenter) {
            initCenterIconCell()
        }
    }

    /**
     * Skips districts already in the cache; drawInSrceenMarker then draws only those inside the
     * visible bounds.
     */
    private fun updateDistrictMarkers(datas: List<DistrictData>?) {
        if (datas == null) return
        for (districtData in datas) {
            if (mapDistrictsEntityMap == null ||
                !mapDistrictsEntityMap!!.containsKey(districtData.districtId.toString())
            ) {
                drawInSrceenMarker(districtData)
            }
        }
    }

    private fun updateStoreMarkers(datas: List<AgentStoreResp>?) {
        for (storeEntity in datas!!) {
            if (mapStoreEntityMap == null ||
                !mapStoreEntityMap!!.containsKey(storeEntity.agentStoreId.toString())
            ) {

                // Same cap as for projects: only entries at positions up to MAX_CAPACITY are
                // drawn.
                if (datas.indexOf(storeEntity) <= MAX_CAPACITY) {
                    val isSame =
                        selectStoreProjectResp?.id == storeEntity.agentStoreId && selectStoreProjectResp?.type == 1
                    Log.e(
                        "==================",
                        "add_store=" + isSame + "=" + storeEntity.agentStoreName + "=" + selectStoreProjectResp?.id + "=" + storeEntity.agentStoreId
                    )
                    val dateString: String
                    // Label per type: an active store (5) with activeAgentNum 3 shows "活跃3", a
                    // deal store (6) shows "成交" and its dealCount, and a null count becomes 0;
                    // type 7 gets no label.
                    val storeType = getStoreType(storeEntity)
                    if (storeType == 5) {
                        dateString = "活跃" + (storeEntity.activeAgentNum ?: 0)
                    } else if (storeType == 6) {
                        dateString = "成交" + (storeEntity.dealCount ?: 0)
                    } else {
                        dateString = ""
                    }
                    view = getStoreOrProperty(
                        isSame,
                        storeType, storeEntity.agentStoreId!!, dateString
                    )
                    val marker = addMarkerOnMap(
                        view, storeEntity, 0, AndroidUtils.dip2px(getMyContext(), 25f)
                    )
                    if (isSame && marker != null) onMarkerClick(marker)
                } else {
                    break
                }
            } else {
                Log.e(
                    "==================", "add_store=cache=" + storeEntity.agentStoreName + "=" +
                            selectStoreProjectResp?.id + "=" + storeEntity.agentStoreId
                )
            }
        }
    }

    /**
     * The filter's storeStatus decides the type: status 1 and an active store give 5, status 2 and
     * a store with deals give 6, and any other case gives 7, so with status 2 an active store
     * without deals is 7.
     */
    private fun getStoreType(storeEntity: AgentStoreResp): Int {
        val storeStatus = findViewById<MapFilterLayout>(R.id.filterFloatLayout).storeStatus
        return if (storeStatus == 1 && storeEntity.isActiveAgentStoreStatus) 5 else if (storeStatus == 2 && storeEntity.isDealAgentStoreStatus) 6 else 7
    }


//================================百度地图操作相关


    //===========================绘制 可视范围 图钉
    //清除地图上所有的Marker
    fun removeAllMarker(markers: Map<String, Marker>?) {
        findViewById<LinearLayout>(R.id.llShopInfo).isVisible(false)
        findViewById<LinearLayout>(R.id.llProjectInfo).isVisible(false)

        if (markers != null && markers.size > 0) {
            for ((_, value) in markers) {
                value.remove()
            }
        }
    }


    //绘制画面中的图钉
    fun <T : BaseMapMarkerEntity?> drawInSrceenMarker(entity: T) {
        val bounds = baiduMap!!.mapStatus.bound
        if (bounds.contains(entity!!.mapLatLng)) {
            addMarkerOnMap(getDistrictOrSection(entity), entity)
        }
    }


    //=========================工具方法
    fun <T : BaseMapMarkerEntity?> getStoreOrPropertyDescriptor(view: View?, markerVo: T): BitmapDescriptor? {
        if (markerVo!!.isHasSelect) {
            //如果有选择
            if (markerVo is ProjectResp) {
                mPropertySelect = BitmapDescriptorFactory.fromView(view)
                return mPropertySelect
            } else {
                val storeType = getStoreType(markerVo as AgentStoreResp)
                if (storeType == 5) {
                    //活跃
                    return mStoreSelect?:
                    BitmapDescriptorFactory.fromView(view)
                } else if (storeType == 6) {
                    //成交
                    return mStoreSelectGreen?: BitmapDescriptorFactory.fromView(view)
                } else {
                    //注册
                    return mStoreSelectGray?: BitmapDescriptorFactory.fromView(view)
                }
            }
        } else {
            if (markerVo is ProjectResp) {
                //未选择
                mPropetyUnSelect = BitmapDescriptorFactory.fromView(view)
                mPropertySelect = mPropetyUnSelect
                return mPropertySelect
            } else {
                val storeType = getStoreType(markerVo as AgentStoreResp)
                if (storeType == 5) {
                    //活跃
                    return mStoreUnSelect?:
                    BitmapDescriptorFactory.fromView(view)
                } else if (storeType == 6) {
                    //成交
                    return mStoreUnSelectGreen?: BitmapDescriptorFactory.fromView(view)
                } else {
                    //注册
                    return mStoreUnSelectGray?: BitmapDescriptorFactory.fromView(view)
                }
            }
        }
    }

    private fun <T : BaseMapMarkerEntity?> addMarkerOnMap(view: View?, markerVo: T): Marker? {
        return addMarkerOnMap(view, markerVo, 0, 0)
    }

    /**
     * Builds the marker at the entity's location. Stores get zIndex 6 and all other entities 7, so
     * projects draw above stores. The entity goes into extraInfo under "info", and the marker is
     * cached by id. A null view adds nothing and returns null.
     */
    private fun <T : BaseMapMarkerEntity?> addMarkerOnMap(view: View?, markerVo: T, xOffset: Int, yOffset: Int): Marker? {
        if (view != null) {
            var descriptor: BitmapDescriptor?
            if (markerVo is ProjectResp || markerVo is AgentStoreResp) descriptor = getStoreOrPropertyDescriptor(
                view,
                markerVo
            ) else descriptor = BitmapDescriptorFactory.fromView(view)
            overlayOptions = MarkerOptions().position(markerVo!!.location.mapLatLng).icon(descriptor)
                .anchor(xOffset.toFloat(), yOffset.toFloat()).zIndex(
                    if (markerVo is AgentStoreResp)
                        6
                    else
                        7
                )

            val marker = baiduMap!!.addOverlay(overlayOptions) as Marker
            val bundle = Bundle()
            // The "info" entry is what onMarkerClick, updateMarkerSelectStatus and the nearby
            // button read to learn what a marker stands for.
            bundle.putSerializable("info", markerVo as Serializable)
            marker.extraInfo = bundle
            if (xOffset > 0 || yOffset > 0) {
                marker.setAnchor(xOffset.toFloat(), yOffset.toFloat())
            }
            // The cache put is what lets updateStoreMarkers and drawMarker skip ids that are
            // already on the map.
            if (markerVo is ProjectResp) {
                this@ShopMapAgentActivity.mapPropertyEntityMap!!.put(markerVo.projectId.toString(), marker)
            } else if (markerVo is AgentStoreResp) {
                this@ShopMapAgentActivity.mapStoreEntityMap!!.put(markerVo.agentStoreId.toString(), marker)
            } else if (markerVo is DistrictData) {
                this@ShopMapAgentActivity.mapDistrictsEntityMap!!.put(
                    markerVo.districtId.toString(),
                    marker
                )
            }
            return marker
        }
        return null
    }

    /**
     * Type 4 inflates the project layout and shows its name only while selected. Types 5 and 6
     * inflate the store layout with the given text, and type 7 hides the text; any other type
     * returns null. The isSelect flag picks between two drawables for each type.
     */
    private fun getStoreOrProperty(isSelect: Boolean, storeType: Int, id: Long, name: String?): View? {
        var view: View? = null
        if (storeType == 4) {
            view = mInflater!!.inflate(R.layout.agent_item_map_pro_marker, null)
            view.findViewById<ImageView>(R.id.iv_icon).setImageResource(if (isSelect) R.drawable.agent_ic_map_pro else R.drawable.agent_ic_map_pro_s)
            view.findViewById<TextView>(R.id.tv_name).isSelected = isSelect
            view.findViewById<TextView>(R.id.tv_name).text = name
            view.findViewById<TextView>(R.id.tv_name).isVisible(isSelect)
        } else {
            Log.e("----", "" + isSelect + "==== " + storeType)
            if (storeType == 5) {
                //活跃
                view = View.inflate(activity, R.layout.agent_item_map_shop_marker, null)
                view.findViewById<ImageView>(R.id.iv_icon).setImageResource(if (isSelect) R.drawable.agent_ic_map_store else R.drawable.agent_ic_map_store_s)
                view.findViewById<TextView>(R.id.tv_name).isSelected = isSelect
                view.findViewById<TextView>(R.id.tv_name).text = name
            } else if (storeType == 6) {
                //成交
                view = View.inflate(activity, R.layout.agent_item_map_shop_marker, null)
                view.findViewById<ImageView>(R.id.iv_icon).setImageResource(if (isSelect) R.drawable.agent_ic_map_store_green else R.drawable.agent_ic_map_store_green_s)
                view.findViewById<TextView>(R.id.tv_name).isSelected = isSelect
                view.findViewById<TextView>(R.id.tv_name).text = name
            } else if (storeType == 7) {
                //注册
                view = View.inflate(activity, R.layout.agent_item_map_shop_marker, null)
                view.findViewById<ImageView>(R.id.iv_icon).setImageResource(if (isSelect) R.drawable.agent_ic_map_store_gray else R.drawable.agent_ic_map_store_gray_s)
                view.findViewById<TextView>(R.id.tv_name).isVisible(false)
            }
        }

        return view
    }

    /**
     * District labels follow the filter's storeStatus: 1 shows active store and agent counts, 2
     * shows deal counts, and any other value leaves both blank; a missing count shows "--".
     */
    fun <T : BaseMapMarkerEntity?> getDistrictOrSection(entity: T): View? {
        view = mInflater!!.inflate(R.layout.pop_direction_region_blue, null)
        if (entity is DistrictData) {
            view!!.findViewById<TextView>(R.id.tv_store_count).text =
                when (findViewById<MapFilterLayout>(R.id.filterFloatLayout).storeStatus) {
                    1 -> {
                        "活跃门店:" + (entity.stores?: "--")
                    }
                    2 -> {
                        "成交门店:" + (entity.dealStoreNum?:"--")
                    }
                    else -> {
                        ""
                    }
                }
            view!!.findViewById<TextView>(R.id.tv_agent_count).text =
                when (findViewById<MapFilterLayout>(R.id.filterFloatLayout).storeStatus) {
                    1 -> {
                        "活跃经纪:" + (entity.agents?: "--")
                    }
                    2 -> {
                        "成交经纪:" + (entity.dealAgentNum?:"--")
                    }
                    else -> {
                        ""
                    }
                }
            view!!.findViewById<TextView>(R.id.tv_region).text = entity.districtName
        }
        return view
    }

    //重新绘制
    fun <T : BaseMapMarkerEntity?> redrawMarker(marker: Marker?, entity: T): Marker? {
        marker?.remove()
        if (entity is ProjectResp) {
            val id = entity.projectId
            return addMarkerOnMap(
                getStoreOrProperty(
                    entity.isHasSelect, 4,
                    id!!, entity.projectName
                ), entity, 0, AndroidUtils.dip2px(getMyContext(), 25f)
            )
        } else if (entity is AgentStoreResp) {
            val storeType = getStoreType(entity)
            val dateString: String
            if (storeType == 5) {
                dateString = "活跃" + (entity.activeAgentNum ?: 0)
            } else if (storeType == 6) {
                dateString = "成交" + (entity.dealCount ?: 0)
            } else {
                dateString = ""
            }
            return addMarkerOnMap(
                getStoreOrProperty(
                    entity.isHasSelect,
                    storeType, entity.agentStoreId!!, dateString
                ), entity, 0, AndroidUtils.dip2px(getMyContext(), 25f)
            )
        } else if (entity is DistrictData) {
            return addMarkerOnMap(getDistrictOrSection(entity), entity)
        }
        return null
    }

    /**
     * Only stores the target; it is matched when the next store or project data is drawn.
     */
    fun initSearchMarker(entity: StoreProjectResp) { selectStoreProjectResp = entity }

    /**
     * 私有方法
     */
    private fun clearSelectMap() { //清除当前选中
        updateMarkerSelectStatus(true)
        clearSelectMarker()
        clearSearchMarker()
    }

    fun clearSearchMarker() {}
    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    fun showStoreInfo(entity: AgentStoreResp) {
        findViewById<LinearLayout>(R.id.llProjectInfo)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.llShopInfo).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvStoreName).apply { text = entity.agentStoreName ?: "--" } //门店名称
        findViewById<TextView>(R.id.tvStoreLevel).displayText(entity.agentStoreLevel) //门店等级
        // 门店标签
        findViewById<ComposeRelativeLayout>(R.id.crStoreTags).removeAllViews()
        findViewById<ComposeRelativeLayout>(R.id.crStoreTags).setChildMargins(0, 0, AndroidUtils.dip2px(activity, 5f), 0)
        findViewById<ComposeRelativeLayout>(R.id.crStoreTags).setSingleLine(true)
        entity.tags?.filter { it.notEmpty() }?.forEach {
            val view = LayoutInflater.from(applicationContext)
                .inflate(R.layout.layout_item_tag_stroke, null)
            view?.findViewById<TextView>(R.id.tvTag)?.apply { this.text = it }
            findViewById<ComposeRelativeLayout>(R.id.crStoreTags).addView(view)
        }
        findViewById<TextView>(R.id.tvStoreAgentNum).apply { text = entity.agentNum?.toString() ?: "--" } //注册经纪
        findViewById<TextView>(R.id.tvActiveAgentNum).apply { text = entity.activeAgentNum?.toString() ?: "--" } //活跃经纪
        findViewById<TextView>(R.id.tvStoreResponsible).apply { text = if (entity.agentStoreResponsible.notEmpty()) entity.agentStoreResponsible else "--" } //负责人
        findViewById<TextView>(R.id.tvStoreAddress).apply { text = if (entity.agentStoreAddress.notEmpty()) entity.agentStoreAddress else "--" } //地址
        findViewById<TextView>(R.id.tvLastActiveTime).apply { text = if (entity.lastActiveTime.toDateString().notEmpty()) entity.lastActiveTime.toDateString() else "--" } //最后活跃
        findViewById<TextView>(R.id.tvStoreReportCount).apply { text = entity.reportCount?.toString() ?: "--" } //报备数
        findViewById<TextView>(R.id.tvStoreGuideCount).apply { text = entity.guideCount?.toString() ?: "--" } //带看数
        findViewById<TextView>(R.id.tvStoreDealCount).apply { text = entity.dealCount?.toString() ?: "--" } //成交数

        val typeKeys = mutableListOf<KeyValue>().apply {
            add(KeyValue("近7天", 1))
            add(KeyValue("近30天", 2))
            add(KeyValue("近90天", 3))
        }
        // A dayType outside 1 to 3 leaves the prefix empty, so labels show only the count name.
        var typeKey = typeKeys.firstOrNull { it.value == dayType }?.key ?: ""
        findViewById<TextView>(R.id.lblReportCount).apply { text = typeKey + "报备" } //报备数
        findViewById<TextView>(R.id.lblGuideCount).apply { text = typeKey + "带看" } //带看数
        findViewById<TextView>(R.id.lblDealCount).apply { text = typeKey + "成交" } //成交数

        //跳转门店报表
        findViewById<LinearLayout>(R.id.llShopInfo).setOnClickListener {
            val url = UserSpManager.getInstance(this@ShopMapAgentActivity.getActivity())
                .getDdxfConfig("storeDetailUrl")
            if (url.isNullOrEmpty()) return@setOnClickListener
            val urlStr = if (url.contains(":storeId")) url.replace(":storeId", entity.agentStoreId.toString()) else url
            ARouter.getInstance().build("/common/page/webview").withString("url", urlStr).navigation()
        }
    }

    /**
     * Fills the project panel and hides the store panel. Tags are added as rounded text views,
     * counts use the same period prefix as the store panel, and tapping the panel opens the nearby
     * page for this project.
     */
    fun showEstateInfo(entity: ProjectResp) {
        findViewById<LinearLayout>(R.id.llProjectInfo)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llShopInfo).visibility = View.GONE
        findViewById<TextView>(R.id.tvProjectName).apply { text = entity.projectName ?: "--" } //楼盘名称
        findViewById<TextView>(R.id.tvProjectLevel).displayText(entity.projectLevel) //楼盘等级
        findViewById<TextView>(R.id.tvDeveloperName).apply { text = entity.developerName?: "--" } //楼盘公司
        findViewById<TextView>(R.id.tvProjectManagerName).apply { text = entity.projectManagerName ?: "--" } //项目经理
        findViewById<TextView>(R.id.tvProjectAddress).apply { text = entity.address ?: "--" } //项目地址
        // The key-project icon is shown only when isMajorStatus is true.
        findViewById<FontIconView>(R.id.tvLabelKey).isVisible(entity.isMajorStatus) //是否重点项目

        findViewById<ComposeRelativeLayout>(R.id.crTags).removeAllViews()
        findViewById<ComposeRelativeLayout>(R.id.crTags).setChildMargins(0, AndroidUtils.dip2px(activity, 5f), AndroidUtils.dip2px(activity, 5f), 0)
        entity.tags?.forEach {
            val view: View = layoutInflater.inflate(
                R.layout.layout_item_tag_tv,
                null
            )
            val textView: RoundTextView = view.findViewById<RoundTextView>(R.id.tv_tag_name)
            textView.setText(it)
            findViewById<ComposeRelativeLayout>(R.id.crTags).addView(view)
        }

        val typeKeys = mutableListOf<KeyValue>().apply {
            add(KeyValue("近7天", 1))
            add(KeyValue("近30天", 2))
            add(KeyValue("近90天", 3))
        }
        var typeKey = typeKeys.firstOrNull { it.value == dayType }?.key ?: ""
        findViewById<TextView>(R.id.lblProjectReportCount).apply { text = typeKey + "报备" } //报备数
        findViewById<TextView>(R.id.lblProjectGuideCount).apply { text = typeKey + "带看" } //带看数
        findViewById<TextView>(R.id.lblProjectDealCount).apply { text = typeKey + "成交" } //成交数
        findViewById<TextView>(R.id.tvProjectReportCount).apply { text = entity.reportCount?.toString() ?: "--" } //报备数
        findViewById<TextView>(R.id.tvProjectGuideCount).apply { text = entity.guideCount?.toString() ?: "--" } //带看数
        findViewById<TextView>(R.id.tvProjectDealCount).apply { text = entity.dealCount?.toString() ?: "--" } //成交数

        //地址:点击进入项目周边页
        findViewById<LinearLayout>(R.id.llProjectInfo).setOnClickListener {
            ProjectNearbyActivity.toHere(this@ShopMapAgentActivity, entity, orgId, selectCity.cityId)
        }
    }
}
