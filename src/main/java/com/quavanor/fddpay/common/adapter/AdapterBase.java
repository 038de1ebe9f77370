/*
 * Adapter that owns a growing list of items and binds each row through a ViewHolderBase kept in
 * the row's tag. Subclasses supply the row layout and holder for each view type. getView inflates
 * a row and creates its holder only when no recycled view is given, then fills the holder with the
 * item at every call.
 */
package com.quavanor.fddpay.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; each row keeps its ViewHolderBase in its tag.
 */
public abstract class AdapterBase<T> extends BaseAdapter {
    protected final Context mContext;
    private final List<T> mList = new ArrayList<>();

    public AdapterBase(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored, and nothing is redrawn.
     */
    public void appendToList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mList.clear();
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
        // The position is used as the id, so ids are not stable across clear or inserts.
        return position;
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract ViewHolderBase<T> createViewHolder(View convertView, int viewType);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<T> holder;
        if (convertView == null) {
            int viewType = getItemViewType(position);
            // Inflated with attachToRoot false, so the ListView attaches the row and the parent's
            // layout params still apply.
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
            holder = createViewHolder(convertView, viewType);
            // bindEvent runs once per newly created row, while fillData runs on every bind, so
            // listeners belong in bindEvent and per-item values in fillData.
            holder.bindEvent();
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set when it was created; this relies on rows of
            // one view type being recycled only for that type.
            holder = (ViewHolderBase<T>) convertView.getTag();
        }
        holder.fillData(position, getItem(position));
        return convertView;
    }
}
