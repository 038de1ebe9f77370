/*
 * Contract for loading a guide list: Model.getGuideList takes a parameter map, and the presenter's
 * queryGuideList gets a platform customer code, worker id and partner code.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IFindReserveCode1Contract {

    interface Model extends BaseModel{
        Flowable<CommonResponse<GuideListOutput>> getGuideList(Map<String, Object> param);
    }

    interface View extends BaseView {
        void showCustomerList(@NotNull  List<? extends CustomerListOutput> result);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        abstract void queryGuideList(int platformCustomerCode, String workerId, String partnerCode);
    }
}
