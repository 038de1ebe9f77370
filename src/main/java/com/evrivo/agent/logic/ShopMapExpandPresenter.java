/*
 * Loads data for an expanded shop map: cities, districts, whole-map data, filters, single store
 * and estate details, and estate search pages. Each method builds a parameter map, sends it
 * through mModel inside addNewFlowable, and passes the result to mView under a TYPE_ code. The
 * store and estate lookups open a progress message that their onComplete closes. On failure they
 * also send a null payload to onFilterLoad; the other loaders only show a toast. No state is
 * shared between calls.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.CityEntity;
import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.MapEstateData;
import com.evrivo.agent.entity.MapFilterInfo;
import com.evrivo.agent.entity.MapStoreInfo;
import com.evrivo.agent.entity.response.MapDistrictsResponse;
import com.evrivo.agent.entity.response.MapSearchPropertyResponse;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMapExpandPresenter extends IShopMapExpandContract.Presenter {

    /**
     * Codes that tag each result for the view. TYPE_CITY goes to onFilterLoad and the other codes
     * used here go to onMapDatasLoad, while store and estate failures reuse their codes with
     * onFilterLoad.
     */
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_DISTRICT = 0;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_FILTER = 3;
    public static final int TYPE_CITY = 4;
    public static final int TYPE_SEARCH_PROPERTY = 5;
    public static final int TYPE_MAP_STORE_DATA = 6;
    public static final int TYPE_MAP_ESTATE_DATA = 7;
    public static final int TYPE_MAP_FILTER_DATA = 8;

    public void getMapCityData(long branchId) {
        Map<String, Object> map = new HashMap<>();
        // The branch id is sent as text, so 42 becomes "42".
        map.put("branchId", "" + branchId);
        addNewFlowable(mModel.getMapCityData(map), new IRequestResult<List<CityEntity>>() {

            @Override
            public void onSuccess(List<CityEntity> list) {
                // A null list is reported as a failure with a fixed toast, and the progress
                // message is closed both here and in onComplete.
                if (list != null) {
                    mView.onFilterLoad(TYPE_CITY, list);
                } else {
                    mView.showToast("获取权限城市失败");
                    mView.closeProgressMsg();
                }
            }

            @Override
            public void onFail(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    public void getMapData(Map<String, Object> params) {
        // When no model is attached, the method returns with no request and no callback.
        if (mModel == null) return;

        addNewFlowable(mModel.getMapData(params), new IRequestResult<MapDataEntity>() {
            @Override
            public void onSuccess(MapDataEntity mapDataEntity) {
                // The entity goes to the view unchecked, so the view may receive null.
                mView.onMapDatasLoad(TYPE_DATA, mapDataEntity);
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds string parameters starting from cityId, then copies each caller entry whose value
     * StringUtils.isNull does not flag. A caller entry keyed "cityId" replaces the argument:
     * cityId 5 with {"cityId":"9"} sends "9".
     */
    public void getMapCityDistrictData(int cityId, Map<String, String> params) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("cityId", "" + cityId);
        // A null params map is allowed, and the request then carries cityId alone.
        if(params != null){
            for(Map.Entry<String, String> entry : params.entrySet()) {
                if(!StringUtils.isNull(entry.getValue()))
                    requestParams.put(entry.getKey(), entry.getValue());
            }
        }
        addNewFlowable(mModel.getMapCityDistrictData(requestParams), new IRequestResult<MapDistrictsResponse>() {
            @Override
            public void onSuccess(MapDistrictsResponse districtsResponse) {
                if (districtsResponse != null) {
                    mView.onMapDatasLoad(TYPE_DISTRICT, districtsResponse);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getMapFilter(int cityId) {
        Map<String, Object> params = new HashMap<>();
        // Here cityId goes in as a boxed Integer, unlike getMapCityData, which sends its id as a
        // string.
        params.put("cityId", cityId);

        addNewFlowable(mModel.getMapFilter(params), new IRequestResult<MapFilterInfo>() {

            @Override
            public void onSuccess(MapFilterInfo data) {
                if (data != null) {
                    mView.onMapDatasLoad(TYPE_MAP_FILTER_DATA, data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getMapStoreData(int storeId) {
        mView.showProgressMsg("正在查询...");
        Map<String, Object> params = new HashMap<>();
        // The int storeId is sent under the key networkStoreId.
        params.put("networkStoreId", storeId);
        addNewFlowable(mModel.getMapStoreData(params), new IRequestResult<MapStoreInfo>() {

            @Override
            public void onSuccess(MapStoreInfo data) {
                if (data != null) {
                    // The requested id is written onto the response before it reaches the view, so
                    // the data carries the id that was asked for. A null response gets no view
                    // callback.
                    data.setStoreId(storeId);
                    mView.onMapDatasLoad(TYPE_MAP_STORE_DATA, data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
                // Failure also sends TYPE_MAP_STORE_DATA with a null payload, through onFilterLoad
                // rather than onMapDatasLoad.
                mView.onFilterLoad(TYPE_MAP_STORE_DATA, null);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    public void getMapEstateData(Long estateId) {
        mView.showProgressMsg("正在查询...");
        Map<String, Object> params = new HashMap<>();
        // The boxed estateId goes into the map as given, null included.
        params.put("estateId", estateId);

        addNewFlowable(mModel.getMapEstateData(params), new IRequestResult<MapEstateData>() {

            @Override
            public void onSuccess(MapEstateData data) {
                if (data != null) {
                    // Like the store lookup, this stamps the requested estateId onto the response
                    // before the view sees it.
                    data.setEstateId(estateId);
                    mView.onMapDatasLoad(TYPE_MAP_ESTATE_DATA, data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
                // Mirrors the store lookup: after the toast, the view gets TYPE_MAP_ESTATE_DATA
                // with a null payload through onFilterLoad.
                mView.onFilterLoad(TYPE_MAP_ESTATE_DATA, null);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    /**
     * Requests one page of an estate search by keyword. pageNo and pageSize are passed through
     * unchanged, so paging is up to the caller, and each page arrives as its own
     * TYPE_SEARCH_PROPERTY result, null included.
     */
    public void getMapEstateList(int cityId, String keyword, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("keyword", keyword);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        addNewFlowable(mModel.getMapEstateList(params), new IRequestResult<MapSearchPropertyResponse>() {

            @Override
            public void onSuccess(MapSearchPropertyResponse data) {
                mView.onMapDatasLoad(TYPE_SEARCH_PROPERTY, data);
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
