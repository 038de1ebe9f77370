/*
 * Shows a branch's broker merchants on a Baidu map and changes what it draws with the zoom level:
 * district summary bubbles at middle zoom, and single project and store markers inside the visible
 * bounds when zoomed in. Start-up asks the presenter for the permitted cities, which are handled
 * in onFilterLoad. Device location is then started; it picks and saves a city, moves the map and
 * sends the first data request. Each finished pan or zoom recomputes zoomLevel, the corner
 * coordinates and dataType, clears stale overlays and requests again. Results come back through
 * onMapDatasLoad, which draws markers that are recorded per layer in id-keyed maps so repeated
 * responses skip markers already drawn, while taps on projects or stores redraw them as selected
 * and fill the bottom info panel.
 */
package com.evrivo.agent.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evrivo.agent.R;
import com.evrivo.agent.adapter.CityListAdapter;
import com.evrivo.agent.entity.CityEntity;
import com.evrivo.agent.entity.MapBaseEntity;
import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.MapDistrictsEntity;
import com.evrivo.agent.entity.MapPropertyEntity;
import com.evrivo.agent.entity.MapSectionsEntity;
import com.evrivo.agent.entity.MapStoreEntity;
import com.evrivo.agent.entity.request.MapDataRequest;
import com.evrivo.agent.entity.request.MapDistrictsRequest;
import com.evrivo.agent.entity.response.MapDistrictsResponse;
import com.evrivo.agent.entity.response.MapSectionResponse;
import com.evrivo.agent.event.AgentFinishEvent;
import com.evrivo.agent.logic.IShopMapContract;
import com.evrivo.agent.logic.ShopMapPresenter;
import com.evrivo.agent.logic.ShopModel;
import com.evrivo.agent.util.AMapUtil;
import com.evrivo.agent.util.LocateUtil;
import com.evrivo.agent.widget.FilterFloatLayout;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.pop.SelectListPopupWindow;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.nh.ddxf.option.input.business.ShopListInput;
import com.quavanor.nh.ddxf.option.output.business.Filter;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 经纪商户地图
 */
