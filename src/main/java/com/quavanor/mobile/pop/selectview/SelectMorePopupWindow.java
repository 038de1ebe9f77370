/*
 * Shows a popup listing option groups, each a row of tags that can be picked singly, multiply, or
 * one value per group in all-single mode, and reports the chosen values per key to a listener on
 * confirm. Selection lives in mSelectedGroup, one SparseArray of selected item indices per group;
 * initSelectedGroup rebuilds it from a key-to-values map and refreshes mMoreOptionMap. The outer
 * adapter binds one row per group and gives each row an inner tag adapter that reads and changes
 * that group's SparseArray on bind and click. Confirm turns the indices back into values, drops
 * blanks and each group's default value, calls the listener and dismisses; show and dismiss
 * restyle the children of an optional anchor container.
 */
package com.quavanor.mobile.pop.selectview;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration;
import com.quavanor.mobile.R;
import com.quavanor.mobile.pop.BasePopupBuyWindow;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.FontIconView;
import com.quavanor.mobile.widget.LineFeedLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多标签选择
 */
public class SelectMorePopupWindow extends BasePopupBuyWindow implements View.OnClickListener {

    private View mClearView;
    private TextView mConfirmView;

    private List<SelectOption> mMoreOption;
    /**
     * One SparseArray per option group, index-aligned with mMoreOption; a key is an item index
     * within the group's items and its presence means that item is selected.
     */
    private SparseArray[] mSelectedGroup;
    private OnSelectListener mOnSelectListener;
    /**
     * Key-to-values view of the selection: initMoreOptionMap gives every group an entry, confirm
     * keeps only groups with non-default values, clear empties it; dismiss reads whether it is
     * empty.
     */
    private Map<String, List<String>> mMoreOptionMap;
    private Map<String, List<String>> mSelectedOptions;
    private Map<String, List<String>> mDefalutOptions;
    private SubMenuAdaapter mSubMenuAdaapter;

    private boolean allSingle = false;
    private boolean showSelectNum = false;
    private ViewGroup anchorView = null;

    public SelectMorePopupWindow(Context context, List<SelectOption> moreOptionMap,
                                 Map<String, List<String>> selectOptions) {
        super(context);
        this.mMoreOption = moreOptionMap;
        this.mSelectedOptions = selectOptions;
        // Same map instance as mSelectedOptions until that field is reassigned; the all-single
        // click handler puts into a copy, so clear still restores these options.
        this.mDefalutOptions = selectOptions;
        this.mMoreOptionMap = new HashMap<>();
        // Sized once from the option list; initSelectedGroup fills every slot, so the list must be
        // non-null and keep its size.
        this.mSelectedGroup = new SparseArray[mMoreOption.size()];
        // Runs while allSingle is still false, so a null map leaves every group empty here;
        // isAllSingleChoice runs it again with the flag set.
        initSelectedGroup(this.mSelectedOptions);
        // The null check comes after initSelectedGroup because that method handles a null map on
        // its own; later code needs a map to copy and put into.
        if (mSelectedOptions == null) {
            mSelectedOptions = new HashMap<>();
        }
        initViews();
    }

