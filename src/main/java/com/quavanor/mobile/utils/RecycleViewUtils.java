/*
 * Estimates a RecyclerView's vertical scroll offset in pixels by remembering each item's height
 * the first time it appears on screen. The layout manager must be a LinearLayoutManager, or the
 * constructor's cast throws; getScrollY works from that manager and the shared height cache.
 */
package com.quavanor.mobile.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.HashMap;

public class RecycleViewUtils {
    private int nowItemPos;
    //记录所有子项的高度
    private Map<Integer, Integer> itemHeights;
    private LinearLayoutManager layoutManager = null;
    private RecycleViewUtils utils = null;

    public RecycleViewUtils(RecyclerView recyclerView) {
        WeakReference<RecyclerView> recyclerViewWeakReference = new WeakReference<>(recyclerView);
        itemHeights = new HashMap<>();
        nowItemPos = 0;
        layoutManager = (LinearLayoutManager) recyclerViewWeakReference.get().getLayoutManager();
    }

    /**
     * Keeps one helper per instance: the first call builds it from the given view, and later calls
     * return it whatever view is passed.
     */
    public RecycleViewUtils with(RecyclerView recyclerView) {
        if (null == utils) {
            utils = new RecycleViewUtils(recyclerView);
        }
        return utils;
    }

    public synchronized int getScrollY() {
        //当前第一个可视item
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        //当前最后一个可视item
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        //遍历当前能见的所有holder，计算当前未见的itemHeight
        View view;
        // Stores a height only for positions not yet cached, and stops at the first visible item
        // that still measures zero.
        for (int i = firstVisibleItem; i <= lastVisibleItemPosition; i++) {
            view = layoutManager.findViewByPosition(i);
            if (!itemHeights.containsKey(i) && view != null) {
                int itemHeight = 0 + view.getHeight();
                if (itemHeight != 0) {
                    itemHeights.put(i, itemHeight);
                } else {
                    break;
                }
            }
        }

        //遍历当前第一个可视项之前的holder，计算其总得Y（），即透过屏幕看不到的部分
        int scrollY = 0;
        // Adds up the cached heights of items above the first visible one; positions never seen
        // are skipped.
        for (int i = 0; i < firstVisibleItem; i++) {
            if (itemHeights.get(i) != null) {
                scrollY = scrollY + itemHeights.get(i);
            }
        }

        if (firstVisibleItem != nowItemPos) {
            nowItemPos = firstVisibleItem;
        }
        //透过屏幕看见的部分，用已滚出的高度减去第一个可视item的top
        View firstVisiblerItem = layoutManager.findViewByPosition(firstVisibleItem);
        // Subtracts the first visible item's top, which is zero or negative once it is partly
        // scrolled off. With items 0 and 1 cached at 100 and 120 px and item 2 at top -30, the
        // result is 220 - (-30) = 250.
        return firstVisiblerItem != null ? scrollY - firstVisiblerItem.getTop() : scrollY;
    }
}
