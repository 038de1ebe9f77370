/*
 * Lets the user pick a project (a House) within a branch, from an embedded list fragment, a search
 * screen or the title bar's all-projects option. initExtras reads the launch extras, initViews
 * wires the search and filter controls, and onResumeFragments attaches the list fragment. Every
 * selection path ends in onSelectHouse. When a redirect path was passed in, the choice is
 * forwarded through ARouter together with the original extras. Otherwise it is returned to the
 * caller with result code 512 and the activity finishes. The filter popup is built lazily and
 * pushes the chosen options into the fragment.
 */
package com.evrivo.main.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.callback.MapParamChangeCallback
import com.evrivo.main.callback.OnItemClickListener
import com.evrivo.main.notEmpty
import com.evrivo.main.ui.home.ProjectListFragment
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

@Route(path = "/common/page/house_list_by_branch")
class ProjectListByBranchActivity : BaseTitleBarActivity(), OnItemClickListener {

    private var hasAllHouseChoice = false
    private lateinit var mBranch: OrgModel
    private var nextRedirectUrl: String? = null
    private var projectListFragment: Fragment? = null
    private var selectOptionWindow: SelectMorePopupWindow? = null
    private var selectOptions: MutableMap<String, MutableList<String>>? = null
    private var bundle: Bundle? = null
    private var showPopwin: Boolean = false
    private var showOpt = false


    override fun initExtras() {
        super.initExtras()
        hasAllHouseChoice = getExtras(HOUSE_CHOICE_EXTRA, false)
        // If no branch extra is present, this falls back to the first OrgModel in ConfigData when
        // that list is non-empty, and otherwise to a new OrgModel.
        mBranch = getExtras(
            "branch", if(notEmpty(ConfigData.getInstance().orgModelList)) ConfigData.getInstance().orgModelList[0] else OrgModel()
        ) as OrgModel

        nextRedirectUrl = getExtras("redirect_url", null)
        showOpt = getExtras(SHOW_OPT, false)
        // All launch extras are kept here so onSelectHouse can forward them unchanged to the
        // redirect target.
        bundle = intent.extras;
    }

    override fun getViewById(): Int {
        return R.layout.main_activity_choose_project;
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择项目")
        // The all-projects entry appears only when the caller passed the hasAllChoice extra as
        // true; onClickRightTv handles taps on it.
        if (hasAllHouseChoice)
            mTitleBar.setRightText("全部项目")

        findViewById<TextView>(R.id.tvSearchProject).setOnClickListener {
            // The search screen's pick comes back through onActivityResult under REQUEST_CODE.
            SearchProjectActivity.toHere(activity, mBranch, showOpt, REQUEST_CODE)
        }
        findViewById<LinearLayout>(R.id.flFilterOption).setOnClickListener {
            showSelectOptionPopWindow()
        }

    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // The all-projects choice is a synthetic House built from 0 and the same label, so it
        // travels the same path as a real pick.
        val house = House(0,"全部项目")
        onSelectHouse(house, mBranch)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The fragment is looked up by tag first, so one restored after recreation is reused
        // instead of being added a second time.
        projectListFragment = supportFragmentManager.findFragmentByTag("fragment_content")
        if (null == projectListFragment) {
            projectListFragment = ProjectListFragment()
            val transaction = supportFragmentManager.beginTransaction()
            val mBundle = Bundle()
            mBundle.putInt("status", 1)
            mBundle.putBoolean(SHOW_OPT,showOpt)
            projectListFragment?.setArguments(mBundle)
            mBundle.putSerializable("branch", mBranch)
            transaction.add(
                R.id.content_container,
                projectListFragment!!,
                "fragment_content"
            )
            // This allows the commit to go through even if the activity state has already been
            // saved.
            transaction.commitAllowingStateLoss()
        }
    }


    override fun onItemClick(item: Any?) {
        if (item is House)
            onSelectHouse(item, mBranch)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a 512 result carrying data is handled, so a cancelled search changes nothing.
        if(requestCode == REQUEST_CODE && resultCode == 512 && data != null) {
            // This throws if the returned Intent has no extras.
            val result = data.extras!!
            val serializable = result.getSerializable("house")
            if (serializable is House)
                onSelectHouse(serializable, mBranch)
        }
    }

    private fun onSelectHouse(house: House?, branch: OrgModel) {
        // A non-empty redirect path means navigate onward; otherwise the selection goes back to
        // the caller.
        if(notEmpty(nextRedirectUrl)) {
            // Every caller passes a non-null house, which the house!! below relies on for the
            // title.
            ARouter.getInstance().build(nextRedirectUrl)
                .with(bundle)
                .withSerializable("branch", branch)
                .withSerializable("house", house)
                .withString("title", house!!.houseName)
                .navigation(this@ProjectListByBranchActivity)
        } else {
            val intent = Intent()
            intent.putExtra("house", house)
            intent.putExtra("branch", branch)
            // This 512 is the same result code onActivityResult expects from the search screen.
            setResult(512, intent)
            finish()
        }
    }

    private fun showSelectOptionPopWindow() {
        // The popup and its option map are created on the first tap only and then reused.
        if (null == selectOptionWindow) {
            // online projects are preselected by default
            selectOptions = HashMap()
            // The default filter has key onlineStatus set to the single value "1".
            selectOptions!!["onlineStatus"] = arrayListOf("1")
            selectOptionWindow = SelectMorePopupWindow(
                activity,
                SelectDataUtil.getChooseProjectOptions(),
                selectOptions,
                true
            )
            selectOptionWindow!!.setOnDismissListener {
                // Each dismiss hands the last confirmed selectOptions back to the window.
                selectOptionWindow!!.setSelectOptions(selectOptions)
                showPopwin = false
            }
            selectOptionWindow!!.isShowSelectNum(true)
            // The fragment receives new filters only if it implements MapParamChangeCallback; any
            // other fragment ignores them.
            selectOptionWindow!!.setOnSelectListener {
                selectOptions = it
                val tvFilterOption = findViewById<TextView>(R.id.tvFilterOption)
                // The count is the number of map keys, not values: two filtered categories give
                // "筛选(2)" however many values each holds.
                tvFilterOption.text = if (!it.isEmpty()) {
                    "筛选(" + it.size + ")"
                } else {
                    "筛选"
                }
                (projectListFragment as? MapParamChangeCallback)?.onChangeMap(SelectDataUtil.getSelectMap(selectOptions))
            }
        }
        selectOptionWindow?.setAnchorView(findViewById(R.id.flFilterOption));
        selectOptionWindow?.show(findViewById(R.id.flFilterOption), 0, 0)
        showPopwin = true
    }

    companion object {
        private const val REQUEST_CODE = 33
        private const val HOUSE_CHOICE_EXTRA = "hasAllChoice"
        private const val SHOW_OPT = "showOpt"
    }
}
