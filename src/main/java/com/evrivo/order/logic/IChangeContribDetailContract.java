/*
 * Describes viewing one contribution appeal. When a record arrives, ChangeContribDetailPresenter
 * calls the view's onComplete and then showAppealContribDetail. A missing record is routed to
 * onFail.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IChangeContribDetailContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getAppealContribDetail(long id);

    }


    interface Model extends BaseModel {
        /**
         * Returns one record for the id. The presenter treats a null record as a failure.
         */
        Flowable<CommonResponse<OrderContribAppealDetailOutput>> getAppealContribDetail(long id);

    }

    interface View extends BaseView {

        void cancelContribSuccess();
        void showAppealContribDetail(OrderContribAppealDetailOutput result);
    }
}
