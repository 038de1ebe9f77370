/*
 * Supplies the network calls behind the home user screens, the settings screen and the carrier
 * contract, with one class serving three Model interfaces. Each method only builds and returns a
 * Flowable from the API object that RequestModel exposes, so the presenters decide when to
 * subscribe and how to read the CommonResponse. Most calls go through getCommonApi();
 * getUserPermissionList and getUserRoleInfo use getNewCommonApi() instead. The class keeps no
 * state of its own, so calls can be made in any order and repeated.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.entity.TimUserInfo;
import com.evrivo.main.entity.UnreadNoticeInfo;
import com.evrivo.main.net.RequestModel;
import com.evrivo.main.logic.carrier.ICarrierContract;
import com.quavanor.mobile.entities.BannerInfo;
import com.quavanor.mobile.entities.CouponDynamicText;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.pop.commom.AppUpgrade;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;
import com.quavanor.nh.ddxf.option.input.user.UserConfigurationInput;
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

public class UserLogicModel extends RequestModel implements IUserLogicContract.Model, IUserSettingContract.Model, ICarrierContract.Model {
    /**
     * Logout sends the same DeviceReportInput type that postDevice uses, but through the logout
     * endpoint rather than postPush.
     */
    @Override
    public Flowable<CommonResponse<Integer>> loginOut(DeviceReportInput params) {
        return getCommonApi().logout(params);
    }

    /**
     * Despite its name, this sends the user configuration input to the config endpoint;
     * UserSettingPresenter uses it to flip push-notification switches.
     */
    @Override
    public Flowable<CommonResponse<Integer>> receiveOperater(UserConfigurationInput input) {
        return getCommonApi().config(input);
    }

    @Override
    public Flowable<CommonResponse<AppUpgrade>> getVersion(HashMap<String, String> params) {
        return getCommonApi().getVersion(params);
    }

    @Override
    public Flowable<CommonResponse<VersionUpgrade>> getNewVersion(HashMap<String, String> params) {
        return getCommonApi().getNewVersion(params);
    }

    @Override
    public Flowable<CommonResponse<Integer>> postDevice(DeviceReportInput deviceReportInput) {
        return getCommonApi().postPush(deviceReportInput);
    }

    @Override
    public Flowable<CommonResponse<List<UserConfigOutput>>> getUserConfig() {
        return getCommonApi().getUserConfig();
    }

    @Override
    public Flowable<CommonResponse<Integer>> getHouseCircleUnreadMsg() {
        return getCommonApi().getHouseCircleUnreadMsg();
    }

    /**
     * Returns the result of getHousePermission, so the shop list here is whatever that permission
     * endpoint yields; WorkListModel maps its own getHouseShopList the same way.
     */
    @Override
    public Flowable<CommonResponse<List<OrgModel>>> getHouseShopList() {
        return getCommonApi().getHousePermission();
    }

    @Override
    public Flowable<CommonResponse<ProjectListOutput>> getProjectList(long projectId) {
        return getCommonApi().getProjectList(projectId);
    }

    /**
     * Passes the fixed argument 2 to the permission-list call; callers cannot choose another
     * value.
     */
    @Override
    public Flowable<CommonResponse<UserPermissionOutput>> getUserPermissionList() {
        return getNewCommonApi().getUserPermissionList(2);
    }

    @Override
    public Flowable<CommonResponse<UserRoleListOutput>> getUserRoleInfo() {
        return getNewCommonApi().getUserRoleInfo();
    }

    @Override
    public Flowable<CommonResponse<UnreadNoticeInfo>> getNoticeUnreadMsg() {
        return getCommonApi().getNoticeUnreadMsg();
    }

    @Override
    public Flowable<CommonResponse<List<BannerInfo>>> getBannerByType(Map<String, Integer> params) {
        return getCommonApi().getBannerByType(params);
    }

    @Override
    public Flowable<CommonResponse<TimUserInfo>> queryTimAccount() {
        return getCommonApi().queryTimAccount();
    }

    /**
     * Builds a fresh parameter map on each call and always requests page 1 with a page size of
     * 500; callers have no way to ask for a later page.
     */
    @Override
    public Flowable<CommonResponse<PageResultOutput<CarrierOutput>>> getCarrierList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 500);
        return getCommonApi().getCarrierList(params);
    }

    @Override
    public Flowable<CommonResponse<UserInfoOutput>> getUserInfo() {
        return getCommonApi().getUserInfo();
    }

    @Override
    public Flowable<CommonResponse<CouponDynamicText>> getCouponDynamicText() {
        return getCommonApi().getCouponDynamicText();
    }
}
