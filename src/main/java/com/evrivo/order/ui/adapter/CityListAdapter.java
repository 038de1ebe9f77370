/*
 * Backs a list of cities. appendToList adds to the single list the adapter owns and refreshes the
 * view, and getView draws each row from that list, reusing recycled rows. The letter headers only
 * come out right if the list arrives already grouped by sort letter, because the adapter never
 * sorts.
 */
package com.evrivo.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.order.R;
import com.quavanor.nh.ddxf.pojo.city.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities sorted by their pinyin letter; the first city of each letter shows the letter above it.
 */
public class CityListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CityModel> mList = new ArrayList<>();

    public CityListAdapter(Context context) {
        mContext = context;
    }

    public void appendToList(List<CityModel> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<CityModel> getList() {
        // Returns the adapter's own list rather than a copy, so changes made through it show only
        // after notifyDataSetChanged.
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CityModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_item_city, parent, false);
        }
        CityModel city = mList.get(position);
        TextView tvLetter = convertView.findViewById(R.id.tvLetter);
        // A header shows when the letter differs from the row above: for A, A, B only rows 0 and 2
        // show one.
        boolean first = position == 0 || !city.getSortLetters().equals(mList.get(position - 1).getSortLetters());
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        tvLetter.setText(city.getSortLetters());
        ((TextView) convertView.findViewById(R.id.tvCityName)).setText(city.getCityName());
        return convertView;
    }
}
