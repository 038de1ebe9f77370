/*
 * Describes finding a purchase order while adding a refund. The presenter takes a key and a type,
 * but the model takes a parameter map, so the presenter builds that map. The model returns a page,
 * while the view shows a single order or hides it.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface IAddRefundOrderContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void searchPurchaseOrder(String key, long type);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<PageResultOutput<PurchaseOrderOutput>>> searchPurchaseOrder(Map<String, String> params);

    }

    interface View extends BaseView {
        void showOrder(PurchaseOrderOutput output);

        void hideOrder();

    }
}
