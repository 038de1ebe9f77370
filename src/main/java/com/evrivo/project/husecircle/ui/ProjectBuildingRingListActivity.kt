/*
 * Hosts ProjectBuildingRingListFragment for one House. toHere puts the house in the intent extra
 * "house". initExtras reads it back, using a new House when the extra is absent. initViews hands
 * the house to the fragment's own toHere.
 */
package com.evrivo.project.husecircle.ui

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.nh.ddxf.pojo.house.House

import java.io.Serializable

@Route(path = "/project/page/house_circle")
class ProjectBuildingRingListActivity : BaseActivity() {

    private lateinit var mHouse: House

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House())
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_list_container
    }

    override fun initViews() {
        super.initViews()
        // When the fragment manager has restored a fragment into the container, such as after
        // recreation, adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.content_container) != null) return
        val fragment: Fragment = ProjectBuildingRingListFragment.toHere(mHouse)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_container, fragment)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        fun toHere(activity: Activity, house: House?) {
            val intent = Intent()
            intent.setClass(activity, ProjectBuildingRingListActivity::class.java)
            // The cast selects the Serializable overload of putExtra, and a null house is allowed.
            intent.putExtra("house", house as Serializable?)
            activity.startActivity(intent)
        }
    }
}
