/*
 * Supplies the branches where the user holds the city operation plan permission, for a picker
 * screen. The Model makes no requests of its own. The Presenter reads the list from the ConfigData
 * cache keyed by that permission and asks PermissionModel only when the cache is null or empty. It
 * then stores the fetched list, so later calls are served from the cache.
 */
package com.evrivo.project.businessplan.logic

import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.OrgPermissionVo
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.model.AbstractSuccessResult
import com.quavanor.mobile.model.PermissionModel
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

interface IChoosePlanBranchContract {
    class Model : BaseModel {
        /**
         * No page code is tracked, so this override does nothing.
         */
        override fun setPageCode(pageCode: String?) {
        }
    }

    interface View : BaseView {
        /**
         * 展示持有城市经营计划权限的事业部
         */
        fun showBranchList(branchList: List<OrgModel>)

        fun showEmpty(msg: String)
    }

    class Presenter : BasePresenter<Model, View>() {
        /**
         * 获取持有城市经营计划权限的事业部
         */
        fun getBranchList() {
            val orgList = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN.key)
            if (isNullOrEmpty(orgList)) {
                PermissionModel().getUserResourceOrgList(
                    3,
                    PermissionEnum.PLAN_CITY_PLAN.code,
                    object : AbstractSuccessResult<PageResultOutput<OrgPermissionVo>>() {
                        override fun onSuccess(result: PageResultOutput<OrgPermissionVo>?) {
                            if (notEmpty(result?.pageData)) {
                                // Each permission record is reduced to an OrgModel holding its id
                                // and short name before it is cached and shown.
                                val orgList =
                                    result!!.pageData.map { OrgModel(it.id, it.shortName) }
                                        .toMutableList()
                                ConfigData.getInstance()
                                    .setPermissionOrgModel(PermissionEnum.PLAN_CITY_PLAN.key, orgList)
                                mView.showBranchList(orgList)
                            } else {
                                mView.showEmpty("暂无数据")
                            }
                            // The remote path signals onComplete after both success and failure,
                            // while a cache hit shows the list directly.
                            mView.onComplete()
                        }

                        override fun onFail(rspCode: Int, rspMsg: String?) {
                            // When the server sends no message, a default text is used for the
                            // empty state.
                            mView.showEmpty(rspMsg ?: "加载失败")
                            mView.onComplete()
                        }

                    })
            } else {
                mView.showBranchList(orgList)
            }
        }
    }
}
