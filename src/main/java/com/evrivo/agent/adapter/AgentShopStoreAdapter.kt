/*
 * Lists stores and projects by name, with an icon chosen by type and the first match of key inside
 * the name colored blue. The caller sets key, convert finds the match range in each name, and
 * getDiffColorText applies the color. If the span cannot be applied, it falls back to the plain
 * name.
 */
package com.evrivo.agent.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.agent.R
import com.evrivo.agent.entity.StoreProjectResp
import kotlinx.android.synthetic.main.agent_item_select_shop_store.view.*

class AgentShopStoreAdapter : BaseQuickAdapter<StoreProjectResp, BaseViewHolder>(R.layout.agent_item_select_shop_store) {

    override fun convert(helper: BaseViewHolder, item: StoreProjectResp) {
        helper.itemView.apply {
            // Type 1 gets the shop icon and every other type gets the project icon, drawn to the
            // left of the text.
            tvName.setCompoundDrawablesWithIntrinsicBounds(if (item.type==1) R.drawable.agent_icon_shop_s else R.drawable.agent_icon_project_s,0,0,0)

            // When key is absent from the name, indexOf gives -1. For name "ABC" and key "Z" the
            // range is -1 to 0, setSpan rejects the negative start, and the catch below returns
            // the uncolored name.
            tvName.text  = getDiffColorText(item.name,item.name.indexOf(key),item.name.indexOf(key) + key.length  , "#1890FF")
        }


    }

    // Changing key does not rebind rows by itself.
    var key: String = ""


    private fun getDiffColorText(content: String?, start: Int, end: Int, diffColor: String): SpannableStringBuilder {
        // A null or empty name yields an empty builder and skips the span.
        if (TextUtils.isEmpty(content)) {
            return SpannableStringBuilder("")
        }


        return try {

            val builder = SpannableStringBuilder(content)
            builder.setSpan(
                    ForegroundColorSpan(Color.parseColor(diffColor)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder
        } catch (e: Exception) {
            // Also covers an unparsable color string, so callers always get text back.
            SpannableStringBuilder(content ?: "")
        }
    }
}
