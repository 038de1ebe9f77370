/*
 * Declares a lookup by an int type and a key string that yields one OrderPosOutput for the View's
 * showPosOrder.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IQueryPosContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<OrderPosOutput>> getPosInfo(int type, String key);
    }

    interface View extends BaseView {

        void showPosOrder(OrderPosOutput page);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Package access: only code in this package can call or implement queryPosOrder.
         */
        abstract void queryPosOrder(int type, String key);
    }
}
