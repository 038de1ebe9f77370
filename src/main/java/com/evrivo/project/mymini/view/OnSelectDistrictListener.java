/*
 * Callback contract the district list adapter uses to report a menu-row tap, a leaf-row toggle and
 * a submit action.
 */
package com.evrivo.project.mymini.view;

import com.evrivo.project.entity.RegionInfo;

public interface OnSelectDistrictListener {
    void onItemMenuListener(RegionInfo regionInfo);
    void onItemItemSelectListener(RegionInfo regionInfo);
    void onSubmit();
}
