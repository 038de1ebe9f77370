/*
 * Binds each PackageDetail to a row by copying contentTitle and content into the row's two
 * TextViews, with no click handling or per-row state.
 */
package com.evrivo.project.packagereview.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.nh.ddxf.pojo.packages.PackageDetail

class PackageMessageAdapter(val mContext: Context) : BaseQuickAdapter<PackageDetail, BaseViewHolder>(R.layout.item_lv_package_message) {

    override fun convert(helper: BaseViewHolder, item: PackageDetail) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvTitle).text = item.contentTitle
        itemView.findViewById<TextView>(R.id.tvContent).text = item.content

    }

}
