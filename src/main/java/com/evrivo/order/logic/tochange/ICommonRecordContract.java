/*
 * Defines the model-view-presenter contract for paged change records of one order: mobile-number
 * changes, refund changes and service changes. The presenter asks for one kind by order id and
 * page, the model returns a page of that kind's own output type, and the view receives either a
 * list or an empty state.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.order.OrderCustomerRefundChangeOutput;
import com.quavanor.nh.ddxf.option.output.order.CommonEntityOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPosAppealChangeOutput;
import com.quavanor.nh.ddxf.option.output.process.ChangeMobileOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ICommonRecordContract {
    interface Model extends BaseModel{
        /**
         * Takes the page first and a boxed order id, the reverse of the other two fetchers, so
         * callers must pass arguments in this order.
         */
        Flowable<CommonResponse<PageResultOutput<ChangeMobileOutput>>> getMobileRecords(int page, Long orderId);

        Flowable<CommonResponse<PageResultOutput<OrderCustomerRefundChangeOutput>>> getRefoundList(long orderId, int page);

        Flowable<CommonResponse<PageResultOutput<OrderPosAppealChangeOutput>>> getServiceChangeList(long orderId, int page);


    }

    interface View extends BaseView{
        /**
         * All three record kinds reach the view as one entity type, so each page type the model
         * returns has to be converted to CommonEntityOutput before it is shown.
         */
        void showRecordList(List<CommonEntityOutput> list);

        void showEmpty();

    }

    abstract class Presenter extends BasePresenter<Model,View> {

        public abstract void getChangeMobileRecorderList(long orderId, int page);


        public abstract void getRefoundList(long orderId, int page);

        public abstract void getServiceChangeList(long orderId, int page);
    }
}
