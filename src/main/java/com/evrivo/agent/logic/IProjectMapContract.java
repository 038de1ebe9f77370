/*
 * Contract for a project map: the presenter fetches map data for a MapDataRequest and can clear
 * it, the model returns it as a Flowable response, and the view receives the loaded MapDataEntity.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.request.MapDataRequest;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IProjectMapContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getMapDataInfo(MapDataRequest mapDataRequest);

        public abstract void clearData();
    }

    interface View extends BaseView {

        void onMapDatasLoad(MapDataEntity mapDataEntity);

    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<MapDataEntity>> getMapDataInfo(MapDataRequest mapDataRequest);

    }
}
