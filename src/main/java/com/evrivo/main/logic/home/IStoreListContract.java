/*
 * Declares the contract for a list of agent store summaries requested with a StoreInput and shown
 * page by page.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.report.StoreInput;
import com.quavanor.nh.ddxf.option.output.report.AgentStoreSummaryOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IStoreListContract {

    interface View extends BaseView {
        void finishLoading();

        void showEmptyView();

        void showStoreList(List<AgentStoreSummaryOutput> outputList, boolean hasMore);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<List<AgentStoreSummaryOutput>>> getStoreList(StoreInput input);
    }

    abstract class Presenter extends BasePresenter<IStoreListContract.Model, IStoreListContract.View> {
        /**
         * The Model takes only the StoreInput, so any paging has to travel inside that input;
         * loadMore here and hasMore on the View mark the next-page flow.
         */
        abstract void getStoreList(StoreInput input, boolean loadMore);
    }
}
