/*
 * Binds one search hit per row and colours the first place the stored search key appears in the
 * customer name, mobile and project name. The agent line only registers a child click, so what a
 * tap does depends on the child click listener the adapter's owner sets.
 */
package com.evrivo.main.ui.home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.entity.GlobalSearchEntity
import com.quavanor.mobile.utils.toDateString

/**
 * Rows of the global search: customer, mobile, project, time and agent, with the searched key
 * marked in blue. A tap on the agent calls him (child click on nvAgentName).
 */
class GlobalSearchAdapter(layoutResId: Int) : BaseQuickAdapter<GlobalSearchEntity, BaseViewHolder>(layoutResId) {

    private var searchKey: String = ""
    private var searchKeyType: Int = 0
    private var searchResultType: Int = 0

    /**
     * A null key is stored as empty, which turns marking off. Nothing is redrawn here, so call it
     * before the rows are bound.
     */
    fun setSearchInfo(searchKey: String?, searchKeyType: Int, searchResultType: Int) {
        this.searchKey = searchKey ?: ""
        this.searchKeyType = searchKeyType
        this.searchResultType = searchResultType
    }

    override fun convert(helper: BaseViewHolder, item: GlobalSearchEntity) {
        helper.setText(R.id.tvCustomerName, mark(item.customerName ?: "--"))
        helper.setText(R.id.tvCustomerMobile, mark(item.customerMobile ?: ""))
        helper.setText(R.id.tvProjectName, mark(item.projectName ?: "--"))
        helper.setText(R.id.tvTime, item.createTime.toDateString("yyyy.MM.dd HH:mm"))
        helper.setText(R.id.nvAgentName, "经纪人：${item.agentName ?: "--"} ${item.agentMobile ?: ""}")
        // The agent text is always set, but the line is hidden whenever agentName is null.
        helper.setVisible(R.id.nvAgentName, item.agentName != null)
        helper.addOnClickListener(R.id.nvAgentName)
    }

    private fun mark(text: String): CharSequence {
        // Matching is case-sensitive and first match only: key "138" in "13812345678" gives start
        // 0 and colours the span from 0 until 3. No match or an empty key returns the text
        // unchanged.
        val start = if (searchKey.isEmpty()) -1 else text.indexOf(searchKey)
        if (start < 0) return text
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(0xFF108EE9.toInt()), start, start + searchKey.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
