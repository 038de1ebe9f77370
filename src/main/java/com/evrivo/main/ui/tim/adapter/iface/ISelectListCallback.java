/*
 * Contract for lists that report their selected Long ids and accept a selection listener.
 */
package com.evrivo.main.ui.tim.adapter.iface;

import java.util.List;

public interface ISelectListCallback {

    void setOnSelectListener(OnSelectListener mOnSelectListener);

    List<Long> getSelectIds();
}
