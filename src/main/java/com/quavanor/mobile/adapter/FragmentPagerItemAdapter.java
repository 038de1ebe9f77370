/*
 * Supplies a ViewPager with fragments built from FragmentPagerItem descriptors, each giving a
 * fragment class, optional arguments and a title. instantiateItem records each fragment the
 * manager returns in a position-keyed sparse array of weak references, destroyItem drops it, and
 * getItem reuses a live one from there before creating a new instance by reflection.
 * getItemPosition always answers POSITION_NONE, so notifyDataSetChanged makes the pager rebuild
 * every page.
 */
package com.quavanor.mobile.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    protected List<? extends FragmentPagerItem> items;
    /**
     * Position-to-fragment cache; the weak references let a fragment be collected once nothing
     * else holds it, after which getItem builds a fresh one.
     */
    protected SparseArrayCompat<WeakReference<Fragment>> holder;

    public FragmentPagerItemAdapter(final FragmentManager fm, final List<? extends FragmentPagerItem> items) {
        super(fm);
        this.items = items;
        holder = new SparseArrayCompat<>(items.size());
    }

    @Override
    public Fragment getItem(final int position) {
        try {
            Fragment fragment = holder.get(position) != null ? holder.get(position).get() : null;
            if (fragment == null) {
                final FragmentPagerItem item = getPagerItem(position);
                // newInstance needs an accessible no-argument constructor; any failure here or in
                // the list lookup is caught below and getItem returns null.
                fragment = (Fragment) item.getFragmentClass().newInstance();
                final Bundle args = getPagerItem(position).getArgs();
                if (args != null) {
                    fragment.setArguments(args);
                }
            }
            return fragment;
        } catch (Exception e) {
            Log.d("Exception", e.getMessage(), e);
            return null;
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments by this id, so a page is identified by its
        // descriptor's hashCode rather than its position.
        return items.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) object));
        }
        return object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    public void removePage(final int position) {
        // Drops the descriptor and its cached fragment, then notifies; with POSITION_NONE the
        // pager re-reads every page.
        items.remove(position);
        holder.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return getPagerItem(position).getTitle();
    }

    public FragmentPagerItem getPagerItem(final int position) {
        return items.get(position);
    }

    public void setData(final List<? extends FragmentPagerItem> items) {
        // A null list is ignored, and nothing is notified here, so the caller has to call
        // notifyDataSetChanged itself.
        if (items == null) {
            return;
        }
        this.items = items;
    }

    @Override
    public int getItemPosition(final Object object) {
        return POSITION_NONE;
    }
}
