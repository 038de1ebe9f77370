/*
 * Wraps a single name-value row that shows a house source as a building/flat string. All three
 * constructors lead into initView, which inflates the layout and caches its views. setName,
 * setNeedStar and setData each forward to that one row, so they work in any order after
 * construction.
 */
package com.evrivo.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrivo.order.R;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.house.HouseResource;

public class HouseResourceLayout extends LinearLayout {

    private NameValueLayout nvlHouseSourceInfo;
    private LinearLayout llHouseResource;
    private TextView tvHouseResource;
    private TextView tvFlatInfo;

    public HouseResourceLayout(Context context) {
        this(context, null);
    }

    public HouseResourceLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseResourceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_order_house_resource_info, this);
        nvlHouseSourceInfo = findViewById(R.id.nvl_house_source_info);
        llHouseResource = findViewById(R.id.ll_house_resource);
        tvHouseResource = findViewById(R.id.tv_house_resource);
        tvFlatInfo = findViewById(R.id.tv_flat_info);

        setOrientation(VERTICAL);
    }

    public void setData(HouseResource houseResource) {
        // Only getBuildingFlatStr is read from houseResource, which must not be null.
        nvlHouseSourceInfo.setValue(houseResource.getBuildingFlatStr());
    }

    public void setName(String name) {
        nvlHouseSourceInfo.setName(name);
    }

    public void setNeedStar(boolean needStar){
        // needStar goes straight to the row; NameValueLayout decides how the star is shown.
        nvlHouseSourceInfo.setNeedStar(needStar);
    }
}
