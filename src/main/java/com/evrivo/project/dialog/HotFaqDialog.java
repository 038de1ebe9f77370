/*
 * Shows a picker-style dialog that lists FAQ strings in a height-capped list and can be closed by
 * tapping outside it. The same dataList backs both the adapter and the callback, so a tapped
 * position maps straight to dataList.get(position). A row tap marks that row as selected in the
 * adapter, passes the text and position to the registered listener if there is one, and then
 * dismisses. The cancel row only dismisses.
 */
package com.evrivo.project.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.view.BasePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrivo.project.R;
import com.evrivo.project.dialog.adapter.HotFaqAdapter;
import com.quavanor.mobile.widget.MaxHeightRecyclerView;

import java.util.List;

public class HotFaqDialog extends BasePickerView {

    private List<String> dataList;
    private LinearLayout mLayoutCancel;
    private MaxHeightRecyclerView mRecyclerView;
    private HotFaqAdapter mAdapter;
    private onHotFaqSelectListener mListener;

    /**
     * The list is kept as given and shared with the adapter, so changes made to it by the caller
     * show up in both places.
     */
    public HotFaqDialog(Context context, List<String> dataList) {
        super(context);
        this.dataList = dataList;
        initView(context);
    }

    /**
     * The base setup calls run first, then the layout is inflated into contentContainer, and only
     * after that does findViewById look up the cancel row and the list.
     */
    private void initView(Context context) {
        setDialogOutSideCancelable(true);
        initViews();
        init();
        initEvents();

        LayoutInflater.from(context).inflate(R.layout.dialog_hot_faq, contentContainer);
        mLayoutCancel = (LinearLayout) findViewById(R.id.ll_cancel);
        mRecyclerView = (MaxHeightRecyclerView) findViewById(R.id.rv_hot_faq);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new HotFaqAdapter(dataList);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored before the callback and dismiss, so if this same dialog
                // is shown again, the tapped row appears checked.
                mAdapter.setSelectIndex(position);

                if(mListener != null){
                    mListener.onHotFaqSelect(dataList.get(position), position);
                }

                dismiss();
            }

            // Clicks on child views are ignored; only a tap on the whole row selects.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Preselects a row, for example an earlier choice, before the dialog is shown; the adapter
     * then redraws every row.
     */
    public void setSelectIndex(int index){
        mAdapter.setSelectIndex(index);
    }

    public void setOnHotFaqSelectListener(onHotFaqSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the tapped FAQ text and its index in the list passed to the constructor.
     */
    public interface onHotFaqSelectListener {
        void onHotFaqSelect(String faq, int position);
    }

}
