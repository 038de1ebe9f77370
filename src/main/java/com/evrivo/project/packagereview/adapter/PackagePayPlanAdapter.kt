/*
 * Adapter for PackageAgentPayableRule rows that holds three KeyValue option lists: receive types,
 * receive methods and pay methods. A change listener can be registered through its setter. The two
 * enable setters change the first two receive-type entries in place and then call
 * notifyDataSetChanged, so every bound row redraws.
 */
package com.evrivo.project.packagereview.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.nh.ddxf.pojo.packages.PackageAgentPayableRule

class PackagePayPlanAdapter : BaseQuickAdapter<PackageAgentPayableRule, BaseViewHolder>(R.layout.item_lv_pay_plan) {

    private var mChooseItemDialog : ChooseItemDialog?= null
    private var dataChangeListener : OnDataChangeListener ?= null
    fun setOnDataChangeListener(dataChangeListener : OnDataChangeListener) {
        this.dataChangeListener = dataChangeListener
    }

    interface OnDataChangeListener {
        fun onChange()
    }

    override fun convert(helper: BaseViewHolder, item: PackageAgentPayableRule) {

    }

    /**
     * Entries are addressed by index. setRecvCustEnable changes index 0 and setRecvDevEnable
     * changes index 1, so reordering this list changes which entry each setter affects.
     */
    private val recvTypeArray = arrayListOf(
            KeyValue("会员服务费", 1),
                 KeyValue("开发商基本佣金", 2),
                KeyValue("开发商跳点佣金", 3, false),
            KeyValue("开发商奖励", 5, false),
            KeyValue("包销溢价", 7, false),
            KeyValue("其他", 0, false) )

    private val recvMethodArray = arrayListOf(KeyValue("指定金额", 0), KeyValue("任意金额", 1, false))

    private val payMethodArray = arrayListOf(KeyValue("指定金额", 1), KeyValue("收款金额的百分比", 2, false))

    /**
     * The flag is set on the shared KeyValue object, so every row that reads this list sees the
     * change after the full refresh.
     */
    fun setRecvCustEnable(enable: Boolean) {
        recvTypeArray[0].isEnable = enable
        notifyDataSetChanged()
    }

    fun setRecvDevEnable(enable: Boolean) {
        recvTypeArray[1].isEnable = enable
        notifyDataSetChanged()
    }

}
