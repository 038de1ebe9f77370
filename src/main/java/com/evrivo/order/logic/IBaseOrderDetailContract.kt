/*
 * Holds the shared MVP contract for order detail screens. The View receives customer, contract,
 * image, remark and appeal results, and the Model returns Flowable CommonResponse requests for
 * those updates and checks. The abstract Presenter sends a Model request through addNewFlowable
 * with an IRequestResult callback and reports the outcome to the View, showing a progress message
 * first and closing it in onComplete. Subclasses supply initOrderDetailInput and getOrderDetail,
 * and must set orderType and orderId before an appeal check, because both are sent exactly as they
 * stand.
 */
package com.evrivo.order.logic

import com.evrivo.order.event.OrderAppealStatusOutput
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.order.OrderCustomersInput
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.order.OrderContrib
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 所有订单详情基础操作
 *
 */
interface IBaseOrderDetailContract {

    interface View : BaseView {
        /**
         * 更新客户信息(包含判空)
         */
        fun showCustomerInfo(customer: List<Customer>?, houseId : Int)

        /**
         * 更新客户信息结果
         * @param isSuccess :更新结果
         */
        fun updateCustomers(isSuccess: Boolean)

        /**
         * 更新合同信息(包含判空)
         */
        fun showOrderContrib(orderContrib: OrderContrib?)

        /**
         * 展示图片
         */
        fun showImageMedias(medias: List<ImageMedia>)

        /**
         * 更新备注
         */
        fun updateRemark(isSuccess: Boolean)

        /**
         * 进行订单协议变更申诉结果
         * @param showDialog :是否弹出提示框
         */
        fun showAppealSubmitDialog(appealType: Int, appealTypeDes : String, showDialog : Boolean)

        /**
         * 进行订单协议变更申诉结果（需要结算确认）
         */
        fun doOrderContribAppealing(hasSettlement: Boolean)
    }



    interface Model : BaseModel {
        /**
         * 更新带看客户
         */
        fun updateBookCustomers(input: OrderCustomersInput) : Flowable<CommonResponse<Boolean>>

        /**
         * 更新客户需求
         */
        fun updateCustomerNeed(orderId: Long, layoutId: Int?, custRequirement: String?): Flowable<CommonResponse<Boolean>>

        /**
         *  更新备注
         */
        fun updateBookNoe(orderId: Long, orderNote: String): Flowable<CommonResponse<Boolean>>

        /**
         * 订单协议变更申诉覆盖率检查
         */
        fun checkAppealEnable(orderType: Int, orderId: Long, appealType: Int): Flowable<CommonResponse<OrderAppealStatusOutput>>;

