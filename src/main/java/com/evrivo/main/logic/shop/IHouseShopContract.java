/*
 * Declares the shop roles: the model returns either a house-permission org list or a paged org
 * list filtered by type and permission path. The presenter asks by permission path alone, and the
 * view receives each result through its own method.
 */
package com.evrivo.main.logic.shop;

import com.quavanor.mobile.entities.OrgPermissionVo;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IHouseShopContract {
    interface Model extends BaseModel {
        Flowable<CommonResponse<List<OrgModel>>> getHouseShopList();
        /**
         * In HouseShopModel, type becomes orgType, and permissionPath becomes functionCode when
         * PermissionEnum recognises it.
         */
        Flowable<CommonResponse<PageResultOutput<OrgPermissionVo>>> getUserResourceOrgList(int type, String permissionPath);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getHouseShopList();
        public abstract void getUserResourceOrgList(String permissionPath);
    }

    interface View extends BaseView {
        void getHouseShopList(List<OrgModel> orgModels);
        /**
         * Receives the path back alongside the page, so results can be matched to the request that
         * produced them.
         */
        void showUserResourceOrgList(String permissionPath, PageResultOutput<OrgPermissionVo> orgPermissionVoPageResultOutput);
    }
}
