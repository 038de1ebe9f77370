/*
 * Shows a map of estates and stores and picks what to load from the zoom level. At middle zoom it
 * draws region bubbles from per-city district data; zoomed in, it fetches individual estate and
 * store markers for the visible rectangle. Start-up either takes a city passed in the launch
 * extras or asks the presenter for the permitted city list, then locates the user, chooses a city
 * and animates the map there. Each finished pan or zoom recomputes the viewport corners and zoom
 * band, clears the map when the band changes, and calls requestData; results come back through
 * onMapDatasLoad and onFilterLoad. Drawn markers are cached by id so repeated responses skip them,
 * and tapping a marker fetches or reuses its detail record and shows it in a dialog.
 */
package com.evrivo.agent.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.evrivo.agent.R;
import com.evrivo.agent.adapter.CityListAdapter;
import com.evrivo.agent.dialog.MapDetailDialog;
import com.evrivo.agent.entity.CityEntity;
import com.evrivo.agent.entity.MapBaseEntity;
import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.MapDistrictsEntity;
import com.evrivo.agent.entity.MapEstateData;
import com.evrivo.agent.entity.MapFilterInfo;
import com.evrivo.agent.entity.MapPropertyEntity;
import com.evrivo.agent.entity.MapSectionsEntity;
import com.evrivo.agent.entity.MapStoreEntity;
import com.evrivo.agent.entity.MapStoreInfo;
import com.evrivo.agent.entity.response.MapDistrictsResponse;
import com.evrivo.agent.entity.response.MapSectionResponse;
import com.evrivo.agent.event.AgentFinishEvent;
import com.evrivo.agent.logic.IShopMapExpandContract;
import com.evrivo.agent.logic.ShopMapExpandModel;
import com.evrivo.agent.logic.ShopMapExpandPresenter;
import com.evrivo.agent.util.AMapUtil;
import com.evrivo.agent.util.LocateUtil;
import com.evrivo.agent.widget.MapFilterFloatLayout;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.pop.SelectListPopupWindow;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * 商户地图
 */

