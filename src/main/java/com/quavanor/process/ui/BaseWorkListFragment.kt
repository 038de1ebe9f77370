/*
 * Hosts a set of work-list pages in a ViewPager with a SmartTabLayout, plus a branch filter and a
 * process-type filter that apply to every page. The presenter is attached in initViews and
 * detached in onDestroy. Tapping the process-type bar asks the presenter for types, and it answers
 * through showProcessTypeList, which opens a pop-up. Every filter change, the first resume, and
 * any resume after a refresh event go through onRefresh, which passes the current process type and
 * branch id to each page that implements IWorkListCallback. Subclasses supply the work type and
 * build page arguments with getBundleByStatus.
 */
package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.fragment.BaseTabFragment
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.option.output.working.ProcessTypeOutput
import com.quavanor.process.R
import com.quavanor.process.callback.IWorkListCallback
import com.quavanor.process.logic.IProcessTypeContract
import com.quavanor.process.logic.ProcessModel
import com.quavanor.process.logic.ProcessTypePresenter
import com.quavanor.process.ui.adpter.ProcessTypeAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe: 待审核  审核通过列表
 */
abstract class BaseWorkListFragment : BaseTabFragment(), IProcessTypeContract.View {

    companion object {
        fun toHere(activity: Activity) {
            // The work lists are tabs of ProcessListActivity, so the host is opened.
            activity.startActivity(Intent(activity, ProcessListActivity::class.java))
        }
    }

    private var mPresenter: IProcessTypeContract.Presenter? = null
    /**
     * Holds the value of the chosen KeyValue; 0 is also the pop-up's default value and the value
     * shown with the all-processes label.
     */
    private var mProcessType = 0 //审核流程  默认所有流程
    /**
     * Set by onAudit, read on the next onResume, and cleared by onRefresh, so several events cause
     * only one reload.
     */
    private var needRefresh = false
    private var processTypeAdapter: ProcessTypeAdapter? = null
    /**
     * Request code sent with the branch-list navigation so that its result can be told apart.
     */
    private val REQUEST_CODE_BRANCH = 2324
    /**
     * 0 means no branch filter; refreshBranchInfo then shows the all-branch label.
     */
    private var mBranchId = 0L
    /**
     * Makes only the first onResume do the initial tab styling and the delayed first load.
     */
    private var isFirstLoading = true

    override fun getViewById(): Int = R.layout.process_fragment_todo_list

    override fun isEventBusEnable(): Boolean = true

    /**
     * Written into each page's arguments by getBundleByStatus under the key workType.
     */
    abstract fun getWorkType(): Int

    override fun initViews() {
        super.initViews()

        mPresenter = ProcessTypePresenter()
        mPresenter?.attachVM(this, ProcessModel())

        // Opens the branch picker with the current branch id; the host activity receives its
        // result under REQUEST_CODE_BRANCH.
        view!!.findViewById<LinearLayout>(R.id.flBranchName).setOnClickListener {
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withSerializable("branch", OrgModel(mBranchId))
                .navigation(activity, REQUEST_CODE_BRANCH)
        }

        // Types are fetched again on each tap; the presenter hands them back through
        // showProcessTypeList.
        view!!.findViewById<LinearLayout>(R.id.flProcessType).setOnClickListener {
            mPresenter?.getProcessTypeList()
        }
    }

    override fun setSmartTabLayout() {
        view!!.findViewById<ViewPager>(R.id.viewPager).apply {
            // The offscreen limit equals the page count, so no page fragment is destroyed when it
            // goes off screen.
            offscreenPageLimit = this@BaseWorkListFragment.adapter.count
            adapter = this@BaseWorkListFragment.adapter
            view!!.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this@BaseWorkListFragment)
            view!!.findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(view!!.findViewById<ViewPager>(R.id.viewPager))
        }
    }

    override fun getViewPage(): ViewPager? {
        return view!!.findViewById<ViewPager>(R.id.viewPager)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Restyles the tab titles so that only the newly selected one is bold.
        refreshTab()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoading) {
            isFirstLoading = false
            refreshTab()
            // The first load is posted 200 ms later on the main looper rather than run inline.
            Handler().postDelayed({ onRefresh() }, 200)
        } else if (needRefresh) {
            onRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachVM()
    }

    /**
     * Called with the picked branch. For orgId 0 the label becomes the all-branch string and is
     * not selected. For orgId 15 it shows orgName and is selected. Both cases reload.
     */
    fun refreshBranchInfo(branch: OrgModel) {
        mBranchId = branch.orgId
        view!!.findViewById<TextView>(R.id.tvBranchName).apply {
            text = branch.orgName
            isSelected = mBranchId > 0
            if (mBranchId == 0L) {
                text = getString(R.string.pro_all_branch)
            }
        }
        onRefresh()
    }

    override fun showProcessTypeList(processTypeOutputs: MutableList<ProcessTypeOutput>) {
        // A type can be chosen only when isAvailable equals 1; other values add it as a disabled
        // entry.
        val list = processTypeOutputs.map { it ->
            KeyValue(it.processTypeName, it.processType, it.isAvailable == 1)
        }
        val popWindow = ChooseItemPopWindow.Builder(activity!!.applicationContext)
            .setKeyValues(list)
            .setSelectValue(mProcessType)
            .setDefaultValue(0)
            .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    // Choosing the type that is already selected changes nothing and does not
                    // reload.
                    if (mProcessType != keyValue.value) {
                        mProcessType = keyValue.value
                        view!!.findViewById<TextView>(R.id.tvProcessType).text =
                            if (keyValue.value == 0) "全部流程" else keyValue.key
                        onRefresh()
                    }
                }

            })
            .build()

        popWindow.apply {
            anchorView = view!!.findViewById<LinearLayout>(R.id.flProcessType)
            show(view!!.findViewById<LinearLayout>(R.id.flProcessType), 0, 0)
        }
    }

    /**
     * Pages read their audit status from auditStatus and the subclass's type from workType.
     */
    protected fun getBundleByStatus(status: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt("auditStatus", status)
        bundle.putInt("workType", getWorkType())
        return bundle
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudit(event: WorkProcessRefreshEvent) {
        // Events marked as coming from home are ignored. Other events only set the flag, so the
        // reload waits until the next onResume.
        if (!event.isFromHome) {
            needRefresh = true
        }
    }

    fun onRefresh() {
        needRefresh = false
        // Walks adapter items 0 to count-1; items that don't implement IWorkListCallback are
        // skipped.
        adapter.run {
            (0 until count).map { getItem(it) }
                .filterIsInstance<IWorkListCallback>().forEach { updateFragment(it) }
        }
    }

    private fun refreshTab() {
        val count = adapter.count
        if (count >= 0) {
            // A tab is bold only when its index equals the current position; tabs with no view or
            // title are passed over by the safe calls.
            for (i in 0..count) {
                val customView = view!!.findViewById<SmartTabLayout>(R.id.viewPagerTab).getTabAt(i)
                val tvTitle = customView?.findViewById<TextView>(R.id.tv_title)
                tvTitle?.paint?.isFakeBoldText = getCurrentPosition() == i
            }
        }
    }

    private fun updateFragment(fragment: IWorkListCallback) {
        // Both filters are always sent together, so each page gets the full current filter state.
        fragment.updateList(mProcessType, mBranchId)
    }
}
