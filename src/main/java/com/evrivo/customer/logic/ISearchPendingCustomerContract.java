/*
 * Contract for searching pending customers. The Model extends IUpdateCustomerStatusModel with
 * guide-list, credence, record-list and guide-confirmation requests as RxJava Flowables of
 * CommonResponse. The View shows lists, credences, an empty state, the loading result and a
 * customer's confirmation or guide detail.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.option.output.customer.RecordListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ISearchPendingCustomerContract {

    interface Model extends IUpdateCustomerStatusModel{
        Flowable<CommonResponse<GuideListOutput>> getGuideList(Map<String, Object> params);

        Flowable<CommonResponse<CustomerListOutOption>> getCredences(Map<String, Object> params);

        Flowable<CommonResponse<RecordListOutput>> getRecordList(Map<String, Object> paramsOfRecord);

        Flowable<CommonResponse<GuideConfirmDetailOutput>> getGuideConfirmDetail(long customerId);
    }

    interface View extends BaseView{
        void showEmpty();

        void showCustomerList(List<CustomerListOutput> customers, boolean isRefresh);

        void showCredences(List<CustomerListOutput> resultList);

        void acceptSuccess(int mGuideState);

        void showConfirmGuide(GuideConfirmDetailOutput info);

        void rediectToGuideDetail(long customerId,int customerType);

        void finishLoading(boolean success);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        /**
         * Protected methods can be overridden by subclasses in any package, unlike the
         * package-private getCredences.
         */
        protected abstract void queryCustomerList(int platformCustomerCode, String workerId, boolean isRefresh);

        abstract void getCredences(Map<String, Object> params, Long cityId);

        protected abstract void acceptCustomer(CustomerListOutput customer, int guideState);

        /**
         * getGuideDetail and initExtras are public, so code outside the package can call them.
         */
        public abstract void getGuideDetail(long customerId);

        /**
         * Takes the same CustomerListInOption type that ICustomerListContract's initParam takes.
         */
        public abstract void initExtras(CustomerListInOption requestParam);
    }
}
