/*
 * A bottom-anchored dialog fragment that lets the user pick tag values in several option groups,
 * then reports the chosen values keyed by each group's key. A Builder collects the options, the
 * selection and default maps, two flags and a listener. onCreateView copies them into the fragment
 * and calls setData, which builds mSelectedGroup: one SparseArray per group, keyed by item index.
 * SubMenuAdaapter shows one row per group, and each row holds a horizontal ItemAdapter that reads
 * and changes its group's SparseArray on click. Confirm turns those index sets into value lists,
 * passes them to OnSelectListener and dismisses; clear resets the selection to the defaults.
 */
package com.quavanor.mobile.pop.selectview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration;
import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条件筛选，底部弹出
 */
public class SelectMoreDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set by Builder.create and read only in onCreateView. When it is null, setData gets nulls and
     * the dialog shows no groups.
     */
    private Builder builder = null;

    private View mClearView;
    private TextView mConfirmView;

    private List<SelectOption> mMoreOption;//菜单
    /**
     * Maps a group key to the values of its selected items. initMoreOptionMap rebuilds it, and
     * onConfirmViewClicked builds a new one, which is the map the listener receives.
     */
    private Map<String, List<String>> mMoreOptionMap;//选中的
    /**
     * Kept by reference and may be null; onClearViewClicked resets the selection from it.
     */
    private Map<String, List<String>> mDefalutOptions;//默认选中的
    /**
     * The working selection. In allSingle mode clicks go through this map, and it is not null once
     * setData has finished.
     */
    private Map<String, List<String>> mSelectedOptions;//选中的

    private OnSelectListener mOnSelectListener = null;//选中事件

    private SubMenuAdaapter mSubMenuAdaapter;
    /**
     * Slot i belongs to mMoreOption.get(i). A key in a slot is an item index within that group,
     * and a present key means the item is selected (the stored value is always true). The array is
     * sized once, at the first setData.
     */
    private SparseArray<Boolean>[] mSelectedGroup;

    /**
     * In this mode a click does not edit the SparseArray directly: it writes mSelectedOptions and
     * rebuilds every group from that map.
     */
    private boolean allSingle = false;//设置所有的只能单选
    private boolean showSelectNum = false;//显示选中的个数


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style has to be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_filter_more_layout, container, false);
        // Copies the window's current attributes and overrides only width, height and gravity, so
        // the dialog spans the screen width and sits at the bottom.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            attributes.copyFrom(dialogWindow.getAttributes());
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(attributes);
        }

        // The flags must be copied before setData, because initSelectedGroup reads allSingle when
        // no selection is given.
        if (builder != null) {
            showSelectNum = builder.showSelectNum;
            allSingle = builder.allSingle;
            mOnSelectListener = builder.mOnSelectListener;
            setData(builder.moreOption, builder.selectOptions, builder.defaultOptions);
        } else {
            setData(null, null, null);
        }

        //初始化View
        RecyclerView moreFilterView = rootView.findViewById(R.id.listView);
        moreFilterView.setLayoutManager(new LinearLayoutManager(getActivity()));
        moreFilterView.addItemDecoration(new LineItemDecoration(getActivity()));
        mSubMenuAdaapter = new SubMenuAdaapter();
        moreFilterView.setAdapter(mSubMenuAdaapter);
        // The adapter gets the same list instance as mMoreOption, so row positions match the
        // mSelectedGroup slots.
        mSubMenuAdaapter.addData(mMoreOption);


        mClearView = rootView.findViewById(R.id.clear);
        mConfirmView = rootView.findViewById(R.id.confirm);
        View blankView = rootView.findViewById(R.id.blankView);

        mClearView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
        // Any view registered here other than confirm, clear and flTitle dismisses the dialog, so
        // taps on blankView, tvCancel or llContent close it.
        blankView.setOnClickListener(this);

        rootView.findViewById(R.id.tvCancel).setOnClickListener(this);
        rootView.findViewById(R.id.llContent).setOnClickListener(this);
        rootView.findViewById(R.id.flTitle).setOnClickListener(this);

        if (showSelectNum) updateSelectNum();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Confirm and clear are matched by identity. flTitle is matched by id and does nothing, so
        // a tap on the title is consumed without closing the dialog.
        if (v == mConfirmView) {
            onConfirmViewClicked();
        } else if (v == mClearView) {
            onClearViewClicked();
        } else if (v.getId() != R.id.flTitle) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * With null arguments it still leaves mMoreOption and mSelectedOptions as non-null empty
     * structures.
     */
    private void setData(List<SelectOption> moreOption, Map<String, List<String>> selectOptions, Map<String, List<String>> defaultOptions) {
        //数据初始化
        if (moreOption != null) {
            mMoreOption = moreOption;
        } else {
            mMoreOption = new ArrayList<>();
        }
        mMoreOptionMap = new HashMap();

        mDefalutOptions = defaultOptions;
        // With no explicit selection, any mSelectedOptions already set from an earlier call stays
        // in place.
        if (selectOptions != null) {
            mSelectedOptions = selectOptions;
        }
        // Without an explicit selection a copy of the defaults map becomes the working selection;
        // in allSingle mode clicks write into that copy.
        if (mSelectedOptions == null) {
            mSelectedOptions = defaultOptions == null ? null : new HashMap<>(defaultOptions);
        }


        if (mSelectedGroup == null)
            mSelectedGroup = new SparseArray[mMoreOption.size()];
        // This may receive null (no selection and no defaults), which takes the empty-state path
        // of initSelectedGroup.
        initSelectedGroup(mSelectedOptions);

        // The map is replaced with an empty one only after initSelectedGroup, so the null state is
        // read once and later puts have a map to write into.
        if (mSelectedOptions == null) {
            mSelectedOptions = new HashMap();
        }

    }

    /**
     * Replaces the selection after the view exists. It is ignored before onCreateView (the adapter
     * is still null) or when given null, and the map is stored by reference.
     */
    public void setSelectOptions(Map<String, List<String>> selectOptions) {
        if (selectOptions == null || mMoreOption == null || mSubMenuAdaapter == null) return;
        initSelectedGroup(selectOptions);
        mSelectedOptions = selectOptions;
        mSubMenuAdaapter.notifyDataSetChanged();
        if (showSelectNum) updateSelectNum();
    }

    /**
     * 初始化选中的状态
     *
     * @param selectedOptions 默认是全部没有选中， selectedOptions = null
     */
    private void initSelectedGroup(Map<String, List<String>> selectedOptions) {
        if (mMoreOption == null) return;

        // Each slot gets a new SparseArray instead of being cleared, so callers refresh the
        // adapters to rebind rows to the new arrays.
        for (int i = 0; i < mMoreOption.size(); i++) {
            mSelectedGroup[i] = new SparseArray<>();
        }
        if (selectedOptions != null) {
            for (int i = 0; i < mMoreOption.size(); i++) {
                SelectOption selectOption = mMoreOption.get(i);
                boolean selected = false;
                List<String> selectionOptionValue = selectedOptions.get(selectOption.getKey());
                // Marks each item whose value is in the group's list. For example, item values
                // ["", "a", "b"] with a selection of ["b"] give {2: true}.
                if (CollectionUtils.isNotEmpty(selectionOptionValue)) {

                    List<SelectTagItem> items = selectOption.getItems();
                    for (int j = 0; j < items.size(); j++) {
                        SelectTagItem tagItem = items.get(j);
                        if (selectionOptionValue.contains(tagItem.getValue())) {
                            mSelectedGroup[i].put(j, true);

                        }
                    }
                    // The group counts as handled even when no value matched, so it can end up
                    // with an empty array.
                    selected = true;

                }
                // A group missing from the map, or with an empty list, gets its first item (index
                // 0) marked.
                if (!selected) {
                    mSelectedGroup[i].put(0, true);
                }


            }

        } else {
            // With no map, only allSingle marks item 0 in every group. Otherwise all groups stay
            // empty, and ItemAdapter marks item 0 of single-select groups when they are shown.
            if (allSingle) {
                for (int i = 0; i < mMoreOption.size(); i++) {
                    mSelectedGroup[i].put(0, true);
                }
            }

        }

        initMoreOptionMap();

    }

    /**
     * 初始化选中的
     */
    private void initMoreOptionMap() {
        // Every group key gets a list, which can be empty and can hold blank or default values;
        // unlike confirm, it filters nothing.
        mMoreOptionMap = new HashMap();
        for (int i = 0; i < mSelectedGroup.length; i++) {
            List<SelectTagItem> subMenuDatas = mMoreOption.get(i).getItems();
            SparseArray<Boolean> sparseArray = mSelectedGroup[i];
            List<String> tags = new ArrayList<>();
            if (sparseArray != null && sparseArray.size() > 0) {
                for (int j = 0; j < sparseArray.size(); j++) {
                    int key = sparseArray.keyAt(j);
                    SelectTagItem item = subMenuDatas.get(key);
                    tags.add(item.getValue());
                }

            }
            mMoreOptionMap.put(mMoreOption.get(i).getKey(), tags);
        }
    }

    private void onConfirmViewClicked() {
        mMoreOptionMap = new HashMap();
        for (int i = 0; i < mSelectedGroup.length; i++) {
            List<SelectTagItem> subMenuDatas = mMoreOption.get(i).getItems();
            SparseArray<Boolean> sparseArray = mSelectedGroup[i];
            String bkey = mMoreOption.get(i).getKey();
            // The map is new, so tags is found only when an earlier group with the same key
            // already stored values; the later group's values are then appended to that list.
            boolean isExistKey = true;
            List<String> tags = mMoreOptionMap.get(bkey);
            if (tags == null) {
                tags = new ArrayList<>();
                isExistKey = false;
            }

            // A null default becomes "" so that the equals check below is null-free.
            String defaultTag = mMoreOption.get(i).getDefaultValue();
            if (defaultTag == null) defaultTag = "";

            if (sparseArray != null && sparseArray.size() > 0) {
                for (int j = 0; j < sparseArray.size(); j++) {
                    int key = sparseArray.keyAt(j);
                    SelectTagItem item = subMenuDatas.get(key);
                    String value = item.getValue();

                    //避免重复添加默认选中项，造成重复selecttag
                    if (StringUtils.hasText(value) && !defaultTag.equals(value)) {
                        // The same value is added once even if several selected items carry it.
                        if (!tags.contains(value))
                            tags.add(value);
                    }
                }

            }
            // Groups with nothing left are left out completely. If only defaults or blank items
            // are chosen, the listener gets an empty map; for example, default "all" with item {0:
            // "all"} adds no key.
            if (!tags.isEmpty() && !isExistKey) {
                mMoreOptionMap.put(mMoreOption.get(i).getKey(), tags);
            }


        }

        // The listener is called before the dialog is dismissed.
        if (mOnSelectListener != null) {
            mOnSelectListener.OnSelect(mMoreOptionMap);
        }

        confirmToDismiss();
    }

    /**
     * Resets to the defaults: with null defaults every group is emptied, or gets item 0 in
     * allSingle mode. All rows are then rebound to the new arrays.
     */
    private void onClearViewClicked() {

        initSelectedGroup(mDefalutOptions);
        mSubMenuAdaapter.notifyDataSetChanged();

        // Empties the map that initSelectedGroup just rebuilt, so it holds nothing until the next
        // confirm.
        mMoreOptionMap.clear();

        mConfirmView.setText("确定");
    }

    private void confirmToDismiss() {
        super.dismiss();
    }


    private void updateSelectNum() {
        for (int i = 0; i < mSelectedGroup.length; i++) {
            List<SelectTagItem> subMenuDatas = mMoreOption.get(i).getItems();
            SparseArray<Boolean> sparseArray = mSelectedGroup[i];


            String defaultTag = mMoreOption.get(i).getDefaultValue();
            if (defaultTag == null) defaultTag = "";

            if (sparseArray != null) {
                for (int j = 0; j < sparseArray.size(); j++) {
                    int key = sparseArray.keyAt(j);
                    SelectTagItem item = subMenuDatas.get(key);
                    String value = item.getValue();

                    if (StringUtils.hasText(value) && !defaultTag.equals(value)) {

                    }
                }

            }


        }

    }

    private void initViews() {

    }

    /**
     * create stores this instance instead of copying its fields, so setter calls made before the
     * view is created still take effect.
     */
    public static class Builder {
        List<SelectOption> moreOption;
        Map<String, List<String>> selectOptions;
        Map<String, List<String>> defaultOptions;
        boolean allSingle = false;
        boolean showSelectNum = false;
        OnSelectListener mOnSelectListener = null;

        public Builder setOptions(List<SelectOption> moreOption) {
            this.moreOption = moreOption;
            return this;
        }

        /**
         * These defaults give the first selection when no selection map is set, and they are also
         * the state the clear button restores.
         */
        public Builder setDefaultOptions(Map<String, List<String>> defaultOptions) {
            this.defaultOptions = defaultOptions;
            return this;
        }

        public Builder setAllSingle(boolean allSingle) {
            this.allSingle = allSingle;
            return this;
        }

        public Builder showSelectNum(boolean show) {
            showSelectNum = show;
            return this;
        }

        public Builder setOnSelectListener(OnSelectListener onSelectListener) {
            mOnSelectListener = onSelectListener;
            return this;
        }

        public Builder setSelectOptions(Map<String, List<String>> selectOptions) {
            this.selectOptions = selectOptions;
            return this;
        }


        public SelectMoreDialog create() {
            SelectMoreDialog dialog = new SelectMoreDialog();
            dialog.builder = this;
            return dialog;
        }

    }

    /**
     * Receives the map built at confirm: group key to a non-empty list of values, with blank and
     * default values left out.
     */
    public interface OnSelectListener {
        void OnSelect(Map<String, List<String>> mMoreOption);
    }

    /**
     * 子Item
     */
    class SubMenuAdaapter extends BaseQuickAdapter<SelectOption, BaseViewHolder> {

        public SubMenuAdaapter() {
            super(R.layout.item_pop_filter_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, SelectOption item) {
            holder.setText(R.id.tvLabel, item.getTitle());

            RecyclerView tagList = holder.getView(R.id.tagList);
            tagList.setLayoutManager(new LinearLayoutManager(SelectMoreDialog.this.getContext(), RecyclerView.HORIZONTAL, false));
            // The holder's adapter position serves as the group index, which works because the
            // adapter data is mMoreOption in the same order. A new ItemAdapter is created on every
            // bind.
            ItemAdapter adapter = new ItemAdapter(item.getItems(), holder.getAdapterPosition(), item.isMultiSelect());
            tagList.setAdapter(adapter);
        }
    }

    class ItemAdapter extends BaseQuickAdapter<SelectTagItem, BaseViewHolder> {
        boolean isMultiSelect = false;
        /**
         * Index into mMoreOption and mSelectedGroup for the group this row shows.
         */
        int subMenuIndex;

        public ItemAdapter(List<SelectTagItem> data, int adapterPosition, boolean isMultiSelect) {
            super(R.layout.item_pop_select_tag, data);
            this.isMultiSelect = isMultiSelect;
            subMenuIndex = adapterPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectTagItem item) {
            TextView tvTag = helper.getView(R.id.tvTag);


            // The item's position within its group, used as the SparseArray key.
            final int position = helper.getAdapterPosition();
            SparseArray<Boolean> sparseArray = mSelectedGroup[subMenuIndex];
            // A single-select group outside allSingle mode that has nothing selected gets item 0
            // marked during binding, which changes the shared state.
            if (!allSingle && !isMultiSelect) {//设置默认选中第一个
                if (sparseArray.size() == 0) sparseArray.put(0, true);
            }

            // An item is drawn as selected exactly when its index is a key in the group's array.
            tvTag.setSelected(sparseArray.get(position) == null ? false : true);
            tvTag.setText(item.getTitle());
            helper.itemView.requestLayout();

            //区别单选多选处理
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores a one-value list for this group and rebuilds every group from
                    // mSelectedOptions, so each group holds exactly one item. Exceptions are
                    // logged, not thrown.
                    if (allSingle) {
                        try {
                            String bkey = mMoreOption.get(subMenuIndex).getKey();
                            SelectOption selectOption = mMoreOption.get(subMenuIndex);
                            SelectTagItem tagItem = selectOption.getItems().get(position);
                            String value = tagItem.getValue();
                            List<String> data = new ArrayList<>();
                            data.add(value);

                            // Writes into mSelectedOptions, which may be the same map the caller
                            // passed to the builder as selection (defaults are copied).
                            mSelectedOptions.put(bkey, data);
                            initSelectedGroup(mSelectedOptions);
                            tvTag.setSelected(true);

                            // initSelectedGroup replaced every array, so all rows are rebound.
                            mSubMenuAdaapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    } else {
                        // Clears the group and marks only this item. The whole row is refreshed so
                        // the previously selected tag is drawn as unselected.
                        if (!isMultiSelect) {//单选逻辑
                            sparseArray.clear();
                            tvTag.setSelected(true);
                            sparseArray.put(position, true);
                            ItemAdapter.this.notifyDataSetChanged();
                        } else {//多选逻辑
                            // Toggles only this item and redraws only its view. A group can end up
                            // empty, and confirm then leaves its key out.
                            if (sparseArray.get(position) != null) {//已经选中，现在是反选操作
                                tvTag.setSelected(false);
                                sparseArray.remove(position);
                            } else {//选中该Item逻辑
                                tvTag.setSelected(true);
                                sparseArray.put(position, true);
                            }
                        }
                    }

                    if (showSelectNum) {
                        updateSelectNum();
                    }
                }
            });
        }
    }

}
