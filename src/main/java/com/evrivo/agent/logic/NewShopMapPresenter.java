/*
 * Fetches map data for a shop map screen through mModel and hands each result to mView, tagged
 * with one of the TYPE_ codes. Every public method wraps a model request in addNewFlowable with an
 * IRequestResult callback. Successes go to onFilterLoad or onMapDatasLoad, and failures show the
 * server message as a toast, except code 1006 in the district loader. Methods that open a progress
 * message rely on onComplete to close it, while the district, filter and project-list loaders
 * leave progress alone. No state is kept between calls.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.AgentStoreResp;
import com.evrivo.agent.entity.AuthCityEntity;
import com.evrivo.agent.entity.CityDistrictDataResp;
import com.evrivo.agent.entity.DistrictDetailsResp;
import com.evrivo.agent.entity.ProjectResp;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.business.Filter;

import java.util.List;
import java.util.Map;

public class NewShopMapPresenter extends INewShopMapContract.Presenter {

    /**
     * Codes passed as the first argument to the view. This class sends TYPE_CITY,
     * TYPE_DISTRICT_DETAIL, TYPE_NERRBY and TYPE_MAP_ESTATE_DATA through onFilterLoad, and
     * TYPE_DISTRICT, TYPE_MAP_FILTER_DATA, TYPE_PROJECT_LIST and TYPE_STORE_LIST through
     * onMapDatasLoad.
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
    public static final int TYPE_STORE_LIST = 9;
    public static final int TYPE_PROJECT_LIST = 10;
    public static final int TYPE_NERRBY = 11;
    public static final int TYPE_DISTRICT_DETAIL = 12;

    /**
     * Loads the cities this branch may view and sends them as TYPE_CITY. It opens no progress
     * message itself, but it closes one when the request finishes.
     */
    public void getMapAuthCities(long branchId) {
        addNewFlowable(mModel.getMapAuthCities(branchId), new IRequestResult<List<AuthCityEntity>>() {

            @Override
            public void onSuccess(List<AuthCityEntity> list) {
                if (list != null) {
                    mView.onFilterLoad(TYPE_CITY, list);
                } else {
                    // A null list is treated as a failure, and the progress message is closed here
                    // and again by onComplete.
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


    public void getDistrictDeteail(long branchId, long districtId, long projectId) {

        // A district id of 0 or below skips the request entirely, before any progress message is
        // shown, so no matching close is needed.
        if(districtId <= 0)return;

        mView.showProgressMsg("正在获取信息...");

        addNewFlowable(mModel.getDistrictDetail(branchId, districtId, projectId), new IRequestResult<DistrictDetailsResp>() {

            @Override
            public void onSuccess(DistrictDetailsResp entity) {
                mView.onFilterLoad(TYPE_DISTRICT_DETAIL, entity);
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

    public void getNearByProject(long branchId, int distance) {
        mView.showProgressMsg("正在获取项目信息...");

        // Reuses the project-info request with -1 in the slot where getProjectInfo passes
        // estateId, and puts the distance, widened to long, in the last slot.
        addNewFlowable(mModel.getProjectInfo(branchId, -1L, (long) distance), new IRequestResult<ProjectResp>() {

            @Override
            public void onSuccess(ProjectResp projectResp) {
                // A response counts only when its project id is non-null and positive. For
                // example, an id of 0 gives the failure toast instead of a TYPE_NERRBY result.
                if (projectResp.getProjectId() != null && projectResp.getProjectId() > 0) {
                    mView.onFilterLoad(TYPE_NERRBY, projectResp);
                } else {
                    mView.showToast("获取项目信息失败");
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


    public void getProjectInfo(long branchId, long projectId, long estateId) {

        mView.showProgressMsg("正在获取项目信息...");

        // The model call takes estateId before projectId, which is the reverse of this method's
        // own parameter order.
        addNewFlowable(mModel.getProjectInfo(branchId, estateId, projectId), new IRequestResult<ProjectResp>() {

            @Override
            public void onSuccess(ProjectResp projectResp) {
                // Uses the same acceptance rule as getNearByProject, but the result is tagged
                // TYPE_MAP_ESTATE_DATA.
                if (projectResp.getProjectId() != null && projectResp.getProjectId() > 0) {
                    mView.onFilterLoad(TYPE_MAP_ESTATE_DATA, projectResp);
                } else {
                    mView.showToast("获取项目信息失败");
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

    public void getAgentMapDistrictData(long branchId, int districtId) {
        addNewFlowable(mModel.getAgentMapDistrictData(branchId, districtId), new IRequestResult<CityDistrictDataResp>() {

            @Override
            public void onSuccess(CityDistrictDataResp cityDistrictDataResp) {
                if (cityDistrictDataResp != null) {
                    mView.onMapDatasLoad(TYPE_DISTRICT, cityDistrictDataResp);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures with code 1006 are dropped without a toast; every other code shows the
                // server message.
                if (code == 1006) return;
                mView.showToast(msg);
            }

            // This method opened no progress message, so there is nothing to close here.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the filter options for a city. A null result produces no callback to the view at all.
     */
    public void getMapFilter(int cityId) {
        addNewFlowable(mModel.getAgentShopFilter(cityId), new IRequestResult<Filter>() {

            @Override
            public void onSuccess(Filter data) {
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


    public void getMapProjectList(Map<String, Object> params) {
        addNewFlowable(mModel.getAgentMapProjectData(params), new IRequestResult<List<ProjectResp>>() {

            @Override
            public void onSuccess(List<ProjectResp> data) {
                // The list is forwarded as it arrives, null included, whereas the other loaders
                // here check for null first.
                mView.onMapDatasLoad(TYPE_PROJECT_LIST, data);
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


    public void getAgentMapStoreData(Map<String, Object> params) {
        // Paging is fixed to the first page of 100 stores. These keys are written into the
        // caller's map, which stays changed even when the method returns early because the model
        // is null.
        params.put("pageSize", 100);
        params.put("pageNo", 1);
        if (mModel == null) return;

        addNewFlowable(mModel.getAgentMapStoreData(params), new IRequestResult<PageResultOutput<AgentStoreResp>>() {
            @Override
            public void onSuccess(PageResultOutput<AgentStoreResp> entiry) {
                // Only the page contents reach the view; the rest of the PageResultOutput is
                // discarded.
                mView.onMapDatasLoad(TYPE_STORE_LIST, entiry.getPageData());
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });

    }
}
