/*
 * Presents a bottom-sheet share menu for one of three kinds of content and passes each chosen
 * share on to ShareHouseCircleActivity. Callers pick the content with setHouseCircleInfo,
 * setHouseVideoInfo or setCouponInfo, each of which also sets mType to 0, 1 or 2. Callers should
 * also set the title and text before the view is built, because initDialogViews reads them only
 * once. A tap goes through shareByType to one of four launch methods. Each launch method dismisses
 * the sheet, logs an analytics event for type 0 only, and starts the activity with the payload
 * plus two boolean flags. The first flag names the content kind and the second names the target.
 */
package com.quavanor.mobile.dialog.share

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.quavanor.mobile.R
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.entities.HouseCircleShareInfo
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.entities.ShareVideoInfo
import com.quavanor.mobile.ui.activity.ShareHouseCircleActivity
import com.quavanor.mobile.utils.isVisible
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import java.util.HashMap

/**
 * The class is open, so a subclass can override shareByType, setDialogTitle and setDialogContent
 * to change how taps are routed or how the text is set.
 */
open class ShareProjectDialog : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_share_project
    }

    /**
     * These SDK handles stay null until initDialogViews runs and are created again each time the
     * view is built.
     */
    var mWXApi: IWXAPI? = null
    var mDDApi: IDDShareApi? = null
    var mTencent: Tencent? = null
    var mShareTitle: String? = null
    var mShareContent: String? = null
    var mHouseCircleInfo: HouseCircleShareInfo? = null
    var mHouseVideoInfo: ShareVideoInfo? = null
    var mCounponInfo: SharePreView? = null
    var mShareListener: OnShareListener? = null
    /**
     * The value is 0 for house circle, 1 for video and 2 for coupon. It defaults to 0, so with no
     * setter called the house-circle path runs and sends a null mHouseCircleInfo as the payload.
     */
    var mType: Int = 0
    var mTransaction: String? = null

    var referralIds: MutableList<Long>? = null

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here too.
     */
    fun setReferralId(mList: MutableList<Long>) {
        this.referralIds = mList
    }

    override fun initDialogViews(view: View?) {
        setTitleVisible(false)
        // Uses the fragment's own view rather than the parameter, and throws if the fragment has
        // no view at this point.
        this.view!!.let { view ->
            val tvShareTitle = view.findViewById<TextView>(R.id.tvShareTitle)
            // The text is copied into the widgets here only, so setting the title or content after
            // the view exists does not update the screen.
            tvShareTitle.text = mShareTitle
            val tvShareTitSec = view.findViewById<TextView>(R.id.tvShareTitSec)
            tvShareTitSec.text = mShareContent

            mWXApi = WXAPIFactory.createWXAPI(context!!.applicationContext, "WX_APP_ID_PLACEHOLDER")
            mDDApi = DDShareApiFactory.createDDShareApi(activity, "DD_APP_ID_PLACEHOLDER", true)
            mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", context!!.applicationContext)

            //将该app注册到微信
            (mWXApi as IWXAPI).registerApp("WX_APP_ID_PLACEHOLDER")

            view.findViewById<TextView>(R.id.tvWeixin).setOnClickListener {
                shareByType(ShareEnum.WEIXIN)
            }
            view.findViewById<TextView>(R.id.tvWeixinCircle).setOnClickListener {
                shareByType(ShareEnum.WEIXINCIRCLE)
            }
            view.findViewById<TextView>(R.id.weixinSmail).setOnClickListener {
                shareByType(ShareEnum.WEIXINSMALL)
            }
            view.findViewById<TextView>(R.id.tvPreview).setOnClickListener {
                shareByType(ShareEnum.DOWN)
            }

            // The setters only ever produce 0, 1 or 2, and the default is 0, so the poster entry
            // is switched off through isVisible in every case they can reach. It stays on only if
            // mType is given some other value directly or by a subclass.
            if (mType == 0 || mType == 1 || mType == 2) {
                val down = view.findViewById<TextView>(R.id.tvPreview)
                isVisible(down, false)
            }

        }
    }

    open fun setDialogContent(content: String?) {
        mShareContent = content
    }

    open fun setDialogTitle(title: String?) {
        // A null title falls back to the built-in default text, while a null content is stored as
        // null.
        mShareTitle = title ?: "分享"
    }

    /**
     * Dismisses the sheet before dispatching, and each launch method dismisses it again. ShareEnum
     * values not listed here only close the sheet and never call the listener.
     */
    open fun shareByType(shareType: ShareEnum) {
        dismiss()

        val params = HashMap<String, String>()
        params["type"] = shareType.desc
        when (shareType) {
            ShareEnum.WEIXINCIRCLE -> {
                shareFriendCircle()
                // The listener runs as soon as startActivity returns, so it reports that a share
                // was requested, not that the share finished or succeeded.
                mShareListener?.onShare(ShareEnum.WEIXINCIRCLE)
            }
            ShareEnum.WEIXIN -> {
                shareWechat()
                mShareListener?.onShare(ShareEnum.WEIXIN)
            }
            ShareEnum.WEIXINSMALL -> {
                shareMiniProgram()
                mShareListener?.onShare(ShareEnum.WEIXINSMALL)
            }
            ShareEnum.DOWN -> {
                savePoster()
                mShareListener?.onShare(ShareEnum.DOWN)
            }
            else -> {}
        }
    }

    /**
     * Each branch sends the payload field that matches mType. For example, after setCouponInfo the
     * method sends mCounponInfo with isCoupon and isFriendCircle set to true. Any mType other than
     * 0, 1 or 2 starts nothing.
     */
    fun shareFriendCircle() {
        dismiss()
        when (mType) {
            0 -> {
                // The houseId is built from a nullable chain inside a string template, so a
                // missing info object or detail yields the literal text "null" rather than an
                // exception.
                StatisticUtil.onEventParams(
                    activity, "\u697c\u5708\u52a8\u6001\u5217\u8868_\u8f6c\u53d1\u670b\u53cb\u5708",
                    "houseId", "${mHouseCircleInfo?.dynamicDetailResp?.houseId}"
                )
                // ShareHouseCircleActivity gets the content under the "shareInfo" key and is told
                // what to do through two boolean extras, one for the content kind and one for the
                // share target.
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseCircleInfo)
                    putExtra("isHouseCircle", true)
                    putExtra("isFriendCircle", true)
                    startActivity(this)
                }
            }
            1 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseVideoInfo)
                    putExtra("isHouseVideo", true)
                    putExtra("isFriendCircle", true)
                    startActivity(this)
                }
            }
            2 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mCounponInfo)
                    putExtra("isCoupon", true)
                    putExtra("isFriendCircle", true)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Follows the same mType routing as shareFriendCircle but sets isWx as the target flag, with
     * its own analytics event for type 0.
     */
    fun shareWechat() {
        dismiss()
        when (mType) {
            0 -> {
                StatisticUtil.onEventParams(
                    activity, "\u697c\u5708\u52a8\u6001\u5217\u8868_\u8f6c\u53d1\u5fae\u4fe1",
                    "houseId", "${mHouseCircleInfo?.dynamicDetailResp?.houseId}"
                )
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseCircleInfo)
                    putExtra("isHouseCircle", true)
                    putExtra("isWx", true)
                    startActivity(this)
                }
            }
            1 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseVideoInfo)
                    putExtra("isHouseVideo", true)
                    putExtra("isWx", true)
                    startActivity(this)
                }
            }
            2 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mCounponInfo)
                    putExtra("isCoupon", true)
                    putExtra("isWx", true)
                    startActivity(this)
                }
            }

        }
    }

    /**
     * Follows the same routing with the isMiniProgram target flag. For type 0 it logs the event
     * that shareFriendCircle uses.
     */
    fun shareMiniProgram() {
        dismiss()
        when (mType) {
            0 -> {
                StatisticUtil.onEventParams(
                    activity, "\u697c\u5708\u52a8\u6001\u5217\u8868_\u8f6c\u53d1\u670b\u53cb\u5708",
                    "houseId", "${mHouseCircleInfo?.dynamicDetailResp?.houseId}"
                )
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseCircleInfo)
                    putExtra("isHouseCircle", true)
                    putExtra("isMiniProgram", true)
                    startActivity(this)
                }
            }
            1 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseVideoInfo)
                    putExtra("isHouseVideo", true)
                    putExtra("isMiniProgram", true)
                    startActivity(this)
                }
            }
            2 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mCounponInfo)
                    putExtra("isCoupon", true)
                    putExtra("isMiniProgram", true)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * Follows the same routing with the isSavePoster target flag. initDialogViews turns off the
     * poster entry for types 0 to 2, so shareByType(ShareEnum.DOWN) reaches this method from the
     * sheet only when mType has some other value.
     */
    fun savePoster() {
        dismiss()
        when (mType) {
            0 -> {
                StatisticUtil.onEventParams(
                    activity, "\u697c\u5708\u52a8\u6001\u5217\u8868_\u8f6c\u53d1\u670b\u53cb\u5708",
                    "houseId", "${mHouseCircleInfo?.dynamicDetailResp?.houseId}"
                )
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseCircleInfo)
                    putExtra("isHouseCircle", true)
                    putExtra("isSavePoster", true)
                    startActivity(this)
                }
            }
            1 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mHouseVideoInfo)
                    putExtra("isHouseVideo", true)
                    putExtra("isSavePoster", true)
                    startActivity(this)
                }
            }
            2 -> {
                Intent().apply {
                    setClass(context, ShareHouseCircleActivity::class.java)
                    putExtra("shareInfo", mCounponInfo)
                    putExtra("isCoupon", true)
                    putExtra("isSavePoster", true)
                    startActivity(this)
                }
            }
        }
    }


    /**
     * Each content setter overwrites mType, so the last setter called decides which payload is
     * sent. Payloads stored by earlier setters stay in their fields but are no longer read by the
     * routing.
     */
    fun setHouseCircleInfo(info: HouseCircleShareInfo) {
        mHouseCircleInfo = info
        mType = 0
    }

    fun setHouseVideoInfo(info: ShareVideoInfo) {
        mHouseVideoInfo = info
        mType = 1

    }

    fun setCouponInfo(info: SharePreView) {
        mCounponInfo = info
        mType = 2
    }


    /**
     * Only one listener is kept, and a second call replaces the first.
     */
    fun setShareListener(listener: OnShareListener) {
        mShareListener = listener
    }

    /**
     * The callback receives the ShareEnum value that was handled, and only the four listed targets
     * trigger it.
     */
    interface OnShareListener {
        fun onShare(shareType: ShareEnum)
    }

}
