/*
 * Loads a department's metric dashboard and the user's org tree through the model and hands the
 * results to the view. getMetricData splits one MetricDetailResp into four card displays. Missing
 * cards are replaced by empty card objects and a missing time by the requested timeDimension, so
 * the view receives all four cards even when the request fails. getUserOrgTree needs role info in
 * ConfigData and posts a LoadPermissionEvent instead of requesting when it is absent.
 */
package com.evrivo.main.logic.home

import com.evrivo.main.event.LoadPermissionEvent
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.data.resp.FundMetricCardResp
import com.quavanor.nh.data.resp.ManageTargetMetricCardResp
import com.quavanor.nh.data.resp.MerchantsMetricCardResp
import com.quavanor.nh.data.resp.MetricDetailResp
import com.quavanor.nh.data.resp.OperateMetricCardResp
import com.quavanor.nh.data.resp.OrgTreeResp
import org.greenrobot.eventbus.EventBus

class DepartmentDataPresenter : IDepartmentDataContract.Presenter() {

	override fun getMetricData(orgType: Int?, orgId: Long?, timeDimension: Long?) {
		addNewFlowable(mModel.getMetricData(orgType, orgId, timeDimension), object : IRequestResult<MetricDetailResp> {

			override fun onSuccess(result: MetricDetailResp) {
				// The server's time is used first and the requested dimension only when it is
				// null, e.g. a null time with a request of 3 shows 3 on every card.
				mView.showOperateMetricCard(result.time ?: timeDimension
						, result.operateMetricCard ?: OperateMetricCardResp())
				mView.showMerchantsMetricCard(result.time ?: timeDimension
						, result.merchantsMetricCard ?: MerchantsMetricCardResp())
				mView.showFundMetricCar(result.time ?: timeDimension
						, result.fundMetricCard ?: FundMetricCardResp())
				mView.showManageTargetMetricCard(result.time ?: timeDimension
						, result.manageTargetMetricCard ?: ManageTargetMetricCardResp())
				mView.onComplete()
			}

			override fun onFail(rspCode: Int, rspMsg: String) {
				// Failure reuses the success path with an empty response, so each card is drawn
				// with default contents and mView.onComplete runs before any toast.
				onSuccess(MetricDetailResp())
				// 1006 means "no data"; no toast for it
				if (rspCode != 1006) {
					mView.showToast(rspMsg)
				}
			}

			override fun onComplete() {
				// Only the progress message is closed here; the view's onComplete was already
				// called from onSuccess.
				mView.closeProgressMsg()
			}

		})
	}

	override fun getUserOrgTree() {
		val config = ConfigData.getInstance()
		// Without role info, no request is made in this call; only the LoadPermissionEvent is
		// posted on the default EventBus.
		if (config.userRoleInfo == null) {
			EventBus.getDefault().post(LoadPermissionEvent())
		} else {
			addNewFlowable(mModel.userOrgTree, object : IRequestResult<List<OrgTreeResp>> {
				override fun onSuccess(result: List<OrgTreeResp>) {
					mView.onComplete()
					(mView as IDepartmentDataContract.View).showOrgInfo(result)
				}

				override fun onFail(rspCode: Int, rspMsg: String) {
					// The view still gets an empty list on failure, so it can clear its org
					// display, and then the toast follows.
					mView.onComplete()
					(mView as IDepartmentDataContract.View).showOrgInfo(arrayListOf())
					mView.showToast(rspMsg)
				}

				override fun onComplete() {
				}
			})
		}
	}
}
