/*
 * Shows the projects offered for one branch as a checkable list and submits the ticked ones to be
 * added to it. The extras supply the branch and the ids already chosen. initViews asks the
 * presenter for options, and getProjectOptionsSuccess removes the already chosen ids before
 * filling the list. Each item's isCheck flag holds its selection, and chooseNum tracks the count
 * for the counter text. Submitting gathers the checked ids into an AddProjectReq; on success a
 * refresh event is posted and the screen closes.
 */
package com.evrivo.project.mymini

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.event.CommonRefreshEventBus
import com.evrivo.project.mymini.logic.IMyMiniProjectContract
import com.evrivo.project.mymini.logic.MyminiProjectModel
import com.evrivo.project.mymini.logic.MyminiProjectPresent
import com.evrivo.project.packagereview.adapter.MyminiProjectListAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.myminiprogram.AddProjectReq
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectOptionResp
import com.quavanor.nh.ddxf.option.output.user.OrgModel

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_add_project.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/project/page/my_mini_add")
class ChooseProjectListActivity :
    BaseFrameActivity<MyminiProjectPresent, MyminiProjectModel>(),
    IMyMiniProjectContract.View, MyminiProjectListAdapter.OnMyminiProjectSelectListener {

    /**
     * The adapter is given this same list, so flipping isCheck here changes what the rows show
     * after a notify.
     */
    var mResps: MutableList<ProjectOptionResp> = mutableListOf()
    var model: OrgModel? = null
    var adapter: MyminiProjectListAdapter? = null


    /**
     * Running count of checked items, changed by the select-all toggle and by onSelect; it only
     * feeds settingCheckCount.
     */
    var chooseNum: Int = 0

    var checkedAllStatus = false
    /**
     * Ids to hide from the fetched options; when null or empty, every option is listed.
     */
    var checkIds: MutableList<Long>? = null

    override fun getViewById(): Int {
        return R.layout.activity_add_project
    }

    override fun initExtras() {
        super.initExtras()
        // Cast without a null check, so "branch" must be present; later model!! uses depend on it.
        model = intent.getSerializableExtra("branch") as OrgModel
        checkIds = intent.getSerializableExtra("hasCheckIds") as ArrayList<Long>?
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("添加楼盘")
        mTitleBar.setLeftText("取消")
        mTitleBar.hideRightTv()
        settingCheckCount(0)
        mLoadingHelper =
            LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        onRefresh()
    }

    private fun onRefresh() {
        mLoadingHelper?.showLoading()

        val params = HashMap<String, String>()
        params["branchId"] = "${model!!.orgId}"

        mPresenter.getProjectOptions(params)
    }

    /**
     * Property initializers run at construction, so this is set before initViews passes it to the
     * LoadingHelper.
     */
    private val mReloadAction = Runnable { onRefresh() }


    override fun initEvent() {
        super.initEvent()
        iv_check_all.setOnClickListener {
            checkedAllStatus = !checkedAllStatus
            iv_check_all.isSelected = checkedAllStatus

            // Every item takes the new state, e.g. five items toggled on give chooseNum 5, and
            // toggled off give 0.
            for (i in 0 until mResps.size)
                mResps[i].isCheck = checkedAllStatus

            chooseNum = if (checkedAllStatus) {
                mResps.size
            } else 0
            settingCheckCount(chooseNum)

            adapter?.notifyDataSetChanged()
        }

        btnSubmit.setOnClickListener {
            val req = AddProjectReq()
            val ids = mutableListOf<Long>()
            for (i in 0 until mResps.size) {
                if (mResps[i].isCheck) ids.add(mResps[i].projectId)
            }
            // Ids are read from the isCheck flags, not from chooseNum, so this check reflects what
            // is actually ticked.
            if (ids.size < 1) {
                showToast("请选择楼盘")
                return@setOnClickListener
            }
            req.projectIds = ids
            req.storeId = model!!.orgId
            mPresenter.addProject(req)
        }


    }

    fun settingCheckCount(num: Int) {
        nvl_choose_num.setValue("已选择" + num + "个楼盘")
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
    }


    override fun getProjectOptionsSuccess(resps: MutableList<ProjectOptionResp>) {
        mTitleBar.showRightTv()
        // The showRightTv call above is undone on both empty paths.
        if (resps.isNullOrEmpty()) {
            mTitleBar.hideRightTv()
            onFail(1006, "当前分公司暂无楼盘数据哦～")
            return
        }

        mResps = mutableListOf()

        // For each known id, matching entries are removed from resps. The inner range is fixed
        // when its loop starts, so after a removal a later index can pass the end, and the catch
        // lets the scan go on. Example: known [7] and resps ids [3, 7, 9]; index 1 is removed,
        // leaving [3, 9].
        if (!checkIds.isNullOrEmpty()) {
            // Leave out projects that were already chosen before
            for (i in 0 until checkIds!!.size) {
                val id = checkIds!![i]
                for (y in 0 until resps.size) {
                    try {
                        val projectId = resps[y].projectId
                        if (projectId != null && id == projectId) {
                            resps.removeAt(y)
                        }
                    } catch (e: IndexOutOfBoundsException) {

                    }

                }
            }

            mResps.addAll(resps)
        } else {
            // Without filtering, mResps becomes the same list object as resps.
            mResps = resps
        }

        // Reached when every fetched option was filtered out.
        if (mResps.isNullOrEmpty()) {
            mTitleBar.hideRightTv()
            onFail(1006, "Oops！所有的楼盘都到您的微信名片咯")
            return
        }

        ll_check_all.isVisible(true)


        val manager = LinearLayoutManager(this)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        rv_list.layoutManager = manager

        adapter = MyminiProjectListAdapter()

        adapter!!.setOnSelectListener(this)
        rv_list.adapter = adapter
        rv_list.setHasFixedSize(true)
        rv_list.isNestedScrollingEnabled = false

        // The adapter receives mResps itself, so onSelect's changes to isCheck apply to the shown
        // items.
        adapter!!.setNewData(mResps)
        adapter!!.notifyDataSetChanged()

    }

    override fun addProjectSuccess() {
        EventBus.getDefault().post(CommonRefreshEventBus())
        finish()
    }

    override fun onSelect(p: Int) {
        // p indexes mResps, so it must match the adapter position; unchecking any item also clears
        // the select-all state.
        mResps[p].isCheck = !mResps[p].isCheck

        if (mResps[p].isCheck) {
            chooseNum++
        } else {
            chooseNum--

            checkedAllStatus = false
            iv_check_all.isSelected = checkedAllStatus
        }

        settingCheckCount(chooseNum)
    }

}
