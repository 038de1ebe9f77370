/*
 * Contract for guide actions on a customer: loading credences, accepting a customer and loading a
 * guide's confirmation detail, with the Model built on IUpdateCustomerStatusModel.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IGuideOptContract {
    interface Model extends IUpdateCustomerStatusModel{
        Flowable<CommonResponse<CustomerListOutOption>> getCredences(Map<String, Object> params);

        Flowable<CommonResponse<GuideConfirmDetailOutput>> getGuideConfirmDetail(long customerId);
    }

    interface View extends BaseView {

        void showCredences(List<CustomerListOutput> resultList);

        void acceptSuccess(int guideState);

        void rediectToGuideDetail(long customerId,int type);

        void showConfirmGuide(GuideConfirmDetailOutput info);
    }

    /**
     * Here Presenter is a plain interface rather than a BasePresenter subclass, so its methods are
     * public and an implementer is free to extend another base class.
     */
    interface Presenter{
        void getCredences(Map<String, Object> params,Long cityId);

        void acceptCustomer(CustomerListOutput customer, int guideState);

        void getGuideDetail(long customerId);
    }

}
