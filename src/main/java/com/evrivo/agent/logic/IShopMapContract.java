/*
 * Ties together the presenter, view and model of a shop map screen in one contract. The Presenter
 * binds the Model and View types through BasePresenter. Each presenter request has a Model method
 * of the same name that returns a Flowable of a CommonResponse-wrapped payload. Results reach the
 * View through two callbacks that carry an int type tag and an untyped Object.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.CityEntity;
import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.request.MapDataRequest;
import com.evrivo.agent.entity.request.MapDistrictsRequest;
import com.evrivo.agent.entity.request.MapSearchPropertyRequest;
import com.evrivo.agent.entity.response.MapDistrictsResponse;
import com.evrivo.agent.entity.response.MapSearchPropertyResponse;
import com.evrivo.agent.entity.response.MapSectionResponse;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.business.Filter;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IShopMapContract {

    public abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getMapDistrictsInfo(MapDistrictsRequest mapDistrictsRequest);

        public abstract void getMapSectionsInfo(MapDistrictsRequest mapDistrictsRequest);

        public abstract void getMapDataInfo(MapDataRequest mapDistrictsRequest);

        public abstract void getAgentShopFilter(int cityId);

        public abstract void getAuthoritiedCity();

        public abstract void searchMapProperty(MapSearchPropertyRequest searchPropertyRequest);
    }

    interface View extends BaseView {

        /**
         * Receives map-related results; the caller must cast obj according to type, since the
         * payload class differs per request.
         */
        void onMapDatasLoad(int type, Object obj);

        void onFilterLoad(int type, Object obj);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<MapDistrictsResponse>> getMapDistrictsInfo(MapDistrictsRequest mapDistrictsRequest);

        /**
         * Takes the same request type as getMapDistrictsInfo but yields section data instead of
         * district data.
         */
        Flowable<CommonResponse<MapSectionResponse>> getMapSectionsInfo(MapDistrictsRequest mapDistrictsRequest);

        Flowable<CommonResponse<MapDataEntity>> getMapDataInfo(MapDataRequest mapDistrictsRequest);

        Flowable<CommonResponse<Filter>> getAgentShopFilter(int cityId);

        Flowable<CommonResponse<List<CityEntity>>> getAuthoritiedCity();

        Flowable<CommonResponse<MapSearchPropertyResponse>> searchMapProperty(MapSearchPropertyRequest searchPropertyRequest);
    }
}
