package com.evrivo.main.logic.home;

import com.evrivo.main.entity.TimUserInfo;
import com.evrivo.main.entity.UnreadNoticeInfo;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.BannerInfo;
import com.quavanor.mobile.entities.CouponDynamicText;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.event.HomeRedPointEvent;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.mobile.tim.TencentIMUtil;
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.option.output.user.UserConfigOutput;
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput;
import com.tencent.imsdk.TIMCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Loads what the main page and the my tab need after login: permissions (which decide the tabs),
 * role, branches, unread counts, user settings, the IM account and the version check.
 */
public class UserLogicPresenter extends IUserLogicContract.Presenter {

    @Override
    public void initData() {
        getUserRoleInfo();
        getUserPermissionList();
    }

    @Override
    public void getUserPermissionList() {
        addNewFlowable(mModel.getUserPermissionList(), new IRequestResult<UserPermissionOutput>() {
            @Override
            public void onSuccess(UserPermissionOutput result) {
                ConfigData.getInstance().setUserPermission(result);
                mView.loadPermissionComplete(result != null);
            }

            @Override
            public void onFail(int code, String msg) {
                mView.loadPermissionComplete(false);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void getHouseCircleUnreadMsg() {
        addNewFlowable(mModel.getHouseCircleUnreadMsg(), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                UserSpManager.getInstance(mView.getMyContext()).setSpfReceiveBuildingMessageParam(result == null ? 0 : result);
                EventBus.getDefault().post(new HomeRedPointEvent());
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
                mView.finishLoadingMsg();
            }
        });
    }

    @Override
    public void getNoticeUnreadMsg() {
        addNewFlowable(mModel.getNoticeUnreadMsg(), new IRequestResult<UnreadNoticeInfo>() {
            @Override
            public void onSuccess(UnreadNoticeInfo result) {
                UserSpManager.getInstance(mView.getMyContext()).setSpfReceiveNoticeMessageParam(result == null ? 0 : result.unReadNum);
                EventBus.getDefault().post(new HomeRedPointEvent());
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
                mView.finishLoadingMsg();
            }
        });
    }

    @Override
    public void getUserRoleInfo() {
        addNewFlowable(mModel.getUserRoleInfo(), new IRequestResult<UserRoleListOutput>() {
            @Override
            public void onSuccess(UserRoleListOutput result) {
                ConfigData.getInstance().setUserRoleInfo(result);
                // The home pages show the role line and reload their org data on this event.
                if (result != null) {
                    EventBus.getDefault().post(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getUserConfig() {
        addNewFlowable(mModel.getUserConfig(), new IRequestResult<List<UserConfigOutput>>() {
            @Override
            public void onSuccess(List<UserConfigOutput> result) {
                if (result == null) {
                    return;
                }
                // Business type 1 is the record notice switch, 2 the guide notice switch, as the
                // settings page sends them.
                for (UserConfigOutput config : result) {
                    if (config.getBusinessType() == 1) {
                        UserSpManager.getInstance(mView.getMyContext()).setIsReceiveNoticeOn(config.getBusinessValue());
                    } else if (config.getBusinessType() == 2) {
                        UserSpManager.getInstance(mView.getMyContext()).setIsReceiveGuideNoticeOn(config.getBusinessValue());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getHouseShopList() {
        addNewFlowable(mModel.getHouseShopList(), new IRequestResult<List<OrgModel>>() {
            @Override
            public void onSuccess(List<OrgModel> result) {
                ConfigData.getInstance().setOrgModelList(result);
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void postDevice(DeviceReportInput input) {
        addNewFlowable(mModel.postDevice(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void loginOut(DeviceReportInput input) {
        addNewFlowable(mModel.loginOut(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getVersion(HashMap<String, String> map, final boolean isUserClick) {
        addNewFlowable(mModel.getNewVersion(map), new IRequestResult<VersionUpgrade>() {
            @Override
            public void onSuccess(VersionUpgrade result) {
                mView.versionSuccess(result, isUserClick);
            }

            @Override
            public void onFail(int code, String msg) {
                if (isUserClick) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCouponDynamicText() {
        addNewFlowable(mModel.getCouponDynamicText(), new IRequestResult<CouponDynamicText>() {
            @Override
            public void onSuccess(CouponDynamicText result) {
                if (result == null) {
                    return;
                }
                UserSpManager.getInstance(mView.getMyContext()).setGuideCouponBudget(result.guideCouponBudgetDesc);
                UserSpManager.getInstance(mView.getMyContext()).setShareCouponBudget(result.shareCouponBudgetDesc);
                UserSpManager.getInstance(mView.getMyContext()).setDealCouponCreate(result.dealCouponCreateDesc);
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the home banners of type 1; the main page only warms the request.
     */
    public void getBannerByType() {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("bannerType", 1);
        addNewFlowable(mModel.getBannerByType(params), new IRequestResult<List<BannerInfo>>() {
            @Override
            public void onSuccess(List<BannerInfo> result) {
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the user's IM account, keeps it for later reconnects and logs in to IM with it.
     */
    public void queryTimAccount(final TIMCallBack callBack) {
        addNewFlowable(mModel.queryTimAccount(), new IRequestResult<TimUserInfo>() {
            @Override
            public void onSuccess(TimUserInfo result) {
                if (result == null) {
                    return;
                }
                UserSpManager.getInstance(mView.getMyContext()).setTimId(result.getTimId());
                UserSpManager.getInstance(mView.getMyContext()).setTimSig(result.getTimSig());
                TencentIMUtil.Companion.timLogin(result.getTimId(), result.getTimSig(), callBack);
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onError(code, msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
