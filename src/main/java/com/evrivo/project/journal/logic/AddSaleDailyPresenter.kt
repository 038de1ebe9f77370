/*
 * Drives the add or edit sales daily screen: it submits a report, loads project channels and loads
 * a project's sale records by month. Each month's records are kept in memory after the first load.
 * getMarketDailyIdByDate reads only that cache, so it can find an existing report for a day only
 * after getProjectSaleRecords has loaded the month. All results reach the screen through mView
 * callbacks.
 */
package com.evrivo.project.journal.logic

import com.evrivo.project.entity.input.sales.SalesDailyInput
import com.evrivo.project.entity.output.sales.ProjectChannelOutput
import com.evrivo.project.entity.output.sales.SalesDailyOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.DateUtils

class AddSaleDailyPresenter : IAddSaleDailyContract.Presenter() {

    /**
     * The key is the exact date passed to getProjectSaleRecords, so two different dates in one
     * month are fetched and stored separately.
     */
    private val mCalDataMap = HashMap<Long, List<SalesDailyOutput>>()

    override fun addSaleDaily(input: SalesDailyInput) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.addSaleDaily(input), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a positive result counts as success; null or 0 shows the failure toast. A
                // marketDailyId above 0 on the input means an existing report was updated rather
                // than a new one added.
                if ((result ?: 0) > 0) {
                    mView.addDailySuccess()
                    if (input.marketDailyId != null && input.marketDailyId!! > 0) {
                        mView.showToast("更新销售日报成功")
                    } else {
                        mView.showToast("添加销售日报成功")
                    }
                } else {
                    mView.showToast("操作失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun getProjectChannel(projectId: Long) {
        mView.showProgressMsg("获取项目渠道")
        addNewFlowable(mModel.getProjectChannel(projectId), object : IRequestResult<List<ProjectChannelOutput>> {
            override fun onSuccess(result: List<ProjectChannelOutput>) {
                mView.updateChannels(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun getProjectSaleRecords(projectId: Long, date: Long) {
        // A cached list is shown at once with no request. Only a cache miss goes to the model, and
        // its result is cached after it is shown.
        val list = mCalDataMap[date]
        if (list != null) {
            mView.showMonthlyData(date, list)
        } else {
            addNewFlowable(mModel.getProjectSaleRecords(projectId, date), object : IRequestResult<List<SalesDailyOutput>> {
                override fun onSuccess(result: List<SalesDailyOutput>) {
                    mView.showMonthlyData(date, result)
                    mCalDataMap[date] = result
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * Scans every cached entry whose key falls in the same month as recordTime and returns the id
     * of the first record on the same day. A result of 0 means no matching report was found among
     * the cached records.
     */
    override fun getMarketDailyIdByDate(recordTime: Long): Long {
        for (date in mCalDataMap.keys) {
            if (DateUtils.isSameMonth(date, recordTime)) {
                val records = mCalDataMap[date]
                if (records != null) {
                    for (data in records) {
                        if (DateUtils.isSameDay(data.recordTime, recordTime)) {
                            return data.marketDailyId
                        }
                    }
                }
            }
        }
        return 0
    }

}
