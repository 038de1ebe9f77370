/*
 * Defines the Wx robot setting contract: the View callbacks a presenter drives, the Model requests
 * that return Flowable-wrapped CommonResponse values for the group list, the QR code string and
 * the robot config save, and the Presenter operations, including starting and stopping repeated
 * loading.
 */
package com.evrivo.setting.logic

import android.graphics.Bitmap
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput
import com.quavanor.nh.ddxf.option.output.customer.WxGroupOutput
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

interface IWxRobotSettingContract {

    interface View: BaseView {

        fun showWxGroupList(groupList: MutableList<String>)

        fun showLoginFail(code: Int, msg:String)

        fun setWxRobotSuccess()

        fun showQrCode(bitmap: Bitmap)

        fun showEmpty()

    }

    interface Model: BaseModel {

        fun getWxGroupList(): Flowable<CommonResponse<WxGroupOutput>>

        fun getWxQrCode(): Flowable<CommonResponse<String>>

        /**
         * Returns a Long id; WxRobotSettingPresenter treats a value above 0 as success.
         */
        fun setRotbotConfig(rotbotConfig: RobotConfigInput): Flowable<CommonResponse<Long>>

    }

    abstract class Presenter:BasePresenter<Model, View>(){

        abstract fun getWxGroupList()

        abstract fun getQrCode()

        /**
         * 设置微信机器人
         */
        abstract fun setRotbotConfig(rotbotConfig: RobotConfigInput)

        /**
         * Used with stopLoading to pause and resume repeated group list requests.
         */
        abstract fun startLoading()

        abstract fun stopLoading()
    }
}
