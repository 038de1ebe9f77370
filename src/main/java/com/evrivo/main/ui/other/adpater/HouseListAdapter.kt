/*
 * Renders House rows with name, project id, city, start time, a cooperation-status tag and a
 * crossed marker, and highlights a search keyword in the name. setSearchKey stores the keyword and
 * rebinds every row. Each bind calls parseWithKey, so the highlight always follows the current
 * key.
 */
package com.evrivo.main.ui.other.adpater

import androidx.core.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.item_house_list.view.*

class HouseListAdapter @JvmOverloads constructor(var selectHouseId: Int = 0)
    : BaseQuickAdapter<House, BaseViewHolder>(R.layout.item_house_list) {
    var selectPos = 0

    //搜索关键字，在房源名称中高亮
    private var searchKey = ""

    override fun convert(helper: BaseViewHolder, item: House) {
        with(helper.itemView) {
            tvHouseName.text = parseWithKey(item.houseName ?: "--")
            tvProjectId.text = "(${item.projectId})"
            tvCity.text = item.cityName ?: "--"
            tvStartTime.text = "启动时间: " + item.createTime.toDateString()
            // cooperationStatus 1, 2 and 3 map to online, not-online and offline labels. Any other
            // value gets an empty label, but the same orange color and orange outline used for
            // status 2.
            tvTagStatus.displayText(when (item.cooperationStatus) {
                1 -> "在线"
                2 -> "未上线"
                3 -> "已下线"
                else -> ""
            })
            tvTagStatus.setTextColor(ContextCompat.getColor(mContext, when (item.cooperationStatus) {
                1 -> R.color.cm_text_green //绿色 在线状态
                2 -> R.color.cm_text_orange  //橙色 未上线
                3 -> R.color.cm_text_09 //灰色 下线
                else -> R.color.cm_text_orange
            }))
            tvTagStatus.setBackgroundResource(when (item.cooperationStatus) {
                1 -> R.drawable.btn_stroke_green_r2 //绿色 在线状态
                2 -> R.drawable.btn_stroke_orange_r2  //橙色 未上线
                3 -> R.drawable.btn_stroke_999_r2 //灰色 下线
                else -> R.drawable.btn_stroke_orange_r2
            })
            // The marker shows only when crossed equals 1.
            lblChange.isVisible(item.crossed == 1)
        }
    }

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
        notifyDataSetChanged()
    }

    // Colors only the first case-sensitive match of searchKey in orange. For content "Sunrise
    // Garden" and key "Garden", indexOf gives 7 and the span covers characters 7 to 13.
    private fun parseWithKey(content: String): SpannableString {
        val spanString = SpannableString(content)
        val index = content.indexOf(searchKey)
        if (index != -1) {
            spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.cm_text_orange)),
                    index, index + searchKey.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spanString
    }
}
