/*
 * Handles a tap on the project map entry: it always records a statistics event, then copies the
 * estate and sales office details from the activity into a map entity and, once location
 * permission is granted, routes to the map page with that entity. The activity supplies mHouse and
 * houseEstateBasic, and the constructor supplies the project id.
 */
package com.evrivo.project.main

import android.Manifest
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.entities.ProjectMapEntity
import com.quavanor.mobile.permission.Acp
import com.quavanor.mobile.permission.AcpListener
import com.quavanor.mobile.permission.AcpOptions
import com.quavanor.nh.ddxf.option.output.project.ProjectInfo
import com.quavanor.nh.ddxf.pojo.house.HouseEstateBasic

internal class ProjectMapClickListener(
    private val activity: ProjectDetailActivity,
    private val projectInfo: ProjectInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Sent before any other step, with houseId set to mHouse.projectId as a string.
        StatisticUtil.onEventParams(
            activity.activity,
            "1012_projectDetails_map_click",
            "houseId",
            activity.mHouse.projectId.toString()
        )
        // Built before the null check and captured by the permission callback; a new one is made
        // on each tap.
        val mapEntity = ProjectMapEntity()
        // Without houseEstateBasic no map entity is built and the click only records the
        // statistics event.
        if (activity.houseEstateBasic != null) {
            // Read once into a local so every field below comes from the same object.
            val entity: HouseEstateBasic?
            entity = activity.houseEstateBasic
            mapEntity.cityId = entity!!.cityId
            mapEntity.estateId = entity.estateId
            mapEntity.estateName = entity.estateName
            // The coordinates are the sales office's, taken from the estate record.
            mapEntity.latitude = entity.salesOfficeMapLat
            mapEntity.longitude = entity.salesOfficeMapLng

            mapEntity.districtName = entity.districtName
            mapEntity.estateAddress = entity.estateAddress
            mapEntity.cityName = entity.cityName
            // The project id comes from the ProjectInfo passed in, while the other map fields come
            // from houseEstateBasic.
            mapEntity.projectId = projectInfo.projectId
            mapEntity.setOfficeId(entity.salesOfficeId)
            // The map page opens only after both location permissions are granted.
            Acp.getInstance(activity.activity).request(
                AcpOptions.Builder().setPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).build(),
                object : AcpListener {
                    override fun onGranted() {
                        // The route path and the houseEntity key have to match what the map page
                        // reads; the entity goes along as a Serializable extra.
                        ARouter.getInstance()
                            .build("/agent/page/agent_project_map")
                            .withSerializable(
                                "houseEntity",
                                mapEntity
                            ).navigation(activity.activity)
                    }

                    // On denial nothing happens and the map page is not opened.
                    override fun onDenied(permissions: List<String>) {
                    }
                }
            )
        }
    }
}
