/*
 * Declares the customer detail contract. The model returns the detail request as a Flowable, the
 * view receives the loaded detail, and the presenter adds the load call, all on top of
 * IGuideOptContract.
 */
package com.evrivo.customer.logic

import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.nh.ddxf.option.output.customer.CustomerDetailOutput
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

/**
 * 客户详情相关的接口
 */
interface ICustomerDetailContract {

    /**
     * Extends the guide operation model, so one implementation serves both sets of requests.
     */
    interface Model : IGuideOptContract.Model {
        /**
         * 客户详情
         */
        fun getCustomerDetail(custMobile: String, houseId: Int): Flowable<CommonResponse<CustomerDetailOutput>>
    }

    interface View : IGuideOptContract.View {
        /**
         * 显示客户详情
         */
        fun showDetail(detailOutput: CustomerDetailOutput)
    }

    abstract class Presenter : BasePresenter<ICustomerDetailContract.Model, ICustomerDetailContract.View>(), IGuideOptContract.Presenter {
        /**
         * 获取客户详情
         */
        abstract fun getCustomerDetail(custMobile: String, houseId: Int)

    }
}
