/*
 * Declares the income rejection list. The presenter requests the rejection records for an income
 * id through the model, and the view receives them as a list.
 */
package com.evrivo.order.logic.income;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.trade.api.resp.ReceivableConfirmationRejectResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IncomeRejectContract {

    interface View extends BaseView{
        void showIncomeRejectList(List<ReceivableConfirmationRejectResp> list);
    }

    interface Model extends BaseModel{
        /**
         * The whole list comes in one response, without paging.
         */
        Flowable<CommonResponse<List<ReceivableConfirmationRejectResp>>> getIncomeRejectList(long incomeId);
    }

    abstract class Presenter extends BasePresenter<Model,View>{

        public abstract void getIncomeRejectList(long incomeId);
    }
}
