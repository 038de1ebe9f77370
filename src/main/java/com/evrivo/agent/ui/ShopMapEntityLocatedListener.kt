/*
 * Centers the shop map on a chosen store project instead of the device position. The result and
 * location passed to Located are ignored, both marker maps are cleared, and mLocation is rebuilt
 * from the entity's coordinates. It then selects the entity, switches to dataType 4 and animates
 * to zoom 18.
 */
package com.evrivo.agent.ui

import android.os.Handler
import android.view.View
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.evrivo.agent.R
import com.evrivo.agent.entity.StoreProjectResp
import com.evrivo.agent.util.AMapUtil
import com.evrivo.agent.util.LocateUtil

internal class ShopMapEntityLocatedListener(activity: ShopMapAgentActivity, entity: StoreProjectResp) : LocateUtil.ILocation {

    private val activity = activity
    private val entity = entity

    override fun Located(result: Boolean, location: BDLocation?) {
        activity.mapPropertyEntityMap?.clear()
        activity.mapStoreEntityMap?.clear()
        activity.mLocation = BDLocation()
        // When the location is missing and this returns early, both maps are already cleared and
        // mLocation is already reset.
        if (entity.location == null) {
            activity.showToast("定位为空")
            return
        }
        if (activity.isFirstTime) {
            activity.findViewById<MapView>(R.id.mMapView)!!.visibility = View.VISIBLE
            activity.closeProgressMsg()
        }
        activity.selectStoreProjectResp = entity
        activity.setDataType(4)
        activity.mLocation!!.latitude = entity.location!!.lat
        activity.mLocation!!.longitude = entity.location!!.lng
        //设置中心点类
        activity.setCenterValue()
        //这边对其做一个简单的缩放
        activity.property_jump = 18f
        AMapUtil.setAnimateMapStatus(LatLng(activity.mLocation!!.latitude,
                activity.mLocation!!.longitude), activity.property_jump)

        activity.showProgressMsg("正在加载数据...")
        // Data is requested, after 1000 ms, only on the first call; later calls only show the
        // progress message.
        if (activity.isFirstTime) {
            Handler().postDelayed({ activity.requestData() }, 1000)
            activity.isFirstTime = false
        }
    }
}