@Route(path = "/agent/page/agent_map")
public class AgentShopMapActivity extends BaseFrameActivity<ShopMapPresenter, ShopModel>
        implements IShopMapContract.View,
        View.OnClickListener,
        BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener
        , FilterFloatLayout.OnSelectListener {

    /**
     * Branch read from the "branch" extra; when it is missing a toast is shown, but the screen
     * still goes on to load cities and the map.
     */
    private OrgModel orgModel;
    /**
     * Request code passed to SearchPropertyActivity and checked again in onActivityResult before a
     * picked project is read from the result Intent.
     */
    public static final int REQUESTC_CODE_SEARCH = 0x20;

    /**
     * Initial capacity for the district and section marker maps whenever they are recreated.
     */
    public static final int MAX_DISTRICTS = 56;    //最大区域、板块

    /**
     * Initial capacity of the project and store marker maps, and also the list-index cutoff
     * drawMarker applies to each of those two lists.
     */
    public static final int MAX_CAPACITY = 96;     //物业、门店最大显示数量

    /**
     * Floating card that shows the visible project and store count; refreshMapAlert makes it
     * opaque, and it is faded out when the map leaves the project level.
     */
    private CardView cardView;

    private TextView tvAllhouse;

    private ImageView iv_located;

    /**
     * Map controller taken from mMapView in initViews; onDestroy clears it before setting it to
     * null, so any later map call would have nothing to work on.
     */
    private BaiduMap baiduMap;

    private MapView mMapView;

    /**
     * User-location icon that initCenterIconCell re-adds after each clear, drawn at z-index 10
     * above every other marker.
     */
    private Marker centerMarker;

    private Marker selectMarker;

    /**
     * Previously tapped project or store marker; updateMarkerSelectStatus redraws it unselected
     * when another one is tapped.
     */
    private Marker lastSelectMarker;

    /**
     * Marker the user tapped most recently; updateMarkerSelectStatus swaps it for a redrawn copy,
     * so this field must be updated with the returned marker.
     */
    private Marker currentSelectMarker;

    /**
     * Marker for a project picked on the search screen, drawn at z-index 7 above ordinary project
     * and store markers; onMarkerClick ignores taps on it.
     */
    private Marker searchMarker;

    private Marker searchSelectMarker;

    private MapSectionResponse mapSectionResponse;

    private MapDistrictsResponse mapDistrictsResponse;

    private RelativeLayout rl_city_filter;

    private RelativeLayout rl_bottom_info;

    private FilterFloatLayout filterFloatLayout;

    private View btnSearch;

    private View searchDivView;

    private TextView tvName;


    /**
     * Zoom limits passed to setMaxAndMinZoomLevel, with the maximum first.
     */
    float min_lv = 11f;
    float max_lv = 21f;
    /**
     * Thresholds for updateDataTypeByZoomLevel: below 10.5 is level 1, from 10.5 up to but not
     * including 15.5 is level 2, and 15.5 and above is level 4.
     */
    float district_lv = 10.5f;
    float section_lv = 15.5f;
    float property_lv = 19f;
    /**
     * Zoom targets the camera is sent to. For example, a district tap animates to section_jump 16,
     * which is at or above 15.5, so the next status-finish switches to project and store markers.
     */
    float city_jump = 9.5f;
    float district_jump = 12.5f;
    float section_jump = 16f;
    float property_jump = 19.5f;
    /**
     * Last finished zoom; it starts at 0 and onMapStatusChangeFinish refreshes it together with
     * mCenterP and the two corner points.
     */
    public float zoomLevel = 0f;

    /**
     * 用户位置，中心位置，左上坐标，右下坐标
     */
    public LatLng userLocation, mCenterP, leftTopP, rightBottomP;

    /**
     * Located city name with every "市" removed; setCitySelectFromUserSp compares it against the
     * names of the permitted cities.
     */
    private String locateCityName = "";
    /*当前放大级别
	地图类型 :1点 2区域 3板块 4物业*/
    int dataType = 2;

    /**
     * Icons for unselected and selected project and store markers, created lazily from the first
     * view passed in and reused after that.
     */
    BitmapDescriptor mPropetyUnSelect;
    BitmapDescriptor mStoreUnSelect;

    BitmapDescriptor mPropertySelect;
    BitmapDescriptor mStoreSelect;

    BitmapDescriptor mSelectIconMaker;

    /**
     * Last requests built by requestData; each call replaces them with a new object.
     */
    MapDistrictsRequest districtsRequest;

    MapDistrictsRequest sectionsRequest;

    MapDataRequest request;

    private LayoutInflater mInflater;

    /**
     * Drawn district markers keyed by the district id as a string; drawMarker skips ids already
     * present, and the map is replaced when the zoom level changes into the district level.
     */
    private Map<String, Marker> mapDistrictsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);

    private Map<String, Marker> mapSectionsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);

    /**
     * Drawn project and store markers keyed by estate or store id; both are replaced on every
     * finished move at project level because those markers depend on the viewport.
     */
    private Map<String, Marker> mapPropertyEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);

    private Map<String, Marker> mapStoreEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);

    /**
     * Last successful fix from LocateUtil; setCenterValue and setuUserLocation read it, so they
     * must run only after it is assigned.
     */
    protected BDLocation mLocation;

    protected LocateUtil locateUtil;

    /**
     * Selected city id, -1 until a city is chosen; the search button only acts once it is
     * positive, and it is narrowed to int for the presenter and the city adapter.
     */
    long selectCity = -1;

    int activeType = 2;//活跃度筛选条件, 0:近1个月， 1:近3个月， 2:近6个月， 3:近1年.默认为2

    /**
     * Permitted cities, null until onFilterLoad type 4 arrives; the locate button, map tap, city
     * picker and onResume all do nothing while it is null or empty.
     */
    List<CityEntity> authoritiedCities;

    /**
     * Shared scratch options object that is overwritten by each marker creation.
     */
    OverlayOptions overlayOptions = null;

    /**
     * Last inflated marker view; drawMarker and getDistrictOrSection overwrite it for every
     * marker.
     */
    private View view;

    /**
     * Set on each finished move so drawMarker re-adds the user icon after new markers are drawn.
     */
    private boolean showCenter;

    /**
     * True when the last finished move crossed into another dataType; it triggers the full clear
     * and the card fade.
     */
    private boolean isMapLvChange;

    /**
     * City picker built once on first use and shown again afterwards; its adapter gets the current
     * selection before each show.
     */
    private SelectListPopupWindow cityListPopWin = null;

    private CityListAdapter cityListAdapter = null;

    /**
     * Makes sure the map view is revealed and the loading message closed only on the first
     * successful fix.
     */
    private boolean isFirstTime = true;

    /**
     * Stays false through the first onResume so the start-up path is not repeated;
     * onActivityResult sets it back to false to keep the search jump.
     */
    private boolean isBackToMap = false;

    private UserSpManager userSpManager;

    /**
     * 地图下方筛选条件实体
     */
    private ShopListInput listInput;

    /**
     * Filter from the last onFilterLoad type 3; its districts are applied to filterFloatLayout
     * again after a search result returns.
     */
    private Filter filter;

    @Override
    public int getViewById() {
        return R.layout.agent_activity_shop_map;
    }

    /**
     * Reads the branch before the views are built and saves its org id through UserSpManager for
     * other screens.
     */
    @Override
    public void initExtras() {
        super.initExtras();
        orgModel = getExtras("branch", null);
        if (orgModel == null) {
            showToast("分公司获取失败");
        } else {
            //保存分公司id
            UserSpManager.getInstance(this).setAgentBranchId(orgModel.getOrgId());
        }
    }

    /**
     * The right title text opens the list version of this screen.
     */
    @Override
    public void onClickRightTv() {
        super.onClickRightTv();
        AgentShopListActivity.Companion.toHere(this);
    }

    /**
     * Posts AgentFinishEvent instead of calling finish, so every subscriber, including
     * onAgentFinish below, can close together.
     */
    @Override
    public void onClickLeftTv() {
        EventBus.getDefault().post(new AgentFinishEvent());
    }

    /**
     * Returns true; onAgentFinish below only receives events while this screen is subscribed on
     * the default EventBus.
     */
    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Override
    protected boolean isAppThemeForceWhite() {
        return true;
    }

    /**
     * Wires the map, city bar, filter bar and search button, then starts the city request. The
     * progress message stays up until startLocated gets its first fix.
     */
    @Override
    public void initViews() {
        super.initViews();
        onEvent("managerStore_click");
        userSpManager = UserSpManager.getInstance(this);
        mTitleBar.setRightText("列表");
        mTitleBar.setTitleText("经纪商户");
        mTitleBar.setStyleType(1);
        mInflater = LayoutInflater.from(this);
        iv_located = findViewById(R.id.iv_located);
        iv_located.setOnClickListener(this);
        cardView = findViewById(R.id.cv_alert);
        tvAllhouse = findViewById(R.id.tv_all_house);
        // 初始化地图
        mMapView = (MapView) findViewById(R.id.mMapView);
        // Hides the built-in zoom and scale controls; the only map controls left are gestures and
        // the locate button.
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        /*百度地图*/
        baiduMap = mMapView.getMap();
        // 设置地图不能旋转
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 设置地图是否允许指南针
        baiduMap.getUiSettings().setCompassEnabled(false);
        // 设置地图是否响应俯视手势操作
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        // Limits zoom to 11..21; the animate helpers below target 12.5, 16 and 19.5, all inside
        // this range.
        baiduMap.setMaxAndMinZoomLevel(max_lv, min_lv);
        // This screen listens for status changes, marker taps, map taps and map load, which
        // together drive all redrawing.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        // AMapUtil keeps this map and a default level of 12.5, so its static setAnimateMapStatus
        // calls elsewhere move this map.
        AMapUtil.setmBaiduMap(baiduMap);
        AMapUtil.setAnimateMapLevel(district_jump);

        int tID = getTaskId();
        Log.e("XXXX", getClass().getName() + "所在的任务的id为: " + tID);
        /*城市*/
        rl_city_filter = (RelativeLayout) findViewById(R.id.rl_city_filter);
        // The city bar stays hidden until updateCityFilter receives a non-empty permitted list.
        rl_city_filter.setVisibility(View.GONE);
        searchDivView = findViewById(R.id.searchDivView);
        tvName = (TextView) findViewById(R.id.tvName);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only when permitted cities exist; an empty list leaves this tap
                // with no effect.
                if (authoritiedCities != null && authoritiedCities.size() > 0) {
                    showCityList(authoritiedCities);
                }
            }
        });
        /*底部房源信息*/
        rl_bottom_info = (RelativeLayout) findViewById(R.id.rl_bottom_info);
        rl_bottom_info.setVisibility(View.GONE);
        filterFloatLayout = findViewById(R.id.filterFloatLayout);
        filterFloatLayout.setVisibility(View.GONE);
        filterFloatLayout.setOnSelectListener(this);
        btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is blocked until a city is picked, since selectCity starts at -1.
                if (selectCity > 0) {
                    SearchPropertyActivity.toHere(AgentShopMapActivity.this, selectCity, REQUESTC_CODE_SEARCH);
                }
            }
        });

        //get autho city
        mPresenter.getAuthoritiedCity();
        showProgressMsg("正在努力加载ing");
    }

    @Override
    protected void onDestroy() {
        // clearMap must run while baiduMap is still set, because it is nulled a few lines below.
        clearMap();
        baiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        baiduMap = null;

        // Detaches every view under the window decor; any exception is only logged so the super
        // call still runs.
        try {
            ViewGroup view = (ViewGroup) getWindow().getDecorView();
            view.removeAllViews();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs to be told about resume and pause, as the Baidu SDK requires.
        mMapView.onResume();
        // The first onResume comes before the cities load and is skipped; only later returns to
        // this screen, other than with a picked search result, select the city again and move the map.
        if (isBackToMap && authoritiedCities != null && authoritiedCities.size() > 0) {
            setCitySelectFromUserSp(district_jump, true);
        }
        isBackToMap = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful search result that carries a MapPropertyEntity under its
        // simple class name.
        if (resultCode == RESULT_OK && requestCode == REQUESTC_CODE_SEARCH && data != null) {
            MapPropertyEntity entity = (MapPropertyEntity) data.getSerializableExtra(MapPropertyEntity.class.getSimpleName());
            if (entity != null) {
                // onActivityResult runs before onResume, so clearing the flag here stops that
                // onResume from jumping back to the user's city.
                isBackToMap = false;
                initSearchMarker(entity);
                // Jumps straight to zoom 19.5 without animation; this is above the 15.5 threshold,
                // so the target is at project level.
                AMapUtil.setWithoutAnimateMapStatus(entity.getLatLng(), property_jump);
                filterFloatLayout.updateRegions(filter.getDistricts());
                // Reads the map status 300 ms later, so zoom, centre and corners are taken after
                // the jump was issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Forces project level directly instead of waiting for
                        // updateDataTypeByZoomLevel, then rebuilds the bounds used by
                        // buildDataRequest.
                        dataType = 4;
                        showCenter = true;
                        initCenterIconCell();
                        // Any failure while reading the projection is swallowed, and then no
                        // request is sent.
                        try {
                            zoomLevel = baiduMap.getMapStatus().zoom;
                            mCenterP = baiduMap.getMapStatus().target;

                            Point point = new Point(mMapView.getLeft(), mMapView.getTop());
                            leftTopP = baiduMap.getProjection().fromScreenLocation(point);

                            Point point1 = new Point(mMapView.getRight(), mMapView.getBottom());
                            rightBottomP = baiduMap.getProjection().fromScreenLocation(point1);
                            requestData();
                        } catch (Exception e) {

                        }
                    }
                }, 300);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The locate button re-centres at property_jump 19.5 through startLocated(4, false), and
        // only when permitted cities exist.
        if (v.getId() == R.id.iv_located && authoritiedCities != null && authoritiedCities.size() > 0) {
            startLocated(4, false);
        }
    }

    /**
     * Handles the filter bar's result. An unchanged or missing activity filter moves the map to
     * the chosen region, and the move's status-finish then reloads data. A different activity
     * filter keeps the view, drops the current layer's markers and requests again.
     */
    @Override
    public void onSelect(@NotNull ShopListInput result) {
        if (result.getActiveType() == null || this.activeType == result.getActiveType()) {
            Double lat = result.getLat();
            Double lng = result.getLng();
            // A result with the same coordinates as the previous one causes no move and returns
            // before listInput is stored again.
            if (listInput != null &&
                    lat.compareTo(listInput.getLat()) == 0
                    && lng.compareTo(listInput.getLng()) == 0) {
                return;
            }
            LatLng latLng = new LatLng(lat, lng);
            // jumpType 0 lands on district_jump 12.5 (district level); any other value lands on
            // section_jump 16, which is at or above 15.5 and so loads projects and stores.
            AMapUtil.setAnimateMapStatus(latLng, result.getJumpType() == 0 ? district_jump : section_jump);
        } else {
            // The counts on district bubbles and the store panel depend on activeType, so the
            // current layer has to be fetched again.
            this.activeType = result.getActiveType();//重新赋值活跃度
            // Only the current layer is emptied; the maps for other layers are replaced anyway
            // when the zoom level changes.
            switch (dataType) {
                case 2:
                    removeAllMarker(mapDistrictsEntityMap);
                    mapDistrictsEntityMap.clear();
                    // Dropping the cached response lets drawMarker cache the next one.
                    mapDistrictsResponse = null;
                    break;
                case 3:
                    removeAllMarker(mapSectionsEntityMap);
                    mapSectionsEntityMap.clear();
                    mapSectionResponse = null;
                    break;
                case 4:
                    removeAllMarker(mapPropertyEntityMap);
                    removeAllMarker(mapStoreEntityMap);
                    mapPropertyEntityMap.clear();
                    mapStoreEntityMap.clear();
                    break;
            }
            // Reuses the current bounds and zoom, because the map does not move on this path.
            requestData();
        }
        // Keeps a copy from ShopListInput.deepCopy as the reference for the coordinate check
        // above.
        listInput = ShopListInput.deepCopy(result);
    }

    @Override
    public void onMapDatasLoad(int type, Object result) {
        // A null result is ignored. The count alert is computed before drawing so it uses the same
        // map status the markers will be filtered against.
        if (result != null) {
            //显示地图信息数量
            countTotal(result, type, baiduMap.getMapStatus());
            drawMarker(result, type);
        }
    }

    @Override
    public void onFilterLoad(int type, Object result) {
        // Type 3 carries the area Filter and type 4 carries the permitted city list; other types
        // are ignored.
        switch (type) {
            case 3:
                if (result != null && result instanceof Filter) {
                    updateOtherFilter((Filter) result);
                }
                break;
            case 4:
                if (result != null && result instanceof List) {
                    // Rebuilds the list on every delivery and keeps only CityEntity items. An
                    // empty list is still passed on, so updateCityFilter takes its empty-list
                    // branch.
                    authoritiedCities = new ArrayList<>();
                    if (((List) result).size() > 0) {
                        for (Object obj : (List) result) {
                            if (obj instanceof CityEntity) {
                                authoritiedCities.add((CityEntity) obj);
                            }
                        }
                    }
                    updateCityFilter(authoritiedCities);
                }
                break;

        }
    }

    /*地图其他区域点击*/
    @Override
    public void onMapClick(LatLng latLng) {
        // Until cities load, map taps do nothing.
        if (authoritiedCities != null && !authoritiedCities.isEmpty()) {
            // Redraws the selected marker as unselected while the references are still set. This
            // call reopens the bottom panel through showMarkerInfo, so the panel is hidden right
            // after it, and clearSelectMarker then shows the filter bar again.
            updateMarkerSelectStatus(true);
            rl_bottom_info.setVisibility(View.GONE);
            clearSelectMarker();
            clearSearchMarker();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapLoaded() {
        // 获取左上角和右下角的经纬度
        Point point = new Point(mMapView.getLeft(), mMapView.getTop());
        leftTopP = baiduMap.getProjection().fromScreenLocation(point);

        Point point1 = new Point(mMapView.getRight(), mMapView.getBottom());
        rightBottomP = baiduMap.getProjection().fromScreenLocation(point1);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        try {
            // Converts the map view's top-left and bottom-right edges to coordinates through the
            // projection; any failure keeps the previous values.
            zoomLevel = mapStatus.zoom;
            mCenterP = mapStatus.target;
            Point point = new Point(mMapView.getLeft(), mMapView.getTop());
            leftTopP = baiduMap.getProjection().fromScreenLocation(point);

            Point point1 = new Point(mMapView.getRight(), mMapView.getBottom());
            rightBottomP = baiduMap.getProjection().fromScreenLocation(point1);
        } catch (Exception E) {

        }
        // A negative zoom stops the refresh before dataType or the markers change.
        if (zoomLevel < 0) return;
        // Keeps the level from before this move so the code can tell whether a threshold was
        // crossed.
        int tmpType = dataType;
        updateDataTypeByZoomLevel();
        rl_bottom_info.setVisibility(View.GONE);
        // Any open selection is dropped, because the markers behind it may be cleared below.
        lastSelectMarker = null;
        currentSelectMarker = null;
        // Same level: project level wipes everything because its markers are bounded by the
        // viewport, while district level keeps its markers and map so drawMarker only adds
        // districts not yet drawn.
        if (tmpType == dataType) {
            isMapLvChange = false;
            if (dataType == 4) {
                mapPropertyEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                mapStoreEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                clearMap();
            }
        } else {
            // The level changed, so the map for the new layer starts empty; clearMap below removes
            // every old overlay.
            isMapLvChange = true;
            switch (dataType) {
                case 2://地区
                    mapDistrictsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);
                    break;
                case 3://板块
                    mapSectionsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);
                    break;
                case 4://物业
                    mapPropertyEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                    mapStoreEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                    break;
            }
        }

        if (isMapLvChange) {
            clearMap();
            if (dataType < 4) {
                // The count card is only refreshed at project level, so it is faded out when
                // moving to a coarser level.
                cardView.animate().alpha(0).setDuration(10).start();
            }
        }
        showCenter = true;

        // clearMap also removed the user icon, so it is added back before the new request.
        initCenterIconCell();
        clearSearchMarker();
        requestData();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Taps on the user icon or the search marker return true, which ends the handling here.
        if (marker == centerMarker || marker == selectMarker || marker == searchMarker) {
            return true;
        } else {
            // Every marker from addMarkerOnMap or initSearchMarker carries its entity under
            // "info"; a marker without it returns false.
            MapBaseEntity markerVo = (MapBaseEntity) marker.getExtraInfo().get("info");
            if (markerVo == null) return false;
            clearSearchMarker();
            if (markerVo instanceof MapPropertyEntity) {
                // Project and store taps shift the current selection to last, so
                // updateMarkerSelectStatus can unselect the old one and select the new one.
                lastSelectMarker = currentSelectMarker;
                currentSelectMarker = marker;
                updateMarkerSelectStatus(false);
            } else if (markerVo instanceof MapStoreEntity) {
                lastSelectMarker = currentSelectMarker;
                currentSelectMarker = marker;
                updateMarkerSelectStatus(false);
            } else if (markerVo instanceof MapDistrictsEntity) {
                // A district tap zooms to 16 at its jump point, which crosses 15.5 into project
                // level; a section tap zooms to 19.5.
                AMapUtil.setAnimateMapStatus(markerVo.getSkipLatLng(), section_jump);
            } else if (markerVo instanceof MapSectionsEntity) {
                AMapUtil.setAnimateMapStatus(markerVo.getSkipLatLng(), property_jump);
            }
        }
        return false;
    }

    /*更新区域筛选列表*/
    public void updateOtherFilter(Filter filter) {
        if (filter != null) {
            filterFloatLayout.setVisibility(View.VISIBLE);
            filterFloatLayout.hideSortFilter();
            this.filter = filter;
            filterFloatLayout.updateRegions(filter.getDistricts());
        } else {
            filterFloatLayout.setVisibility(View.GONE);
        }
    }

    /*更新城市筛选列表*/
    public void updateCityFilter(List<CityEntity> result) {
        // A non-empty list shows the city bar and starts locating with level 2 (zoom 12.5) and the
        // initial contains-style city match.
        if (result != null && result.size() > 0) {
            rl_city_filter.setVisibility(View.VISIBLE);
            startLocated(2, true);
        } else {
            // Empty list: the loading dialog closes, the locate button and list entry are hidden,
            // and locating still runs. Its city step returns at once, so only the location fields
            // change, and requestData runs with whatever selectCity is set, -1 if none was ever
            // chosen.
            toShowToast("权限城市列表为空");
            closeProgressDialog();
            iv_located.setVisibility(View.GONE);
            startLocated(4, false);
            mTitleBar.hideRightTv();
        }
    }

    // 城市选择
    private void showCityList(List<CityEntity> cityEntities) {
        if (cityListPopWin == null) {
            //城市选择dialog
            cityListAdapter = new CityListAdapter((int) selectCity);
            cityListPopWin = new SelectListPopupWindow.Builder<CityEntity>(this)
                    .setSearchEnable(false)
                    .setAdapter(cityListAdapter)
                    .setData(cityEntities)
                    .setMaxHeight(AndroidUtils.dip2px(getActivity(), 300))
                    .setOnSelectItemListener(new SelectListPopupWindow.OnSelectItemListener<CityEntity>() {
                        @Override
                        public void onSelect(CityEntity item) {
                            // Picking the city that is already selected changes nothing.
                            if (((int) selectCity) == item.getCityId()) {
                                return;
                            } else {
                                // Saves the new city in memory, in the title and in UserSpManager,
                                // so onResume and other screens see the same choice.
                                selectCity = item.getCityId();
                                tvName.setText(item.getCityName());
                                if (userSpManager == null) {
                                    userSpManager = UserSpManager.getInstance(AgentShopMapActivity.this);
                                }
                                userSpManager.setAgentCityID(item.getCityId());
                                userSpManager.setAgentCityName(item.getCityName());
                                // Animates to the city's own coordinates when it has some;
                                // otherwise it locates again with the exact-name match, which
                                // shows a toast if the device is outside that city.
                                if (item.getLatLng() != null) {
                                    AMapUtil.setAnimateMapStatus(item.getLatLng(), district_jump);
                                } else {
                                    startLocated(2, false);
                                }
                                //拉取标签数据
                                mPresenter.getAgentShopFilter((int)selectCity);
                            }
                        }
                    }).build();
        }
        // The window is reused, so the adapter is told the current selection before every show.
        cityListAdapter.setSelectId((int) selectCity);
        cityListPopWin.show(searchDivView);
    }

    /*开启定位*/
    private void startLocated(int dataType, boolean isInitLocate) {
        locateUtil = LocateUtil.getInstance(this);
        locateUtil.setILocation(new LocateUtil.ILocation() {
            @Override
            public void Located(boolean isLocated, BDLocation location) {
                if (isLocated) {
                    mLocation = location;
                    // 中心点
                    setCenterValue();
                    // 当前城市
                    setCurrentCityName(location);
                    // 用户位置
                    setuUserLocation();
                    // 默认选择当前城市
                    setCitySelectFromUserSp(dataType == 4 ? property_jump
                            : dataType == 3 ? section_jump
                            : dataType == 2 ? district_jump
                            : city_jump, isInitLocate);
                    // The map view is revealed and the loading message closed only after the first
                    // successful fix.
                    if (isFirstTime) {//首次加载成功
                        mMapView.setVisibility(View.VISIBLE);
                        closeProgressMsg();
                        isFirstTime = false;
                    }
                    // Requests with the field dataType and the stored bounds, not with the
                    // parameter.
                    requestData();
                } else {
                    // On failure a toast is shown and locating stops; the map keeps its current
                    // position.
                    Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_SHORT).show();
                    locateUtil.stopLocate();
                }
            }
        });
        // 定位
        locateUtil.startLocate();
    }

    /*请求数据*/
    private void requestData() {
        if (dataType > 3) {
            request = buildDataRequest();
            mPresenter.getMapDataInfo(request);
        } else if (dataType > 2) {
            sectionsRequest = buildSectionRequest();
            mPresenter.getMapSectionsInfo(sectionsRequest);
        } else if (dataType > 1) {
            districtsRequest = buildDistrictRequest();
            mPresenter.getMapDistrictsInfo(districtsRequest);
        }
    }

    private MapDataRequest buildDataRequest() {
        MapDataRequest request = new MapDataRequest();
        // Corners that were never computed are sent as 0.
        request.setLeftTopLat(leftTopP != null ? leftTopP.latitude : 0);
        request.setLeftTopLng(leftTopP != null ? leftTopP.longitude : 0);
        request.setRightBottomLat(rightBottomP != null ? rightBottomP.latitude : 0);
        request.setRightBottomLng(rightBottomP != null ? rightBottomP.longitude : 0);
        request.setCityId(selectCity);
        request.setActiveType(activeType);
        return request;
    }

    /**
     * Carries only city and activity filter, with no bounds; drawInSrceenMarker later limits which
     * returned districts are drawn.
     */
    private MapDistrictsRequest buildDistrictRequest() {
        MapDistrictsRequest districtsRequest = new MapDistrictsRequest();
        districtsRequest.setCityId(selectCity);
        districtsRequest.setActiveType(activeType);
        return districtsRequest;
    }

    private MapDistrictsRequest buildSectionRequest() {
        MapDistrictsRequest districtsRequest = new MapDistrictsRequest();
        districtsRequest.setCityId(selectCity);
        districtsRequest.setActiveType(activeType);
        return districtsRequest;
    }

    /*设置中心点*/
    protected void setCenterValue() {
        double lat_d = mLocation.getLatitude();
        double lng_d = mLocation.getLongitude();
        mCenterP = new LatLng(lat_d, lng_d);
    }

    /*设置用户位置*/
    protected void setuUserLocation() {
        double lat_d = mLocation.getLatitude();
        double lng_d = mLocation.getLongitude();
        userLocation = new LatLng(lat_d, lng_d);
    }

    /* 设置当前定位城市 */
    private void setCurrentCityName(BDLocation locatio) {
        String cityName = locatio.getCity();
        if (!TextUtils.isEmpty(cityName)) {
            locateCityName = cityName.replaceAll("市", "");
        }
    }

    /**
     * Chooses the active city after a fix. The initial mode picks the first permitted city whose
     * name contains the located name and falls back to the first city. The later mode requires an
     * exact name match and otherwise shows a toast. Each choice is saved, moves the map and loads
     * that city's filter.
     */
    private void setCitySelectFromUserSp(float jumpLevel, boolean isInitLocate) {
        if (authoritiedCities == null || authoritiedCities.isEmpty()) {
            return;
        }
        if (userSpManager == null) {
            userSpManager = UserSpManager.getInstance(AgentShopMapActivity.this);
        }
        if (authoritiedCities == null) {
            mPresenter.getAuthoritiedCity();
        } else if (isInitLocate) {
            boolean isUpdate = false;
            for (CityEntity item : authoritiedCities) {
                // Contains matching lets "上海" match a permitted name such as "上海市"; the loop stops
                // at the first hit.
                if (item.getCityName().contains(locateCityName)) {
                    selectCity = item.getCityId();
                    tvName.setText(item.getCityName());

                    if (userSpManager == null) {
                        userSpManager = UserSpManager.getInstance(AgentShopMapActivity.this);
                    }
                    userSpManager.setAgentCityID(item.getCityId());
                    userSpManager.setAgentCityName(item.getCityName());
                    isUpdate = true;
                    // Prefers the user's own position and uses the city's coordinates only when no
                    // user location is set.
                    if (userLocation != null) {
                        AMapUtil.setAnimateMapStatus(userLocation, jumpLevel);
                    } else {
                        AMapUtil.setAnimateMapStatus(item.getLatLng(), jumpLevel);
                    }
                    //拉取标签数据
                    mPresenter.getAgentShopFilter((int)selectCity);
                    break;
                }
            }
            // No permitted city matched, so the first entry in the list becomes the selection.
            if (!isUpdate) {//当前城市不在列表中
                CityEntity currentCity = authoritiedCities.get(0);
                tvName.setText(currentCity.getCityName());
                selectCity = currentCity.getCityId();

                if (userSpManager == null) {
                    userSpManager = UserSpManager.getInstance(AgentShopMapActivity.this);
                }
                userSpManager.setAgentCityID(currentCity.getCityId());
                userSpManager.setAgentCityName(currentCity.getCityName());
                if (currentCity.getLatLng() != null) {
                    AMapUtil.setAnimateMapStatus(currentCity.getLatLng(), jumpLevel);
                } else {
                    AMapUtil.setAnimateMapStatus(userLocation, jumpLevel);
                }

                //拉取标签数据
                mPresenter.getAgentShopFilter((int)selectCity);
            }
        } else {
            // Exact matching without a break, so when several names are equal the last one in the
            // list is kept.
            boolean isUpdate = false;
            for (CityEntity currentCity : authoritiedCities) {
                if (currentCity.getCityName().equals(locateCityName)) {
                    tvName.setText(currentCity.getCityName());
                    selectCity = currentCity.getCityId();
                    if (userSpManager == null) {
                        userSpManager = UserSpManager.getInstance(AgentShopMapActivity.this);
                    }
                    userSpManager.setAgentCityID(currentCity.getCityId());
                    userSpManager.setAgentCityName(currentCity.getCityName());
                    isUpdate = true;
                }
            }
            if (isUpdate) {
                // This path always animates to property_jump 19.5 at the user's position; the
                // jumpLevel passed in is not used here.
                AMapUtil.setAnimateMapStatus(userLocation, property_jump);
                //拉取标签数据
                mPresenter.getAgentShopFilter((int)selectCity);
            } else {
                Toast.makeText(this, "您当前在非管辖城市，不可定位", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*更新地图信息等级*/
    private void updateDataTypeByZoomLevel() {
        // Zoom 12.5 gives level 2 and 16 gives level 4; a negative zoom matches no branch and
        // leaves dataType unchanged.
        if (zoomLevel >= 0 && zoomLevel < district_lv) {
            dataType = 1;
        }
        if (zoomLevel >= district_lv && zoomLevel < section_lv) { // 区域房源
            dataType = 2;
        }
        if (zoomLevel >= section_lv) {// 物业
            dataType = 4;
        }
    }

    /*清理地图*/
    public void clearMap() {
        // Removes every overlay, including the user and search markers; the id-keyed marker maps
        // are not touched here, so callers replace or clear them.
        baiduMap.clear();
        clearSelectMarker();
        clearSearchMarker();
    }

    /*初始化中心图标*/
    public void initCenterIconCell() {
        // Without a known user location nothing is drawn. Otherwise the old icon is removed first,
        // so repeated calls keep a single user icon.
        if (userLocation != null) {
            if (centerMarker != null) centerMarker.remove();
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.iv_center_icon);
            OverlayOptions option = new MarkerOptions().position(userLocation).icon(bitmap).zIndex(10);
            if (baiduMap != null) {
                centerMarker = (Marker) baiduMap.addOverlay(option);
            }
        }
    }

    public void initSearchMarker(MapPropertyEntity entity) {
        // Only one search marker exists at a time.
        if (searchMarker != null) searchMarker.remove();
        // Shares mPropertySelect with getStoreOrPropertyDescriptor, so whichever creates it first
        // sets the selected project icon for both.
        if (mPropertySelect == null) {
            mPropertySelect = BitmapDescriptorFactory.fromView(getStoreOrProperty(true, entity.type));
        }
        overlayOptions = new MarkerOptions().position(entity.getLatLng()).icon(mPropertySelect).zIndex(7);
        searchMarker = (Marker) baiduMap.addOverlay(overlayOptions);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", entity);
        searchMarker.setExtraInfo(bundle);
        // Restores the icons of any earlier tap selection, then opens the panel for the searched
        // project.
        updateMarkerSelectStatus(false);
        showMarkerInfo(searchMarker);
    }

    public void clearSearchMarker() {
        // The bottom panel is hidden only when a search marker was present.
        if (searchMarker != null) {
            searchMarker.remove();
            rl_bottom_info.setVisibility(View.GONE);
            searchMarker = null;
        }
        if (searchSelectMarker != null) {
            searchSelectMarker.remove();
            searchSelectMarker = null;
        }

    }

    public void clearSelectMarker() {
        // Only drops the references and does not redraw, so callers run
        // updateMarkerSelectStatus(true) first to restore the icons. It also brings back the
        // filter bar that showMarkerInfo hides.
        if (currentSelectMarker != null) {
            currentSelectMarker = null;
        }
        if (lastSelectMarker != null) {
            lastSelectMarker = null;
        }
        filterFloatLayout.setVisibility(View.VISIBLE);
    }

    /*统计屏幕内信息数量*/
    private void countTotal(Object result, int resultType, MapStatus mapStatus) {
        // Counts only at project level and only for type 2 results, using the current visible
        // bounds.
        if (dataType > 3) {
            switch (resultType) {
                case 2:// 物业和门店
                    if (result != null && result instanceof MapDataEntity) {
                        MapDataEntity entity = (MapDataEntity) result;
                        int propertyCount = 0;
                        int storeCount = 0;
                        if (entity.houses != null) {
                            for (MapPropertyEntity propertyEntity : entity.houses) {
                                if (mapStatus.bound.contains(propertyEntity.getLatLng())) {
                                    propertyCount++;
                                }
                            }
                        }
                        if (entity.stores != null) {
                            for (MapStoreEntity storeEntity : entity.stores) {
                                if (mapStatus.bound.contains(storeEntity.getLatLng())) {
                                    storeCount++;
                                }
                            }
                        }
                        // For example, 3 houses and 1 store inside the bounds give
                        // "当前可视范围内共3个项目，1个商户".
                        refreshMapAlert("当前可视范围内共" + propertyCount + "个项目，" + storeCount + "个商户");
                    }
                    break;
            }
        }
    }

    /*绘图*/
    public void drawMarker(Object result, int resultType) {
        // Level 1 shows no markers, so any result just clears the map.
        if (dataType == 1) {
            clearMap();
        } else {
            switch (resultType) {
                case 0:
                case 1:
                    if (result != null) {
                        List data = null;
                        if (result instanceof MapDistrictsResponse) {
                            // Only the first response is kept; onSelect sets it back to null when
                            // the activity filter changes.
                            if (mapDistrictsResponse == null) {
                                mapDistrictsResponse = (MapDistrictsResponse) result;
                            }
                            data = ((MapDistrictsResponse) result).districtDatas;
                        } else if (result instanceof MapSectionResponse) {
                            if (mapSectionResponse == null) {
                                mapSectionResponse = (MapSectionResponse) result;
                            }
                            data = ((MapSectionResponse) result).sectionDatas;
                        }
                        if (data != null) {
                            for (Object o : data) {
                                if (o instanceof MapDistrictsEntity) {
                                    MapDistrictsEntity districtsEntity = (MapDistrictsEntity) o;
                                    // Districts already on the map are skipped by id, so panning
                                    // at the same level only adds new ones.
                                    if (mapDistrictsEntityMap != null && mapDistrictsEntityMap.containsKey(Long.toString(districtsEntity.districtId))) {
                                        continue;
                                    } else {
                                        // Drawn only when the district lies inside the current
                                        // visible bounds.
                                        drawInSrceenMarker(districtsEntity);
                                    }
                                } else if (o instanceof MapSectionsEntity) {
                                    MapSectionsEntity sectionsEntity = (MapSectionsEntity) o;
                                    if (mapSectionsEntityMap != null && mapSectionsEntityMap.containsKey(Long.toString(sectionsEntity.sectionId))) {
                                        continue;
                                    } else {
                                        drawInSrceenMarker(sectionsEntity);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 2:// 物业和门店
                    if (result != null && result instanceof MapDataEntity) {
                        MapDataEntity entity = (MapDataEntity) result;
                        if (entity.houses != null) {
                            for (MapPropertyEntity propertyEntity : entity.houses) {
                                if (mapPropertyEntityMap != null && mapPropertyEntityMap.containsKey(Long.toString(propertyEntity.estateId))) {
                                    //当前地图已经存在，过掉
                                    continue;
                                }
                                // Stops at the first entry whose list index is above MAX_CAPACITY
                                // (96).
                                if (entity.houses.indexOf(propertyEntity) > MAX_CAPACITY) {
                                    //超过限制直接跳出
                                    break;
                                }
                                // Every new project or store marker is drawn with its unselected
                                // icon.
                                view = getStoreOrProperty(false, propertyEntity.type);
                                addMarkerOnMap(view, propertyEntity);
                            }
                        }
                        if (entity.stores != null) {
                            for (MapStoreEntity storeEntity : entity.stores) {
                                if (mapStoreEntityMap != null && mapStoreEntityMap.containsKey(Long.toString(storeEntity.storeId))) {
                                    continue;
                                }
                                if (entity.stores.indexOf(storeEntity) > MAX_CAPACITY) {
                                    //超过限制直接跳出
                                    break;
                                }
                                view = getStoreOrProperty(false, storeEntity.type);
                                addMarkerOnMap(view, storeEntity);
                            }
                        }
                    }
                    break;
            }
            // Re-adds the user icon after the new markers.
            if (showCenter) {
                initCenterIconCell();
            }
        }
    }

    /*移除全部marker*/
    public void removeAllMarker(Map<String, Marker> markers) {
        // Removes the overlays but leaves the entries, so callers clear or replace the map
        // afterwards.
        if (markers != null && markers.size() > 0) {
            Iterator<Map.Entry<String, Marker>> iterator = markers.entrySet().iterator();
            while (iterator.hasNext()) {
                Marker marker = iterator.next().getValue();
                if (marker != null) {
                    marker.remove();
                }
            }
        }
    }

    public <T extends MapBaseEntity> void drawInSrceenMarker(T entity) {
        // Skips entities outside the current map bounds.
        if (baiduMap.getMapStatus().bound.contains(entity.getLatLng())) {
            addMarkerOnMap(getDistrictOrSection(entity), entity);
        }
    }

    /*楼盘和门店Mark样式*/
    public <T extends MapBaseEntity> BitmapDescriptor getStoreOrPropertyDescriptor(View view, T markerVo) {
        // Icons are cached only by selected flag and entity class, so the first view passed for
        // each pair fixes its look from then on.
        BitmapDescriptor descriptor;
        if (markerVo.isHasSelect()) {
            if (markerVo instanceof MapPropertyEntity) {
                if (mPropertySelect == null) {
                    mPropertySelect = BitmapDescriptorFactory.fromView(view);
                }
                descriptor = mPropertySelect;
            } else {
                if (mStoreSelect == null) {
                    mStoreSelect = BitmapDescriptorFactory.fromView(view);
                }
                descriptor = mStoreSelect;
            }
        } else {
            if (markerVo instanceof MapPropertyEntity) {
                if (mPropetyUnSelect == null) {
                    mPropetyUnSelect = BitmapDescriptorFactory.fromView(view);
                }
                descriptor = mPropetyUnSelect;
            } else {
                if (mStoreUnSelect == null) {
                    mStoreUnSelect = BitmapDescriptorFactory.fromView(view);
                }
                descriptor = mStoreUnSelect;
            }
        }
        return descriptor;
    }

    /*添加Mark*/
    private <T extends MapBaseEntity> Marker addMarkerOnMap(View view, T markerVo) {
        // A null view adds nothing and returns null.
        Marker marker = null;
        if (view == null) return marker;
        BitmapDescriptor descriptor;
        if (markerVo instanceof MapPropertyEntity || markerVo instanceof MapStoreEntity) {
            descriptor = getStoreOrPropertyDescriptor(view, markerVo);
        } else {
            descriptor = BitmapDescriptorFactory.fromView(view);
        }
        // Stores draw at z-index 6 above projects, districts and sections at 5; the search marker
        // is at 7 and the user icon at 10.
        overlayOptions = new MarkerOptions().position(markerVo.getLatLng()).icon(descriptor).zIndex(markerVo instanceof MapStoreEntity ? 6 : 5);
        marker = (Marker) baiduMap.addOverlay(overlayOptions);
        Bundle bundle = new Bundle();
        // The entity is attached under "info" so taps, redraws and the bottom panel can read it
        // back.
        bundle.putSerializable("info", markerVo);
        marker.setExtraInfo(bundle);
        // 物业
        if (markerVo instanceof MapPropertyEntity) {
            // put replaces any earlier marker with the same id, which keeps the map pointing at
            // the copy redrawMarker creates.
            mapPropertyEntityMap.put(Long.toString(((MapPropertyEntity) markerVo).estateId), marker);
        }
        // 门店
        else if (markerVo instanceof MapStoreEntity) {//经纪门店
            mapStoreEntityMap.put(Long.toString(((MapStoreEntity) markerVo).storeId), marker);
        }
        // 区域
        else if (markerVo instanceof MapDistrictsEntity) {
            mapDistrictsEntityMap.put(Long.toString(((MapDistrictsEntity) markerVo).districtId), marker);
        }
        // 板块
        else if (markerVo instanceof MapSectionsEntity) {
            mapSectionsEntityMap.put(Long.toString(((MapSectionsEntity) markerVo).sectionId), marker);
        }
        return marker;
    }

    /**
     * 物业门店图标
     */
    public View getStoreOrProperty(boolean isSelected, int type) {
        // Inflates a new view on every call. Type 4 gets the store icon and type 3 the project
        // icon; other types keep the layout's default image.
        View view = mInflater.inflate(R.layout.agent_item_map_new_house, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        if (type == 4) {//门店
            iv_icon.setImageResource(isSelected ? R.drawable.icon_store_select : R.drawable.icon_store);
        } else if (type == 3) {//物业
            iv_icon.setImageResource(isSelected ? R.drawable.icon_property_select : R.drawable.icon_property);
        }
        return view;
    }

    /**
     * 板块区域图标
     */
    public <T extends MapBaseEntity> View getDistrictOrSection(T entity) {
        // Bubble text is built from the entity's project, store and agent counts plus its district
        // or section name.
        view = mInflater.inflate(R.layout.pop_direction_region, null);
        if (entity instanceof MapDistrictsEntity) {
            ((TextView) view.findViewById(R.id.tv_project_count)).setText("项目" + ((MapDistrictsEntity) entity).houses);
            ((TextView) view.findViewById(R.id.tv_store_count)).setText("商户" + ((MapDistrictsEntity) entity).stores);
            ((TextView) view.findViewById(R.id.tv_agent_count)).setText("经纪" + ((MapDistrictsEntity) entity).agents);
            ((TextView) view.findViewById(R.id.tv_region)).setText(((MapDistrictsEntity) entity).districtName);
        } else if (entity instanceof MapSectionsEntity) {
            ((TextView) view.findViewById(R.id.tv_project_count)).setText("项目" + ((MapSectionsEntity) entity).houses);
            ((TextView) view.findViewById(R.id.tv_store_count)).setText("商户" + ((MapSectionsEntity) entity).stores);
            ((TextView) view.findViewById(R.id.tv_agent_count)).setText("经纪" + ((MapSectionsEntity) entity).agents);
            ((TextView) view.findViewById(R.id.tv_region)).setText(((MapSectionsEntity) entity).sectionName);
        }
        return view;
    }

    /*重绘Mark*/
    public <T extends MapBaseEntity> Marker redrawMarker(Marker marker, T entity) {
        // Replaces the marker rather than changing its icon. The entity's hasSelect flag decides
        // the icon, and the new marker is registered again by id.
        if (marker != null) marker.remove();
        Object o = entity;
        Marker markerResult = null;
        if (o instanceof MapPropertyEntity) {
            markerResult = addMarkerOnMap(getStoreOrProperty(entity.isHasSelect(), ((MapPropertyEntity) o).type), entity);
        } else if (o instanceof MapStoreEntity) {//经纪门店
            markerResult = addMarkerOnMap(getStoreOrProperty(entity.isHasSelect(), ((MapStoreEntity) o).type), entity);
        } else if (o instanceof MapSectionsEntity) {
            markerResult = addMarkerOnMap(getDistrictOrSection(entity), entity);
        } else if (o instanceof MapDistrictsEntity) {
            markerResult = addMarkerOnMap(getDistrictOrSection(entity), entity);
        }

        return markerResult;
    }

    /*选中状态*/
    public void updateMarkerSelectStatus(boolean isClear) {
        if (lastSelectMarker != null) {
            MapBaseEntity mapMarkerEntity = (MapBaseEntity) lastSelectMarker.getExtraInfo().get("info");
            if (mapMarkerEntity != null) {
                mapMarkerEntity.setHasSelect(false);
                // The stored reference must be replaced with the returned marker, because the old
                // one was removed from the map.
                lastSelectMarker = redrawMarker(lastSelectMarker, mapMarkerEntity);
            }
        }
        if (currentSelectMarker != null) {
            MapBaseEntity mapMarkerEntity = (MapBaseEntity) currentSelectMarker.getExtraInfo().get("info");
            if (mapMarkerEntity != null) {
                if (isClear) {
                    mapMarkerEntity.setHasSelect(false);
                } else {
                    mapMarkerEntity.setHasSelect(true);
                }
                currentSelectMarker = redrawMarker(currentSelectMarker, mapMarkerEntity);
            }
        }
        showMarkerInfo(currentSelectMarker);
    }

    /**
     * 展示地图图标信息
     */
    public void showMarkerInfo(Marker currentSelectMarker) {
        // The parameter hides the field of the same name; callers pass either the tap selection or
        // the search marker.
        if (currentSelectMarker != null) {
            rl_bottom_info.setVisibility(View.VISIBLE);
            // Looks up the panel's views again on every call.
            BottomInfoHolder holder = new BottomInfoHolder(rl_bottom_info);
            MapBaseEntity entity = (MapBaseEntity) currentSelectMarker.getExtraInfo().get("info");
            if (entity != null) {
                if (entity instanceof MapPropertyEntity) {
                    final MapPropertyEntity entityP = (MapPropertyEntity) entity;
                    StringBuilder builder = new StringBuilder();
                    holder.tv_name_title.setText(entityP.estateName);
                    builder.append(entityP.cityName).append("  ").append(entityP.districtName);
                    holder.tv_address.setText(builder.toString());
                    holder.tv_extend_info.setText(entityP.developerName);
                    holder.tv_locate_info.setText(entityP.estateAddress);
                    // The extra activity counters are hidden for projects and shown only for
                    // stores.
                    holder.ll_more_info.setVisibility(View.GONE);
                    holder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMarkerSelectStatus(true);
                            rl_bottom_info.setVisibility(View.GONE);
                            clearSelectMarker();
                            clearSearchMarker();
                        }
                    });
                } else if (entity instanceof MapStoreEntity) {
                    final MapStoreEntity entityS = (MapStoreEntity) entity;
                    StringBuilder builder = new StringBuilder();
                    holder.tv_name_title.setText(entityS.name);
                    builder.append(entityS.cityName).append("  ").append(entityS.districtName);
                    holder.tv_address.setText(builder.toString());
                    StringBuilder builder2 = new StringBuilder();
                    builder2.append("经纪人：").append(entityS.userCount);
                    holder.tv_extend_info.setText(builder2.toString());
                    holder.tv_locate_info.setText(entityS.address);
                    holder.ll_more_info.setVisibility(View.VISIBLE);
                    String activeTitle = "";
                    // activeType chooses the period. For example, 1 fills the 3-month referral,
                    // viewing and deal counts and titles them "近3个月报备", "近3个月带看" and "近3个月成交"; any
                    // other value leaves the old numbers and an empty period prefix.
                    switch (activeType) {
                        case 0:
                            activeTitle = "近1个月";
                            holder.tv_referralsLast1y_value.setText("" + entityS.referralsLast1m);
                            holder.tv_guidesLast1y_value.setText("" + entityS.guidesLast1m);
                            holder.tv_signsLast1y_value.setText("" + entityS.signsLast1m);
                            break;
                        case 1:
                            activeTitle = "近3个月";
                            holder.tv_referralsLast1y_value.setText("" + entityS.referralsLast3m);
                            holder.tv_guidesLast1y_value.setText("" + entityS.guidesLast3m);
                            holder.tv_signsLast1y_value.setText("" + entityS.signsLast3m);
                            break;
                        case 2:
                            activeTitle = "近6个月";
                            holder.tv_referralsLast1y_value.setText("" + entityS.referralsLast6m);
                            holder.tv_guidesLast1y_value.setText("" + entityS.guidesLast6m);
                            holder.tv_signsLast1y_value.setText("" + entityS.signsLast6m);
                            break;
                        case 3:
                            activeTitle = "近1年";
                            holder.tv_referralsLast1y_value.setText("" + entityS.referralsLast1y);
                            holder.tv_guidesLast1y_value.setText("" + entityS.guidesLast1y);
                            holder.tv_signsLast1y_value.setText("" + entityS.signsLast1y);
                            break;

                    }
                    holder.tv_referralsLast1y_title.setText(activeTitle + "报备");
                    holder.tv_guidesLast1y_title.setText(activeTitle + "带看");
                    holder.tv_signsLast1y_title.setText(activeTitle + "成交");


                    holder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMarkerSelectStatus(true);
                            rl_bottom_info.setVisibility(View.GONE);
                            clearSelectMarker();
                            clearSearchMarker();
                        }
                    });
                }
                // The filter bar is hidden while a panel is open; clearSelectMarker shows it
                // again.
                filterFloatLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View lookups for the bottom info panel; the Last1y-named fields hold the counters for
     * whichever period activeType selects.
     */
    private class BottomInfoHolder {
        private ImageView iv_close;
        private ImageView iv_line;
        private ImageView iv_located_info;
        private TextView tv_name_title;
        private TextView tv_address;
        private TextView tv_locate_info;
        private TextView tv_extend_info;
        private LinearLayout ll_more_info;
        private LinearLayout ll_locate_info;
        private TextView tv_referralsLast1y_value;
        private TextView tv_referralsLast1y_title;
        private TextView tv_guidesLast1y_value;
        private TextView tv_guidesLast1y_title;
        private TextView tv_signsLast1y_value;
        private TextView tv_signsLast1y_title;


        private BottomInfoHolder(View view) {
            iv_close = (ImageView) view.findViewById(R.id.iv_close);
            iv_line = (ImageView) view.findViewById(R.id.iv_line);
            iv_located_info = (ImageView) view.findViewById(R.id.iv_located_info);
            tv_name_title = (TextView) view.findViewById(R.id.tv_name_title);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_locate_info = (TextView) view.findViewById(R.id.tv_locate_info);
            tv_extend_info = (TextView) view.findViewById(R.id.tv_extend_info);
            ll_more_info = (LinearLayout) view.findViewById(R.id.ll_more_info);
            ll_locate_info = (LinearLayout) view.findViewById(R.id.ll_locate_info);

            tv_referralsLast1y_value = (TextView) view.findViewById(R.id.tv_referralsLast1y_value);
            tv_referralsLast1y_title = (TextView) view.findViewById(R.id.tv_referralsLast1y_title);
            tv_guidesLast1y_value = (TextView) view.findViewById(R.id.tv_guidesLast1y_value);
            tv_guidesLast1y_title = (TextView) view.findViewById(R.id.tv_guidesLast1y_title);
            tv_signsLast1y_value = (TextView) view.findViewById(R.id.tv_signsLast1y_value);
            tv_signsLast1y_title = (TextView) view.findViewById(R.id.tv_signsLast1y_title);
        }
    }

    /**
     * 显示地图信息
     */
    public void refreshMapAlert(String message) {
        tvAllhouse.setText(message);
        cardView.animate().cancel();
        cardView.animate().alpha(1f).setDuration(0).start();
        cardView.removeCallbacks(alertClose);
        cardView.setVisibility(View.VISIBLE);
        cardView.postDelayed(alertClose, 3000);
    }

    Runnable alertClose = new Runnable() {
        @Override
        public void run() {
            if (cardView != null) {
            }
        }
    };

    /**
     * Closes this screen when any AgentFinishEvent is posted, including the one from the left
     * title button.
     */
    @Subscribe(priority = 90, threadMode = ThreadMode.MAIN)
    public void onAgentFinish(AgentFinishEvent event) {
        finish();
    }
}
