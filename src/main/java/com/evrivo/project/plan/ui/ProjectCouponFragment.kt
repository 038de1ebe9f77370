/*
 * Shows the coupon list for one coupon type and one organisation, both read from the fragment
 * arguments in initExtras. initViewsValue then hands the type to the adapter, starts the first
 * load and logs an analytics event picked by type. onRefresh asks the presenter for the list, and
 * the presenter reports back through onSuccess or onFail, followed by onComplete. initExtras has
 * to run before initViewsValue or onRefresh, because both of them read fields that it sets.
 */
package com.evrivo.project.plan.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.logic.customer.IProjectCouponContract
import com.evrivo.order.logic.customer.ProjectCouponPresenter
import com.evrivo.project.entity.output.ProjectCouponInfo
import com.evrivo.project.plan.logic.ProjectCouponModel
import com.evrivo.project.plan.ui.adapter.ProjectCouponAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.option.output.user.OrgModel

/**
* 描述: 项目优惠券列表
**/
class ProjectCouponFragment: BaseSmartFragment<ProjectCouponPresenter, ProjectCouponModel>(), IProjectCouponContract.View{

    /**
     * Bundle.getInt returns 0 when the "type" key is missing, and 0 falls into the else branch of
     * the analytics switch.
     */
    private var type: Int = 0
    /**
     * This is lateinit, so calling onRefresh before initExtras throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orgModel: OrgModel


    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ProjectCouponAdapter()
    }

    override fun initExtras() {
        super.initExtras()
        // The `!!` makes this throw when the fragment was created without an arguments Bundle.
        type = arguments!!.getInt("type")
        // The cast to a non-null OrgModel throws if "branch" is missing or holds another type.
        orgModel = arguments!!.getSerializable("branch") as OrgModel
    }

    override fun initViewsValue() {
        super.initViewsValue()
        (mBaseQuickAdapter as ProjectCouponAdapter).couponType = type
        // The adapter gets couponType before the first request, so rows bound from the first
        // result already use it.
        onRefresh()
        // Type 1 and type 2 each log their own event, and every other value, including the default
        // 0, logs the third one.
        when (type) {
            1 -> StatisticUtil.onEvent(activity, "带看券页")
            2 -> StatisticUtil.onEvent(activity, "成交券页")
            else ->  StatisticUtil.onEvent(activity, "分享券页")
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // The list is fetched in one request with no page argument, so a refresh reloads
        // everything.
        mPresenter.getProjectCouponList(type, orgModel.orgId)
    }

    /**
     * The `!!` throws if the presenter passes a null list instead of an empty one.
     */
    override fun onSuccess(list: List<ProjectCouponInfo>?) {
        // An empty result shows the empty view, which clears the adapter's current data.
        if (list!!.isEmpty()) {
            showEmptyView("")
        } else mBaseQuickAdapter.setNewData(list)
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        // On failure the message shows both as a toast and as the text of the empty view.
        showToast(rspMsg)
        showEmptyView(rspMsg)
    }

    override fun onComplete() {
        super.onComplete()
        // Stops the pull-to-refresh indicator and closes the progress message once the request has
        // finished.
        onRefreshComplete()
        toCloseProgressMsg()
    }

    /**
     * Load-more is turned off, since onRefresh already fetches the whole list at once.
     */
    override fun isOnLoadMoreListener() : Boolean{
        return false
    }

}
