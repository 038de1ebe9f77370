/*
 * Callback that reports which group header was tapped, by the group's first position and a view
 * id.
 */
package com.quavanor.mobile.widget.decoration;

public interface OnGroupClickListener {

    /**
     * @param position the first position of the tapped group
     * @param id       the id of the view tapped in the header (its own id when none)
     */
    void onClick(int position, int id);
}
