/*
 * Lists groups with a name, a QR code expiry date and a public-status toggle, and passes row
 * actions to one optional listener. Tapping the name reports the row position. Tapping the status
 * view flips it and reports 1 or 0 with the position. If the QR code has expired, only a message
 * is shown.
 */
package com.evrivo.project.packagereview.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.WechatGroup
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import kotlinx.android.synthetic.main.item_weixin_group.view.*

class WeixinGroupListAdapter(mDatas: List<WechatGroup>) : BaseQuickAdapter<WechatGroup, BaseViewHolder>(R.layout.item_weixin_group, mDatas) {
    // This stays null until it is set, and every call uses ?., so taps before then do nothing.
    var selectListener: OnCouponSelectListener? = null
    override fun convert(helper: BaseViewHolder, item: WechatGroup) {

        helper.itemView.apply {
            tv_weixin_name.text = item.wechatGroupName
            nvl_weixin_valid.setValue(DateUtils.getDateFromTimestamp(item.wechatQrcodeExpireTime))
            // On each bind the selected state is reset from publicStatus, which replaces any state
            // left on a recycled view.
            tv_open_status.isSelected = item.publicStatus
            helper.itemView.setOnClickListener {
                selectListener
            }
            tv_weixin_name.setOnClickListener {
                selectListener?.onSelect(helper.adapterPosition)
            }

            // The listeners are set again on each bind and read adapterPosition at tap time, so
            // they report the row's current place.
            tv_open_status.setOnClickListener {

                if (!item.wechatQrcodeIsExpire) {
                    // The view is flipped first and the status is taken from the new state, so
                    // going from unselected to selected sends 1.
                    tv_open_status.isSelected = !tv_open_status.isSelected
                    selectListener?.onOpenStatus(if (tv_open_status.isSelected) 1 else 0, helper.adapterPosition)
                } else {
                    AndroidUtils.showMsg(mContext, "二维码已过期， 更新后才可展示给经纪人哦")
                }

            }


        }
    }


    fun setOnSelectListener(onSelectListener: OnCouponSelectListener) {
        this.selectListener = onSelectListener
    }

    interface OnCouponSelectListener {
        /**
         * 切换对外公开状态
         * @param status 公开状态 (0 不公开  1 公开)
         * @param p 当前下标
         */
        fun onOpenStatus(status: Int, p: Int)

        /**
         * @param p 当前下标
         */
        fun onSelect(p: Int)
    }
}
