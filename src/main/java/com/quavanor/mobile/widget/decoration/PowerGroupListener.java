/*
 * Lets a sticky decoration ask how items are grouped: a group name for each position and the
 * header view to draw.
 */
package com.quavanor.mobile.widget.decoration;

import android.view.View;

/**
 * Tells a PowerfulStickyDecoration the group of each position and the header view of a group.
 */
public interface PowerGroupListener {

    /** The group of the item; null for no group (no header). */
    String getGroupName(int position);

    View getGroupView(int position);
}
