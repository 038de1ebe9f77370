/*
 * Declares the roles that HomePresenter fills: the model takes a string map of query parameters
 * and returns a summary, and the view receives the house summary list and a page size.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput;
import com.quavanor.nh.ddxf.option.output.report.SummaryOutput;
import com.quavanor.nh.ddxf.pojo.report.HouseSummary;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface IHomeContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * It is declared to throw ClassNotFoundException, but HomePresenter's override drops the
         * throws clause, which an override may do.
         */
        abstract void getHouseOverViewList(ReportCommonInput bean) throws ClassNotFoundException;
    }

    public interface View extends BaseView {

        void getHouseOverViewList(List<HouseSummary> data, int pageSize);
    }

    public interface Model extends BaseModel {

        /**
         * Takes a HashMap rather than a Map, so callers must pass that concrete class.
         */
        Flowable<CommonResponse<SummaryOutput>> getHouseOverViewList(HashMap<String, String> info);
    }

}
