/*
 * Callback for a change of organisation and house, with an initConfig variant that takes day type
 * and date index.
 */
package com.evrivo.main.callback

import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

interface OnProjectChangeListener {
    fun onChange(orgModel: OrgModel, house: House)

    fun initConfig(orgModel: OrgModel, house: House, dayType: Int = 1, dateIndex: Int = 0)
}
