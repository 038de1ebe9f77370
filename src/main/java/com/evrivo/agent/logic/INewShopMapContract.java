/*
 * Contract for the new shop map screen. Its presenter declares no methods of its own, and the view
 * gets both map data and filter data as an int plus an untyped Object, so it must check the int
 * before casting. The model offers a shop filter, district data for a city and app, project and
 * store lists from parameter maps, authorized cities for a user, district detail and project info.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.AgentStoreResp;
import com.evrivo.agent.entity.AuthCityEntity;
import com.evrivo.agent.entity.CityDistrictDataResp;
import com.evrivo.agent.entity.DistrictDetailsResp;
import com.evrivo.agent.entity.ProjectResp;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.business.Filter;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

public interface INewShopMapContract {

    abstract static class Presenter extends BasePresenter<Model, View> {

    }

    interface View extends BaseView {

        void onMapDatasLoad(int type, Object data);
        void onFilterLoad(int id, Object data);

    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<Filter>> getAgentShopFilter(int type);

        Flowable<CommonResponse<CityDistrictDataResp>> getAgentMapDistrictData(long cityId, int appId);

        Flowable<CommonResponse<List<ProjectResp>>> getAgentMapProjectData(Map<String, Object> data);

        Flowable<CommonResponse<PageResultOutput<AgentStoreResp>>> getAgentMapStoreData(@QueryMap Map<String, Object> data);

        Flowable<CommonResponse<List<AuthCityEntity>>> getMapAuthCities(long userId);

        Flowable<CommonResponse<DistrictDetailsResp>> getDistrictDetail(long cityId, long appId, long districtId);

        Flowable<CommonResponse<ProjectResp>> getProjectInfo(long id, Long type, Long addFlag);

    }
}
