/*
 * Declares the MVP contract for the paged list of sales daily reports. The Presenter asks the
 * Model for one page at a time. The View gets the rows through showSaleList, an empty state
 * through showEmpty, and finishLoading to end a refresh or a load of more rows.
 */
package com.evrivo.project.journal.logic;

import com.evrivo.project.entity.output.sales.SalesDailyListPageOutput;
import com.evrivo.project.entity.output.sales.SalesDailyPageOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ISaleJournalsContract {

    interface View extends BaseView {

        void showSaleList(List<SalesDailyPageOutput> outputList,boolean highLight);

        void finishLoading();

        void showEmpty();


    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<SalesDailyListPageOutput>> querySaleList(long projectId, int currPageNo, int defaultPageSize);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        /**
         * Takes no project id and no page size, while Model.querySaleList needs both, so the
         * implementation supplies them itself.
         */
        public abstract void querySaleList(int currPageNo, boolean highLight);
    }


}
