/*
 * Describes changing an order's POS record, built on the upload-image contract. The presenter
 * looks up a booking order by id or a purchase order by transaction number through the model's
 * list searches. It then shows the match or hides the order info, and submits the POS appeal.
 */
package com.evrivo.order.logic;

import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.order.OrderPosAppealInput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface IChangeOrderContract {

    abstract class Presenter extends IUploadImageContract.Presenter<Model, View> {
        public abstract void getBookOrder(String orderId);
        public abstract void getPurchaseOrder(String transNo);
        public abstract void orderPosAppeal(OrderPosAppealInput posAppealInput);

    }


    interface Model extends IUploadImageContract.Model {
        Flowable<CommonResponse<PageResultOutput<BookingOrderOutput>>> searchBookOrderList(Map<String, String> params);

        /**
         * ChangeOrderModel sets pageNo to "1" in this map when it is missing or "0".
         */
        Flowable<CommonResponse<PageResultOutput<PurchaseOrderOutput>>> searchPurchaseOrderList(Map<String, String> params);

        Flowable<CommonResponse<Boolean>> orderPosAppeal(OrderPosAppealInput posAppealInput);

    }

    interface View extends IUploadImageContract.View {

        void showBookOrder(BookingOrderOutput order);

        void showPurchaseOrder(PurchaseOrderOutput order);
        void hideOrderInfo();

    }
}
