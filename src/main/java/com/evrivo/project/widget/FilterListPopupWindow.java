/*
 * Shows a screen-wide drop-down list of string options below an anchor view, backed by a
 * RecyclerView adapter. The constructor builds the content once. showPopupWindow toggles the
 * window and sizes it from screen metrics and the anchor each time it opens. Picking an item, or
 * tapping the surrounding layout, dismisses the window, and a picked item is passed by position to
 * the listener set through setOnSelectListener. setSelect forwards a selection id to the adapter.
 */
package com.evrivo.project.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.project.R;
import com.evrivo.project.husecircle.adapter.FilterListAdapter;
import com.evrivo.project.util.HouseCircleTypeUtil;

import java.util.List;

public class FilterListPopupWindow extends PopupWindow {
    private Context mContext;
    private View mParentView;
    private View mContentView;
    private List<String> mData;
    private RelativeLayout mLayoutType;
    private RecyclerView mRecyclerView;
    private FilterListAdapter mAdapter;

    private FilterListPopupWindow.onSelectListener mListener;

    public FilterListPopupWindow(Context context, List<String> data, View v) {
        this.mContext = context;
        this.mParentView = v;
        this.mData = data;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window's own size is set later, in showPopupWindow.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_house_circle_theme_popupwindow, null);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutType = (RelativeLayout) mContentView.findViewById(R.id.rl_type);
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_type);
        // This cast requires the RecyclerView to sit directly inside a RelativeLayout in this
        // layout; the list is then stretched to the full screen width.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mRecyclerView.setLayoutParams(lp);
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new FilterListAdapter(mData, mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSelectListener(new FilterListAdapter.onSelectListener() {
            @Override
            public void onSelect(int pos) {
                // The window is dismissed before the listener is notified, and with no listener
                // set a pick only closes the window.
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(pos);
                }
            }
        });

        // Tapping the layout around the list closes the window, the same way a tap outside it
        // would.
        mLayoutType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mContentView);
    }

    /**
     * 弹窗
     */
    public void showPopupWindow() {
        if (mParentView == null) {
            return;
        }

        if (!isShowing()) {
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            // Example: a 2000 px screen, an anchor bottom at 300 px and a measured anchor height
            // of 100 px give 2000 - 300 - 50 = 1650 px of height.
            height = height - mParentView.getBottom() - HouseCircleTypeUtil.getViewMeasuredHeight(mParentView) / 2;
            setHeight(height);
            setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
            showAsDropDown(mParentView);
            HouseCircleTypeUtil.createAnimation(true, mContentView, mRecyclerView, null, 200);
        } else {
            // Calling this while the window is open closes it, so a single trigger toggles the
            // window.
            dismiss();
        }
    }

    public interface onSelectListener {
        void onSelect(int pos);
    }

    public void setOnSelectListener(FilterListPopupWindow.onSelectListener listener) {
        this.mListener = listener;
    }

    public void setSelect(int id) {
        // The adapter is created in the constructor, so this check matters only if initView has
        // not run.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setSelect(id);
    }
}
