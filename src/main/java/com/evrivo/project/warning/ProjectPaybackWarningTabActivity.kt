/*
 * Shows payback-warning orders in a pager of PaybackWarningOrderListTabFragment pages. initExtras
 * injects the route extras into the three @Autowired fields, and the later steps all read those
 * fields. mFactoringFlag decides how many pages generateTabs builds and, in initViews, whether the
 * tab strip and title text are shown. Each page gets a Bundle holding its own type plus the shared
 * project id and from flag. The right title-bar icon opens the search screen with the same project
 * id and from flag.
 */
package com.evrivo.project.warning

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.mobile.utils.isVisible
import kotlin.jvm.JvmField

/**
 * Description: <回款预警><br>
 */
@Route(path = "/project/page/project_payback_warning")
class ProjectPaybackWarningTabActivity : BaseTabActivity() {

    /**
     * Project id that is copied into every page bundle and into the search route; it stays 0 when
     * the extra is absent.
     */
    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Long = 0L

    /**
     * Only the value 2 adds the "闪佣" page and shows the tab strip. Any other value, including null
     * or 0, leaves the single "普通" page.
     */
    @Autowired(name = "type")
    @JvmField
    var mFactoringFlag: Int? = 0

    /**
     * Forwarded as "from" to the pages and to search; a null value is sent as -1.
     */
    @Autowired(name = "from")
    @JvmField
    var mFromFlag: Int? = -1

    override fun initExtras() {
        super.initExtras()
        // Fills mProjectId, mFactoringFlag and mFromFlag from the intent extras.
        ARouter.getInstance().inject(this)
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_payback_warning
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.run {
            setRightIcon(R.string.icon_search)
        }

        // With flag 2 there are two pages, so the strip is shown and the title is blank. Otherwise
        // the single page needs no strip, so it is hidden and the fixed title is shown instead.
        if(mFactoringFlag == 2){
            mTitleBar.setTitleText("")
            findViewById<SmartTabLayout>(R.id.viewPagerTab).isVisible(true)
        }else{
            mTitleBar.setTitleText("回款预警")
            findViewById<SmartTabLayout>(R.id.viewPagerTab).isVisible(false)
        }
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        ARouter.getInstance().build("/project/page/search_payback_warning_order")
                .withLong("projectId" , mProjectId)
                .withInt("from" , mFromFlag?:-1)
                .navigation(this)
    }

    override fun setSmartTabLayout() {
        findViewById<ViewPager>(R.id.viewPager).run {
            // The limit equals the page count (1 or 2), so every page stays alive and switching
            // tabs does not recreate the fragments.
            offscreenPageLimit = this@ProjectPaybackWarningTabActivity.adapter.count
            this.adapter = this@ProjectPaybackWarningTabActivity.adapter
            addOnPageChangeListener(this@ProjectPaybackWarningTabActivity)
        }

        findViewById<SmartTabLayout>(R.id.viewPagerTab).run {
            setCustomTabView(R.layout.pro_layout_project_list_tab, R.id.tv_tab, 14.0f)
            // The adapter is set on the pager above before this call, because the tab strip builds
            // its tabs from the pager's adapter.
            setViewPager(this@ProjectPaybackWarningTabActivity.findViewById(R.id.viewPager))
        }
    }

    override fun getTabLayout(): SmartTabLayout {
        return findViewById<SmartTabLayout>(R.id.viewPagerTab)
    }

    override fun getViewPage(): ViewPager? {
        return findViewById<ViewPager>(R.id.viewPager)
    }

    /**
     * Page order matters. With flag 2, page 0 is type 2 ("闪佣") and page 1 is type 1 ("普通");
     * otherwise the only page is type 1.
     */
    override fun generateTabs(): ArrayList<out FragmentPagerItem>? {
        val itemList = arrayListOf<FragmentPagerItem>()
        if(mFactoringFlag == 2){
            itemList.add(FragmentPagerItem("闪佣", PaybackWarningOrderListTabFragment::class.java, getTypeBundle(2)))
        }
        itemList.add(FragmentPagerItem("普通", PaybackWarningOrderListTabFragment::class.java, getTypeBundle(1)))
        return itemList
    }

    /**
     * The keys "type", "projectId" and "from" are the arguments each page fragment receives.
     */
    private fun getTypeBundle(type: Int): Bundle {
        val bund = Bundle()
        bund.putInt("type", type)
        bund.putLong("projectId", mProjectId)
        bund.putInt("from" , mFromFlag?:-1)
        return bund
    }


}
