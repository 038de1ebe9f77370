/*
 * An immutable holder: the constructor sets its three fields once, and they are only read through
 * getters afterwards.
 */
package com.quavanor.mobile.adapter;

import android.os.Bundle;

/**
 * One page of a FragmentPagerItemAdapter: its tab title, the fragment class to create and the
 * fragment's arguments.
 */
public class FragmentPagerItem {

    private final CharSequence title;
    private final Class<?> fragmentClass;
    private final Bundle args;

    public FragmentPagerItem(CharSequence title, Class<?> fragmentClass) {
        // Passes null args, so getArgs returns null for items built this way.
        this(title, fragmentClass, null);
    }

    public FragmentPagerItem(CharSequence title, Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArgs() {
        return args;
    }
}
