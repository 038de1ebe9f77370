/*
 * Declares the predicted payback screen. The presenter pages through advance receipt tickets and
 * deletes an invoice, a receipt ticket or an advance receipt ticket. The view shows pages,
 * finishes loading, shows an empty state and hears of each deletion.
 */
package com.evrivo.order.logic.income;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.IncomeOptEnum;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IPredictPaybackContract {

    abstract class Presenter extends BasePresenter<Model, View> {



        /**
         * These take two ids, while the model's matching delete calls take one.
         */
        public abstract void delInvoice(long incomeId, long id);

        public abstract void delReceiptTicket(long incomeId, long id);

        public abstract void getAdvanceReceiptTickets(Map<String,Object> params, boolean isNext);

        public abstract void delAdvanceReceiptTicket(long id);
    }

    interface Model extends BaseModel {

        /**
         * Returns an Integer in CommonResponse; interpreting that number is left to the presenter.
         */
        Flowable<CommonResponse<Integer>> delInvoice(long incomeId);

        Flowable<CommonResponse<Integer>> delReceiptTicket(long incomeId);

        Flowable<CommonResponse<Integer>> delAdvanceReceiptTicket(long id);

        Flowable<CommonResponse<PageResultOutput<AdvanceReceiptTicketResp>>> getAdvanceReceiptTickets(Map<String,Object> params);
    }

    interface View extends BaseView {

        /**
         *  showAdvanceReceiptTickets.
         *
         * @param data the data
         */
        void showAdvanceReceiptTickets(List<AdvanceReceiptTicketResp> data,boolean isNext);

        /**
         * FinishLoading.
         */
        void finishLoading();

        /**
         * ShowEmpty.
         */
        void showEmpty();

        /**
         * Takes an IncomeOptEnum, so one callback can report which kind of record was deleted,
         * along with its id.
         */
        void delSuccess(IncomeOptEnum type, long id);
    }
}
