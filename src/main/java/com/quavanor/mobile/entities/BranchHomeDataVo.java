/*
 * Serializable bundle of branch home screen data: a work order summary, the full list of metric
 * cards and the card shown first, plus a tip string. The constructor sets the three data fields;
 * tip starts null and changes only through setTip. The list reference is stored and returned as
 * is, with no copy, so callers share one list and changes through either side are seen by both.
 */
package com.quavanor.mobile.entities;

import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput;
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput;

import java.io.Serializable;
import java.util.List;

public class BranchHomeDataVo implements Serializable {

    //工单数据
    private WorkOrderOutput workOrderOutput;

    //全数据(渠道信息传递)
    private List<DataMetrticCardOutput> allCardData;

    //首卡数据
    private DataMetrticCardOutput topCardData;

    //提示语
    private String tip;

    /**
     * No argument is checked, so any of the three may be null and the getters then return null.
     */
    public BranchHomeDataVo(WorkOrderOutput workOrderOutput,
                            List<DataMetrticCardOutput> allCardData,
                            DataMetrticCardOutput topCardData) {
        this.workOrderOutput = workOrderOutput;
        this.allCardData = allCardData;
        this.topCardData = topCardData;
    }

    public WorkOrderOutput getWorkOrderOutput() {
        return workOrderOutput;
    }

    public void setWorkOrderOutput(WorkOrderOutput workOrderOutput) {
        this.workOrderOutput = workOrderOutput;
    }

    public List<DataMetrticCardOutput> getAllCardData() {
        return allCardData;
    }

    public void setAllCardData(List<DataMetrticCardOutput> allCardData) {
        this.allCardData = allCardData;
    }

    public DataMetrticCardOutput getTopCardData() {
        return topCardData;
    }

    public void setTopCardData(DataMetrticCardOutput topCardData) {
        this.topCardData = topCardData;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
