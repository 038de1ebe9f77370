/*
 * Caches map data for a project map. The first non-null MapDataEntity fetched through mModel is
 * kept and replayed to mView on later calls until clearData empties the cache. Failures pass the
 * code and message straight to the view.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.request.MapDataRequest;
import com.quavanor.mobile.iface.IRequestResult;

public class ProjectMapPresenter extends IProjectMapContract.Presenter {

    private MapDataEntity mapDataEntity = null;

    @Override
    public void getMapDataInfo(MapDataRequest mapDataRequest) {
        // A cached entity is returned whatever the request holds, so a caller that needs data for
        // a different request must call clearData first.
        if (mapDataEntity != null) {
            mView.onMapDatasLoad(mapDataEntity);
        } else {
            addNewFlowable(mModel.getMapDataInfo(mapDataRequest), new IRequestResult<MapDataEntity>() {

                @Override
                public void onSuccess(MapDataEntity mapDataEntity) {
                    // A null response is still sent to the view, followed by onComplete, but it is
                    // not cached, so the next call fetches again.
                    if (mapDataEntity != null) {
                        ProjectMapPresenter.this.mapDataEntity = mapDataEntity;
                    }
                    mView.onMapDatasLoad(mapDataEntity);
                    mView.onComplete();
                }

                @Override
                public void onFail(int code, String message) {
                    mView.onFail(code,message);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public void clearData() {
        mapDataEntity = null;
    }
}
