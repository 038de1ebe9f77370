package com.evrivo.main.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrivo.main.R
import com.evrivo.main.entity.BannerReferralInfo
import com.quavanor.mobile.utils.toDateString
import com.youth.banner.adapter.BannerAdapter

/**
 * The running news of the project manager's home: which agent guided, subscribed or signed at
 * which estate (type 1 guide, 2 subscription, 3 signing, 4 red packet).
 */
class BannerReferralAdapter(list: List<BannerReferralInfo>) :
    BannerAdapter<BannerReferralInfo, BannerReferralAdapter.ReferralHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ReferralHolder {
        return ReferralHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_banner_referral, parent, false))
    }

    override fun onBindView(holder: ReferralHolder, data: BannerReferralInfo, position: Int, size: Int) {
        holder.tvType.text = when (data.type) {
            1 -> "带看"
            2 -> "认购"
            3 -> "签约"
            4 -> "红包"
            else -> "动态"
        }
        holder.tvContent.text = "${data.agentName ?: ""} ${data.text ?: ""} ${data.estateName ?: ""}"
        holder.tvTime.text = data.createTime.toDateString("MM-dd HH:mm")
    }

    class ReferralHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvType: TextView = itemView.findViewById(R.id.tvType)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
    }
}
