/*
 * A fluent setup for a RiseNumberTextView. The number and duration setters return the view for
 * chaining, setOnEnd attaches an end listener, and start begins it.
 */
package com.quavanor.mobile.iface;

import com.quavanor.mobile.widget.RiseNumberTextView;

public interface IRiseNumber {
    public RiseNumberTextView withNumber(float number);

    public RiseNumberTextView withNumber(float number, boolean suff);

    public RiseNumberTextView withNumber(int number);

    public RiseNumberTextView setDuration(long duration);

    public void setOnEnd(RiseNumberTextView.EndListener callback);

    public void start();
}
