/*
 * Builds a fragment pager adapter whose page list is padded for wrap-around scrolling. When there
 * are two or more items, a copy of the last item goes in front and a copy of the first goes at the
 * end, so [A, B, C] becomes [C, A, B, C, A]. The unpadded list is kept in mOriginalList.
 */
package com.evrivo.main.ui.tim.adapter;

import androidx.fragment.app.FragmentManager;

import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.adapter.FragmentPagerItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollViewPagerAdapter extends FragmentPagerItemAdapter {

    private List<? extends FragmentPagerItem> mOriginalList;

    public AutoScrollViewPagerAdapter(FragmentManager fm, List<? extends FragmentPagerItem> items) {
        super(fm, items);
        this.items = parseData(items);
        this.mOriginalList = items;
    }

    /**
     * Lists of zero or one item are returned unchanged, so a single page gets no wrap-around
     * copies.
     */
    private List<? extends FragmentPagerItem> parseData(List<? extends FragmentPagerItem> originalList) {
        if (originalList.size() > 1) {
            List<FragmentPagerItem> newList = new ArrayList<>();
            newList.add(originalList.get(originalList.size() - 1));
            newList.addAll(originalList);
            newList.add(originalList.get(0));
            return newList;
        }
        return originalList;
    }
}
