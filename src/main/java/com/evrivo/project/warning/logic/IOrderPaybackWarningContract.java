package com.evrivo.project.warning.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.alert.OrderReceiptAlertResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IOrderPaybackWarningContract {
    interface View extends BaseView {
        /**
         * hasMore tells the view whether another page can be asked for.
         */
        void showReceiptAlertOrders(List<OrderReceiptAlertResp> orders, boolean hasMore);
        /**
         * Called when a request ends, with or without success, so the refresh and load-more
         * indicators stop.
         */
        void finishLoading();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<PageResultOutput<OrderReceiptAlertResp>>> getReceiptAlertOrders(Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * loadMore true asks for the next page; false starts again from the first page.
         */
        public abstract void getReceiptAlertOrders(Long projectId, Integer factoringFlag, Integer setBackType, boolean loadMore);
        /**
         * The params map is passed unchanged to the model, so the caller has to supply the paging
         * keys.
         */
        public abstract void getReceiptAlertOrders(Map<String, Object> params, boolean loadMore);
    }
}
