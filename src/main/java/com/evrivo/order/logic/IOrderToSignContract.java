/*
 * Declares a single deal-status change: the Presenter passes a PurchaseToSignInput to the Model,
 * whose changeOrderDealStatus answers with a Long, and the View adds only close to BaseView.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.order.PurchaseToSignInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IOrderToSignContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<Long>> changeOrderDealStatus(PurchaseToSignInput input);

    }

    interface View extends BaseView {

        void close();

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void changeOrderDealStatus(PurchaseToSignInput input);

    }
}
