/*
 * Loads the organization home dashboard and hands each metric card to the view. getTopData and
 * getMetricData send the org type, org id and time dimension to the model through addNewFlowable,
 * and on success push each card together with a timestamp. On failure, getTopData builds sample
 * cards locally, while getMetricData redraws every card from an empty response. getUserOrgTree
 * first checks that role info is loaded; if it is not, it posts a permission-load event instead of
 * making the request. The onComplete callbacks only close the progress message or do nothing.
 */
package com.evrivo.main.logic.home

import com.evrivo.main.event.LoadPermissionEvent
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.nh.data.resp.FundMetricCardResp
import com.quavanor.nh.data.resp.ManageTargetMetricCardResp
import com.quavanor.nh.data.resp.MarketDevelopMetricCardResp
import com.quavanor.nh.data.resp.MerchantsMetricCardResp
import com.quavanor.nh.data.resp.MetricDetailResp
import com.quavanor.nh.data.resp.OperateMetricCardResp
import com.quavanor.nh.data.resp.OrgTreeResp
import com.quavanor.nh.data.resp.RatioMetric
import com.quavanor.nh.data.resp.TopMetricDetailResp
import com.quavanor.nh.data.resp.TrendMetric
import com.quavanor.nh.data.resp.TrendMetricBlockResp
import com.quavanor.nh.data.resp.TrendMetricCardResp
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput
import org.greenrobot.eventbus.EventBus

/**
 * 组织首页Presenter
 */
class OrgHomePresenter : IOrgHomeContract.Presenter()  {

