/*
 * Runs the two shop requests through addNewFlowable and forwards their outcomes to the view.
 * Success checks mView for null, but failure and completion call it directly. Completion closes a
 * progress message rather than calling onComplete, so the view must still be set when those
 * callbacks fire.
 */
package com.evrivo.main.logic.shop;

import com.quavanor.mobile.entities.OrgPermissionVo;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import java.util.List;

public class HouseShopPresenter extends IHouseShopContract.Presenter {

    @Override
    public void getHouseShopList() {
        addNewFlowable(mModel.getHouseShopList(), new IRequestResult<List<OrgModel>>() {
            @Override
            public void onSuccess(List<OrgModel> orgModels) {
                if (mView != null) {
                    mView.getHouseShopList(orgModels);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getUserResourceOrgList(final String url) {
        // The org type is fixed at 3 here; the permission path is passed as given and mapped to a
        // function code by the model.
        addNewFlowable(mModel.getUserResourceOrgList(3, url), new IRequestResult<PageResultOutput<OrgPermissionVo>>() {
            @Override
            public void onSuccess(PageResultOutput<OrgPermissionVo> orgPermissionVoPageResultOutput) {
                if (mView != null) {
                    // The same url is handed back with the page, so the view can tie the result to
                    // the permission path it asked about.
                    mView.showUserResourceOrgList(url, orgPermissionVoPageResultOutput);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
