/*
 * Declares the calls between a presenter, model and view that load guide and credence lists. The
 * Model adds two fetches to IUpdateCustomerStatusModel, each an RxJava Flowable of CommonResponse.
 * The View receives customer lists, credences, an empty state and a redirect to one customer's
 * guide detail.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ICodeGuideContract {

    interface Model extends IUpdateCustomerStatusModel{
        Flowable<CommonResponse<GuideListOutput>> getGuideList(Map<String, Object> params);

        Flowable<CommonResponse<CustomerListOutOption>> getCredences(Map<String, Object> params);
    }

    interface View extends BaseView{
        void showEmpty();

        void redirectToGuideDetail(long customerId);

        void showCustomerList(List<CustomerListOutput> customers, boolean isRefresh);

        void showCredences(List<CustomerListOutput> resultList);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
         /**
          * Both presenter methods are package-private, so only classes in
          * com.evrivo.customer.logic can implement them; isRefresh matches the flag
          * View.showCustomerList takes.
          */
         abstract void getCustomerList(String workerId, int platformCustomerCode, boolean isRefresh);

        abstract void getCredences(Map<String,Object> params,long cityId);
    }
}
