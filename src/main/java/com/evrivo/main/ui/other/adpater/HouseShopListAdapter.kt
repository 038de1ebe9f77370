/*
 * Binds one OrgModel per row: the name with the first match of the search key coloured, and a tick
 * where orgId equals selectShopId. setSearchKey redraws every row, but selectShopId is a public
 * property with no notify of its own, so whoever changes it must refresh the adapter.
 */
package com.evrivo.main.ui.other.adpater

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.nh.ddxf.option.output.user.OrgModel

/**
 * Branch (分公司) picker rows: the branch name with the searched key marked, and a tick on the
 * selected branch, which starts as the one passed in.
 */
class HouseShopListAdapter(var selectShopId: Long = 0L) : BaseQuickAdapter<OrgModel, BaseViewHolder>(R.layout.item_house_shop_list) {

    // 搜索关键字，在分公司名称中高亮
    private var searchKey = ""

    override fun convert(helper: BaseViewHolder, item: OrgModel) {
        helper.setText(R.id.tvShopName, parseWithKey(item.orgName ?: "--"))
        // With the default selectShopId of 0, no row is ticked unless some orgId is 0.
        helper.setVisible(R.id.ivSelected, item.orgId == selectShopId)
    }

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
        notifyDataSetChanged()
    }

    private fun parseWithKey(content: String): SpannableString {
        val spanString = SpannableString(content)
        // Matching is case-sensitive and first match only: key "East" in "East Branch" colours 0
        // until 4 in cm_text_orange. An empty key marks nothing.
        val index = if (searchKey.isEmpty()) -1 else content.indexOf(searchKey)
        if (index != -1) {
            spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.cm_text_orange)),
                    index, index + searchKey.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spanString
    }
}
