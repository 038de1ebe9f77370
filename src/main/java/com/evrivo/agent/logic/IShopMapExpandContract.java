/*
 * Contract for the expanded shop map. The presenter declares nothing of its own, and the view, as
 * in the new shop map contract, gets results as an int plus an untyped Object. Each model call
 * takes a parameter map and returns a Flowable of the server response: filter, cities, districts,
 * estate search page, map data, estate data and store detail.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.CityEntity;
import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.MapEstateData;
import com.evrivo.agent.entity.MapFilterInfo;
import com.evrivo.agent.entity.MapStoreInfo;
import com.evrivo.agent.entity.response.MapDistrictsResponse;
import com.evrivo.agent.entity.response.MapSearchPropertyResponse;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IShopMapExpandContract {

    abstract static class Presenter extends BasePresenter<Model, View> {

    }

    interface View extends BaseView {

        void onMapDatasLoad(int type, Object data);
        void onFilterLoad(int id, Object data);

    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<MapFilterInfo>> getMapFilter(Map<String, Object> map);

        Flowable<CommonResponse<List<CityEntity>>> getMapCityData(Map<String, Object> map);

        /**
         * This call takes a map of String values, while the other calls take String to Object
         * maps.
         */
        Flowable<CommonResponse<MapDistrictsResponse>> getMapCityDistrictData(Map<String, String> map);

        Flowable<CommonResponse<MapSearchPropertyResponse>> getMapEstateList(Map<String, Object> map);

        Flowable<CommonResponse<MapDataEntity>> getMapData(Map<String, Object> map);

        Flowable<CommonResponse<MapEstateData>> getMapEstateData(Map<String, Object> map);

        Flowable<CommonResponse<MapStoreInfo>> getMapStoreData(Map<String, Object> map);

    }
}
