/*
 * Popup that lists items from a caller-supplied adapter and reports the tapped item, optionally
 * with a search box above the items. Builder collects the context, data, adapter, listeners,
 * search settings and height cap. build constructs the window, whose init attaches the adapter,
 * adds the search header and the data, and wires item taps and the blank area to dismiss. Search
 * text is filtered through OnSearchDataListener, and the full builder list is restored when the
 * text is empty. show clears any leftover search text and restores the full list before toggling
 * the popup under the anchor.
 */
package com.quavanor.mobile.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.StringUtils;

import java.util.List;

public class SelectListPopupWindow extends BasePopupBuyWindow {
    /**
     * Kept for the window's lifetime, because the original data list, the adapter and the
     * listeners are all read from it after construction.
     */
    private Builder builder;
    private RecyclerView recyclerView;
    private EditText etSearch;
    /**
     * Set just before a programmatic clear so that the next afterTextChanged skips filtering; it
     * is reset after every text change.
     */
    private boolean isFirst;
    /**
     * True when the latest edit removed characters; onTextChanged records it and afterTextChanged
     * reads it.
     */
    private boolean isDeleteKey;

    public SelectListPopupWindow(Builder aBuilder) {
        // builder is assigned only after super() returns, so the base initValue must not read it.
        super(aBuilder.context);
        builder = aBuilder;
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_single_list;
    }

    public void show(View atView) {
        //强制更新数据？
        if (etSearch != null && StringUtils.hasText(etSearch.getText().toString())) {
            // Order matters: isFirst must be true before setText so the clear does not trigger a
            // search, and the full list is restored directly instead.
            isFirst = true;
            etSearch.setText("");
            if (builder.adapter != null) {
                builder.adapter.setNewData(builder.data);
            }
        }
        // Delegates to the base toggle, so calling this while the popup is showing closes it.
        show(atView, 0, 0);
    }

    /**
     * 初始化选择列表
     */
    private void init() {
        // The same view the base inflated, fetched back through PopupWindow.
        contentView = getContentView();
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LineItemDecoration(context, 15.0F));
        if (builder.adapter != null) {
            recyclerView.setAdapter(builder.adapter);
            if (builder.searchEnable) {
                View searchView = getSearchView();
                // The header is added before the data, so it sits above the items.
                builder.adapter.addHeaderView(searchView);
            }
            builder.adapter.addData(builder.data);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (builder.onSelectItemListener != null) {
                        // Reads the adapter's current data, so after a search the item comes from
                        // the filtered list; with no selection listener, a tap neither reports nor
                        // dismisses.
                        Object data = adapter.getData().get(position);
                        builder.onSelectItemListener.onSelect(data);
                        dismiss();
                    }
                }
            });
        }
        // The cap applies only when more than six items were supplied at build time: with
        // maxHeight 600, ten items fix the list at 600 pixels and five items leave it wrapping.
        // Later search results do not change it.
        if (builder.maxHeight > 0) {
            if (builder.data != null && builder.data.size() > 6) {
                recyclerView.getLayoutParams().height = builder.maxHeight;
            }
        }
        View blankView = contentView.findViewById(R.id.blankView);
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 搜索视图
     */
    private View getSearchView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Takes layout params from the list's parent without attaching, because the adapter places
        // the view as a header.
        View searchView = inflater.inflate(R.layout.list_header_search, (ViewGroup) recyclerView.getParent(), false);
        etSearch = (EditText) searchView.findViewById(R.id.tvSearch);
        if (StringUtils.hasText(builder.searchHint)) {
            etSearch.setHint(builder.searchHint);
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action filters at once, regardless of the typing rules
                // below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchTextChanged(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        //搜索监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("on", s.toString() + start + "--" + before + "--" + count);
                // before counts the characters replaced, so any deletion, or typing over a
                // selection, counts as a delete.
                isDeleteKey = before > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = etSearch.getText().toString();
                // Insertions filter on every change, and deletions filter only when the field
                // becomes empty. Typing 'ab' filters twice, deleting back to 'a' keeps the 'ab'
                // results, and deleting to empty restores the full list.
                if (!isFirst && (!isDeleteKey || TextUtils.isEmpty(input))) {
                    //无论删除，还是快速粘贴，或是批量删除，只有结果为空时过滤
                    onSearchTextChanged(input);
                }
                isFirst = false;
                isDeleteKey = false;
            }
        });
        return searchView;
    }

    /**
     * 搜索文本变化
     */
    private void onSearchTextChanged(String content) {
        if (builder.onSearchDataListener != null) {
            if (StringUtils.hasText(content.trim())) {
                List<?> data = builder.onSearchDataListener.onSearch(content);
                // Replaces the adapter data with whatever the listener returns.
                builder.adapter.setNewData(data);
            } else {
                builder.adapter.setNewData(builder.data);
            }
            // Runs after every filter, including the one for each typed character.
            hintKeyboard();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hintKeyboard() {
        //提醒收起键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, and it runs only while an input method is
        // active.
        if (imm.isActive()) {
            //隐藏键盘
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fluent collector of settings. build creates and wires the window at once, and the adapter
     * receives the header and data at that point, so later builder changes do not reach a window
     * already built.
     */
    public static class Builder<T> {
        private Context context;
        private List<T> data;
        private BaseQuickAdapter<T, BaseViewHolder> adapter;
        private OnSelectItemListener<T> onSelectItemListener;
        private boolean searchEnable;
        private String searchHint;
        private OnSearchDataListener<T> onSearchDataListener;
        /**
         * Zero, the default, means no height cap.
         */
        private int maxHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<T> data) {
            this.data = data;
            return this;
        }

        public Builder setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setSearchEnable(boolean searchEnable) {
            this.searchEnable = searchEnable;
            return this;
        }

        public Builder setSearchHint(String searchHint) {
            this.searchHint = searchHint;
            return this;
        }

        public Builder setOnSearchDataListener(OnSearchDataListener<T> onSearchDataListener) {
            this.onSearchDataListener = onSearchDataListener;
            return this;
        }

        public Builder setOnSelectItemListener(OnSelectItemListener<T> onSelectItemListener) {
            this.onSelectItemListener = onSelectItemListener;
            return this;
        }

        public SelectListPopupWindow build() {
            return new SelectListPopupWindow(this);
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }
    }

    /**
     * Called with the raw search text; the returned list replaces the adapter data, so it must
     * hold the adapter's item type.
     */
    public interface OnSearchDataListener<T> {
        List<T> onSearch(String searchKey);
    }

    /**
     * Receives the tapped item from the adapter's current data, after which the popup dismisses.
     */
    public interface OnSelectItemListener<T> {
        void onSelect(T t);
    }
}
