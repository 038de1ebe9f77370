/*
 * Shows a fixed list of customers handed over in the intent and opens the guide confirmation for
 * whichever one is tapped. toHere packs the list into the extras, initExtras reads it back into
 * mCustomers, the adapter is built over that same list, and a tap indexes into it by position. No
 * code here requests data; the rows come only from the extras.
 */
package com.evrivo.customer.ui

import android.app.Activity
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.logic.EmptyPresenter
import com.evrivo.customer.ui.adapter.CodeGuideListAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import java.io.Serializable

/**
 * 带看凭证匹配到多个客户时的选择列表：点击一个客户打开其带看确认单（二维码确认）
 */
class CredencesCustomerListActivity : BaseSmartRefreshActivity<EmptyPresenter, BaseModel>() {

    companion object {
        private const val EXTRA_CUSTOMERS = "customers"

        fun toHere(activity: Activity, customers: List<CustomerListOutput>) {
            val intent = Intent(activity, CredencesCustomerListActivity::class.java)
            // Copying into an ArrayList gives the extra a Serializable type whatever list the
            // caller passed; the elements themselves still have to serialize.
            intent.putExtra(EXTRA_CUSTOMERS, ArrayList(customers) as Serializable)
            activity.startActivity(intent)
        }
    }

    private var mCustomers: ArrayList<CustomerListOutput> = arrayListOf()

    override fun initExtras() {
        super.initExtras()
        // A missing extra leaves an empty list, so the screen then shows no rows.
        mCustomers = getExtras(EXTRA_CUSTOMERS, arrayListOf())
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择客户")
    }

    /**
     * Returns false because the rows are already in mCustomers when the screen opens.
     */
    override fun isAutoLoading(): Boolean = false

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CodeGuideListAdapter(mCustomers)
    }

    override fun onClickRecyclerItem(position: Int) {
        // A customer without customerDynamic, or with a null dynamicId, opens the detail with id
        // 0; the value 6 is passed through unchanged as the second argument.
        val dynamicId = mCustomers[position].customerDynamic?.dynamicId ?: 0L
        GuideConfirmDetailActivity.toHere(this, dynamicId, 6)
    }
}
