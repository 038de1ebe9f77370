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
         * isNew true gives the first page, which replaces the list; false a next page, appended.
         */
        void showReceiptAlertOrders(List<OrderReceiptAlertResp> orders, boolean isNew);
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
         * isNew true starts again from the first page; false asks for the next page.
         */
        public abstract void getReceiptAlertOrders(Long projectId, Integer factoringFlag, Integer setBackType, boolean isNew);
        /**
         * The params map is passed unchanged to the model, so the caller has to supply the paging
         * keys.
         */
        public abstract void getReceiptAlertOrders(Map<String, Object> params, boolean isNew);
    }
}
