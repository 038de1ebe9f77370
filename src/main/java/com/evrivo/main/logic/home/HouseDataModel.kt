/*
 * Turns report input objects into request parameter maps and passes them to commonApi, returning
 * its Flowable responses unchanged. This one class is the Model for the overview, customer,
 * finance and channel contracts. The finance, channel and project calls share getMpaFromInput for
 * the house, time and branch keys and then add their own keys. Operation data builds its own map,
 * and the month target call passes its input straight through.
 */
package com.evrivo.main.logic.home

import com.evrivo.main.net.RequestModel
import com.evrivo.main.notEmpty
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.option.input.report.MonthTargetInput
import com.quavanor.nh.ddxf.option.input.report.OperationDataInput
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.ChannelDataOutput
import com.quavanor.nh.ddxf.option.output.report.FinanceSummaryOutput
import com.quavanor.nh.ddxf.option.output.report.OperationDataOutput
import com.quavanor.nh.ddxf.option.output.report.ProjectSummaryOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class HouseDataModel : RequestModel(), IHouseOverviewContract.Model, IHouseCustomerContract.Model,
        IHouseFinanceContract.Model, IHouseChannelContract.Model {

    override fun getOperationData(input: OperationDataInput): Flowable<CommonResponse<OperationDataOutput>> {

        val map = HashMap<String, Any>()

        // Only one of estateId and branchId is sent. For example, estateId 12 gives {estateId=12},
        // while estateId 0 sends branchId instead, even when branchId is 0.
        if (input.estateId > 0) {
            map["estateId"] = input.estateId
        } else {
            map["branchId"] = input.branchId
        }
        map["date"] = input.date
        map["dataType"] = input.dataType

        return commonApi.getProjectOperationData(map)
    }

    override fun updateMonthTarget(input: MonthTargetInput): Flowable<CommonResponse<Int>>? {
        return commonApi.updateMonthTarget(input)
    }

    override fun getFinanceData(input: ReportCommonInput): Flowable<CommonResponse<FinanceSummaryOutput>> {
        val map = getMpaFromInput(input)
        // targetType is "2" whenever houseId is non-zero and "1" otherwise, so houseId 5 yields
        // targetType "2" alongside houseIds "5".
        map["targetType"] = if (input.houseId != 0) 2.toString() else 1.toString()
        // targetMonth is the current time in epoch milliseconds and is not read from the input.
        map["targetMonth"] = System.currentTimeMillis().toString()
        return commonApi.getFinanceData(map)
    }

    override fun getChannelData(input: ReportCommonInput): Flowable<CommonResponse<ChannelDataOutput>> {
        val map = getMpaFromInput(input)
        map["eventType"] = input.eventType.toString()
        return commonApi.getChannelData(map)
    }

    override fun getProjectData(input: ReportCommonInput): Flowable<CommonResponse<ProjectSummaryOutput>>? {

        val map = getMpaFromInput(input)

        map["pageNo"] = input.pageNo.toString()
        map["pageSize"] = input.pageSize.toString()

        return commonApi.getProjectData(map)
    }

    /**
     * Returns a fresh map holding only the keys whose inputs pass their checks, so each caller can
     * add keys without touching other requests.
     */
    private fun getMpaFromInput(input: ReportCommonInput): MutableMap<String, String> {

        val map = HashMap<String, String>()

        // A positive houseId takes precedence over the houseIds list. With houseId 0 and a
        // non-empty list, the list is joined by StringUtils.getStringFromList, and with neither,
        // no houseIds key is sent.
        if (input.houseId > 0) {
            map["houseIds"] = input.houseId.toString()
        } else if (input.houseIds.notEmpty()) {
            val houseIdsStr = StringUtils.getStringFromList(input.houseIds)
            map["houseIds"] = houseIdsStr
        }

        // startTime is always sent, and a non-positive value falls back to
        // DateUtils.getCurrentDay2Long().
        if (input.startTime > 0) {
            map["startTime"] = input.startTime.toString()
        } else {
            map["startTime"] = DateUtils.getCurrentDay2Long().toString()
        }

        // endTime and branchId have no fallback and are left out unless they are positive.
        if (input.endTime > 0) {
            map["endTime"] = input.endTime.toString()
        }

        if (input.branchId > 0) {
            map["branchId"] = input.branchId.toString()
        }

        return map
    }

}
