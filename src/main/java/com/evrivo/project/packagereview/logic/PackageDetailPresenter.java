/*
 * Presenter for one package's detail screen: each method hands a model request to addNewFlowable
 * with a callback that turns the reply into view updates. A reply counts as success only when its
 * integer code is 1. Any other code goes into the same callback's onFail, so the view has one
 * failure path. Calls that change a package show a progress message first and close it in
 * onComplete. On failure they redraw the switch in its previous state.
 */
package com.evrivo.project.packagereview.logic;

import com.evrivo.project.event.AddAgentInfoInput;
import com.evrivo.project.event.UpdateSettlementProject;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.packages.PackageInfoOutput;

import org.greenrobot.eventbus.EventBus;

public class PackageDetailPresenter extends IPackageDetailContract.Presenter {

    @Override
    public void getPackageReviewDetail(long packageId) {
        // No progress message is opened here, yet onComplete still closes one; a null body is
        // reported through onFail with code -1.
        addNewFlowable(mModel.getPackageDetail(packageId), new IRequestResult<PackageInfoOutput>() {

            @Override
            public void onSuccess(PackageInfoOutput result) {

                if(result == null){
                    mView.onFail(-1, "获取套餐详情失败");
                }else {
                    mView.onComplete();
                    mView.showPackageReviewDetail(result);
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.onFail(rspCode, rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void enablePackage(long packageId, boolean isEnable) {
        if(isEnable){
            mView.showProgressMsg("正在启用套餐...");
        }else {
            mView.showProgressMsg("正在停用套餐...");
        }
        addNewFlowable(mModel.enablePackage(packageId, isEnable), new IRequestResult<Integer>() {

            @Override
            public void onSuccess(Integer result) {

                if(result == 1){
                    mView.showPackageStatus(isEnable);
                    // Screens listening on the default EventBus are told to refresh, and only
                    // after the server confirmed the change with code 1.
                    EventBus.getDefault().post(new UpdateSettlementProject(2));
                }else {
                    // Calls this callback's own onFail, so a rejected code gets the same toast and
                    // rollback as a request error.
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast("操作套餐失败");
                // Rolls the view back to the state before the tap, e.g. a failed enable redraws
                // the package as disabled.
                mView.showPackageStatus(!isEnable);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void changeAgentDisplayStatus(long packageId, final AddAgentInfoInput infoInput) {
        mView.showProgressMsg("正在修改套餐的展示状态...");
        // infoInput is sent to the model and later reused by the callbacks, so it is the same
        // object the view is redrawn from.
        addNewFlowable(mModel.changeAgentDisplayStatus(packageId, infoInput), new IRequestResult<Integer>() {

            @Override
            public void onSuccess(Integer result) {

                if(result == 1){
                    mView.showAgentDisplayStatus(infoInput);
                }else {
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast("操作套餐失败");
                // Flips the caller's own infoInput so the view shows the old value: 1 becomes 2,
                // and any other value becomes 1.
                if(infoInput.getEnableAgentChannel() == 1){
                    infoInput.setEnableAgentChannel(2);
                }else {
                    infoInput.setEnableAgentChannel(1);
                }
                mView.showAgentDisplayStatus(infoInput);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void updateAgentInfo(long packageId, final AddAgentInfoInput infoInput) {

        // Only flag value 1 sends a request; for any other value the method returns with no
        // request and no view change.
        if(infoInput.getEnableAgentChannel() == 1){
            mView.showProgressMsg("正在修改套餐的展示状态...");
            addNewFlowable(mModel.changeAgentDisplayStatus(packageId, infoInput), new IRequestResult<Integer>() {

                @Override
                public void onSuccess(Integer result) {

                    if(result == 1){
                        mView.showAgentDisplayStatus(infoInput);
                    }else {
                        onFail(-1, "");
                    }
                }

                @Override
                public void onFail(int rspCode, String rspMsg) {
                    mView.showToast("操作套餐失败");
                    infoInput.setEnableAgentChannel(1);
                    mView.showAgentDisplayStatus(infoInput);
                }

                @Override
                public void onComplete() {
                    mView.closeProgressMsg();
                }
            });
        }
    }
}
