/*
 * Declares the MVP contract for showing one sales daily report. The Presenter asks the Model for
 * the report by its marketDailyId and hands the SalesDailyDetailOutput to View.showSaleDaily.
 */
package com.evrivo.project.journal.logic;

import com.evrivo.project.entity.output.sales.SalesDailyDetailOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ISaleDailyDetailContract {

    interface View extends BaseView {

        void showSaleDaily(SalesDailyDetailOutput out);

    }


    interface Model extends BaseModel {

        /**
         * JournalModel forwards this to getProjectSale on the common API.
         */
        Flowable<CommonResponse<SalesDailyDetailOutput>> getSaleDaily(long marketDailyId);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void getSaleDaily(long marketDailyId);
    }


}
