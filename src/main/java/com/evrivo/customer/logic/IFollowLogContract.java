/*
 * Ties together the follow-log model, view and presenter. The presenter is bound to this model and
 * view through BasePresenter and implements add and query. The model returns Flowables of common
 * responses, and the view receives the list or a post success or failure signal.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.CustomerFollowInput;
import com.quavanor.nh.ddxf.option.output.customer.CustomerFollowLogOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IFollowLogContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<Boolean>> addFollowLog(CustomerFollowInput input);


        Flowable<CommonResponse<List<CustomerFollowLogOutput>>> queryFollowLog(Map params);
    }

    interface View extends BaseView {

        void postFail();

        void postSuccess();

        void showFollowLog(List<CustomerFollowLogOutput> customerFollowLogOutputs);
    }

    abstract class Presenter extends BasePresenter<IFollowLogContract.Model, IFollowLogContract.View> {
        public abstract void addFollowLog(long customerId, String customerMobile, String remark);

        /**
         * Implementations send the id and mobile as the customer keys of the query.
         */
        public abstract void queryFollowLog(long id, String mobile);

    }
}
