/*
 * Drives the screen that adds or edits a management sub-table: it loads the confirmed business
 * plans, the figures for a month and the free week slots, then submits the form. Each method
 * starts a request from mModel through addNewFlowable and handles the answer in an IRequestResult
 * callback. Every method except the cached path of getBusinessPlanList shows a progress message
 * first and closes it in onComplete. The plan list is kept in mBusinessPlanList so later calls can
 * reuse it. A successful save posts ManageSubTableRefresh on the default EventBus before telling
 * the view.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.event.ManageSubTableRefresh
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.BaseOperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.OperationProcessMonthDataResp
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp
import org.greenrobot.eventbus.EventBus

class AddManageSubTablePresenter : IAddManagerSubTableContract.Presenter(){


    /**
     * Holds the plans from the first successful fetch. It is set even when the server returns
     * none, but an empty list does not count as cached, so the next call requests again.
     */
    private var mBusinessPlanList: List<ProjectPlanListBaseOutput>? = null

    /**
     * Serves from the cache when it has entries, passing isAuto through to the view unchanged.
     * Otherwise it fetches up to 100 confirmed plans from the first page.
     */
    override fun getBusinessPlanList(projectId: Long, isAuto: Boolean) {
        if(notEmpty(mBusinessPlanList)){
            mView.showBusinessPlan(mBusinessPlanList!!,isAuto)
            return
        }
        mView.showProgressMsg("获取经营计划信息")
        val map = HashMap<String, Any>()
        map["projectId"]=projectId
        map["statuses"]=PlanStatusEnum.CONFIRMED.type
        map["pageNo"] = 1
        map["pageSize"] = 100
        addNewFlowable(mModel.getProjectBusinessPlanList(map),
                object : IRequestResult<PageResultOutput<ProjectPlanListBaseOutput>> {
                    override fun onSuccess(result: PageResultOutput<ProjectPlanListBaseOutput>) {

                        mBusinessPlanList = result.pageData ?: emptyList()
                        // An empty page is sent into this object's own onFail, so the no-plan hint
                        // reaches the user as a toast, the same way a server error does.
                        if (notEmpty(result.pageData))
                            mView.showBusinessPlan(result.pageData,isAuto)
                        else onFail(-1, "暂无可选择的经营计划，请先填写经营计划")
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }

    override fun getMonthData(projectId: Long, month: Long) {
        mView.showProgressMsg("正在加载...")
        // Gets the end-of-month time for the chosen month. If it comes back null, the current time
        // is used instead.
        val timesMonthNight = DateUtils.getTimesMonthNight(month)

        //如果是历史月份的话，传入月末时间
        var time = timesMonthNight?.time ?: System.currentTimeMillis()
        // For the current month the query time is now rather than the month end. Example: picking
        // last month sends last month's end time, while picking this month sends the present
        // moment.
        if (DateUtils.isSameMonth(System.currentTimeMillis(), month))
            time = System.currentTimeMillis()

        addNewFlowable(mModel.getOperationProcessMonthData(projectId, time),
                object : IRequestResult<OperationProcessMonthDataResp> {
                    override fun onSuccess(result: OperationProcessMonthDataResp) {
                        mView.showMonthData(result)
                    }

                    // Besides the toast, the view is also told through loadMonthDataFail.
                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                        mView.loadMonthDataFail()
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }

    /**
     * Lists the week periods 1 to 5 that the month has not used yet. Only the first 20 existing
     * processes are read when deciding this.
     */
    override fun getWeekList(projectId: Long, month: Long) {
        mView.showProgressMsg("获取经营子表信息...")
        val map = HashMap<String, Any>()
        map["projectId"] = projectId
        map["month"] = month
        map["pageNo"] = 1
        map["pageSize"] = 20
        addNewFlowable(mModel.getOperationPlanProcessList(map),
                object : IRequestResult<PageResultOutput<OperationPlanProcessListResp>> {
                    override fun onSuccess(result: PageResultOutput<OperationPlanProcessListResp>) {
                        // Keeps each period that has no matching processPeriod. Example: if the
                        // existing entries use periods 1 and 3, the view gets [2, 4, 5]; with no
                        // entries it gets all five.
                        val list = arrayListOf(1, 2, 3, 4, 5)
                        mView.showWeekList(list.filter { result.pageData.find { p -> p.processPeriod == it } == null })
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        // The server's error text is dropped here, and a fixed failure message is
                        // shown instead.
                        mView.showToast("获取经营子表信息失败")
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }

    override fun addManageSubTable(input: BaseOperationPlanProcessResp) {
        // A positive processId means an existing row, which is updated. A null or zero processId
        // sends a new add request.
        if ((input.processId ?: 0L) > 0) {
            mView?.showProgressMsg("更新经营子表...")
            addNewFlowable(mModel?.updateManageSubTable(input),
                    object : IRequestResult<Boolean> {
                        override fun onSuccess(result: Boolean?) {
                            // Only an explicit true counts as success; false or null shows the
                            // failure toast.
                            if (result == true) {
                                mView?.showToast("编辑成功")
                                // The update path posts the refresh event with argument 2, while
                                // the add path below uses the event's no-argument constructor.
                                EventBus.getDefault().post(ManageSubTableRefresh(2))
                                mView?.addManageSubTableSuccess()
                            } else {
                                mView?.showToast("提交失败")
                            }

                        }

                        override fun onFail(rspCode: Int, rspMsg: String?) {
                            // A positive rspCode shows the server's message, while a zero or
                            // negative code shows the generic failure text.
                            if (rspCode > 0) {
                                mView?.showToast(rspMsg)
                            } else {
                                mView?.showToast("提交失败")
                            }

                        }

                        override fun onComplete() {
                            mView?.closeProgressMsg()
                        }

                    })
        } else {
            mView?.showProgressMsg("添加经营子表...")
            addNewFlowable(mModel?.addManageSubTable(input),
                    object : IRequestResult<Int> {
                        override fun onSuccess(result: Int?) {
                            // The add call returns an Int, and any value above zero counts as
                            // success, with null treated as 0.
                            if ((result ?: 0) > 0) {

                                mView?.showToast("添加成功")
                                EventBus.getDefault().post(ManageSubTableRefresh())
                                mView?.addManageSubTableSuccess()

                            } else {
                                mView?.showToast("提交失败")
                            }

                        }

                        override fun onFail(rspCode: Int, rspMsg: String?) {
                            if (rspCode > 0) {
                                mView?.showToast(rspMsg)
                            } else {
                                mView?.showToast("提交失败")
                            }

                        }

                        override fun onComplete() {
                            mView?.closeProgressMsg()
                        }
                    })
        }

    }


}
