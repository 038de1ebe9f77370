/*
 * Describes recalculating an order's receivable and settleable amounts. This can be done from an
 * order id and a receivable id, or from a free-form rule map. Both paths return the same response
 * type, which the view receives through updateView.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface ICommissionChangeReview {

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * The boxed Long parameters can carry null, which a primitive long could not.
         */
        public abstract void calculateOrderReceivableSettleable(Long orderId, Long receivableId);

        public abstract void calculateOrderReceivableSettleableByRule(Map<String, Object> params);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<CalculateReceivableSettleableResp>> calculateOrderReceivableSettleable(Long orderId, Long receivableId);

        Flowable<CommonResponse<CalculateReceivableSettleableResp>> calculateOrderReceivableSettleableByRule(Map<String, Object> params);



    }

    interface View extends BaseView {

        void updateView(CalculateReceivableSettleableResp resp);
    }
}
