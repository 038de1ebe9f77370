/*
 * Implements the shop map presenter by forwarding each request to the model and routing the answer
 * back to the view. Every method hands the model's Flowable and an IRequestResult callback to
 * addNewFlowable, inherited from BasePresenter. On success the payload goes to the view tagged
 * with one of the TYPE constants, and on failure the server message is shown as a toast. Map
 * payloads travel through onMapDatasLoad and filter and city payloads through onFilterLoad, so the
 * view decides how to cast each Object by its tag.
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
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.business.Filter;

import java.util.List;

public class ShopMapPresenter extends IShopMapContract.Presenter {

    /**
     * Tags passed to the view with each payload; a view switching on them must treat 0, 1, 2 and 5
     * as onMapDatasLoad results and 3 and 4 as onFilterLoad results.
     */
    public static final int TYPE_DISTRICT = 0;
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_FILTER = 3;
    public static final int TYPE_CITY = 4;
    public static final int TYPE_SEARCH_PROPERTY = 5;

    @Override
    public void getMapDistrictsInfo(MapDistrictsRequest mapDistrictsRequest) {

        // mModel and mView come from BasePresenter, so the model and view must be attached before
        // any request method is called.
        addNewFlowable(mModel.getMapDistrictsInfo(mapDistrictsRequest),
                new IRequestResult<MapDistrictsResponse>() {
                    @Override
                    public void onSuccess(MapDistrictsResponse result) {
                        mView.onMapDatasLoad(TYPE_DISTRICT, result);
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        // Failures show only rspMsg; rspCode is not inspected, so every failure
                        // code is treated alike.
                        mView.showToast(rspMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMapSectionsInfo(MapDistrictsRequest mapDistrictsRequest) {
        addNewFlowable(mModel.getMapSectionsInfo(mapDistrictsRequest),
                new IRequestResult<MapSectionResponse>() {
                    @Override
                    public void onSuccess(MapSectionResponse result) {
                        mView.onMapDatasLoad(TYPE_SECTION , result);
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.showToast(rspMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMapDataInfo(MapDataRequest mapDistrictsRequest) {
        addNewFlowable(mModel.getMapDataInfo(mapDistrictsRequest),
                new IRequestResult<MapDataEntity>() {
                    @Override
                    public void onSuccess(MapDataEntity result) {
                        mView.onMapDatasLoad(TYPE_DATA , result);
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.showToast(rspMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAgentShopFilter(int cityId) {
        addNewFlowable(mModel.getAgentShopFilter(cityId),
                new IRequestResult<Filter>() {
                    @Override
                    public void onSuccess(Filter result) {
                        // Filter options arrive through onFilterLoad rather than onMapDatasLoad,
                        // which lets the view handle filters apart from map data.
                        mView.onFilterLoad(TYPE_FILTER , result);
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.showToast(rspMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAuthoritiedCity() {
        addNewFlowable(mModel.getAuthoritiedCity(),
                new IRequestResult<List<CityEntity>>() {
                    @Override
                    public void onSuccess(List<CityEntity> result) {
                        // A successful response may still carry a null list; that case is reported
                        // with a toast, and the progress message is closed here as well as in
                        // onComplete.
                        if (result != null) {
                            mView.onFilterLoad(TYPE_CITY, result);
                        } else {
                            mView.showToast("获取权限城市失败");
                            mView.closeProgressMsg();
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.showToast(rspMsg);
                    }

                    @Override
                    public void onComplete() {
                        // Only this request closes the view's progress message on completion; the
                        // other requests leave it untouched.
                        mView.closeProgressMsg();
                    }
                });
    }

    @Override
    public void searchMapProperty(MapSearchPropertyRequest searchPropertyRequest) {
        addNewFlowable(mModel.searchMapProperty(searchPropertyRequest),
                new IRequestResult<MapSearchPropertyResponse>() {
                    @Override
                    public void onSuccess(MapSearchPropertyResponse result) {
                        // Search results share onMapDatasLoad with the map layers and are told
                        // apart only by TYPE_SEARCH_PROPERTY.
                        mView.onMapDatasLoad(TYPE_SEARCH_PROPERTY, result);
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.showToast(rspMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
