/*
 * Binds each SopItemData onto the SopDataView in its row: completion state, value, title and unit.
 */
package com.evrivo.project.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.project.R;
import com.evrivo.project.entity.SopItemData;
import com.evrivo.project.widget.SopDataView;

public class ProjectSopItemAdapter extends BaseQuickAdapter<SopItemData, BaseViewHolder> {

    public ProjectSopItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SopItemData item) {
        SopDataView sopItem = helper.getView(R.id.sopItem);
        sopItem.setTaskFinish(item.isTaskFinish);
        sopItem.setSopData(item.sopData);
        sopItem.setSopTitle(item.sopTitle);
        sopItem.setSopDataUnit(item.unit);
        // Temporary items are hidden with INVISIBLE rather than GONE, so the row keeps its space
        // while showing nothing.
        sopItem.setVisibility(item.isTemp ? View.INVISIBLE : View.VISIBLE);
    }

}
