/*
 * Shows a preview card for a personal store and shares it through WeChat. The caller stores the
 * share response with setSharePreMiniView. initDialogTitle then fills the avatar, name, listing
 * count, region and tags from that stored value. shareByType either sends a WeChat friend message
 * built from a bitmap of the card, or closes the dialog and opens the poster activity for the
 * moments option.
 */
package com.quavanor.mobile.dialog.share

import android.content.Intent
import android.view.View

import com.quavanor.mobile.R
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.myminiprogram.PersonalStoreShareResp

import kotlinx.android.synthetic.main.layout_share_personal_dialog.*
import kotlinx.android.synthetic.main.layout_single_tag.view.*

class ShareMiniStorePreViewDialog : ShareDialog() {

    // Set only through setSharePreMiniView. While it is null, the card shows "--" and "0个", and
    // shareByType returns before sharing.
    var mShareInfoMini : PersonalStoreShareResp? = null

    var houseProfileValue = ""
    override fun getLayoutId(): Int {
        return R.layout.layout_share_personal_dialog
    }

    override fun initDialogTitle() {
        dialogContent.background = null
        setTitle("推广我的楼盘")
        setTitleVisible(false)
        tvShareTitleSec.visibility = View.VISIBLE
        tvShareTitleSec.text = "经纪人可进行报备带看或联系您"

        tvMsg.visibility=View.GONE
        tvDingding.visibility=View.GONE

        tvCopy.text = "复制链接"
        tvCopy.visibility = View.GONE

        tvWeixin.text = "微信好友"

        tvQQ.visibility=View.GONE
        tvWeixinCircle.visibility=View.VISIBLE
        cancelShare.visibility = View.GONE
        GlideUtils.displayImage(activity, ivAvatar, mShareInfoMini?.user?.avatarUrl, R.drawable.cm_ic_default_avatar)
        tvName.text = mShareInfoMini?.user?.userName?:"--"
        tvRole.text="项目经理"
        tvProjectNum.text = "${mShareInfoMini?.count4EstateOnSale?:0}个"
        // Region names take priority over city names. Only in that case is the label changed to
        // "主营区域："; otherwise the layout's own label text stays.
        if (!StringUtils.isNull(mShareInfoMini?.masterRegionNames)) {
            tvCitys.text = mShareInfoMini?.masterRegionNames
            tvLabel2.text = "主营区域："
        } else {
            tvCitys.text = mShareInfoMini?.masterCityNames?:"--"
        }
        // Tags stay on one row with a 5dp right margin each. Every label inflates its own tag
        // view, and an empty or null label list adds none.
        crTags.setChildMargins(0,0, AndroidUtils.dip2px(context,5f),0)
        crTags.setSingleLine(true)
        if(notEmpty(mShareInfoMini?.labels)){
            mShareInfoMini!!.labels.forEach {item->
                val tv = inflater?.inflate(R.layout.layout_single_tag,null)
                tv?.tv_tag_name?.text = item.text
                crTags.addView(tv)
            }
        }

        // Uses the state-loss-tolerant dismissal, so tapping this view closes the dialog even
        // after the host has saved its state.
        flShareView.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun shareByType(shareType: ShareEnum) {
        val map: MutableMap<String, String> = HashMap()
        map["type"] = shareType.desc
        // Returns when there is no share data; a missing shareText shares with an empty
        // description (the value is reused as the description passed to shareByWxSmail).
        houseProfileValue = (mShareInfoMini ?: return).shareText ?: ""
        when (shareType) {
            ShareEnum.WEIXIN -> {
                StatisticUtil.onEvent(context,"推广小程序_微信好友")
                initShareByWxSmail()
            }
            ShareEnum.WEIXINCIRCLE ->{
                 // The dialog closes first. The poster activity then receives the whole response
                 // under the "personalStoreShareResp" extra.
                 dismiss()
                StatisticUtil.onEvent(context,"推广小程序_朋友圈")
                val intent = Intent()
                if (null != mShareInfoMini) {
                    intent.setClass(context, ShareMiniProgramPosterActivity::class.java)
                    intent.putExtra("personalStoreShareResp", mShareInfoMini)
                }
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    //带参数小程序
    fun initShareByWxSmail() {
        // The image argument is captured from share_my_store, so the card as currently drawn is
        // what gets passed. The dialog closes after the call.
        shareByWxSmail(
            mShareInfoMini?.webpageUrl,
            ShareUtils.getCacheBitmapFromView(share_my_store),
            mShareInfoMini?.shareText,
            houseProfileValue,
            mShareInfoMini?.wxAppPath,
            mShareInfoMini?.wxAppId,
            mShareInfoMini?.miniprogramType
        )
        dismissAllowingStateLoss()
    }

    // Only stores the reference. Call it before initDialogTitle runs, because that method reads
    // the value to fill the card.
    fun setSharePreMiniView(shareInfo: PersonalStoreShareResp) {
        mShareInfoMini = shareInfo
    }
}
