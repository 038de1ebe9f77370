/*
 * Loads the whole bank list on each call and routes the outcome to the view. A guard flag blocks
 * overlapping requests, and pageNo is reset to zero, so every result is treated as a first page
 * that is either empty or filled.
 */
package com.evrivo.order.logic.refund;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankListPresenter extends IBankListContract.Presenter {

    /**
     * Set just before a request starts and cleared in onComplete; while it is true, further calls
     * return at once.
     */
    private boolean isLoading = false;

    @Override
    public void getBankInfoList(Map<String, String> map, boolean loading) {

        if (isLoading){
            return;
        }
        // Nothing advances pageNo here and no paging keys go into the map, so the checks in
        // onSuccess always see page 0.
        pageNo = 0;

        if (null == map){
            map = new HashMap<>();
        }

        isLoading = true;

        addNewFlowable(mModel.getBankList(map), new IRequestResult<List<BankInfo>>() {
            @Override
            public void onSuccess(List<BankInfo> bankInfos) {
                if (null != bankInfos) {
                    if (pageNo == 0 && CollectionUtils.isEmpty(bankInfos)) {
                        mView.showEmpty();
                    } else {
                        mView.showBankInfoList(bankInfos, true);
                        mView.finishLoading();
                    }
                } else if (pageNo == 0) {
                    mView.showEmpty();
                }
            }

            @Override
            public void onFail(int num, String msg) {
                mView.onFail(num, msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
                isLoading = false;
            }
        });
    }
}
