/*
 * Backs a ListView with a list it keeps by reference. Subclasses write getView and can use
 * mContext.
 */
package com.quavanor.mobile.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list that setList replaces; subclasses make the views.
 */
public abstract class ArrayListAdatper<T> extends BaseAdapter {

    protected final Context mContext;
    private List<T> mList = new ArrayList<>();

    public ArrayListAdatper(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        // Keeps the caller's own list, so later edits to it show after notifyDataSetChanged. A
        // null list becomes a new empty list.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
