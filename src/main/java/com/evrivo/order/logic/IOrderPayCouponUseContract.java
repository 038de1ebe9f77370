/*
 * Declares applying a bargain to an order: the Presenter forwards the order id, an id, an email
 * and image URLs to the Model, whose Integer response carries the result, and close is the View's
 * only callback beyond BaseView.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IOrderPayCouponUseContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<Integer>> useBargain(long orderId, long id,
                                                     String email, List<String> imagesUrlList);
    }

    interface View extends BaseView {

        void close();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void useBargain(long orderId, long id, String email, List<String> imagesUrlList);

    }
}
