/*
 * Presenter that sends a project location correction through the model and reports the outcome to
 * the view. A progress message opens before the request and closes in onComplete.
 */
package com.evrivo.agent.logic;

import com.baidu.mapapi.model.LatLng;
import com.quavanor.mobile.iface.IRequestResult;

public class AdjustLocPresenter extends IAdjustLocContract.Presenter {

  @Override
  public void adjustProjectLoc(long officeId, long projectId, LatLng cur) {
    mView.showProgressMsg("正在校准...");
    addNewFlowable(mModel.adjustProjectLoc(officeId, projectId, cur), new IRequestResult<Long>() {

      @Override
      public void onSuccess(Long aLong) {
        mView.onComplete();
        mView.showToast("校准成功");
      }

      @Override
      public void onFail(int i, String s) {
        // Code 200 shows a fixed failure text instead of the server message s; any other code
        // shows s.
        if (i == 200) {
          mView.showToast("操作失败");
        } else {
          mView.showToast(s);
        }
      }

      @Override
      public void onComplete() {
        mView.closeProgressMsg();
      }
    });
  }
}