    /**
     * @param isPopTouch true代表弹框外区域可能点击，回调popupWindow周围可点击的View的onTouch回调
     */
    public SelectMorePopupWindow(Context context, List<SelectOption> moreOptionMap,
                                 Map<String, List<String>> selectOptions, boolean isPopTouch) {
        this(context, moreOptionMap, selectOptions);

        if (isPopTouch) {
            //设置点击外部区域可点击
            setOutsideTouchable(true);
            //设置popupWindow可获取焦点
            setFocusable(true);
            // Only ACTION_OUTSIDE is consumed; every other touch returns false and reaches the
            // content views normally.
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //当点击外部区域，关闭窗体
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter_more_layout;
    }

    @Override
    public void onClick(View view) {
        if (view == mConfirmView) {
            onConfirmViewClicked();
        } else if (view == mClearView) {
            onClearViewClicked();
        } else {//点击弹窗外其他区域
            dismiss();
        }
    }

    /**
     * 是否每个标签都是单选
     *
     * @param allSingle 是/否
     */
    public void isAllSingleChoice(boolean allSingle) {
        this.allSingle = allSingle;
        // Selection rules depend on allSingle, so the groups are rebuilt from the defaults; with
        // null defaults every group now starts with its first item selected.
        initSelectedGroup(mDefalutOptions);
    }

    /**
     * 是否显示已选数量
     */
    public void isShowSelectNum(boolean isShow) {
        this.showSelectNum = isShow;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public void setSelectOptions(final Map<String, List<String>> selectOptions) {
        // Groups are rebuilt before mSelectedOptions is replaced; the adapter refresh below
        // rebinds the rows so tag click handlers pick up the new SparseArray objects.
        initSelectedGroup(selectOptions);
        this.mSelectedOptions = selectOptions;
        if (mSelectedOptions == null) {
            mSelectedOptions = new HashMap<>();
        }
        mSubMenuAdaapter.notifyDataSetChanged();
        if (showSelectNum) {
            updateSelectNum();
        }
    }

    /**
     * For each group, marks the indices of items whose value appears in the map under the group's
     * key. Example: items with values "", "a", "b" and map {key: ["b", "c"]} give index 2 only,
     * since "c" matches nothing. A group with no entry or an empty list gets index 0. A null map
     * leaves groups empty unless allSingle is set.
     */
    @SuppressWarnings("unchecked")
    private void initSelectedGroup(Map<String, List<String>> selectOptions) {
        for (int i = 0; i < mMoreOption.size(); i++) {
            mSelectedGroup[i] = new SparseArray();
        }
        if (selectOptions != null) {
            boolean selected;
            for (int i = 0; i < mMoreOption.size(); i++) {
                selected = false;
                SelectOption selectOption = mMoreOption.get(i);
                List<String> options = selectOptions.get(selectOption.getKey());
                if (CollectionUtils.isNotEmpty(options)) {
                    List<SelectTagItem> selectItems = selectOption.getItems();
                    SelectTagItem selectTagItem;
                    for (int j = 0; j < selectItems.size(); j++) {
                        selectTagItem = selectItems.get(j);
                        if (options.contains(selectTagItem.getValue())) {
                            mSelectedGroup[i].put(j, true);
                        }
                    }
                    // Set even when no item matched, so a group whose listed values are all
                    // unknown ends empty instead of falling back to index 0.
                    selected = true;
                }
                if (!selected) {
                    mSelectedGroup[i].put(0, true);
                }
            }
        } else if (allSingle) {
            for (int i = 0; i < mMoreOption.size(); i++) {
                mSelectedGroup[i].put(0, true);
            }
        }
        // Keeps mMoreOptionMap in step with the freshly built groups.
        initMoreOptionMap();
    }

    /**
     * Every group gets an entry, even an empty list; values come out in ascending item-index order
     * because SparseArray keeps its keys sorted.
     */
    @SuppressWarnings("unchecked")
    private void initMoreOptionMap() {
        mMoreOptionMap = new HashMap<>();
        for (int i = 0; i < mSelectedGroup.length; i++) {
            List<SelectTagItem> selectItems = mMoreOption.get(i).getItems();
            SparseArray sparseArray = mSelectedGroup[i];
            //存在多值
            List<String> labels = new ArrayList<>();
            if (sparseArray != null && sparseArray.size() > 0) {
                for (int j = 0; j < sparseArray.size(); j++) {
                    labels.add(selectItems.get(sparseArray.keyAt(j)).getValue());
                }
            }
            mMoreOptionMap.put(mMoreOption.get(i).getKey(), labels);
        }
    }

    private void initViews() {
        View popupView = getContentView();
        RecyclerView listView = popupView.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new LineItemDecoration(context, 0.5f, R.color.cm_divider_color));
        mSubMenuAdaapter = new SubMenuAdaapter();
        listView.setAdapter(mSubMenuAdaapter);
        // Data is added in mMoreOption order, so a row's adapter position is also its group index
        // into mSelectedGroup.
        mSubMenuAdaapter.addData(mMoreOption);

        mClearView = popupView.findViewById(R.id.clear);
        mConfirmView = popupView.findViewById(R.id.confirm);
        View blankView = popupView.findViewById(R.id.blankView);

        mClearView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
        blankView.setOnClickListener(this);
        popupView.findViewById(R.id.llContent).setOnClickListener(this);
    }

    /**
     * Builds the result from scratch. Example: items with values "", "a", "b", default value "",
     * and indices {0, 2} selected yield [key: ["b"]]; with only index 0 selected the key is left
     * out.
     */
    @SuppressWarnings("unchecked")
    private void onConfirmViewClicked() {
        //筛选指标处理多值
        mMoreOptionMap = new HashMap<>();
        for (int i = 0; i < mSelectedGroup.length; i++) {
            List<SelectTagItem> selectItems = mMoreOption.get(i).getItems();
            SparseArray sparseArray = mSelectedGroup[i];

            String key = mMoreOption.get(i).getKey();
            // When two groups share a key, the second group appends to the list the first created,
            // and the contains check keeps values distinct.
            List<String> keyValues = mMoreOptionMap.get(key);
            if (keyValues == null) {
                keyValues = new ArrayList<>();
            }

            String defValue = mMoreOption.get(i).getDefaultValue();
            if (defValue == null) {
                defValue = "";
            }

            if (sparseArray != null && sparseArray.size() > 0) {
                for (int j = 0; j < sparseArray.size(); j++) {
                    String value = selectItems.get(sparseArray.keyAt(j)).getValue();
                    boolean filterCondition = StringUtils.hasText(value) && !defValue.equals(value) && !keyValues.contains(value);
                    if (filterCondition) {
                        keyValues.add(value);
                    }
                }
            }

            // Groups left with no values are omitted, so choosing only defaults everywhere hands
            // the listener an empty map.
            if (!keyValues.isEmpty()) {
                mMoreOptionMap.put(mMoreOption.get(i).getKey(), keyValues);
            }
        }

        if (mOnSelectListener != null) {
            mOnSelectListener.OnSelect(mMoreOptionMap);
        }
        // Called after mMoreOptionMap is rebuilt so dismiss highlights the anchor title only when
        // filters remain.
        dismiss();
    }

    /**
     * Neither notifies the listener nor closes the popup; it only resets what is shown.
     */
    private void onClearViewClicked() {
        // Restores the selection from the options given at construction, not the ones passed to
        // setSelectOptions later; all-single taps build on them again.
        mSelectedOptions = mDefalutOptions == null ? new HashMap<>() : mDefalutOptions;
        initSelectedGroup(mDefalutOptions);
        mSubMenuAdaapter.notifyDataSetChanged();
        // Emptied after initSelectedGroup refilled it, so a dismiss before the next confirm leaves
        // the anchor title unhighlighted.
        mMoreOptionMap.clear();
        // Puts back the plain confirm label.
        mConfirmView.setText("确定");
    }

    @SuppressWarnings("unchecked")
    private void updateSelectNum() {
        for (int i = 0; i < mSelectedGroup.length; i++) {
            List<SelectTagItem> selectItems = mMoreOption.get(i).getItems();
            SparseArray sparseArray = mSelectedGroup[i];

            String defValue = mMoreOption.get(i).getDefaultValue();
            if (defValue == null) {
                defValue = "";
            }

            if (sparseArray != null) {
                for (int j = 0; j < sparseArray.size(); j++) {
                    String value = selectItems.get(sparseArray.keyAt(j)).getValue();
                    boolean filterCondition = StringUtils.hasText(value) && !defValue.equals(value);
                    if (filterCondition) {
                    }
                }
            }

        }
    }

    /**
     * 设置箭头图标和标题等View改变样式的容器
     */
    public void setAnchorView(ViewGroup anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * After showing, marks each TextView child of the anchor selected and flips a filter icon to
     * its "up" glyph.
     */
    @Override
    public void show(View anchor, int xOff, int yOff) {
        super.show(anchor, xOff, yOff);
        Resources res = context.getResources();
        String strFilter = res.getString(R.string.icon_filter);

        if (anchorView != null) {
            int count = anchorView.getChildCount();
            for (int i = 0; i < count; i++) {
                boolean selectedValue = true;
                View child = anchorView.getChildAt(i);
                if (child instanceof TextView) {
                    child.setSelected(selectedValue);
                }

                if (child instanceof FontIconView) {
                    FontIconView icon = (FontIconView) child;
                    // The glyph is changed only when the icon currently shows the filter glyph, so
                    // other icons in the container are left alone.
                    if (strFilter.equals(icon.getText().toString())) {
                        icon.setText(res.getString(R.string.icon_filter_up));
                    }
                }
            }
        }
    }

    /**
     * Reverses what show did before closing: clears selection on TextView children and restores
     * the filter glyph.
     */
    @Override
    public void dismiss() {
        Resources res = context.getResources();
        String strFilterUp = res.getString(R.string.icon_filter_up);

        if (anchorView != null) {
            int count = anchorView.getChildCount();
            for (int i = 0; i < count; i++) {
                boolean isTV = false;
                View child = anchorView.getChildAt(i);
                if (child instanceof TextView) {
                    isTV = true;
                    child.setSelected(false);
                }
                boolean isFI = false;
                if (child instanceof FontIconView) {
                    isFI = true;
                    FontIconView icon = (FontIconView) child;
                    if (strFilterUp.equals(icon.getText().toString())) {
                        icon.setText(res.getString(R.string.icon_filter));
                    }
                }

                // Plain TextViews, not FontIconViews, end up highlighted whenever mMoreOptionMap
                // is non-empty; after initSelectedGroup that holds as soon as there is any group,
                // after confirm only when a non-default value was chosen.
                if (isTV && !isFI) {
                    boolean selectedValue = !mMoreOptionMap.isEmpty();
                    child.setSelected(selectedValue);
                }
            }
        }
        super.dismiss();
    }

    public interface OnSelectListener {
        void OnSelect(Map<String, List<String>> map);
    }

    /**
     * Outer adapter with one row per SelectOption: a title plus a wrapping list of its tags.
     */
    class SubMenuAdaapter extends BaseQuickAdapter<SelectOption, BaseViewHolder> {

        public SubMenuAdaapter() {
            super(R.layout.item_pop_filter_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectOption item) {
            helper.setText(R.id.tvLabel, item.getTitle());
            // A new layout manager and ItemAdapter are made on every bind, so notifyDataSetChanged
            // here rebuilds each tag list from the current mSelectedGroup.
            RecyclerView listView = helper.getView(R.id.tagList);
            LineFeedLayoutManager layoutManager = new LineFeedLayoutManager();
            layoutManager.setAutoMeasureEnabled(true);
            listView.setLayoutManager(layoutManager);
            ItemAdapter adapter = new ItemAdapter(item.getItems(), helper.getAdapterPosition(), item.isMultiSelect());
            listView.setAdapter(adapter);
        }
    }

    /**
     * Tag adapter for one group; subMenuIndex picks that group's SparseArray and isMultiSelect
     * chooses toggle versus exclusive selection.
     */
    class ItemAdapter extends BaseQuickAdapter<SelectTagItem, BaseViewHolder> {
        int subMenuIndex;
        boolean isMultiSelect = false;

        public ItemAdapter(List<SelectTagItem> data, int subMenuIndex, boolean isMultiSelect) {
            super(R.layout.item_pop_select_tag, data);
            this.isMultiSelect = isMultiSelect;
            this.subMenuIndex = subMenuIndex;
        }

        @Override
        protected void convert(BaseViewHolder holder, final SelectTagItem item) {
            final TextView tvTag = holder.getView(R.id.tvTag);
            tvTag.setText(item.getTitle());
            final int position = holder.getAdapterPosition();
            // Read at bind time and captured by the click handler below; it stays correct only
            // while mSelectedGroup keeps the same SparseArray for this group.
            final SparseArray sparseArray = mSelectedGroup[subMenuIndex];
            //默认选择第一个
            if (!allSingle && !isMultiSelect && sparseArray.size() == 0) {
                sparseArray.put(0, true);
            }
            // An index counts as selected only when it is present in the SparseArray.
            tvTag.setSelected(sparseArray.get(position) == null ? false : true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    // All-single mode writes the tapped value into a copy of mSelectedOptions, so
                    // the defaults and the caller's map keep theirs, and rebuilds every group from
                    // it, so each group keeps exactly one value. Exceptions are logged.
                    if (allSingle) {
                        try {
                            String key = mMoreOption.get(ItemAdapter.this.subMenuIndex).getKey();
                            String value = mMoreOption.get(ItemAdapter.this.subMenuIndex)
                                    .getItems().get(position).getValue();
                            List<String> values = new ArrayList<>();
                            values.add(value);
                            mSelectedOptions = new HashMap<>(mSelectedOptions);
                            mSelectedOptions.put(key, values);
                            initSelectedGroup(mSelectedOptions);
                            tvTag.setSelected(true);
                            // The outer refresh is needed because initSelectedGroup swapped in new
                            // SparseArray objects that the existing click handlers do not hold.
                            mSubMenuAdaapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    } else if (!isMultiSelect) {//单选
                        // Clearing first keeps at most one index; notifyDataSetChanged then
                        // redraws the tag that was selected before as unselected.
                        sparseArray.clear();
                        tvTag.setSelected(true);
                        sparseArray.put(position, true);
                        notifyDataSetChanged();
                    } else {//多选
                        // Toggles this index only; no refresh is needed since no other tag's state
                        // changes.
                        if (sparseArray.get(position) != null) {
                            tvTag.setSelected(false);
                            sparseArray.remove(position);
                        } else {
                            tvTag.setSelected(true);
                            sparseArray.put(position, true);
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
