/*
 * Contract for a list of nearby stores. The presenter loads the projects a city and company may
 * use and loads store data for a chosen project from a parameter map. The view receives project
 * lists, store lists with a hasMore flag, an empty state and a loading end.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.AgentStoreResp;
import com.evrivo.agent.entity.ProjectResp;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface INearbyShopListContract {

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void getAuthProjects(long cityId, Integer companyId);

        public abstract void getAgentMapStoreData(int type, ProjectResp project, Map<String, Object> parma, boolean isLoadMore);
    }

    interface View extends BaseView {
        void showProjectList(List<ProjectResp> projects);

        void finishLoading();

        void showStoreList(List<AgentStoreResp> list, boolean hasMore);

        void showEmpty();

    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<List<ProjectResp>>> getMapAuthProjects(Long cityId, Integer companyId);

        Flowable<CommonResponse<PageResultOutput<AgentStoreResp>>> getAgentMapStoreData(Map<String, Object> param);
    }

}
