/*
 * Defines the roles for a work bench that shows only a count of audit processes per work type. The
 * model is queried the same way as the process list.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IWorkBenchContract {
    interface Model : BaseModel {
        fun getWorkList(workType: Int, branchId: Long, processType: Int, auditStatus: Int, pageNo: Int, pageSize: Int): Flowable<CommonResponse<PageResultOutput<AuditProcessOutput>>>
    }

    interface View : BaseView {
        /**
         * workType is passed back so the view knows which counter the total belongs to.
         */
        fun showTotal(workType: Int, total: Int)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        internal abstract fun getWorkList(workType: Int, auditStatus: Int)

    }
}
