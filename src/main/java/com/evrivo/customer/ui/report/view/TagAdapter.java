/*
 * Binds a list of TagInfo to toggleable text chips. getCount sizes the adapter from the list, and
 * getView inflates a fresh item_tag view for each position and shows the tag's value. Each tap
 * flips that entry's choice flag in the shared list and copies it into the view's selected state,
 * so the list itself holds the current selections for whoever passed it in.
 */
package com.evrivo.customer.ui.report.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.customer.R;
import com.evrivo.customer.entity.TagInfo;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private List<TagInfo> mList;
    private Context context;
    private LayoutInflater inflater;

    public TagAdapter(Context context, List<TagInfo> mList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.item_tag, null);
        TagInfo mTagInfo = mList.get(i);
        final TextView tig = v.findViewById(R.id.tig);
        tig.setText(mTagInfo.getValue());
        tig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled on the list entry at the captured position i, not only on
                // the view, so a view inflated later for the same position shows the same choice.
                mList.get(i).setChiose(!mList.get(i).isChiose());
                tig.setSelected(mList.get(i).isChiose());
            }
        });
        tig.setSelected(mTagInfo.isChiose());
        return v;
    }
}
