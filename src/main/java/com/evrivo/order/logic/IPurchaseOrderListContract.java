/*
 * Declares paged loading of purchase orders. The Presenter takes a filter map and a loadMore flag,
 * and the Model returns a PageResultOutput. The View shows a list, shows an empty state, or
 * finishes loading.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IPurchaseOrderListContract {

    interface Model extends BaseModel {
        /**
         * OrderListModel implements this by first dropping entries whose value is null or "-1".
         */
        Flowable<CommonResponse<PageResultOutput<PurchaseOrderOutput>>> searchPurchaseOrderList(Map<String, String> params);
    }

    interface View extends BaseView {
        void showOrderList(List<PurchaseOrderOutput> customerList, boolean loadMore);

        void showEmpty();

        void finishLoading();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryOrderList(Map<String, String> params, boolean loadMore);

    }
}
