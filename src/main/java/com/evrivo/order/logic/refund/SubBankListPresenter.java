/*
 * Loads the sub-bank list page by page, twenty rows at a time. Each call writes pageNo and
 * pageSize into the query map, and a guard flag drops calls made while a request is in flight.
 * onSuccess advances pageNo after each delivered page and tells the view when no pages remain.
 */
package com.evrivo.order.logic.refund;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.option.output.bank.BankInfoOutput;

import java.util.HashMap;
import java.util.Map;

public class SubBankListPresenter extends ISubBankListContract.Presenter {

    private boolean isLoading = false;

    @Override
    public void getSubBankInfoList(Map<String, String> map, boolean loading) {
        if (isLoading){
            return;
        }

        // True restarts at page 0; false keeps the page number reached by the last success.
        if (loading) {
            pageNo = 0;
        }
        if (null == map) {
            map = new HashMap<>();
        }

        // These keys are written into the caller's map, replacing any values already stored there.
        map.put("pageNo", Integer.toString(pageNo));
        map.put("pageSize", Integer.toString(20));

        isLoading = true;
        
        addNewFlowable(mModel.getSubBankInfoList(map), new IRequestResult<BankInfoOutput>() {
            @Override
            public void onSuccess(BankInfoOutput bankInfoOutput) {
                if (null != bankInfoOutput) {
                    if (pageNo == 0 && CollectionUtils.isEmpty(bankInfoOutput.getPageData())) {
                        mView.showEmpty();
                    } else if (null == bankInfoOutput.getPageData()) {
                        mView.finishLoading();
                    } else {
                        boolean flag = pageNo == 0;
                        mView.showSubBankInfoList(bankInfoOutput.getPageData(), flag);
                        // A page shorter than 20 rows is the last one. For example, page 0 with 20
                        // rows advances pageNo to 1; page 1 with 7 rows then finishes loading and
                        // pageNo becomes 2.
                        if (bankInfoOutput.getPageData().size() < 20) {
                            mView.finishLoading();
                        }
                        pageNo++;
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
