/*
 * Contract for a view placed by a guide overlay. It supplies its own view plus an anchor, a fit
 * position and x/y offsets, and the constants give shape and placement codes.
 */
package com.quavanor.library.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ROUNDRECT = 0;
    int CIRCLE = 1;

    /**
     * Anchor values are 1, 2, 3, 4 and 5. Since 3 equals LEFT|TOP and 5 equals LEFT|BOTTOM, they
     * act as whole codes, not flags to OR together.
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 1 << 1;
    int ANCHOR_RIGHT = 1 << 1 | 1;
    int ANCHOR_BOTTOM = 1 << 2;
    int ANCHOR_OVER = 1 << 2 | 1;
    /**
     * Fit values are 16, 32 and 48, above every anchor bit. FIT_END (48) is the other two fit bits
     * combined.
     */
    int FIT_START = 1 << 4;
    int FIT_CENTER = 1 << 5;
    int FIT_END = 1 << 5 | 1 << 4;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
