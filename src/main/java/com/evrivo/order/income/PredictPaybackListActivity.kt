/*
 * Hosts the expected-payback list fragment. The screen opens either through toHere, which passes a
 * Serializable House under "house", or through its ARouter path, which supplies projectId,
 * estateId and branchId as long extras. ARouter injects those extras into the annotated fields.
 * initExtras prefers a passed House and otherwise builds one from the ids. onResumeFragments adds
 * the fragment to the container once, tagged "fragment".
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.nh.ddxf.pojo.house.House

import kotlin.jvm.JvmField

@Route(path = "/order/page/receivable_expected_payback")
class PredictPaybackListActivity : BaseTitleBarActivity() {

    companion object {

        fun toHere(activity: Activity, house: House) {
            val intent = Intent(activity, PredictPaybackListActivity::class.java)
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }

    @JvmField
    @Autowired(name = "projectId")
    var mProjectId = 0L

    @JvmField
    @Autowired(name = "estateId")
    var mHouseId = 0L

    @JvmField
    @Autowired(name = "branchId")
    var mBranchId = 0L

    private var mHouse = House()

    override fun initExtras() {
        super.initExtras()
        ARouter.getInstance().inject(this)
        // as? gives null when the extra is missing or is not a House, and the code then falls back
        // to the route ids.
        val house = intent.getSerializableExtra("house") as? House
        if (house != null) {
            mHouse = house
            return
        }
        // projectId and houseId are narrowed with toInt, so ids beyond the Int range wrap.
        // branchId stays a Long.
        mHouse.projectId = mProjectId.toInt()
        mHouse.branchId =  mBranchId
        mHouse.houseId =  mHouseId.toInt()
    }

    override fun getViewById(): Int {
        return R.layout.activity_predict_payback_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("预计回款")
        mTitleBar.showBottomLine(false)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // The tag lookup stops a second fragment being added when onResumeFragments runs again,
        // such as on each resume or after the fragment is restored.
        if (supportFragmentManager.findFragmentByTag("fragment") == null) {
            val fragment = PredictPaybackListFragment()

            val bundle = Bundle()
            bundle.putSerializable("house", mHouse)
            // The fragment receives the passed House or one built from the route ids, and type 1.
            bundle.putInt("type", 1)

            fragment.arguments = bundle

            supportFragmentManager.beginTransaction().apply {
                // commitAllowingStateLoss lets the add go through even after the state is saved,
                // though the transaction may then be lost on restore.
                add(R.id.flContainer, fragment, "fragment")
            }.commitAllowingStateLoss()
        }
    }
}
