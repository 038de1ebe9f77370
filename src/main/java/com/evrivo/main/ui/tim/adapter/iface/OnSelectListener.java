/*
 * Callback that receives the Long ids of the current selection.
 */
package com.evrivo.main.ui.tim.adapter.iface;

import java.util.List;

public interface OnSelectListener {

	void onSelect(List<Long> ids);

}
