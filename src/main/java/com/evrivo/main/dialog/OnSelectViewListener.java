/*
 * Callback receiving a list of integer org codes together with an OrgTreeResp.
 */
package com.evrivo.main.dialog;

import com.quavanor.nh.data.resp.OrgTreeResp;

import java.util.List;

public interface OnSelectViewListener {
    void onOrgSelect(List<Integer> orgCodes, OrgTreeResp org);
}
