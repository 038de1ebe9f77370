/*
 * Hosts three tabbed rule fragments for one project and loads that project's config once for all
 * of them. The project id comes in as an intent extra from toHere and is read in initExtras. It
 * then goes both to the presenter and, as a bundle argument, to each tab. initViewsValue attaches
 * GetRulePresenter and RuleModel and starts the first load. onLoadSuccess hides the loader and
 * broadcasts the config over EventBus, and the tabs get their data from that broadcast.
 */
package com.evrivo.project.rule

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.evrivo.project.R
import com.evrivo.project.entity.ProjectConfig
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.widget.loading.LoadingHelper

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_import_rule.*

import org.greenrobot.eventbus.EventBus

class ImportRuleActivity : BaseTabActivity(), IRuleContract.GetView {

    companion object {

        fun toHere(activity: Activity, projectId: Int) {
            Intent().run {
                setClass(activity, ImportRuleActivity::class.java)
                // This key must match the one read in initExtras.
                putExtra("projectId", projectId)
                activity.startActivity(this)
            }
        }
    }

    private lateinit var mModel: IRuleContract.Model
    private lateinit var mPresenter: IRuleContract.LoadPresenter
    private var mProjectId = 0
    /**
     * Passed to LoadingHelper as its retry action, which reruns the same load.
     */
    private val mReloadAction = Runnable {
        onRefresh()
    }

    override fun getViewById(): Int {
        return R.layout.activity_import_rule
    }

    override fun initExtras() {
        super.initExtras()
        // Passes 0 as the default when no id was given.
        mProjectId = getExtras("projectId", 0) as Int
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("导客规则")
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mPresenter = GetRulePresenter()
        mModel = RuleModel()
        mPresenter.attachVM(this, mModel)

        // Must come after attachVM, since onRefresh calls straight into mPresenter.getRule.
        onRefresh()
    }

    override fun onDestroy() {
        mPresenter.detachVM()
        super.onDestroy()
    }

    override fun setSmartTabLayout() {
        // Keeping every page offscreen creates all three fragments up front and keeps them alive
        // to receive the broadcast config.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        viewPagerTab.setCustomTabView(R.layout.main_layout_tab, R.id.tv_tab)
        viewPagerTab.setViewPager(viewPager)
    }

    override fun getViewPage(): ViewPager? {
        return viewPager
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val list = ArrayList<FragmentPagerItem>()
        // The same bundle is shared by all three tabs.
        val args = Bundle().apply { putInt("projectId", mProjectId) }

        list.add(FragmentPagerItem("报备规则", RecordRuleFragment::class.java, args))
        list.add(FragmentPagerItem("带看规则", GuideRuleFragment::class.java, args))
        list.add(FragmentPagerItem("结佣规则", CommissionRuleFragment::class.java, args))
        return list
    }

    override fun onLoadSuccess(projectConfig: ProjectConfig?) {
        // The post below goes out once, and each tab subscribed to ProjectConfig gets the same
        // object.
        mLoadingHelper.hide()
        //通知几个子界面更新数据
        EventBus.getDefault().post(projectConfig)
    }

    private fun onRefresh() {
        // Shows the loader before each request, both on the first load and on each retry.
        mLoadingHelper.showLoading()
        mPresenter.getRule(mProjectId)
    }

    override fun getPageCode(): String? {
        return null
    }
}
