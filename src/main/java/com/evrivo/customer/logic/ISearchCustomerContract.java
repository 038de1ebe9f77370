/*
 * Defines the customer search contract. The model takes a string parameter map and returns a paged
 * response. The view shows results, an empty state and a total hint, and signals the end of
 * loading; the presenter offers a typed search and a raw map search.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ISearchCustomerContract {
    interface Model extends BaseModel {
        Flowable<CommonResponse<CustomerListOutOption>> searchCustomerList(Map<String, String> params);
    }

    interface View extends BaseView {
        void showCustomerList(List<CustomerListOutput> customerListOutputs, boolean isLoadMore);

        void finishLoading();

        void showEmptyView();

        void updateTotalHint(int count);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * The typed overload takes each search field separately, while the map overload takes them
         * prebuilt.
         */
        public abstract void searchCustomerList(int customerStatus, long projectId, int pageNo,
                                         String keyword, int pageSize, boolean isLoadMore);


        public abstract void searchCustomerList(Map<String, String> params, boolean isLoadMore);
    }
}
