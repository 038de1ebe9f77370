/*
 * Callbacks that SelectViewListAdapter fires as its menu, sub-menu and item rows are chosen.
 */
package com.evrivo.agent.dialog;

import com.evrivo.agent.event.Menu;

public interface OnSelectViewListener {

    void onItemItemSelectListener(Menu menu);

    void onItemMenuListener(Menu menu);

    void onItemSubMenuSelectListener(Menu menu);
}
