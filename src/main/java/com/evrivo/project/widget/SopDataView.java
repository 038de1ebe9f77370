/*
 * Compound view that shows a value, a title and an optional unit from an inflated layout. The
 * setters write straight to the three labels, and setTaskFinish colours the value near-black when
 * the task is finished and red otherwise.
 */
package com.evrivo.project.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrivo.project.R;

public class SopDataView extends LinearLayout {
    private TextView tvSopData;
    private TextView tvSopTitle;
    private TextView tvSopDataUnit;

    public SopDataView(Context context) {
        this(context, null);
    }

    public SopDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SopDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
       // The layout is inflated without a root and then added, so the layout root's own params are
       // dropped and default LinearLayout params apply.
       View view =  LayoutInflater.from(getContext()).inflate(R.layout.layout_sop_data, null);
        tvSopData = (TextView) view.findViewById(R.id.tv_sop_data);
        tvSopTitle = (TextView) view.findViewById(R.id.tv_sop_title);
        tvSopDataUnit = (TextView) view.findViewById(R.id.tv_sop_data_unit);
        addView(view);
    }

    public void setSopData(String sopData) {
        tvSopData.setText(sopData);
    }

    public void setSopTitle(String sopTitle) {
        tvSopTitle.setText(sopTitle);
    }

    // 设置单位
    public void setSopDataUnit(String unit) {
        // An empty or null unit hides the label, so it takes up no space.
        tvSopDataUnit.setVisibility(TextUtils.isEmpty(unit) ? View.GONE : View.VISIBLE);
        tvSopDataUnit.setText(unit);
    }

    public void setTaskFinish(boolean isFinish) {
        // Colours are ARGB and fully opaque: 0xFF212121 is near-black and 0xFFFF3B30 is red.
        tvSopData.setTextColor(isFinish ? 0xFF212121 : 0xFFFF3B30);
    }
}
