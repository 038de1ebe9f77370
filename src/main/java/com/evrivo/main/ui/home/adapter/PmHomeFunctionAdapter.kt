/*
 * Binds one home function per grid cell: its icon, its name and a capped message badge. Its click
 * listener either hands the tap to the entry's processCallback or notifies its callback and opens
 * item.route through ARouterUtils.
 */
package com.evrivo.main.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.entity.PmHomeFunction
import com.quavanor.mobile.utils.ARouterUtils

/**
 * Function grid of the project manager's home: a tap runs the entry's own action when it has one,
 * otherwise reports the tap (routeCallback) and opens its route, through the branch or project
 * picker where the route asks for a branchId or projectId.
 */
class PmHomeFunctionAdapter : BaseQuickAdapter<PmHomeFunction, BaseViewHolder>(R.layout.main_item_pm_function) {

    override fun convert(helper: BaseViewHolder, item: PmHomeFunction) {
        helper.setImageResource(R.id.ivIcon, item.iconId)
        helper.setText(R.id.tvName, item.description)
        // A null count is treated as 0, which hides the badge; any count above 99 reads "99+".
        val count = item.msgCount ?: 0
        helper.setText(R.id.tvCount, if (count > 99) "99+" else count.toString())
        helper.setVisible(R.id.tvCount, count > 0)
        helper.itemView.setOnClickListener {
            // processCallback wins: when it is set, neither the callback nor the route is used.
            if (item.processCallback != null) {
                item.processCallback?.processBySelf()
            } else {
                item.callback?.onRoute()
                ARouterUtils.redirectPageByAction(mContext, item.route)
            }
        }
    }
}
