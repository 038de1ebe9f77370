/*
 * Lets the user pick a WeChat group for a project's report robot and save that choice. toHere
 * opens it only for a positive house id, passing the id and a preselected group name. Loading
 * starts in onRefresh and is stopped in onDestroy, and the presenter reports back through
 * showQrCode, showWxGroupList, showLoginFail or showEmpty. The adapter updates mSelectWxGroupName
 * on selection. The right title button sends a RobotConfigInput built from that name and the house
 * id, and setWxRobotSuccess finishes the screen.
 */
package com.evrivo.setting.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.setting.R
import com.evrivo.setting.adapter.WxGroupAdapter
import com.evrivo.setting.logic.IWxRobotSettingContract
import com.evrivo.setting.logic.WxRobotModel
import com.evrivo.setting.logic.WxRobotSettingPresenter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput
import kotlinx.android.synthetic.main.activity_wx_robot_setting.*

/**
 * @description: 设置微信机器人
 */
@Route(path = "/setting/page/report_robot")
class WxRobotSettingActivity :BaseSmartRefreshActivity<WxRobotSettingPresenter,WxRobotModel>(),IWxRobotSettingContract.View{


    companion object {
        val EXTRA_HOUSE_ID = "houseId"
        val EXTRA_GROUP = "wxGroup"

        fun toHere(activity: Activity,houseId :Int,groupNickName:String?){
            // A house id of zero or less only shows a toast and opens nothing.
            if(houseId > 0){
                val intent = Intent(activity,WxRobotSettingActivity::class.java)
                intent.putExtra(EXTRA_HOUSE_ID,houseId)
                intent.putExtra(EXTRA_GROUP,groupNickName)
                activity.startActivity(intent)
            }else{
                Toast.makeText(activity, "请先选择项目", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun isRefreshEnable(): Boolean = false

    override fun getViewById() : Int  = R.layout.activity_wx_robot_setting

    override fun initExtras() {
        super.initExtras()
        mSelectWxGroupName = getExtras(EXTRA_GROUP,"")
    }

    override fun onRefresh() {
        mPresenter.startLoading()
        mPresenter.loadWxGroupList()
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mTitleBar.setTitleText("配置微信机器人")
        // The right button text stays blank until showWxGroupList sets it to the confirm label.
        mTitleBar.setRightText("")
        showLoadingView()
        llQrArea.isVisible(false)
        mSwipeRefreshLayout.setEnableRefresh(false)
        mRecyclerView.addItemDecoration(LineItemDecoration(activity,15f))
    }

    override fun onDestroy() {
        // This stops what startLoading began in onRefresh, and it runs before the base teardown.
        mPresenter.stopLoading()
        super.onDestroy()
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        if(mSelectWxGroupName.notEmpty()) {
            val robotConfigInput = RobotConfigInput()
            // The house id comes from the launching intent; toHere always puts it as an Int, so
            // the cast holds for launches made through toHere.
            robotConfigInput.houseId = getExtras(EXTRA_HOUSE_ID) as Int
            robotConfigInput.isOpen = 1
            robotConfigInput.robotType = 2
            robotConfigInput.groupNickName = mSelectWxGroupName
            mPresenter.setRotbotConfig(robotConfigInput)
        }else{
            showToast("请选择微信群")
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter receives the selection current at creation time, and later choices come back
        // through onSelect.
        val wxGroupAdapter = WxGroupAdapter(mData,mSelectWxGroupName)
        wxGroupAdapter.setOnSelectListener(object : WxGroupAdapter.OnSelectListener{
            override fun onSelect(groupName: String) {
                mSelectWxGroupName = groupName
            }
        })
        return wxGroupAdapter
    }

    val mData = ArrayList<String>()

    override fun showQrCode(bitmap: Bitmap) {
        llQrArea.isVisible(true)
        ivQrCode.setImageBitmap(bitmap)
    }

    var mSelectWxGroupName: String? = ""

    override fun showWxGroupList(groupList: MutableList<String>) {
        llQrArea.isVisible(false)
        // A preselected name is kept only if the new list contains it; otherwise the selection
        // becomes null.
        mSelectWxGroupName = groupList.find { it == mSelectWxGroupName }
        mTitleBar.setRightText("确定")
        mData.clear()
        mData.addAll(groupList)
        // The whole list is delivered at once, so after mData is filled, load-more is ended and
        // disabled.
        mBaseQuickAdapter.notifyDataSetChanged()
        mBaseQuickAdapter.loadMoreEnd(true)
        canLoadMore(false)
    }

    override fun setWxRobotSuccess() {
       finish()
    }

    override fun showLoginFail(code: Int, msg: String) {
        llQrArea.isVisible(false)
        onFail(code,msg)
    }

    override fun showEmpty() {
        llQrArea.isVisible(false)
        showEmptyView("暂无微信群")
        // Clearing the reload listener leaves the empty view without a retry action.
        pageStateLayout.setOnReloadListener(null)
    }
}