        /**
         * 直访/带访订单协议变更申请
         */
        fun updateOrderById(orderId : Long, orderDetailInput : OrderDetailInput) : Flowable<CommonResponse<Int>>;
    }

    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {
        //订单类型
        var orderType = 1
        /**
         * Defaults to 0 and is never set in this class; both checkAppealEnable variants send it
         * unchanged, so a subclass must assign it first.
         */
        var orderId: Long = 0



        /**
         * 更新备注
         */
        fun updateRemark(remark: String) {
            // The order id for the remark request comes from the subclass-built OrderDetailInput,
            // not from the orderId field above.
            val input = initOrderDetailInput()
            mView?.showProgressMsg("更新备注...")
            addNewFlowable(mModel.updateBookNoe(input.orderId, remark), object : IRequestResult<Boolean> {
                override fun onSuccess(result: Boolean) {
                    if (result) {
                        // The cached detail's note changes only after the server returns true, so
                        // later reads of getOrderDetail show the new remark without a refetch; if
                        // no detail is cached, this update is skipped but the view still hears
                        // success.
                        getOrderDetail()?.orderNote = remark
                        mView?.updateRemark(true)
                    } else {
                        // A false result is routed into onFail with code -1, so the view gets
                        // updateRemark(false) plus a toast, the same as a request failure.
                        onFail(-1, "更新备注失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView?.updateRemark(false)
                    mView?.showToast(rspMsg)
                }

                override fun onComplete() {
                    mView?.closeProgressMsg()
                }
            })


        }


        //点击变更申请按钮
        fun checkAppealEnable(appealType: Int) {
            mView.showProgressMsg("正在进行校验...")
            addNewFlowable(mModel.checkAppealEnable(orderType, orderId, appealType), object : IRequestResult<OrderAppealStatusOutput> {
                override fun onSuccess(result: OrderAppealStatusOutput?) {
                    if (result == null) {
                        mView?.showToast("暂时无法进行操作")
                        return
                    }
                    // Outcome table: isAppealing true gives a toast with the description;
                    // isAppealing false with isHasSettlement true gives
                    // showAppealSubmitDialog(appealType, desc, true); both false gives the same
                    // dialog with showDialog false. A null appealTypeDesc falls back to the fixed
                    // message.
                    if (result.isAppealing) {
                        mView?.showToast(result.appealTypeDesc ?: "暂时无法进行操作")
                    } else if (!result.isAppealing && result.isHasSettlement) {
                        mView?.showAppealSubmitDialog(appealType, result.appealTypeDesc ?: "暂时无法进行操作", true)
                    } else if (!result.isAppealing && !result.isHasSettlement) {
                        mView?.showAppealSubmitDialog(appealType, result.appealTypeDesc ?: "暂时无法进行操作", false)
                    } else {
                        mView?.showToast("暂时无法进行操作")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView?.showToast(rspMsg)
                }

                override fun onComplete() {
                    mView?.closeProgressMsg()
                }
            })
        }


        //doCheck为false时跳过校验
        fun checkAppealEnable(appealType: Int, doCheck: Boolean = true) {
            // Kotlin prefers the overload that needs no default, so a one-argument call resolves
            // to the method above; this one runs only when doCheck is passed explicitly.
            if (doCheck) {
                mView.showProgressMsg("变更申诉校验...")
                addNewFlowable(mModel.checkAppealEnable(orderType, orderId, appealType), object : IRequestResult<OrderAppealStatusOutput> {
                    override fun onSuccess(result: OrderAppealStatusOutput?) {
                        if (result == null) {
                            mView?.showToast("暂时无法进行操作")
                            return
                        }
                        if (result.isAppealing) {
                            mView?.showToast(result.appealTypeDesc ?: "暂时无法进行操作")
                        } else if (!result.isAppealing && result.isHasSettlement) {
                            mView?.showAppealSubmitDialog(appealType, result.appealTypeDesc ?: "暂时无法进行操作", true)
                        } else {
                            mView?.showToast("暂时无法进行操作")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                });
            } else {
                // Skipping the check opens the dialog right away with an empty description and
                // showDialog false, with no server call and no progress message.
                mView?.showAppealSubmitDialog(appealType, "", false);
            }
        }


        //初始化入参
        abstract fun initOrderDetailInput(): OrderDetailInput

        /**
         * 初始化获取订单详情
         */
        abstract fun getOrderDetail(orderId: Long)

        /**
         * The cached detail may be null; updateRemark and geBelongtMedias then skip their work
         * instead of failing.
         */
        abstract fun getOrderDetail(): OrderDetailBase?

        open fun updateCustomers(customers: ArrayList<Customer>) {}

        //获取归属人相关图片
        fun geBelongtMedias(): ArrayList<ImageMedia> {
            // Returns an empty list when there is no cached detail or no attachment; otherwise it
            // holds the media built from confirmUrls.
            val imgMedias = ArrayList<ImageMedia>()
            getOrderDetail()?.orderAttachment?.let {
                imgMedias.addAll(getMediaListByUrls(it.confirmUrls))
            }
            return imgMedias
        }


    }
}