@Route(path = "/agent/page/shop_map")
public class ShopMapExpandActivity extends BaseFrameActivity<ShopMapExpandPresenter, ShopMapExpandModel>
        implements IShopMapExpandContract.View, View.OnClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener,
        MapFilterFloatLayout.OnSelectListener {

    /**
     * Request code for SearchEstatesActivity; onActivityResult only acts on results that carry
     * this code together with RESULT_OK.
     */
    public static final int REQUESTC_CODE_SEARCH = 32;

    /**
     * Size hint for the estate and store marker caches, and also the index cut-off in drawMarker:
     * list items after index 96 are not drawn.
     */
    public static final int MAX_CAPACITY = 96;
    /**
     * Size hint for the district and section marker caches.
     */
    public static final int MAX_DISTRICTS = 56;

    /**
     * Taken from mMapView in initViews and nulled in onDestroy. Most methods use it without a null
     * check, so they must only run between those two points.
     */
    private BaiduMap baiduMap;

    //缩放级别
    float min_lv = 11.0f;
    /**
     * min_lv and max_lv go to setMaxAndMinZoomLevel, so the map keeps its zoom within 11 to 21.
     */
    float max_lv = 21.0f;

    /**
     * district_lv and section_lv are the band edges read by updateDataTypeByZoomLevel, which turns
     * the current zoom into a dataType.
     */
    float district_lv = 10.5f;
    float section_lv = 15.5f;
    float property_lv = 19.0f;

    //跳转时地图缩放级别
    float city_jump = 9.5f;
    /**
     * Target zooms for animated moves. startLocated picks one from its dataType argument, region
     * marker taps use section_jump and property_jump, and city changes use city_jump.
     */
    float district_jump = 12.5f;
    float section_jump = 16.0f;
    float property_jump = 19.5f;


    /**
     * 地图缩放级别
     */
    public float zoomLevel = 0f;

    private View btnSearch;
    private View searchDivView;
    private TextView tvName;
    private RelativeLayout rl_city_filter;

    private MapFilterFloatLayout filterFloatLayout;

    /**
     * These values serve both as the zoom-band state held in dataType and as tags on presenter
     * callbacks. requestData and countTotal compare them by order, so their numeric values matter,
     * not only their identity.
     */
    public static final int TYPE_DISTRICT = 0;
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_FILTER = 3;
    public static final int TYPE_CITY = 4;
    public static final int TYPE_SEARCH_PROPERTY = 5;
    public static final int TYPE_MAP_STORE_DATA = 6;
    public static final int TYPE_MAP_ESTATE_DATA = 7;
    public static final int TYPE_MAP_FILTER_DATA = 8;

    /**
     * Current zoom band. updateDataTypeByZoomLevel resets it after each finished map move, and
     * initViews sets it to TYPE_CITY when a city arrives in the launch extras.
     */
    int dataType = TYPE_DATA;

    private MapView mMapView;

    /**
     * LocateUtil
     */
    protected LocateUtil locateUtil;

    /**
     * 我的定位对象
     */
    protected BDLocation mLocation;

    /**
     * Cities the user may pick. It stays null until the list arrives or is built from the extras;
     * while it is null or empty, the city picker, the relocate button and the map-click reset do
     * nothing.
     */
    List<CityEntity> authoritiedCities;

    /**
     * Filled from the launch intent by ARouter inject in initExtras. A non-empty lat makes the
     * first location pass use the TYPE_CITY zoom instead of TYPE_DATA.
     */
    @Autowired(name = "lat")
    public String lat;
    @Autowired(name = "lng")
    public String lng;

    /**
     * Chooses whose city list getMapCityData loads; initExtras may replace it with the id of a
     * passed branch.
     */
    @Autowired(name = "orgId")
    public long orgId;
    /**
     * A positive cityId switches initViews to the single-city path and makes each successful
     * location fix schedule requestData.
     */
    @Autowired(name = "cityId")
    public int cityId;

    @Autowired(name = "cityName")
    public String cityName;
    @Autowired(name = "estateId")
    public long estateId;

    /**
     * City name from the last location fix with every 市 character removed, matched against the
     * permitted city names. It keeps its previous value when a fix has no city.
     */
    private String locateCityName = "";

    /**
     * Markers already on the map, keyed by entity id as a string. They let redraws skip ids that
     * are present; the caches are sized by the constants above.
     */
    private Map<String, Marker> mapDistrictsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);
    /**
     * Sections and districts share MAX_DISTRICTS as size hint; onMapStatusChangeFinish swaps in a
     * fresh map for the band being entered.
     */
    private Map<String, Marker> mapSectionsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);
    /**
     * Estate markers keyed by estateId. redrawMarker overwrites the entry when it replaces a
     * marker, so the cache always points at the newest marker for that id.
     */
    private Map<String, Marker> mapPropertyEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
    /**
     * Store markers keyed by networkStoreId, filled and reset the same way as the estate cache.
     */
    private Map<String, Marker> mapStoreEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);

    /**
     * Detail records already fetched, keyed by store id and by estate id. A second tap on the same
     * marker shows the dialog without a new request, and entries stay for the life of the
     * activity.
     */
    private Map<Integer, MapStoreInfo> storeInfoMap = new HashMap<>();
    private Map<Long, MapEstateData> estateInfoMap = new HashMap<>();
    /**
     * Scratch view shared by drawMarker and getDistrictOrSection; each call overwrites it with the
     * view for the marker being built.
     */
    private View view;

    /**
     * True when the last finished map move crossed into another zoom band; then
     * onMapStatusChangeFinish clears the whole map before requesting data.
     */
    private boolean isMapLvChange;

    /**
     * City whose id drives requests, search and filters. It starts as a freshly built entity and
     * is replaced by one of authoritiedCities once a city is chosen.
     */
    CityEntity selectCity = new CityEntity();

    //系统中所有图层共同具有的属性信息(显示位置,显示图标,ZIndex等)
    OverlayOptions overlayOptions = null;

    private CardView cv_alert;
    private TextView tv_all_house;
    private LayoutInflater mInflater;
    // 展示城市列表
    private SelectListPopupWindow cityListPopWin = null;
    // 城市列表适配器
    private CityListAdapter cityListAdapter = null;
    private ImageView iv_located;//IV_定位
    /**
     * Guards the one-time reveal of the map and the closing of the progress message on the first
     * successful fix.
     */
    private boolean isFirstTime = true;////第一次进入地图 初始化地图
    /**
     * Marker for the user's position, drawn at z-index 10 by initCenterIconCell; onMarkerClick
     * swallows taps on it.
     */
    private Marker centerMarker;

    //区域、板块
    private MapDistrictsResponse mapDistrictsResponse;
    /**
     * First district and first section response seen by drawMarker. onSelect nulls the one for the
     * current band so the next response is stored again.
     */
    private MapSectionResponse mapSectionResponse;

    private boolean isBackToMap = false;
    /**
     * Preferences store for the chosen city, fetched again lazily wherever it could still be null.
     */
    private UserSpManager userSpManager;

    @Override
    public int getViewById() {
        return R.layout.agent_activity_shop_map_expand;
    }

    @Override
    public void initExtras() {
        // ARouter fills the annotated fields before the base class handles extras. A branch passed
        // as an OrgModel then overrides orgId and is saved as the agent branch id.
        ARouter.getInstance().inject(this);
        super.initExtras();
        OrgModel orgModel = getExtras("branch", null);
        if (orgModel != null) {
            orgId = orgModel.getOrgId();
            UserSpManager.getInstance(this).setAgentBranchId(orgId);
        }
    }

    @Override
    public void onClickLeftTv() {
        onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
    }

    //初始化视图
    @Override
    public void initViews() {
        super.initViews();
        onEvent("managerStore_click");
        StatisticUtil.onEvent(getApplicationContext(), "多多拓盘_商户地图_页面进入");
        userSpManager = UserSpManager.getInstance(this);
        mTitleBar.setTitleText("商户地图");
        mTitleBar.setStyleType(1);
        mInflater = LayoutInflater.from(this);
        iv_located = (ImageView) findViewById(R.id.iv_located);
        iv_located.setOnClickListener(this);

        cv_alert = (CardView) findViewById(R.id.cv_alert);
        tv_all_house = (TextView) findViewById(R.id.tv_all_house);

        // Zoom and scale controls are hidden, and rotation, compass and tilt are turned off below,
        // so the map stays flat and north-up.
        mMapView = (MapView) findViewById(R.id.mMapView);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        baiduMap = mMapView.getMap();

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);

        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        // Clamps the zoom to min_lv..max_lv, which keeps the zoomLevel seen in
        // onMapStatusChangeFinish between 11 and 21.
        baiduMap.setMaxAndMinZoomLevel(max_lv, min_lv);

        // This activity receives status, marker, click and load events. onMapLoaded computes the
        // first viewport corners before any map move.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);

        // AMapUtil holds a static reference to this map for its animate helpers; onDestroy nulls
        // it again. Its default animation zoom is set to district_jump, 12.5.
        AMapUtil.setmBaiduMap(baiduMap);
        AMapUtil.setAnimateMapLevel(district_jump);

        rl_city_filter = (RelativeLayout) findViewById(R.id.rl_city_filter);
        // The city selector stays hidden until updateCityFilter receives a non-empty list.
        rl_city_filter.setVisibility(View.GONE);
        searchDivView = findViewById(R.id.searchDivView);

        //点击城市名称进入选择城市下拉列表
        tvName = (TextView) findViewById(R.id.tvName);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the city list has loaded does nothing.
                if (authoritiedCities != null && authoritiedCities.size() > 0) {
                    showCityList(authoritiedCities);
                }
            }
        });

        filterFloatLayout = (MapFilterFloatLayout) findViewById(R.id.filterFloatLayout);
        // The filter layout stays hidden until updateOtherFilter gets filter info or
        // clearSelectMarker shows it.
        filterFloatLayout.setVisibility(View.GONE);
        filterFloatLayout.setOnSelectListener(this);

        btnSearch = findViewById(R.id.btnSearch);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs a chosen city with a positive id; before that, only the analytics
                // event fires.
                if (selectCity.getCityId() > 0) {
                    SearchEstatesActivity.toHere(ShopMapExpandActivity.this, selectCity.getCityId(), REQUESTC_CODE_SEARCH);
                }

                StatisticUtil.onEvent(getApplicationContext(), "多多拓盘_商户地图_点击搜索");
            }
        });


        // Launch with a city: one CityEntity is built from the extras so the rest of the flow
        // treats it as the permitted list, and the estate named by estateId is fetched at once.
        // Launch without a city: the permitted list comes from getMapCityData and arrives in
        // onFilterLoad.
        if (cityId > 0) {
            //传入cityId
            authoritiedCities = new ArrayList<>();
            CityEntity tempCity = new CityEntity();
            tempCity.setCityId(cityId);
            tempCity.setCityName(cityName);
            tempCity.setLatitude(lat);
            tempCity.setLongitude(lng);
            authoritiedCities.add(tempCity);
            dataType = TYPE_CITY;
            updateCityFilter(authoritiedCities);
            mPresenter.getMapEstateData(estateId);
        } else {
            mPresenter.getMapCityData(orgId);
            // startLocated closes this message on the first successful fix.
            showProgressMsg("正在努力加载...");
        }
    }

    @Override
    protected boolean isAppThemeForceWhite() {
        return true;
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Overlays are cleared and the location layer is switched off while baiduMap is still
        // valid. Both map references are then dropped so nothing calls into the destroyed map.
        clearMap();
        baiduMap.setMyLocationEnabled(false);

        if (mMapView != null) {
            mMapView.onDestroy();
        }
        baiduMap = null;
        AMapUtil.mBaiduMap = null;

        // Detaching all views from the decor is best-effort: any exception is only logged, so
        // super.onDestroy still runs.
        try {
            ((ViewGroup) this.getWindow().getDecorView())
                    .removeAllViews();
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is told about every resume and pause of the activity, so both are
        // forwarded.
        mMapView.onResume();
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
        if (resultCode != RESULT_OK) {
            return;
        }
        // The search screen returns its chosen estate as a serializable extra keyed by the simple
        // name of the MapPropertyEntity class.
        if (requestCode == REQUESTC_CODE_SEARCH && data != null) {
            //搜索返回的项目
            final MapPropertyEntity searchEntity = (MapPropertyEntity) data.getSerializableExtra(MapPropertyEntity.class.getSimpleName());
            if (searchEntity != null) {
                // After 300 ms the map is rebuilt around the result. Overlays, estate and store
                // caches and filters are reset, and the result gets its own marker at z-index 7.
                // The camera then moves there at section_jump, because status 1 is not 0, and the
                // estate's details are requested so its dialog opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearMap();
                        mapPropertyEntityMap.clear();
                        mapStoreEntityMap.clear();
                        if (filterMap != null) {
                            filterMap.clear();
                        }
                        filterFloatLayout.updateRegions();
                        filterFloatLayout.resetFilter();
                        initSearchMarker(searchEntity);
                        onSelectDistrict(searchEntity.getLatitude(), searchEntity.getLongtitude(), 1);
                        mPresenter.getMapEstateData(searchEntity.estateId);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Relocation only works once permitted cities exist. It uses the TYPE_CITY zoom of 19.5
        // and the exact-name matching of a non-first pass in setCitySelectFromUserSp.
        if (v.getId() == R.id.iv_located) {
            //重新定位
            if (authoritiedCities != null && authoritiedCities.size() > 0) {
                startLocated(TYPE_CITY, false);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes taps on the user, selection and search markers, so they never
        // open details or change the selection.
        if (marker == centerMarker || marker == selectMarker || marker == searchMarker) {
            return true;
        }

        // Every marker from addMarkerOnMap carries its entity under "info". A marker whose entry
        // is null is passed on with false.
        MapBaseEntity mapDatas = (MapBaseEntity) marker.getExtraInfo().get("info");
        if (mapDatas == null) {
            return false;
        }

        // A tap on any data marker first removes the search result marker.
        clearSearchMarker();

        if (mapDatas instanceof MapPropertyEntity) {
            StatisticUtil.onEvent(getApplicationContext(), "多多拓盘_商户地图_点击项目标点");
            //查询项目信息并弹框
            MapPropertyEntity propertyEntity = (MapPropertyEntity) mapDatas;
            MapEstateData mapEstateData = estateInfoMap.get(propertyEntity.estateId);

            // The previously current marker becomes lastSelectMarker before both are redrawn with
            // the selected flag set.
            lastSelectMarker = currentSelectMarker;
            currentSelectMarker = marker;

            updateMarkerSelectStatus(false);

            // Details are fetched only once per estate id. The result arrives in onMapDatasLoad,
            // which caches and shows it.
            if (mapEstateData == null) {
                //请求项目信息
                mPresenter.getMapEstateData(propertyEntity.estateId);
            } else {
                showEstateInfo(mapEstateData);
            }
        } else if (mapDatas instanceof MapStoreEntity) {
            StatisticUtil.onEvent(getApplicationContext(), "多多拓盘_商户地图_点击门店标点");
            //查询门店信息
            MapStoreEntity mapStoreEntity = (MapStoreEntity) mapDatas;
            MapStoreInfo mapStoreInfo = storeInfoMap.get(mapStoreEntity.networkStoreId);
            lastSelectMarker = currentSelectMarker;
            currentSelectMarker = marker;
            updateMarkerSelectStatus(false);
            // Same caching as for estates, keyed by networkStoreId.
            if (mapStoreInfo == null) {
                mPresenter.getMapStoreData(mapStoreEntity.networkStoreId);
            } else {
                showStoreInfo(mapStoreInfo);
            }
        } else if (mapDatas instanceof MapDistrictsEntity) {
            //区域点击
            AMapUtil.setAnimateMapStatus(mapDatas.getSkipLatLng(), section_jump);
        } else if (mapDatas instanceof MapSectionsEntity) {
            //板块点击
            AMapUtil.setAnimateMapStatus(mapDatas.getSkipLatLng(), property_jump);
        }
        return false;
    }

    /**
     * Previous and current tapped markers. redrawMarker replaces markers, so these are reassigned
     * to the new ones; onMapStatusChangeFinish and clearSelectMarker null both.
     */
    private Marker lastSelectMarker;
    private Marker currentSelectMarker;

    /**
     * Sets the hasSelect flag of both remembered markers' entities to the opposite of isCancel.
     * Each marker is then redrawn so its icon is rebuilt from the flag, and the new marker
     * replaces the held reference and the cache entry.
     */
    public void updateMarkerSelectStatus(boolean isCancel) {
        if (lastSelectMarker != null) {
            MapBaseEntity lastMapEntity = (MapBaseEntity) lastSelectMarker.getExtraInfo().get("info");
            if (lastMapEntity != null) {
                if (isCancel) {
                    lastMapEntity.setHasSelect(false);
                } else {
                    lastMapEntity.setHasSelect(true);
                }
                lastSelectMarker = redrawMarker(lastSelectMarker, lastMapEntity);
            }
        }

        if (currentSelectMarker != null) {
            MapBaseEntity currentMapEntity = (MapBaseEntity) currentSelectMarker.getExtraInfo().get("info");
            if (currentMapEntity != null) {
                if (isCancel) {
                    currentMapEntity.setHasSelect(false);
                } else {
                    currentMapEntity.setHasSelect(true);
                }
                currentSelectMarker = redrawMarker(currentSelectMarker, currentMapEntity);
            }
        }
    }

    /**
     * 选择区县
     *
     * @param topLatitude
     * @param bottomLongitude
     * @param status          0为市，1为区县 2为板块 3为项目
     */
    @Override
    public void onSelectDistrict(double topLatitude, double bottomLongitude, int status) {
        // A positive latitude counts as a real coordinate: status 0 moves to district_jump, 12.5,
        // and any other status to section_jump, 16. Otherwise the map returns to the selected
        // city's stored coordinates, which must parse as doubles.
        if (topLatitude > 0) {
            AMapUtil.setAnimateMapStatus(new LatLng(topLatitude, bottomLongitude), status == 0 ? district_jump : section_jump);
        } else {
            //无坐标时回到所选城市
            AMapUtil.setAnimateMapStatus(new LatLng(Double.parseDouble(selectCity.getLatitude()), Double.parseDouble(selectCity.getLongitude())), city_jump);
        }
    }

    /**
     * Latest filter selection from the float layout, merged into getMapData and district requests.
     * It may be null, because onSelect stores whatever it is given.
     */
    private Map<String, String> filterMap = new HashMap<>();

    @Override
    public void onSelect(@Nullable HashMap<String, String> selected) {
        // Only the marker set of the current band is removed, and its cache and stored response
        // are reset. The refetch then draws every item again under the new filter instead of
        // skipping ids already seen.
        this.filterMap = selected;
        switch (dataType) {
            case TYPE_DATA:
                removeAllMarker(mapDistrictsEntityMap);
                mapDistrictsEntityMap.clear();
                mapDistrictsResponse = null;
                break;
            case TYPE_FILTER:
                removeAllMarker(mapSectionsEntityMap);
                mapSectionsEntityMap.clear();
                mapSectionResponse = null;
                break;
            case TYPE_CITY:
                removeAllMarker(mapPropertyEntityMap);
                removeAllMarker(mapStoreEntityMap);
                mapPropertyEntityMap.clear();
                mapStoreEntityMap.clear();
                break;

        }
        requestData();
    }

    /**
     * 请求地图数据
     */
    private void requestData() {
        // TYPE_CITY and above load estates and stores inside the viewport. TYPE_DATA and
        // TYPE_FILTER load the selected city's districts or sections with the filters.
        // TYPE_DISTRICT and TYPE_SECTION request nothing. For example, zoom 17 gives TYPE_CITY, 4,
        // which is above TYPE_FILTER, 3, so getMapData runs.
        if (dataType > TYPE_FILTER) {
            mPresenter.getMapData(buildDataRequest());
        } else if (dataType > TYPE_SECTION) {
            //板块、区县根据选择的城市获取
            mPresenter.getMapCityDistrictData(selectCity.getCityId(), filterMap);
        }
    }

    /**
     * 构建地图区域数据请求
     *
     * @return
     */
    private Map<String, Object> buildDataRequest() {

        // Each corner defaults to 0 until onMapLoaded or a finished map move has computed it.
        Map<String, Object> params = new HashMap<>();
        params.put("leftTopLat", leftTopP != null ? leftTopP.latitude : 0);
        params.put("leftTopLng", leftTopP != null ? leftTopP.longitude : 0);
        params.put("rightBottomLat", rightBottomP != null ? rightBottomP.latitude : 0);
        params.put("rightBottomLng", rightBottomP != null ? rightBottomP.longitude : 0);

        params.put("cityId", selectCity.getCityId());
        // Filter entries are added as strings next to the corners and cityId; values that
        // StringUtils.isNull flags are left out.
        if (filterMap != null) {
            Iterator<Map.Entry<String, String>> iterator = filterMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String value = entry.getValue();

                if (!StringUtils.isNull(value)) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    @Override
    public void onMapDatasLoad(int tag, Object obj) {
        // Detail results are cached before display so onMarkerClick can reuse them. Filter info
        // updates the float layout. Any other tag carries region or estate data, which is counted
        // and then drawn.
        if (tag == TYPE_MAP_STORE_DATA) {
            MapStoreInfo mapStoreInfo = (MapStoreInfo) obj;
            storeInfoMap.put(mapStoreInfo.getStoreId(), mapStoreInfo);
            showStoreInfo(mapStoreInfo);
        } else if (tag == TYPE_MAP_ESTATE_DATA) {
            MapEstateData mapEstateData = (MapEstateData) obj;
            estateInfoMap.put(mapEstateData.getEstateId(), mapEstateData);

            showEstateInfo(mapEstateData);
        } else if (tag == TYPE_MAP_FILTER_DATA) {
            MapFilterInfo mapFilterInfo = (MapFilterInfo) obj;
            updateOtherFilter(mapFilterInfo);
        } else {
            if (obj != null) {
                // countTotal reads the bounds from the map status at arrival time, so the count
                // reflects the view when the response lands.
                countTotal(obj, tag, baiduMap.getMapStatus());
                drawMarker(obj, tag);
            }
        }
    }

    /**
     * Drops both selection references without redrawing, then makes the filter layout visible
     * again.
     */
    public void clearSelectMarker() {
        if (currentSelectMarker != null) {
            currentSelectMarker = null;
        }

        if (lastSelectMarker != null) {
            lastSelectMarker = null;
        }

        filterFloatLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Null info hides the filter layout. Otherwise the second argument to updateInfo is true only
     * when no city came in the launch extras.
     */
    public void updateOtherFilter(MapFilterInfo mapFilterInfo) {
        if (mapFilterInfo != null) {
            filterFloatLayout.setVisibility(View.VISIBLE);
            filterFloatLayout.updateInfo(mapFilterInfo, cityId > 0 ? false : true);
        } else {
            filterFloatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty list: the city selector is shown and locating starts, using the TYPE_DATA zoom of
     * 12.5 when no lat was passed and the TYPE_CITY zoom of 19.5 otherwise. Empty or null list: a
     * message appears, relocation and the title's right text are hidden, and locating still runs,
     * though setCitySelectFromUserSp then skips city selection because the list is empty.
     */
    public void updateCityFilter(List<CityEntity> cityList) {

        if (cityList != null && cityList.size() > 0) {
            rl_city_filter.setVisibility(View.VISIBLE);
            if (StringUtils.isNull(lat)) {
                startLocated(TYPE_DATA, true);
            } else {
                startLocated(TYPE_CITY, true);
            }
        } else {
            toShowToast("权限城市列表为空");
            closeProgressDialog();
            iv_located.setVisibility(View.GONE);
            startLocated(TYPE_CITY, false);
            mTitleBar.hideRightTv();
        }
    }

    @Override
    public void onFilterLoad(int tag, Object o) {
        // For TYPE_CITY only non-null list payloads are used. Items that are not CityEntity are
        // dropped, and an empty result still reaches the empty branch of updateCityFilter.
        switch (tag) {
            case TYPE_CITY:
                if (o != null) {
                    if (o instanceof List) {
                        authoritiedCities = new ArrayList<>();

                        List<Object> temp = (List<Object>) o;

                        if (temp.size() > 0) {
                            for (Object object : temp) {
                                if (object instanceof CityEntity) {
                                    authoritiedCities.add((CityEntity) object);
                                }
                            }
                        }

                        updateCityFilter(authoritiedCities);
                    }
                }
                break;
            case TYPE_MAP_STORE_DATA:
                // For the two detail tags, both remembered markers are redrawn unselected.
                updateMarkerSelectStatus(true);
                break;
            case TYPE_MAP_ESTATE_DATA:
                updateMarkerSelectStatus(true);
                break;
            case TYPE_MAP_FILTER_DATA:
                break;
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

        // Tapping empty map clears the selection and the search marker, but only once permitted
        // cities are known.
        if (authoritiedCities != null && !authoritiedCities.isEmpty()) {
            updateMarkerSelectStatus(true);
            clearSelectMarker();
            clearSearchMarker();
        }
    }


    //获取地图可视范围的经纬度
    public LatLng leftTopP;
    /**
     * Map coordinates of the MapView's top-left and bottom-right corners, projected from its view
     * bounds. buildDataRequest sends them as the query rectangle.
     */
    public LatLng rightBottomP;

    /**
     * 地图加载完成
     */
    @Override
    public void onMapLoaded() {

        // The view's left, top, right and bottom are used as screen points, and fromScreenLocation
        // turns them into the latitude and longitude of the visible rectangle's corners.
        Point ponitLeft = new Point(mMapView.getLeft(), mMapView.getTop());
        leftTopP = baiduMap.getProjection().fromScreenLocation(ponitLeft);

        Point ponitRight = new Point(mMapView.getRight(), mMapView.getBottom());
        rightBottomP = baiduMap.getProjection().fromScreenLocation(ponitRight);
    }

    /**
     * 地图中心点
     */
    public LatLng mCenterP;

    /**
     * Runs only at TYPE_CITY and above. It counts the estates and stores in the response that lie
     * inside the current bounds and shows the totals in the alert card. For example, 40 estates
     * returned with 25 on screen and 3 stores all on screen give 25 and 3.
     */
    private void countTotal(Object obj, int tag, MapStatus mapStatus) {

        if (dataType <= TYPE_FILTER) return;
        switch (tag) {
            case TYPE_DISTRICT:
                //区域
                break;
            case TYPE_SECTION:
                //板块
                break;
            case TYPE_DATA:
                //项目
                if (obj != null && obj instanceof MapDataEntity) {
                    MapDataEntity mapDateEntity = (MapDataEntity) obj;

                    int estates = 0;
                    int stores = 0;
                    if (mapDateEntity.estates != null) {
                        for (MapPropertyEntity propertyEntity : mapDateEntity.estates) {
                            if (mapStatus.bound.contains(propertyEntity.getLatLng())) {
                                estates++;
                            }
                        }
                    }
                    if (mapDateEntity.stores != null) {
                        for (MapStoreEntity storeEntity : mapDateEntity.stores) {
                            if (mapStatus.bound.contains(storeEntity.getLatLng())) {
                                stores++;
                            }
                        }
                    }

                    refreshMapAlert("当前可视范围内共" + estates + "个项目，" + stores + "个商户");
                }
                break;
        }
    }

    /**
     * The section band clears everything and draws nothing. Region responses draw only entries
     * that are not yet cached and lie inside the current bounds. Estate and store lists skip
     * cached ids and stop once an item's index passes MAX_CAPACITY. When showCenter is set, the
     * user marker is drawn again afterwards.
     */
    public void drawMarker(Object obj, int tag) {

        if (dataType == TYPE_SECTION) {
            clearMap();
            return;
        }
        switch (tag) {
            case TYPE_DISTRICT:
            case TYPE_SECTION:
                //区域、板块
                if (obj != null) {
                    List<?> regionEntities = null;
                    if (obj instanceof MapDistrictsResponse) {
                        // Only the first response of each kind is kept; later ones are drawn but
                        // not stored.
                        if (mapDistrictsResponse == null) {
                            mapDistrictsResponse = (MapDistrictsResponse) obj;
                        }
                        regionEntities = ((MapDistrictsResponse) obj).districtDatas;
                    } else if (obj instanceof MapSectionResponse) {
                        if (mapSectionResponse == null) {
                            mapSectionResponse = (MapSectionResponse) obj;
                        }
                        regionEntities = ((MapSectionResponse) obj).sectionDatas;
                    }
                    if (regionEntities != null) {
                        for (Object regionEntity : regionEntities) {
                            if (regionEntity instanceof MapDistrictsEntity) {
                                MapDistrictsEntity entityDis = (MapDistrictsEntity) regionEntity;
                                if (mapDistrictsEntityMap != null && mapDistrictsEntityMap.containsKey(Long.toString(entityDis.districtId)))
                                    continue;
                                drawInSrceenMarker(entityDis);
                            } else if (regionEntity instanceof MapSectionsEntity) {
                                MapSectionsEntity mapSection = (MapSectionsEntity) regionEntity;
                                if (mapSectionsEntityMap != null && mapSectionsEntityMap.containsKey(Long.toString(mapSection.sectionId)))
                                    continue;
                                drawInSrceenMarker(mapSection);
                            }
                        }
                    }
                }
                break;
            case TYPE_DATA:
                //项目
                if (obj instanceof MapDataEntity) {

                    MapDataEntity mapDateEntity = (MapDataEntity) obj;
                    //项目或门店
                    if (mapDateEntity.estates != null) {
                        for (MapPropertyEntity propertyEntity : mapDateEntity.estates) {
                            if (mapPropertyEntityMap != null && mapPropertyEntityMap.containsKey(Long.toString(propertyEntity.estateId.longValue())))
                                continue;
                            // indexOf gives the item's position in the response, so at most
                            // indices 0 to 96 are drawn, and an item at index 97 or later ends the
                            // loop.
                            if (mapDateEntity.estates.indexOf(propertyEntity) > MAX_CAPACITY) {
                                break;
                            }
                            view = getStoreOrProperty(false, propertyEntity.type, propertyEntity.estateName);
                            addMarkerOnMap(view, propertyEntity);
                        }
                    }
                    if (mapDateEntity.stores != null) {
                        for (MapStoreEntity storeEntity : mapDateEntity.stores) {
                            if (mapStoreEntityMap != null && mapStoreEntityMap.containsKey(Long.toString(storeEntity.networkStoreId)))
                                continue;
                            if (mapDateEntity.stores.indexOf(storeEntity) > MAX_CAPACITY) {
                                break;
                            }
                            // Stores carry no label text, which is why their bitmaps can be cached
                            // once per selection state.
                            view = getStoreOrProperty(false, storeEntity.type, "");
                            addMarkerOnMap(view, storeEntity);
                        }
                    }
                }

                break;
        }

        if (showCenter) {
            initCenterIconCell();
        }
    }

    /**
     * Removes each marker from the map but leaves the map itself untouched; callers clear or
     * replace it.
     */
    public void removeAllMarker(Map<String, Marker> mapDatas) {
        if (mapDatas != null && mapDatas.size() > 0) {
            for (Map.Entry<String, Marker> entry : mapDatas.entrySet()) {
                Marker marker = entry.getValue();
                if (marker != null) {
                    marker.remove();
                }
            }
        }
    }

    /**
     * Entities outside the current map bounds are neither drawn nor cached, so a later response
     * can still draw them once they come into view.
     */
    public <T extends MapBaseEntity> void drawInSrceenMarker(T districtEntity) {

        MapStatus mapStatus = baiduMap.getMapStatus();

        if (mapStatus.bound.contains(districtEntity.getLatLng())) {
            View markView = getDistrictOrSection(districtEntity);
            addMarkerOnMap(markView, districtEntity);
        }
    }

    //将自定义view布局转换为图片，用于传递进Marker图层中

    BitmapDescriptor mPropetyUnSelect;
    /**
     * Last generated marker bitmaps. The store pair is built once from the first store view and
     * then reused. The property pair is rebuilt for every marker, because each one carries a name.
     */
    BitmapDescriptor mPropertySelect;
    BitmapDescriptor mStoreSelect;
    BitmapDescriptor mStoreUnSelect;

    /**
     * Picks the bitmap from the entity's hasSelect flag. Entities that are not properties, stores
     * here, reuse the cached selected or unselected bitmap, so every store in one state shares the
     * image of the first view built for it.
     */
    public <T extends MapBaseEntity> BitmapDescriptor getStoreOrPropertyDescriptor(View markView, T entity) {
        if (entity.isHasSelect()) {
            if (entity instanceof MapPropertyEntity) {
                //项目图标带名称，每次重新生成
                mPropertySelect = BitmapDescriptorFactory.fromView(markView);
                return mPropertySelect;
            } else {
                if (mStoreSelect == null) {
                    mStoreSelect = BitmapDescriptorFactory.fromView(markView);
                }
                return mStoreSelect;
            }
        } else {
            if (entity instanceof MapPropertyEntity) {
                mPropetyUnSelect = BitmapDescriptorFactory.fromView(markView);
                return mPropetyUnSelect;
            } else {
                if (mStoreUnSelect == null) {
                    mStoreUnSelect = BitmapDescriptorFactory.fromView(markView);
                }
                return mStoreUnSelect;
            }
        }
    }

    /**
     * Returns null and adds nothing when no view was built, as happens for any type other than 3
     * or 4. Otherwise it adds the marker, attaches the entity under "info" for click handling, and
     * records the marker in the cache for its kind so later draws skip that id.
     */
    private <T extends MapBaseEntity> Marker addMarkerOnMap(View markView, T entity) {

        if (markView == null) return null;

        BitmapDescriptor ic_marker;
        if (entity instanceof MapPropertyEntity || entity instanceof MapStoreEntity) {
            //区分item选中非选中
            ic_marker = getStoreOrPropertyDescriptor(markView, entity);
        } else {
            ic_marker = BitmapDescriptorFactory.fromView(markView);
        }

        //定义Maker坐标点
        LatLng point = entity.getLatLng();
        //定义MarkerOption对象，Marker图层ICON
        overlayOptions = new MarkerOptions()
                .position(point)
                .icon(ic_marker)
                .zIndex((entity instanceof MapStoreEntity) ? 6 : 5);

        //在地图上添加Marker
        Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
        Bundle mapData = new Bundle();
        mapData.putSerializable("info", entity);
        marker.setExtraInfo(mapData);

        if (entity instanceof MapPropertyEntity) {
            mapPropertyEntityMap.put(Long.toString(((MapPropertyEntity) entity).estateId.longValue()), marker);
        } else if (entity instanceof MapStoreEntity) {
            mapStoreEntityMap.put(Long.toString(((MapStoreEntity) entity).networkStoreId), marker);
        } else if (entity instanceof MapDistrictsEntity) {
            mapDistrictsEntityMap.put(Long.toString(((MapDistrictsEntity) entity).districtId.longValue()), marker);
        } else if (entity instanceof MapSectionsEntity) {
            mapSectionsEntityMap.put(Long.toString(((MapSectionsEntity) entity).sectionId.longValue()), marker);
        }

        return marker;
    }

    /**
     * Type 4 inflates the store icon and type 3 the estate label showing propertyName. Any other
     * type returns null, which addMarkerOnMap treats as nothing to draw. isSelect picks the
     * highlighted drawable in both cases.
     */
    public View getStoreOrProperty(boolean isSelect, int type, String propertyName) {

        View propertyOrStoreView = null;

        if (type == 4) {
            propertyOrStoreView = mInflater.inflate(R.layout.agent_item_map_new_shop, null);
            ImageView imageView = (ImageView) propertyOrStoreView.findViewById(R.id.iv_icon);
            imageView.setImageResource(isSelect ? R.drawable.icon_store_select : R.drawable.icon_store);
        } else if (type == 3) {
            propertyOrStoreView = mInflater.inflate(R.layout.agent_item_map_new_house_expand, null);
            //更改item名称
            TextView mapHouseName = (TextView) propertyOrStoreView.findViewById(R.id.map_houseName);
            mapHouseName.setText(propertyName);
            // 更改背景
            ((TextView) propertyOrStoreView.findViewById(R.id.map_houseName))
                    .setBackground(
                            getResources().getDrawable(isSelect ? R.drawable.icon_property_select_expand : R.drawable.icon_property_expand));
        }
        return propertyOrStoreView;
    }


    /**
     * Builds the region bubble with project, store and agent counts and the district or section
     * name; the result is also left in the shared view field.
     */
    public <T extends MapBaseEntity> View getDistrictOrSection(T districtEntity) {

        view = mInflater.inflate(R.layout.pop_direction_region, null);
        if (districtEntity instanceof MapDistrictsEntity) {
            ((TextView) view.findViewById(R.id.tv_project_count)).setText("项目" + ((MapDistrictsEntity) districtEntity).houses);
            ((TextView) view.findViewById(R.id.tv_store_count)).setText("商户" + ((MapDistrictsEntity) districtEntity).stores);
            ((TextView) view.findViewById(R.id.tv_agent_count)).setText("经纪" + ((MapDistrictsEntity) districtEntity).agents);
            ((TextView) view.findViewById(R.id.tv_region)).setText(((MapDistrictsEntity) districtEntity).districtName);
        } else if (districtEntity instanceof MapSectionsEntity) {
            ((TextView) view.findViewById(R.id.tv_project_count)).setText("项目" + ((MapSectionsEntity) districtEntity).houses);
            ((TextView) view.findViewById(R.id.tv_store_count)).setText("商户" + ((MapSectionsEntity) districtEntity).stores);
            ((TextView) view.findViewById(R.id.tv_agent_count)).setText("经纪" + ((MapSectionsEntity) districtEntity).agents);
            ((TextView) view.findViewById(R.id.tv_region)).setText(((MapSectionsEntity) districtEntity).sectionName);
        }

        return view;
    }

    /**
     * 重绘Marker
     */
    public <T extends MapBaseEntity> Marker redrawMarker(Marker oldMaker, T entity) {

        // The old marker is removed first, then a new one is built from the entity's current
        // hasSelect flag, and addMarkerOnMap overwrites the cache entry under the same id. An
        // entity of any other kind leaves the old marker removed and returns null.
        if (oldMaker != null) {
            oldMaker.remove();
        }

        if (entity instanceof MapPropertyEntity) {
            View propertyView = getStoreOrProperty(entity.isHasSelect(), ((MapPropertyEntity) entity).type, ((MapPropertyEntity) entity).estateName);
            return addMarkerOnMap(propertyView, entity);
        } else if (entity instanceof MapStoreEntity) {
            View propertyView = getStoreOrProperty(entity.isHasSelect(), ((MapStoreEntity) entity).type, "");
            return addMarkerOnMap(propertyView, entity);
        } else if (entity instanceof MapSectionsEntity) {
            View propertyView = getDistrictOrSection(entity);
            return addMarkerOnMap(propertyView, entity);
        } else if (entity instanceof MapDistrictsEntity) {
            View propertyView = getDistrictOrSection(entity);
            return addMarkerOnMap(propertyView, entity);
        }
        return null;
    }


    /**
     * Replaces any earlier search marker. The marker is kept out of every cache, so data loads
     * never skip or reuse it, and onMarkerClick ignores taps on it.
     */
    public void initSearchMarker(MapPropertyEntity mapPropertyEntity) {

        if (searchMarker != null) {
            searchMarker.remove();
        }
        // The selected-property bitmap is generated for this property, so it shows its own name.
        mPropertySelect = BitmapDescriptorFactory.fromView(getStoreOrProperty(true, mapPropertyEntity.type, mapPropertyEntity.estateName));

        overlayOptions = new MarkerOptions()
                .position(mapPropertyEntity.getLatLng())
                .icon(mPropertySelect)
                .zIndex(7);

        searchMarker = (Marker) baiduMap.addOverlay(overlayOptions);
        Bundle mapData = new Bundle();
        mapData.putSerializable("info", mapPropertyEntity);
        searchMarker.setExtraInfo(mapData);
    }

    private Marker searchMarker;
    private Marker searchSelectMarker;
    private Marker selectMarker;

    /**
     * Removes and forgets the search marker and its companion; markers that are already null are
     * left alone.
     */
    public void clearSearchMarker() {
        if (searchMarker != null) {
            searchMarker.remove();
            searchMarker = null;
        }
        if (searchSelectMarker != null) {
            searchSelectMarker.remove();
            searchSelectMarker = null;
        }
    }

    /**
     * 绘制当前定位位置标记
     */
    public void initCenterIconCell() {
        // Needs a location fix first. The previous user marker is removed so only one stays on the
        // map, and nothing is added once baiduMap is null.
        if (userLocation != null) {
            if (centerMarker != null) {
                centerMarker.remove();
            }
            BitmapDescriptor ic_marker = BitmapDescriptorFactory.fromResource(R.drawable.iv_center_icon);

            OverlayOptions overlayOptions = new MarkerOptions()
                    .position(userLocation)
                    .icon(ic_marker)
                    .zIndex(10);
            if (baiduMap != null) {
                centerMarker = (Marker) baiduMap.addOverlay(overlayOptions);
            }
        }
    }

    //城市下拉菜单
    private void showCityList(final List<CityEntity> cityEntity) {

        // The popup and adapter are built once. The city list passed on the first call stays their
        // data, and later calls only move the adapter's selected id.
        if (cityListPopWin == null) {
            cityListAdapter = new CityListAdapter(selectCity.getCityId());
            cityListPopWin = new SelectListPopupWindow
                    .Builder<CityEntity>(this)
                    .setSearchEnable(false)
                    .setAdapter(cityListAdapter)
                    .setData(cityEntity)
                    .setMaxHeight(AndroidUtils.dip2px(getActivity(), 300))
                    .setOnSelectItemListener(new SelectListPopupWindow.OnSelectItemListener<CityEntity>() {
                        @Override
                        public void onSelect(CityEntity item) {
                            // Picking the current city again does nothing. Otherwise the choice is
                            // saved to preferences, the map moves to the city at city_jump, 9.5,
                            // or relocates when the city has no map coordinate, and the city's
                            // filters are requested.
                            if (selectCity.getCityId() != item.getCityId()) {
                                selectCity = item;
                                tvName.setText(item.getCityName());
                                if (userSpManager == null)
                                    userSpManager = UserSpManager.getInstance(ShopMapExpandActivity.this);
                                userSpManager.setAgentCityID(item.getCityId());
                                userSpManager.setAgentCityName(item.getCityName());
                                if (item.getMapLatLng() != null) {
                                    AMapUtil.setAnimateMapStatus(item.getMapLatLng(), city_jump);
                                } else {
                                    startLocated(TYPE_DATA, false);
                                }
                                mPresenter.getMapFilter(selectCity.getCityId());
                            }
                        }
                    }).build();
        }
        cityListAdapter.setSelectId(selectCity.getCityId());
        cityListPopWin.show(searchDivView);
    }

    /**
     * Each call registers a new callback on the LocateUtil from getInstance and starts locating.
     * The dataType parameter shadows the field and only picks the zoom: TYPE_CITY 19.5,
     * TYPE_FILTER 16, TYPE_DATA 12.5, anything else 9.5. For example, updateCityFilter with no lat
     * passes TYPE_DATA, so the first view opens at 12.5.
     */
    private void startLocated(final int dataType, final boolean isFirst) {

        locateUtil = LocateUtil.getInstance(this);
        locateUtil.setILocation(new LocateUtil.ILocation() {
            @Override
            public void Located(boolean isSuccess, BDLocation location) {
                if (isSuccess) {
                    mLocation = location;
                    // Center, city name and user position must be set before city selection, which
                    // matches against locateCityName and animates to userLocation.
                    setCenterValue();
                    setCurrentCityName(location);
                    setuUserLocation();
                    float saveJump = dataType == TYPE_CITY ? property_jump
                            : (dataType == TYPE_FILTER ? section_jump
                            : (dataType == TYPE_DATA ? district_jump : city_jump));
                    setCitySelectFromUserSp(saveJump, isFirst);
                    if (isFirstTime) {
                        mMapView.setVisibility(View.VISIBLE);
                        closeProgressMsg();
                        isFirstTime = false;
                    }
                    // Only launches with a city request data here, 400 ms later; otherwise
                    // requests come from onMapStatusChangeFinish.
                    if (ShopMapExpandActivity.this.cityId > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestData();
                            }
                        }, 400);

                    }
                } else {
                    // A failed fix shows a message and stops locating, leaving the map as it was.
                    Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_SHORT).show();
                    locateUtil.stopLocate();
                }
            }
        });
        locateUtil.startLocate();
    }

    public LatLng userLocation;

    //设置地图中心点
    protected void setCenterValue() {
        double lat = mLocation.getLatitude();
        double lng = mLocation.getLongitude();
        mCenterP = new LatLng(lat, lng);
    }

    //设置当前定位位置
    protected void setuUserLocation() {
        double lat = mLocation.getLatitude();
        double lng = mLocation.getLongitude();
        userLocation = new LatLng(lat, lng);
    }

    private void setCurrentCityName(BDLocation location) {
        String city = location.getCity();
        // Removes every 市 character, so the located name can be matched against permitted city
        // names.
        if (!TextUtils.isEmpty(city))
            locateCityName = city.replaceAll("市", "");
    }

    /**
     * With no permitted cities nothing happens. On a first pass, the first city whose name
     * contains locateCityName is chosen, shown and saved; the map animates to the user at saveJump
     * and the city's filters are requested. If no city matches, the first permitted city is used
     * and the map goes to its coordinates, or to the user when it has none. On later passes the
     * name must equal locateCityName exactly and the last match wins. The map then goes to the
     * user at property_jump, and with no match only a message is shown.
     */
    private void setCitySelectFromUserSp(float saveJump, boolean isFirst) {
        if (authoritiedCities != null && !authoritiedCities.isEmpty()) {

            if (userSpManager == null)
                userSpManager = UserSpManager.getInstance(this);

            if (authoritiedCities == null) {
                mPresenter.getMapCityData(orgId);
                return;
            }

            boolean hasEqual = false;
            if (isFirst) {
                for (CityEntity cityEntity : authoritiedCities) {

                    //北京市--北京
                    if (cityEntity.getCityName().contains(locateCityName)) {
                        hasEqual = true;
                        selectCity = cityEntity;
                        //设置名称
                        tvName.setText(cityEntity.getCityName());
                        //用户存储信息
                        if (userSpManager == null)
                            userSpManager = UserSpManager.getInstance(this);
                        userSpManager.setAgentCityID(cityEntity.getCityId());
                        userSpManager.setAgentCityName(cityEntity.getCityName());
                        //设置地图axis位置
                        if (userLocation != null) {
                            AMapUtil.setAnimateMapStatus(userLocation, saveJump);
                        } else {
                            AMapUtil.setAnimateMapStatus(cityEntity.getLatLng(), saveJump);
                        }
                        mPresenter.getMapFilter(selectCity.getCityId());
                        return;
                    }
                }
                if (!hasEqual) {
                    //定位城市不在权限城市中，取第一个
                    CityEntity recomCityEntity = authoritiedCities.get(0);
                    tvName.setText(recomCityEntity.getCityName());
                    selectCity = recomCityEntity;

                    //用户存储信息
                    if (userSpManager == null)
                        userSpManager = UserSpManager.getInstance(this);
                    userSpManager.setAgentCityID(recomCityEntity.getCityId());
                    userSpManager.setAgentCityName(recomCityEntity.getCityName());

                    if (recomCityEntity.getMapLatLng() != null) {
                        AMapUtil.setAnimateMapStatus(recomCityEntity.getMapLatLng(), saveJump);
                    } else {
                        AMapUtil.setAnimateMapStatus(userLocation, saveJump);
                    }
                    mPresenter.getMapFilter(selectCity.getCityId());
                }
            } else {
                for (CityEntity cityEntity : authoritiedCities) {
                    if (cityEntity.getCityName().equals(locateCityName)) {
                        hasEqual = true;
                        tvName.setText(cityEntity.getCityName());
                        selectCity = cityEntity;
                        //用户存储信息
                        if (userSpManager == null)
                            userSpManager = UserSpManager.getInstance(this);
                        userSpManager.setAgentCityID(cityEntity.getCityId());
                        userSpManager.setAgentCityName(cityEntity.getCityName());
                    }
                }

                if (hasEqual) {
                    AMapUtil.setAnimateMapStatus(userLocation, property_jump);
                    mPresenter.getMapFilter(selectCity.getCityId());
                } else {
                    if (cityId > 0) {
                        Toast.makeText(this, "您当前不在楼盘所在城市，不可定位", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "您当前在非管辖城市，不可定位", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Maps zoom to dataType: below 10.5 gives TYPE_SECTION, 10.5 up to 15.5 gives TYPE_DATA, and
     * 15.5 or more gives TYPE_CITY. For example, zoom 12 gives TYPE_DATA, so requestData asks for
     * the city's regions; zoom 16 gives TYPE_CITY, so it asks for estates and stores in the
     * viewport.
     */
    private void updateDataTypeByZoomLevel() {
        if (zoomLevel >= 0f && zoomLevel < district_lv) {
            dataType = TYPE_SECTION;
        }
        if (zoomLevel >= district_lv && zoomLevel < section_lv) {
            dataType = TYPE_DATA;
        }
        if (zoomLevel >= section_lv) {
            dataType = TYPE_CITY;
        }
    }

    /**
     * Removes every overlay, including the user and search markers, then drops the selection and
     * search references. The marker caches are left as they are, so callers that need a full
     * redraw clear them too, as onActivityResult does.
     */
    public void clearMap() {
        baiduMap.clear();
        clearSelectMarker();
        clearSearchMarker();
    }

    /**
     * Set by every finished map move so that drawMarker draws the user marker again after each
     * data batch.
     */
    private boolean showCenter;

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    /**
     * 地图拖拉过程中 回调
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        //在地图发生状态改变时，添加一个Maker提示（添加在地图中心） 请求后台 指定面积中Marker标点
        try {
            // Viewport values are refreshed inside the try block. If the projection throws, the
            // previous corners stay and the request still goes out.
            zoomLevel = mapStatus.zoom;
            mCenterP = mapStatus.target;
            Point ponitLeft = new Point(mMapView.getLeft(), mMapView.getTop());
            leftTopP = baiduMap.getProjection().fromScreenLocation(ponitLeft);
            Point ponitRight = new Point(mMapView.getRight(), mMapView.getBottom());
            rightBottomP = baiduMap.getProjection().fromScreenLocation(ponitRight);
        } catch (Exception e) {

        }
        // A negative zoom means no usable map status, so nothing is requested.
        if (zoomLevel < 0) {
            return;
        }

        // The band from before the move is kept to detect a change. The selection references are
        // dropped because those markers may be cleared below.
        int resetId = dataType;
        updateDataTypeByZoomLevel();
        lastSelectMarker = null;
        currentSelectMarker = null;
        // Same band: the caches are kept, so the refetch only adds markers for new ids. New band:
        // the cache of the band being entered is replaced with an empty map and all overlays are
        // cleared.
        if (resetId == dataType) {
            isMapLvChange = false;
            if (dataType == TYPE_CITY) {
                if (mapPropertyEntityMap == null) {
                    mapPropertyEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                }
                if (mapStoreEntityMap == null) {
                    mapStoreEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                }
            }
        } else {
            isMapLvChange = true;
            switch (dataType) {
                case TYPE_FILTER:
                    mapSectionsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);
                    break;
                case TYPE_DATA:
                    mapDistrictsEntityMap = new HashMap<>(MAX_DISTRICTS, 0.75f);
                    break;
                case TYPE_CITY:
                    mapPropertyEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                    mapStoreEntityMap = new HashMap<>(MAX_CAPACITY, 0.75f);
                    break;
            }
        }
        //跳转：跨级跳转：每次缩放地图清除Marker
        if (isMapLvChange) {
            clearMap();

            // Below TYPE_CITY the count card fades out over 10 ms, since counts are only computed
            // at TYPE_CITY and above.
            if (dataType < TYPE_CITY) {
                cv_alert.animate().alpha(0).setDuration(10).start();
            }
        }
        showCenter = true;
        //跳转地图中心点会变化
        initCenterIconCell();
        //跳转的时候会刷新项目点，所以请求完成才能拿到点
        clearSearchMarker();
        // The user marker is drawn now and again after the data arrives, because clearMap removes
        // it.
        requestData();
    }

    /**
     * 地图的总数刷新
     */
    public void refreshMapAlert(String info) {
        // Cancels any running fade, such as the one started on a band change, before showing the
        // card at full alpha.
        tv_all_house.setText(info);
        cv_alert.animate().cancel();
        cv_alert.animate().alpha(1f).setDuration(0).start();
        cv_alert.setVisibility(View.VISIBLE);
    }

    /**
     * One dialog per kind, created on first use and then reused. Dismissing either one redraws the
     * remembered markers unselected and clears the selection and search markers.
     */
    MapDetailDialog mMapStoreDetailDialog;
    MapDetailDialog mMapEstateDetailDialog;

    public void showStoreInfo(MapStoreInfo mapStoreInfo) {
        if (mMapStoreDetailDialog == null) {
            mMapStoreDetailDialog = new MapDetailDialog();
            mMapStoreDetailDialog.setDismissClickListener(new MapDetailDialog.DismissClickListener() {
                @Override
                public void dismiss() {
                    updateMarkerSelectStatus(true);
                    clearSelectMarker();
                    clearSearchMarker();
                }
            });
        }
        // The dialog is filled before it is shown under the fragment tag "store"; the estate
        // dialog uses "estate".
        mMapStoreDetailDialog.setMapStoreInfo(mapStoreInfo);
        mMapStoreDetailDialog.show(getSupportFragmentManager(), "store");
    }

    public void showEstateInfo(MapEstateData mapEstateData) {
        if (mMapEstateDetailDialog == null) {
            mMapEstateDetailDialog = new MapDetailDialog();
            mMapEstateDetailDialog.setDismissClickListener(new MapDetailDialog.DismissClickListener() {
                @Override
                public void dismiss() {
                    updateMarkerSelectStatus(true);
                    clearSelectMarker();
                    clearSearchMarker();
                }
            });
        }

        mMapEstateDetailDialog.setMapEstateData(mapEstateData);
        mMapEstateDetailDialog.show(getSupportFragmentManager(), "estate");
    }

    /**
     * Closes the screen when an AgentFinishEvent is posted, delivered on the main thread with
     * priority 90.
     */
    @Subscribe(priority = 90, threadMode = ThreadMode.MAIN)
    public void onAgentFinish(AgentFinishEvent event) {
        finish();
    }
}
