/*
 * Makes the inherited page helper look up views under a given parent view. getInstance sets the
 * parent before calling init, so any lookup made during init resolves under that view.
 */
package com.quavanor.mobile.utils;

import android.view.View;

public class PageForViewHelper extends PageHelper {
    private View parentView;

    private PageForViewHelper(int... includeRids) {
        super(includeRids);
    }

    public static PageForViewHelper getInstance(View parentView,
                                               int... includeRids) {
        PageForViewHelper pageHelper = new PageForViewHelper(includeRids);
        pageHelper.setParentView(parentView);
        pageHelper.init();
        return pageHelper;
    }

    @Override
    protected View findViewById(int rid) {
        return parentView.findViewById(rid);
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

}
