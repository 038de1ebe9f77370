/*
 * Contract for finding a guide by QR code. The presenter takes a worker id and platform customer
 * code, and the Model fetches guide lists and credences from parameter maps. The View can show
 * credences, open a guide's detail or finish.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IGuideQRCodeContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<GuideListOutput>> getGuideList(Map<String,Object> params);

        Flowable<CommonResponse<CustomerListOutOption>> getCredences(Map<String,Object> params);
    }

    interface View extends BaseView{

        void rediectToGuideDetail(long customerId,int customerType);

        void showCredences(List<CustomerListOutput> resultList);

        void onFinish();
    }

    abstract class Presenter extends BasePresenter<Model,View>{

        /**
         * Public, unlike getCredences, which only same-package classes can call or implement.
         */
        public abstract void getGuideByQRCode(String workerId, int platformCustomerCode);

        abstract void getCredences(Map<String,Object> params,Long cityId);
    }
}
