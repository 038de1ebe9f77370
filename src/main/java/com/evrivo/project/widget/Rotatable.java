/*
 * Contract for views that can be turned to a given orientation, with or without animation.
 */
package com.evrivo.project.widget;

public interface Rotatable {
    public void setOrientation(int orientation, boolean animation);
}
