/*
 * Renders each ProjectDetailItem as a title over a nested five-column grid of MoreItem cells, and
 * forwards taps on those cells to an OnItemSelectListener. One click listener object is shared by
 * every nested grid. It drops repeat taps on the same position that come within a second of the
 * previous tap.
 */
package com.evrivo.project.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evrivo.project.R;
import com.evrivo.project.entity.ProjectDetailItem;
import com.quavanor.mobile.adapter.MoreItemAdapter;
import com.quavanor.mobile.entities.MoreItem;

public class ProjectDetailItemAdapter extends BaseQuickAdapter<ProjectDetailItem, BaseViewHolder> {

    private int SPAN_COUNT = 5;
    /**
     * Shared across all nested grids, so the same position in two different groups counts as a
     * repeat.
     */
    private int lastPosition = 0 ;
    private long lastTime = 0 ;
    private OnItemSelectListener mListener;

    public void setOnItemSelectListener(OnItemSelectListener listener){
        mListener = listener;
    }

    public ProjectDetailItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetailItem item) {
        helper.setText(R.id.tvItemTitle, item.title);

        RecyclerView recyclerView = helper.getView(R.id.rvItems);
        // A new layout manager and MoreItemAdapter are created on every bind, so a recycled row
        // shows the current item's cells.
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), SPAN_COUNT));
        MoreItemAdapter moreItemAdapter = new MoreItemAdapter(R.layout.pro_item_grid_more);
        moreItemAdapter.setNewData(item.items);
        recyclerView.setAdapter(moreItemAdapter);
        recyclerView.addOnItemTouchListener(moreItemListener);
    }


    private OnItemClickListener moreItemListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            if(lastPosition != position){
                lastPosition = position;
            }else{
                // Example: with taps on position 2 at 0 ms and 400 ms, the second is dropped and
                // lastTime moves to 400. A third tap at 1200 ms is then dropped as well; only a
                // pause of a full second gets through.
                if(System.currentTimeMillis() - lastTime < 1000){
                    lastTime = System.currentTimeMillis();
                    return ;
                }
            }
            if(mListener != null){
                lastTime = System.currentTimeMillis();
                mListener.onItemSelect((MoreItem) adapter.getItem(position));
            }
        }
    };


    public interface OnItemSelectListener{
        void onItemSelect(MoreItem data);
    }
}
