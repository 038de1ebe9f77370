/*
 * Describes one bottom tab: its text, a drawable resource, the numeric key BottomTabLayout matches
 * on, and either a ready fragment or only its class.
 */
package com.quavanor.mobile.bottomtab;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

public class BottomTabModel {

    /**
     * Holds the text as a String, not an int resource id. BottomTabLayout passes it straight to
     * BottomTab.setText.
     */
    private String txtResId;

    private int drawableResId;

    private Fragment fragment;

    private Class<? extends Fragment> clazz;

    /**
     * This is the key BottomTabLayout compares against. It is independent of the tab's position
     * among the layout's children.
     */
    private int tab;

    public String getTxtResId() {
        return txtResId;
    }

    public void setTxtResId(String txtResId) {
        this.txtResId = txtResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public Class<? extends Fragment> getClazz() {
        return clazz;
    }

    public void setClazz(Class<? extends Fragment> clazz) {
        this.clazz = clazz;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Leaves fragment null, so getFragmentByTab returns null for this tab until setFragment is
     * called.
     */
    public BottomTabModel(String txtResId, @DrawableRes int drawableResId, Class<? extends Fragment> clazz, int tab) {
        this.txtResId = txtResId;
        this.drawableResId = drawableResId;
        this.clazz = clazz;
        this.tab = tab;
    }

    public BottomTabModel(String txtResId, @DrawableRes int drawableResId, Fragment fragment, int tab) {
        this.txtResId = txtResId;
        this.drawableResId = drawableResId;
        this.fragment = fragment;
        // The class is read from the instance, so a null fragment throws NullPointerException
        // here.
        this.clazz = fragment.getClass();
        this.tab = tab;
    }
}
