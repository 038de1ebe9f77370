/*
 * Handles a location result for the shop map. On success it stores the position, recenters the
 * map, refreshes and saves the located city, restores the city selection at the zoom matching
 * dataType, and then requests map data. On failure it shows a toast and stops locating.
 */
package com.evrivo.agent.ui

import android.os.Handler
import android.view.View
import android.widget.Toast
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapView
import com.evrivo.agent.R
import com.evrivo.agent.util.LocateUtil

internal class ShopMapDataLocatedListener(val activity: ShopMapAgentActivity, dataType: Int, private val isInitLocate: Boolean) : LocateUtil.ILocation {
    private val dataType: Int = dataType
    override fun Located(result: Boolean, location: BDLocation?) {
        if (result) {
            activity.mLocation = location
            activity.setCenterValue()
            //刷新顶部定位城市
            activity.setCurrentCityName(location!!)
            //保存当前定位城市
            activity.setuUserLocation()
            //退出刷新序列化城市数据
            activity.setCitySelectFromUserSp(when (dataType) {
                // dataType picks the zoom: 4 is property, 3 is section, 2 is district, and any
                // other value is city, so 1 and 5 both use city_jump.
                4 -> activity.property_jump
                3 -> activity.section_jump
                2 -> activity.district_jump
                else -> activity.city_jump
            }, isInitLocate)
            if (activity.isFirstTime) {
                activity.findViewById<MapView>(R.id.mMapView)!!.visibility = View.VISIBLE
                activity.closeProgressMsg()
                activity.isFirstTime = false
            }
            // The request is delayed by 400 ms, and the no-argument Handler needs a Looper on the
            // thread that calls Located.
            Handler().postDelayed({ activity.requestData() }, 400)
        } else {
            Toast.makeText(activity.getActivity(), "定位失败", Toast.LENGTH_SHORT).show()
            activity.locateUtil?.stopLocate()
        }
    }

}
