/*
 * Describes paging through one order's contribution appeals. The presenter shows a non-empty page
 * through showChangeContribList and sends an empty page or a failure to showEmpty.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IChangeContribListContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getAppealContribList(int pageNo, long id);

    }


    interface Model extends BaseModel {
        /**
         * The model's id parameter is named orderId, matching what the presenter forwards.
         */
        Flowable<CommonResponse< List<OrderContribAppealDetailOutput>>> getAppealContribList(int pageNo, long orderId);

    }

    interface View extends BaseView {
        void showEmpty();
        void showChangeContribList(List<OrderContribAppealDetailOutput> result);

    }
}
