/*
 * Declares the MVP contract for the add-sale-daily screen. The View, Model and abstract Presenter
 * are grouped here, and Presenter is typed to this Model and View through BasePresenter. Model
 * calls return Flowable streams of CommonResponse payloads. The results reach the screen through
 * View callbacks: addDailySuccess after a submit, updateChannels for a project's channels, and
 * showMonthlyData for the records of a date.
 */
package com.evrivo.project.journal.logic;

import com.evrivo.project.entity.input.sales.SalesDailyInput;
import com.evrivo.project.entity.output.sales.ProjectChannelOutput;
import com.evrivo.project.entity.output.sales.SalesDailyOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IAddSaleDailyContract {

    interface View extends BaseView {

        void addDailySuccess();

        /**
         * Gets the date that was queried along with its records, so the view can match the list to
         * that day.
         */
        void showMonthlyData(long dailyDate, List<SalesDailyOutput> dailyList);

        void updateChannels(List<ProjectChannelOutput> channelList);
    }


    interface Model extends BaseModel {

        /**
         * JournalModel picks either a create call or an update call here, depending on whether the
         * input already has a marketDailyId.
         */
        Flowable<CommonResponse<Integer>> addSaleDaily(SalesDailyInput input);

        Flowable<CommonResponse<List<ProjectChannelOutput>>> getProjectChannel(long projectId);

        Flowable<CommonResponse<List<SalesDailyOutput>>> getProjectSaleRecords(long projectId, long dailyDate);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void addSaleDaily(SalesDailyInput input);
        public abstract long getMarketDailyIdByDate(long timeStamp);
        public abstract void getProjectChannel(long projectId);

        public abstract void getProjectSaleRecords(long projectId, long dailyDate);
    }
}
