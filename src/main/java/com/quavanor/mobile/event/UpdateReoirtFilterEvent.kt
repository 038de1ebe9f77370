package com.quavanor.mobile.event

/**
 * Description:更新筛选
 */
data class UpdateReoirtFilterEvent(val orgId:Long = 0,val orgName:String="",val houseId:Int = 0,val houseName:String="",val projectId:Int = 0,val dataSource:Int = 0){

}
