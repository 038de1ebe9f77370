/*
 * Callback interface that hands a single OrgModel to its implementer through onChange.
 */
package com.evrivo.main.callback;

import com.quavanor.nh.ddxf.option.output.user.OrgModel;

public interface OnBranchChangeListener {
    void onChange(OrgModel sp);
}
