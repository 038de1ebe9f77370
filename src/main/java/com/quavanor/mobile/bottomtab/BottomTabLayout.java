/*
 * Builds a bar of tab buttons from BottomTabModel entries. Each entry becomes a BottomTab child
 * that carries its model as the view tag, so every later lookup by tab number walks the children
 * and reads that tag back. A click goes through selectTab, which ignores the tab that is already
 * current. setTab then marks matching children selected and notifies the listener. The same tag
 * lookup serves fragment retrieval and the red-dot setters. Tab numbers come from the models, not
 * from child positions.
 */
package com.quavanor.mobile.bottomtab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

public class BottomTabLayout extends LinearLayout {

    /**
     * Holds the number last passed to setTab and stays -1 until then. The first selectTab call for
     * any number other than -1 therefore always runs.
     */
    private int currentTab = -1;

    /**
     * 切换监听
     */
    private OnTabClickListener mOnTabClickListener;

    /**
     * 文字颜色
     */
    private ColorStateList txtColor;

    public void setOnTabClickListener(OnTabClickListener mOnTabClickListener) {
        this.mOnTabClickListener = mOnTabClickListener;
    }

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 清除所有tab
     */
    public void cleatTabs() {
        removeAllViews();
    }

    /**
     * 清除所有tab，重新设置TAB
     *
     * @param bottomTabModelList list
     */
    public void setTabs(@NonNull List<BottomTabModel> bottomTabModelList) {
        // @NonNull does not stop a null at runtime, so this check throws before any existing tab
        // is removed.
        if (bottomTabModelList == null) {
            throw new NullPointerException("TabList should not be null");
        }
        // Existing children are cleared so the list fully replaces the bar. currentTab is kept, so
        // selectTab with the old current number returns early and nothing in the new set gets
        // selected.
        removeAllViews();
        for (BottomTabModel model : bottomTabModelList) {
            addTab(model);
        }
    }

    public void addTabs(@NonNull List<BottomTabModel> bottomTabModelList) {
        if (bottomTabModelList == null) {
            throw new NullPointerException("TabList should not be null");
        }
        for (BottomTabModel model : bottomTabModelList) {
            addTab(model);
        }
    }

    public void addTab(final BottomTabModel bottomTabModel) {
        if (bottomTabModel == null) {
            throw new NullPointerException("BottomTabModel should not be null");
        }

        // Every tab gets an equal share of the width. The shared text colour is applied only when
        // txtColor is non-null.
        final BottomTab bottomTab = generateBottomTab();
        if (this.txtColor != null) {
            bottomTab.setTextColor(this.txtColor);
        }
        bottomTab.setText(bottomTabModel.getTxtResId());
        bottomTab.setDrawableTop(bottomTabModel.getDrawableResId());
        // The model is stored as the tag because setTab, getFragmentByTab and the red-dot setters
        // cast every child and its tag back. Any child that is not a BottomTab with a model tag
        // makes those casts throw.
        bottomTab.setTag(bottomTabModel);
        bottomTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks use selectTab rather than setTab, so tapping the tab that is already
                // current neither reselects it nor fires the listener.
                BottomTabLayout.this.selectTab(bottomTabModel.getTab());
            }
        });
        addView(bottomTab);
    }

    /**
     * 获取当前显示tab
     *
     * @return tab, index
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 切换tab
     *
     * @param tab tab
     */
    public void selectTab(int tab) {
        // With currentTab 2, selectTab(2) returns here, while selectTab(3) runs setTab(3).
        if (currentTab == tab) {
            return;
        }
        setTab(tab);
    }

    public void setTab(int tab) {
        // currentTab is set even if no child has this number. In that case every child ends up
        // deselected and the listener is never called.
        currentTab = tab;
        int childCount = getChildCount();
        BottomTab bottomTab;
        BottomTabModel tabModel;
        for (int i = 0; i < childCount; i++) {
            bottomTab = (BottomTab) getChildAt(i);
            tabModel = (BottomTabModel) bottomTab.getTag();
            // If several models share a tab number, each matching child is selected and the
            // listener fires once per match.
            if (tabModel.getTab() == tab) {
                bottomTab.setSelected(true);
                if (this.mOnTabClickListener != null) {
                    this.mOnTabClickListener.onTabClick(tabModel);
                }
            } else {
                bottomTab.setSelected(false);
            }
        }
    }

    /**
     * tab获取fragment
     *
     * @param tab
     */
    public Fragment getFragmentByTab(int tab) {
        // Returns the fragment of the first matching model. That is null for models built from a
        // Class until setFragment is called. Null is also returned when no child matches.
        int childCount = getChildCount();
        BottomTab bottomTab;
        BottomTabModel tabModel;
        for (int i = 0; i < childCount; i++) {
            bottomTab = (BottomTab) getChildAt(i);
            tabModel = (BottomTabModel) bottomTab.getTag();
            if (tabModel.getTab() == tab) {
                return tabModel.getFragment();
            }
        }
        return null;
    }

    /**
     * 设置底部tab红点显示
     */
    public void setBottomTabRedDotVis(int tab, boolean isVis) {
        int childCount = getChildCount();
        BottomTab bottomTab;
        BottomTabModel tabModel;
        for (int i = 0; i < childCount; i++) {
            bottomTab = (BottomTab) getChildAt(i);
            tabModel = (BottomTabModel) bottomTab.getTag();
            if (tabModel.getTab() == tab) {
                // Only the first child with this number is changed, after which the method
                // returns. An unknown number is ignored without error.
                bottomTab.setIvVis(isVis);
                return;
            }
        }
    }

    /**
     * 设置底部tab红点未读数
     */
    public void setBottomTabRedDotNum(int tab, int unreadCount) {
        int childCount = getChildCount();
        BottomTab bottomTab;
        BottomTabModel tabModel;
        for (int i = 0; i < childCount; i++) {
            bottomTab = (BottomTab) getChildAt(i);
            tabModel = (BottomTabModel) bottomTab.getTag();
            if (tabModel.getTab() == tab) {
                bottomTab.updateUnreadCount(unreadCount);
                return;
            }
        }
    }

    public BottomTab generateBottomTab() {
        BottomTab bottomTab = new BottomTab(getContext());
        // A zero width with weight 1 makes the children split the bar's width equally, and each
        // fills its height.
        bottomTab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return bottomTab;
    }

    /**
     * Invoked from setTab with the model of each child it marks selected.
     */
    public interface OnTabClickListener {
        void onTabClick(BottomTabModel bottomTabModel);
    }

}
