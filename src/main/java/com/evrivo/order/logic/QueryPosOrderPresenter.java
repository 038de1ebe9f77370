/*
 * Looks up a POS order by pay type and trade number through the model, showing a progress message
 * while the request runs. A response carrying a POS record is stamped with the trade number the
 * user typed and handed to the view, while any other successful response hands the view null.
 * Failures show the server message as a toast, or a fixed message when it has no text.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;

public class QueryPosOrderPresenter
        extends IQueryPosContract.Presenter {

    @Override
    public void queryPosOrder(int payType, final String tradeNo) {
        mView.showProgressMsg("正在获取POS单信息...");
        addNewFlowable(mModel.getPosInfo(payType, tradeNo), new IRequestResult<OrderPosOutput>() {
            @Override
            public void onSuccess(OrderPosOutput result) {
                if (result != null && result.getPos() != null) {
                    result.setInputTradeNo(tradeNo);
                    mView.showPosOrder(result);
                } else {
                    mView.showPosOrder(null);
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                if (StringUtils.hasText(rspMsg)) {
                    mView.showToast(rspMsg);
                } else {
                    mView.showToast("获取POS信息失败");
                }
            }

            @Override
            public void onComplete() {
                // The progress message opened at the start of queryPosOrder is closed here.
                mView.closeProgressMsg();
            }
        });
    }

}
