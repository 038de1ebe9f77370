/*
 * Ties the location adjust screen together: the view adds nothing to BaseView, the presenter takes
 * an office, a project and a new coordinate, and the model returns a Flowable of the server
 * response.
 */
package com.evrivo.agent.logic;

import com.baidu.mapapi.model.LatLng;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IAdjustLocContract {

  abstract class Presenter extends BasePresenter<Model, View> {

    public abstract void adjustProjectLoc(long officeId, long projectId, LatLng cur);
  }

  interface View extends BaseView {

  }

  interface Model extends BaseModel {

    Flowable<CommonResponse<Long>> adjustProjectLoc(long officeId, long projectId, LatLng cur);
  }

}
