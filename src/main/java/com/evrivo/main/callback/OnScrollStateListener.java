/*
 * Callback that passes a single boolean telling the implementer whether scrolling is allowed.
 */
package com.evrivo.main.callback;

public interface OnScrollStateListener {
    void canScroll(boolean canScroll);
}
