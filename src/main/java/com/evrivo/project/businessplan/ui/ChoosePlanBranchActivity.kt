/*
 * Screen for picking city companies. Each refresh asks the presenter for the branch list, and
 * showBranchList puts the whole list into a ChoosePlanBranchAdapter at once, then ends the refresh
 * and switches off load-more because there is no paging. The submit button reads the adapter's
 * selected branch ids, posts them in a ChoosePlanBranchEvent on the default EventBus and then
 * closes the screen. toHere starts the screen without extras, so callers get the choice only
 * through that event.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.project.R
import com.evrivo.project.businessplan.adapter.ChoosePlanBranchAdapter
import com.evrivo.project.businessplan.logic.IChoosePlanBranchContract
import com.evrivo.project.event.ChoosePlanBranchEvent
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import org.greenrobot.eventbus.EventBus

/**
 *
 * @ClassName:ChoosePlanBranchActivity
 *
 * @Description: 选择城市
 *
 */
class ChoosePlanBranchActivity : BaseSmartRefreshActivity<IChoosePlanBranchContract.Presenter, IChoosePlanBranchContract.Model>(),
    IChoosePlanBranchContract.View {
    override fun getViewById(): Int {
        return R.layout.activity_choose_plan_branch_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择城市公司")
        mRecyclerView.addItemDecoration(LineItemDecoration(getActivity(),15f))
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The ids come from the adapter's own selection state; the as? cast gives null if
                // getBaseQuickAdapter returns an adapter of another type.
                val planBranchIds = (mBaseQuickAdapter as? ChoosePlanBranchAdapter)?.selectBranchIds
                if(planBranchIds.notEmpty()){
                    EventBus.getDefault().post(ChoosePlanBranchEvent(planBranchIds))
                    finish()
                }else{
                    showToast("请选择城市公司")
                }
            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getBranchList()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ChoosePlanBranchAdapter()
    }

    /**
     * Empty-result messages appear as a toast here instead of an empty view.
     */
    override fun showEmpty(msg: String) {
        showToast(msg)
    }

    override fun showBranchList(branchList:List<OrgModel>) {
        mBaseQuickAdapter.setNewData(branchList)
        onRefreshComplete()
        canLoadMore(false)
    }

    companion object {
        fun toHere(activity: Activity){
            val intent = Intent()
            intent.setClass(activity,ChoosePlanBranchActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
