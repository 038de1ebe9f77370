/*
 * Answers route channel method calls. For "select_data_org", while an activity is current, it
 * opens an org chooser with the fragment's org list and previous selection. It then saves the new
 * pick back on the fragment and replies with the org's id, type and name as a map.
 */
package com.evrivo.main.ui.home

import com.evrivo.main.dialog.ChooseOrgDialog
import com.evrivo.main.dialog.OnSelectViewListener
import com.quavanor.nh.data.resp.OrgTreeResp
import com.elroro.hydrofoil.Hydrofoil
import com.elroro.hydrofoil.RouteMethodChannel

class FlutterMethodHandler(private val fragment: OrgDataHomeFragment) : RouteMethodChannel.MethodCallHandler {
    override fun onMethodCall(call: RouteMethodChannel.MethodCall, result: RouteMethodChannel.Result) {
        if (Hydrofoil.getInstance().currentActivity != null) {
            if ("select_data_org" == call.method) {
                ChooseOrgDialog(Hydrofoil.getInstance().currentActivity,
                    fragment.mOrgList,
                    fragment.selectFlutterOrgArray,fragment.selectFlutterOrg,
                    object : OnSelectViewListener {
                        override fun onOrgSelect(orgIds: List<Int>,orgResp: OrgTreeResp) {
                            // Both values are stored on the fragment, so the next
                            // "select_data_org" call hands this pick back to the dialog.
                            fragment.selectFlutterOrgArray = orgIds.toTypedArray()
                            fragment.selectFlutterOrg = orgResp
                            result.success(mapOf("orgId" to orgResp.orgId,"orgType" to orgResp.orgType,"orgName" to orgResp.orgName))
                        }
                    }).show()
            }
        }
    }
}
