/*
 * Fetches one page of contribution-appeal records and shows them, or shows the empty state. The
 * caller supplies pageNo, because nothing here keeps paging state.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class ChangeContribListPresenter extends IChangeContribListContract.Presenter {
    @Override
    public void getAppealContribList(int pageNo, long orderId) {
        Flowable<CommonResponse< List<OrderContribAppealDetailOutput>>> flowable = mModel.
                getAppealContribList(pageNo, orderId);
        addNewFlowable(flowable, new IRequestResult< List<OrderContribAppealDetailOutput>>() {
            @Override
            public void onSuccess(List<OrderContribAppealDetailOutput>  result) {
                // An empty page goes to showEmpty, whatever its page number.
                if(CollectionUtils.isNotEmpty(result)){
                    mView.showChangeContribList(result);
                }else {
                    mView.showEmpty();
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                // A failure also shows the empty state, and the error text is not displayed.
                mView.showEmpty();

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
