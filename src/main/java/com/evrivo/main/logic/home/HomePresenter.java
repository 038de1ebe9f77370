/*
 * Builds a string query map from the report input, asks the model for a house summary, and hands
 * the summary's house list to the view.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput;
import com.quavanor.nh.ddxf.option.output.report.SummaryOutput;
import com.quavanor.nh.ddxf.pojo.report.HouseSummary;

import java.util.HashMap;
import java.util.List;

public class HomePresenter extends IHomeContract.Presenter {

    @Override
    public void getHouseOverViewList(ReportCommonInput bean) {
        // The clear runs before the new request is added below, so it cannot cancel this call.
        mRxManager.clear();
        HashMap<String, String> parameterMap = new HashMap<>();
        // Each value is turned into its decimal text by string concatenation, so a start time of
        // 1500 is stored as the text 1500.
        parameterMap.put("startTime", bean.getStartTime() + "");
        parameterMap.put("endTime", bean.getEndTime() + "");
        // branchId is added only when it is positive; with 0 or a negative id the key is left out
        // of the map.
        if (bean.getBranchId() > 0) {
            parameterMap.put("branchId", bean.getBranchId() + "");
        }
        parameterMap.put("pageNo", bean.getPageNo() + "");
        parameterMap.put("pageSize", bean.getPageSize() + "");
        if (mModel != null) {
            super.addNewFlowable(mModel.getHouseOverViewList(parameterMap), new IRequestResult<SummaryOutput>() {
                @Override
                public void onSuccess(SummaryOutput output) {
                    List<HouseSummary> dataList = output.getHouseSummaryList();
                    // The view gets a fixed page size of 10, not the pageSize that was put in the
                    // query.
                    mView.getHouseOverViewList(dataList, 10);
                }

                @Override
                public void onFail(int code, String msg) {
                    mView.onFail(code, msg);
                }

                @Override
                public void onComplete() {
                    mView.onComplete();
                }

            });
        }

    }


}
