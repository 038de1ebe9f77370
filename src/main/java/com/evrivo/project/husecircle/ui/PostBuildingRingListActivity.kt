/*
 * Opens a container screen that shows PostBuildingRingListFragment for the House passed in the
 * "house" extra.
 */
package com.evrivo.project.husecircle.ui

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.nh.ddxf.pojo.house.House

@Route(path = "/project/page/building_ring")
class PostBuildingRingListActivity : BaseTitleBarActivity() {

    private lateinit var mHouse: House

    companion object {
        /**
         * @param activity 上下文
         */
        fun toHere(activity: Activity, house: House?) {
            val intent = Intent()
            intent.setClass(activity, PostBuildingRingListActivity::class.java)
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }

    override fun initExtras() {
        super.initExtras()
        // A missing extra falls back to a new empty House, so mHouse is always set before the
        // fragment is built.
        mHouse = getExtras<House>("house", House()) as House
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_list_container
    }

    override fun initViews() {

    }

    /**
     * This runs on every resume, so the fragment is added only when no fragment with this tag
     * exists yet. commitAllowingStateLoss lets the commit go ahead even after the state has been
     * saved.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        val listFragment = supportFragmentManager.findFragmentByTag("fragment")
        if (listFragment == null) {
            val fragment = PostBuildingRingListFragment.toHere(mHouse, true)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_container, fragment, "fragment")
            transaction.commitAllowingStateLoss()
        }
    }
}
