/*
 * Defines the roles for a paged audit-process list. The presenter keeps the paging state and
 * passes the page number and size to Model.getWorkList. View receives rows, an empty state, or a
 * failure on a later page.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IProcessListContract {
    interface Model : BaseModel {
        fun getWorkList(workType: Int, branchId: Long,  processType: Int,auditStatus: Int, pageNo: Int, pageSize: Int): Flowable<CommonResponse<PageResultOutput<AuditProcessOutput>>>
    }

    interface View : BaseView {
        fun showWorkList(workList: List<AuditProcessOutput>, isNew: Boolean)
        fun showEmpty()
        fun loadFial()
        fun finishLoading()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * isNew defaults to false, which continues from the current page instead of restarting at
         * page 1.
         */
        internal abstract fun getWorkList(workType: Int, branchId: Long, processType: Int, auditStatus: Int, isNew: Boolean = false)

    }
}
