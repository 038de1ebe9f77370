/*
 * Contract for rejecting a customer with a reason: the presenter uses IUpdateCustomerStatusModel
 * directly as its Model, and the View adds nothing to BaseView.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;

public interface IRejectCustomerContract {

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePresenter<IUpdateCustomerStatusModel,View>{
        public abstract void rejectCustomer(CustomerListOutput customerDetail, String reason);
    }
}
