/*
 * Loads the work message list and the house-shop permission list for the work list view. The
 * message load is throttled and guarded against overlap by isLoadingWorkList and lastUpdateTime,
 * which persist between calls and are updated by the completion callback.
 */
package com.evrivo.main.logic.home;

import android.os.Handler;

import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;

import java.util.List;

public class WorkListPresenter extends IWorkListContract.Presenter {

    /**
     * Set when a message request starts and cleared only in onComplete; while it is set, further
     * calls return at once.
     */
    private boolean isLoadingWorkList = false;

    @Override
    public void getWorkMessageList() {
        if (null == mModel) return;
        if (isLoadingWorkList) {
            return;
        }
        // A call that comes less than 5000 ms after the previous start is retried 4000 ms later on
        // a Handler bound to the calling thread's Looper. For example, with the last start at 0, a
        // call at 3000 retries at 7000 and proceeds, while a call at 500 retries at 4500, is still
        // too soon, and reschedules for 8500.
        if (System.currentTimeMillis() - lastUpdateTime < 5000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWorkMessageList();
                }
            }, 4000);
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        isLoadingWorkList = true;
        super.addNewFlowable(mModel.getWorkMessageList(), new IRequestResult<List<CommonMessage>>() {
            @Override
            public void onSuccess(List<CommonMessage> result) {
                mView.showWorkMessageList(result);
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onComplete() {
                isLoadingWorkList = false;
                mView.closeProgressMsg();
            }
        });
    }

    private long lastUpdateTime = 0;

    @Override
    public void getHouseShopList() {
        super.addNewFlowable(mModel.getHouseShopList(), new IRequestResult<List<OrgModel>>() {
            @Override
            public void onSuccess(List<OrgModel> result) {
                // Clears the branch data in ConfigData before storing the new org list, then asks
                // the view to refresh its permission view.
                ConfigData.getInstance().clearBranchData();
                ConfigData.getInstance().setOrgModelList(result);
                mView.updatePermissionView();
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
