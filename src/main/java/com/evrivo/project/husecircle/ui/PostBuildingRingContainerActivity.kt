/*
 * Hosts BuildingRingDynamicFragment in "all houses" mode and lets the user switch the house from
 * the title bar. On start, the title and selected id come from the choice saved in spManager.
 * Tapping the title opens the house picker through ARouter for a result. A picked House is saved
 * back to spManager, shown in the title and passed to the fragment for a reload.
 */
package com.evrivo.project.husecircle.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.nh.ddxf.pojo.house.House

class PostBuildingRingContainerActivity : BaseTitleBarActivity() {
    var fragment: BuildingRingDynamicFragment? = null
    /**
     * Mirrors the saved house id and is sent to the picker so it can mark the current choice.
     */
    private var selectHouseId: Int = 0
    private var houseName: String = ""

    companion object {
        val REQUEST_CODE = 1809
        val DEFAULT_TITLE = "我的全部楼圈消息"
        fun toHere(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, PostBuildingRingContainerActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getViewById() = R.layout.pro_activity_post_building_ring_container

    override fun initExtras() {
        super.initExtras()
    }

    override fun initViews() {
        super.initViews()
        selectHouseId = spManager.buildingCircleHouseId
        // With no saved name, the title falls back to the all-houses label.
        houseName = spManager.buildingCircleHouseName ?: DEFAULT_TITLE
        mTitleBar.setTitleText(houseName)
        mTitleBar.setTitleDrawable(R.drawable.ic_arrow_down_white)

    }

    override fun initViewsValue() {
        super.initViewsValue()
        // After the activity is recreated, the restored fragment is reused, so a second copy is
        // not added to the container.
        val existing = supportFragmentManager.findFragmentById(R.id.fl_container) as? BuildingRingDynamicFragment
        if (existing != null) {
            fragment = existing
            return
        }
        fragment = BuildingRingDynamicFragment()
        val bundle = Bundle()
        // type 1 makes the fragment start from the house id saved in spManager.
        bundle.putInt("type", 1)
        fragment!!.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment!!).commit()
    }

    override fun initEvent() {
        super.initEvent()
    }


    override fun onClickTitleTv() {
        super.onClickTitleTv()
        //选择楼盘
        ARouter.getInstance().build("/common/page/house_list_by_branch").withInt("houseId", selectHouseId)
                .withString("allHouse", DEFAULT_TITLE)
                .withBoolean("hasAllHouseChoice", true)
                .navigation(this, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; any returned data for this request is handled.
        if (data != null && requestCode == REQUEST_CODE) {
            val serailizable = data.extras!!.getSerializable("house")
            // Only a House result is applied; any other payload is ignored.
            if (serailizable is House) {
                val house = serailizable
                houseName = house.houseName
                selectHouseId = house.houseId
                // Saving the choice lets the next launch and the fragment's type 1 setup start
                // from this house.
                spManager.buildingCircleHouseId = house.houseId
                spManager.buildingCircleHouseName = houseName
                mTitleBar.setTitleText(houseName)
                fragment?.refreshBuilding(selectHouseId) //重置传入的id
            }

        }
    }
}
