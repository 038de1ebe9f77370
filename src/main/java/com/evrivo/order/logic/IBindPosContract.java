/*
 * Describes binding a POS receipt to an order, as implemented by BindPosPresenter. Its View
 * declares nothing, so the presenter uses only methods inherited from BaseView.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IBindPosContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * This is package-private, so only callers in com.evrivo.order.logic can start a bind.
         */
        abstract void bindPos(int busType, String receiptNo, long orderId);
    }


    interface Model extends BaseModel {
        /**
         * The presenter reads this Integer result, where 1 means bound.
         */
        Flowable<CommonResponse<Integer>> bindPos(int busType, String receiptNo, long orderId);
    }

    interface View extends BaseView {

    }
}
