package com.evrivo.main.ui.home

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrivo.main.R
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput
import com.elroro.hydrofoil.Hydrofoil
import com.elroro.hydrofoil.RouteMethodChannel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(), IOrgHomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Turning this on is what lets onUserInfoUpdate receive posted UserRoleListOutput events.
     */
    override fun isEventBusEnable() = true

    /**
     * Delivered on the main thread because the handler writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserRoleListOutput) {
        val userRoleInfo = ConfigData.getInstance().userRoleInfo
        view!!.findViewById<TextView>(R.id.tvUserRole)?.let {
            // Each missing field becomes an empty string, so the label always shows three
            // space-separated parts, e.g. "Manager  Acme" when cityScope is null.
            it.text = "${userRoleInfo?.maxRoleName ?: ""} ${userRoleInfo?.cityScope ?: ""} ${userRoleInfo?.carrierShortName ?: ""}"
        }
        // The org tree is requested again after every role update.
        mPresenter.getUserOrgTree()
    }

    private fun addFlutterMethodHandler() {
        // Handles the "choose_org" call coming from the Flutter side
        Hydrofoil.getInstance().addMethodCallHandler("choose_org", RouteMethodChannel.MethodCallHandler { _, _ -> })
    }

    /**
     * Pairs a tab's label and icon with the permission it is tied to.
     */
    private data class TabItem(
            val tabName: String,
            val tabIconRes: Int,
            val tabPermission: PermissionEnum
    )
}
