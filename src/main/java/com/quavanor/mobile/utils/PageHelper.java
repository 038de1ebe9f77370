/*
 * Keeps several views of one screen, found by resource id through the subclass's findViewById, and
 * shows or hides them, for example showing one area and hiding the rest. Lookups read only the map
 * that init fills, so init must run after the views exist and before any show or hide call.
 */
package com.quavanor.mobile.utils;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * @Describe V指责通用类:控制同一个视图中多个区域的显示和隐藏
 */
public abstract class PageHelper {

    protected java.util.LinkedHashMap<Integer,View> pagesContainer = new LinkedHashMap<>();
    private int[] resIds;

    public PageHelper(int... resIds) {
        this.resIds = resIds;
    }

    public void hidePage(int resId) {
        setViewVisibility(resId, View.GONE);
    }

    protected void init() {
        // A null id array leaves the map empty, and every later show or hide call then does
        // nothing.
        if (this.resIds !=null){
            for (int i = 0; i < resIds.length; i++) {
                pagesContainer.put(resIds[i], findViewById(resIds[i]));
            }
        }
    }

    protected abstract View findViewById(int resId);

    protected void setViewVisibility(int resId, int visibility) {
        // Ids that were not registered in init, or whose lookup returned null, are ignored.
        View view = pagesContainer.get(resId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void showOnlyPage(int resId) {
        Set<Integer> keys = pagesContainer.keySet();
        for (Integer key : keys) {
            // resId is autoboxed for equals. If resId was never registered, every page is hidden
            // and none is shown.
            if (key.equals(resId)) {
                showPage(key);
            } else {
                hidePage(key);
            }
        }
    }

    public void showPage(int resId) {
        setViewVisibility(resId, View.VISIBLE);
    }
}
