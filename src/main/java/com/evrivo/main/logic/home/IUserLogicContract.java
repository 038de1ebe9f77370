/*
 * Declares the contract for user-level startup and account logic. The Model fetches user info,
 * permissions, unread counts, user config and roles, shop and carrier lists, project lists, an IM
 * account, banners, coupon text and two kinds of version info, and it reports or removes a device.
 * The Presenter offers public request methods for part of these, with initData as a no-argument
 * entry. The View has only three callbacks: permissions loaded, message loading finished and a
 * version result.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.entity.TimUserInfo;
import com.evrivo.main.entity.UnreadNoticeInfo;
import com.quavanor.mobile.entities.BannerInfo;
import com.quavanor.mobile.entities.CouponDynamicText;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.mobile.pop.commom.AppUpgrade;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput;
import com.quavanor.nh.ddxf.option.output.house.ProjectListOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.option.output.user.UserConfigOutput;
import com.quavanor.nh.ddxf.option.output.user.UserInfoOutput;
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface  IUserLogicContract {
    interface View extends BaseView {
        void loadPermissionComplete(boolean canUpdate);

        void finishLoadingMsg();

        /**
         * Carries the upgrade info together with a force flag, so one callback covers both
         * optional and forced upgrades.
         */
        void versionSuccess(VersionUpgrade upgrade, boolean forceUpgrade);

    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<UserInfoOutput>> getUserInfo();

        Flowable<CommonResponse<UserPermissionOutput>> getUserPermissionList();

        Flowable<CommonResponse<Integer>> getHouseCircleUnreadMsg();

        Flowable<CommonResponse<UnreadNoticeInfo>> getNoticeUnreadMsg();

        Flowable<CommonResponse<List<UserConfigOutput>>> getUserConfig();

        Flowable<CommonResponse<UserRoleListOutput>> getUserRoleInfo();

        Flowable<CommonResponse<List<OrgModel>>> getHouseShopList();

        Flowable<CommonResponse<PageResultOutput<CarrierOutput>>> getCarrierList();

        /**
         * postDevice and loginOut both send a DeviceReportInput and return an Integer result.
         */
        Flowable<CommonResponse<Integer>>  postDevice(DeviceReportInput input);

        Flowable<CommonResponse<Integer>>  loginOut(DeviceReportInput input);

        /**
         * Two version endpoints are declared: getVersion yields AppUpgrade and getNewVersion
         * yields VersionUpgrade, and only VersionUpgrade appears in the View callback.
         */
        Flowable<CommonResponse<AppUpgrade>> getVersion(HashMap<String, String> params);

        Flowable<CommonResponse<VersionUpgrade>> getNewVersion(HashMap<String, String> params);

        Flowable<CommonResponse<ProjectListOutput>> getProjectList(long orgId);

        Flowable<CommonResponse<TimUserInfo>> queryTimAccount();

        Flowable<CommonResponse<List<BannerInfo>>> getBannerByType(Map<String, Integer> params);

        Flowable<CommonResponse<CouponDynamicText>> getCouponDynamicText();
    }

    abstract class Presenter extends BasePresenter<IUserLogicContract.Model, IUserLogicContract.View> {

        public abstract void initData();

        public abstract void getUserPermissionList();

        public abstract void getHouseCircleUnreadMsg();

        public abstract void getNoticeUnreadMsg();

        public abstract void getUserRoleInfo();

        public abstract void getUserConfig();

        public abstract void getHouseShopList();

        public abstract void postDevice(DeviceReportInput input);

        public abstract void loginOut(DeviceReportInput input);

        /**
         * isUserClick is passed with the params, so the implementation can handle a check the user
         * started differently from an automatic one.
         */
        public abstract void getVersion(HashMap<String, String> map, boolean isUserClick);

        public abstract void getCouponDynamicText();

    }

}
