/*
 * Workbench screen with two entries: one opens the review list, and the other opens the user's own
 * process list. Each tap is logged with onEvent before navigating. On start it asks the presenter
 * for work lists of types 1 and 2. showTotal is the view callback that writes the matching count
 * into one of the two labels.
 */
package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.process.R
import com.quavanor.process.logic.IWorkBenchContract
import com.quavanor.process.logic.ProcessModel
import com.quavanor.process.logic.WorkBenchPresenter

/**
 * The route path lets other modules open this screen through ARouter, as well as through toHere.
 */
@Route(path = "/process/page/process_work_bench")
class MyWorkBenchActivity : BaseFrameActivity<WorkBenchPresenter, ProcessModel>(), IWorkBenchContract.View {

    companion object {
        fun toHere(activity: Activity) {
            val intent = Intent(activity, MyWorkBenchActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_work_bench
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("我的工作台")

        findViewById<RelativeLayout>(R.id.rlAuditData).setOnClickListener {
            onEvent("myApproval_click")
            ReviewListActivity.toHere(this)
        }

        findViewById<RelativeLayout>(R.id.rlApplyData).setOnClickListener {
            onEvent("myProcess_click")
            MyProcessListActivity.toHere(this)
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Work type 1 matches the type used by MyProcessListActivity. showTotal sends type 1 to
        // the apply label and every other type to the audit label.
        mPresenter.getWorkList(1,0)
        mPresenter.getWorkList(2,1)
    }

    override fun showTotal(workType: Int, total: Int) {
        // A total of zero or below leaves the label as it is in the layout. For example,
        // showTotal(2, 5) sets tvAuditNum to "5个待审核".
        if (total > 0 ){
            if (workType == 1){
                findViewById<TextView>(R.id.tvApplyNum).text = "${total}个审核中"
            }else{
                findViewById<TextView>(R.id.tvAuditNum).text = "${total}个待审核"
            }
        }
    }

}