    override fun getTopData(orgType: Int?, orgId: Long?, timeDimension: Long?) {
        // The cast to IOrgHomeContract.Model throws ClassCastException if mModel holds any other
        // model type.
        addNewFlowable((mModel as IOrgHomeContract.Model).getMetricTopData(orgType, orgId, timeDimension), object : IRequestResult<TopMetricDetailResp> {
            override fun onSuccess(result: TopMetricDetailResp) {
                // result.time is passed to both cards unchanged, with no fallback to the requested
                // timeDimension, unlike getMetricData.
                val time = result.time
                mView.showManageTargetMetricCard(time, result.manageTargetMetricCard)
                mView.showTrendMetricCard(time, result.trendMetricCard)
                mView.onComplete()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // 请求失败时展示示例数据
                val manageTargetMetricCard = ManageTargetMetricCardResp()
                // A single RatioMetric instance is assigned to every slot of the card, so all
                // slots show the same 10 of 20, that is 50 percent or 0.5, and a change to it
                // shows up everywhere.
                val proportion = RatioMetric()
                proportion.name = "指标一"
                proportion.target = "20"
                proportion.actual = "10"
                proportion.percentStr = "50"
                proportion.proportion = 0.5
                manageTargetMetricCard.dealAgent = proportion
                manageTargetMetricCard.revenue = proportion
                manageTargetMetricCard.receipt = proportion
                manageTargetMetricCard.grossProfit = proportion
                manageTargetMetricCard.purchase = proportion
                manageTargetMetricCard.cooperationProject = proportion
                manageTargetMetricCard.dealAgent = proportion
                mView.showManageTargetMetricCard(System.currentTimeMillis(), manageTargetMetricCard)

                val trendMetricCard = TrendMetricCardResp()
                val trendMetricBlockResp = TrendMetricBlockResp()
                trendMetricBlockResp.name = "在线项目"
                trendMetricBlockResp.unit = "套"
                val trendMetrictList = ArrayList<TrendMetric>()
                // Twelve points are built: each one takes its time from
                // DateUtils.getCalendarToMonth with offset -i and its value from (i + 1) * 100, so
                // i = 0 gives "100" and i = 11 gives "1200".
                for (i in 0..11) {

                    val trendMetric = TrendMetric()
                    trendMetric.time = DateUtils.getCalendarToMonth(System.currentTimeMillis(), -i)
                    trendMetric.value = ((i + 1) * 100).toString()
                    trendMetrictList.add(trendMetric)
                }
                trendMetricBlockResp.trendList = trendMetrictList

                // The same block object, and so the same point list, is placed six times, so the
                // card shows six identical series.
                trendMetricCard.trendList = arrayListOf(
                        trendMetricBlockResp,
                        trendMetricBlockResp,
                        trendMetricBlockResp,
                        trendMetricBlockResp,
                        trendMetricBlockResp,
                        trendMetricBlockResp
                )
                // The sample cards are stamped with the current time, not with the requested
                // timeDimension.
                mView.showTrendMetricCard(System.currentTimeMillis(), trendMetricCard)
                mView.onComplete()
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun getMetricData(orgType: Int?, orgId: Long?, timeDimension: Long?) {
        addNewFlowable((mModel as IOrgHomeContract.Model).getMetricData(orgType, orgId, timeDimension), object : IRequestResult<MetricDetailResp> {
            override fun onSuccess(result: MetricDetailResp) {
                // A missing time falls back to the requested timeDimension, and each missing card
                // falls back to an empty instance, so the view never receives a null card.
                mView.showOperateMetricCard(result.time ?: timeDimension, result.operateMetricCard ?: OperateMetricCardResp())
                mView.showMerchantsMetricCard(result.time ?: timeDimension, result.merchantsMetricCard ?: MerchantsMetricCardResp())
                mView.showMarketDevelopMetricCard(result.time ?: timeDimension, result.marketDevelopMetricCard ?: MarketDevelopMetricCardResp())
                mView.showFundMetricCar(result.time ?: timeDimension, result.fundMetricCard ?: FundMetricCardResp())
                mView.showManageTargetMetricCard(result.time ?: timeDimension, result.manageTargetMetricCard ?: ManageTargetMetricCardResp())
                mView.showTrendMetricCard(result.time ?: timeDimension, result.trendMetricCard ?: TrendMetricCardResp())
                mView.onComplete()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // A failure reuses onSuccess with an empty MetricDetailResp, so every card is
                // redrawn empty and stamped with timeDimension.
                onSuccess(MetricDetailResp())
                // The message is shown for every failure code except 1006.
                if (rspCode != 1006) {
                    mView.showToast(rspMsg)
                }
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
    /**
     * Builds the same sample top cards as getTopData's failure path, but does not call the view's
     * onComplete afterwards.
     */
    private fun showDemo(){

        val manageTargetMetricCard = ManageTargetMetricCardResp()
        val proportion = RatioMetric()
        proportion.name = "指标一"
        proportion.target = "20"
        proportion.actual = "10"
        proportion.percentStr = "50"
        proportion.proportion = 0.5
        manageTargetMetricCard.dealAgent = proportion
        manageTargetMetricCard.revenue = proportion
        manageTargetMetricCard.receipt = proportion
        manageTargetMetricCard.grossProfit = proportion
        manageTargetMetricCard.purchase = proportion
        manageTargetMetricCard.cooperationProject = proportion
        manageTargetMetricCard.dealAgent = proportion
        mView.showManageTargetMetricCard(System.currentTimeMillis(), manageTargetMetricCard)

        val trendMetricCard = TrendMetricCardResp()
        val trendMetricBlockResp = TrendMetricBlockResp()
        trendMetricBlockResp.name = "在线项目"
        trendMetricBlockResp.unit = "套"
        val trendMetrictList = ArrayList<TrendMetric>()
        for (i in 0..11) {

            val trendMetric = TrendMetric()
            trendMetric.time = DateUtils.getCalendarToMonth(System.currentTimeMillis(), -i)
            trendMetric.value = ((i + 1) * 100).toString()
            trendMetrictList.add(trendMetric)
        }
        trendMetricBlockResp.trendList = trendMetrictList

        trendMetricCard.trendList = arrayListOf(
                trendMetricBlockResp,
                trendMetricBlockResp,
                trendMetricBlockResp,
                trendMetricBlockResp,
                trendMetricBlockResp,
                trendMetricBlockResp
        )
        mView.showTrendMetricCard(System.currentTimeMillis(), trendMetricCard)
    }

    override fun getWorkOrderList() {
        addNewFlowable(mModel.getWorkOrderList(), object : IRequestResult<WorkOrderOutput> {
            override fun onSuccess(result: WorkOrderOutput) {
                // The whole output is handed to the view as is; onComplete below is empty, so no
                // progress message is closed here.
                mView.showBeAuditOrders(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 获取当前登录账号组织列表
     */
    override fun getUserOrgTree() {
        // When role info has not been loaded yet, a LoadPermissionEvent is posted on the default
        // EventBus and no request is made, so the view gets no callback on this path.
        if(ConfigData.getInstance().userRoleInfo==null){
            EventBus.getDefault().post(LoadPermissionEvent())
            return
        }
        addNewFlowable(mModel.getUserOrgTree(), object : IRequestResult<List<OrgTreeResp>> {
            override fun onSuccess(result: List<OrgTreeResp>) {
                // In both outcomes the view's onComplete runs before showOrgInfo; a failure shows
                // an empty list and then the message.
                mView.onComplete()
                mView.showOrgInfo(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onComplete()
                mView.showOrgInfo(ArrayList())
                mView.showToast(rspMsg)
            }

            override fun onComplete() {

            }
        })
    }

    override fun refreshPage() {

    }

}
