/*
 * Supplies one SharePosterItemFragment per template string to a fragment pager, keeping each
 * created fragment behind a soft reference keyed by position. getItem builds a fragment the first
 * time a position is requested and afterwards serves the cached one. getCount follows the current
 * template list. destroyItem is left empty, so pages are not torn down as the user swipes.
 */
package com.evrivo.project.mymini.view;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrivo.project.mymini.SharePosterItemFragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePosterPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> templateList;
    private Map<Integer, SoftReference<SharePosterItemFragment>> mapFragment = new HashMap<>();

    public SharePosterPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public List<String> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<String> templateList) {
        this.templateList = templateList;
    }

    @Override
    public SharePosterItemFragment getItem(int position) {
        SharePosterItemFragment fragment = null;
        if (mapFragment.containsKey(position)) {
            SoftReference<SharePosterItemFragment> fragmentSoftRef = mapFragment.get(position);
            if (fragmentSoftRef != null) {
                fragment = fragmentSoftRef.get();
            }
        } else {
            // templateList has to be set before the first page is requested, because the fragment
            // receives both its position and that position's template.
            fragment = SharePosterItemFragment.newInstance(position, templateList.get(position));
            mapFragment.put(position, new SoftReference<>(fragment));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null template list reports zero pages.
        return templateList == null ? 0 : templateList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are never removed, so the cached fragments stay attached
    }
}
