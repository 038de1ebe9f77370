/*
 * Declares the channel report roles. HouseDataModel implements the Model by adding eventType to
 * the shared report parameters.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.ChannelDataOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IHouseChannelContract {
    interface View : BaseView {

        /**
         * type comes alongside the output, so the view can tell which kind of channel data it
         * received.
         */
        fun showChannelData(type:Int,output: ChannelDataOutput)

    }

    interface Model : BaseModel {

        fun getChannelData(input: ReportCommonInput): Flowable<CommonResponse<ChannelDataOutput>>

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * Takes the request input rather than output; the implementation is expected to fetch the
         * data and deliver it to the view's showChannelData.
         */
        abstract fun showChannelData(input: ReportCommonInput)
    }
}
