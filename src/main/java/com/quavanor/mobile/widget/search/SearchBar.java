/*
 * Builds a one-row search bar: it inflates the search_bar layout into itself, lays it out
 * horizontally and links the selector and action text views and the edit field to a
 * SearchBarListener. Taps on the two text views and the keyboard's search action are forwarded to
 * that listener. A search sends the current TypeOption's value (or -1) with the trimmed text. Mode
 * picks the selector's left icon, and updateTypeOption swaps the field's hint, input type and
 * length limit while clearing its text. Without a listener, taps and searches do nothing.
 */
package com.quavanor.mobile.widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.CompatUtils;

/**
 *
 * 搜索区域控件
 */

public class SearchBar extends LinearLayout implements View.OnClickListener {

    /**
     * Only affects the selector icon: NORMAL shows the grey search icon, and any other value,
     * including null, shows the arrow icon.
     */
    public enum Mode{
        NORMAL, SELECT
    }

    private TextView tvSelectType;
    private TextView tvAction;
    private EditText etSearch;

    private SearchBarListener mListener;

    private Mode mMode;
    /**
     * Null until updateTypeOption receives a non-null option, so searches made before then report
     * -1.
     */
    private TypeOption mTypeOption;

    public void setSearchBarListener(SearchBarListener listener){
        mListener = listener;
    }

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs exactly once per instance.
     */
    public SearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.search_bar, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        tvSelectType = findViewById(R.id.tv_select_type);
        tvAction = findViewById(R.id.tv_action);
        etSearch = findViewById(R.id.et_search);

        tvSelectType.setOnClickListener(this);
        tvAction.setOnClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // The search action is reported as handled even when no listener is set, so the
                // keyboard takes no default action for it. Any other action returns false and
                // keeps its default behaviour.
                if(action == EditorInfo.IME_ACTION_SEARCH){
                    if(mListener != null){
                        int typeValue = mTypeOption == null ? -1 : mTypeOption.getTypeOptionValue();
                        mListener.onSearch(typeValue, etSearch.getText().toString().trim());
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(mListener == null){
            return;
        }
        if(v.getId() == R.id.tv_select_type){
            mListener.onClickItemSelect();
        }else if(v.getId() == R.id.tv_action){
            mListener.onClickItemAction();
        }
    }

    public void setMode(Mode mode){
        mMode = mode;
        updateView();
    }

    public void setTextAction(CharSequence text){
        tvAction.setText(text);
    }

    public void setTextHint(CharSequence text){
        etSearch.setHint(text);
    }

    /**
     * A zero length keeps the current filters. Any other value replaces the whole filter array
     * with a single LengthFilter, which drops filters set earlier, including one from a
     * TypeOption.
     */
    public void setMaxLength(int maxLength){
        if(maxLength == 0){
            return;
        }

        etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private void updateView(){
        if(mMode == Mode.NORMAL){
            setDrawableLeft(tvSelectType, CompatUtils.getDrawable(getContext(), R.drawable.cm_ic_search_gary));
        }else {
            setDrawableLeft(tvSelectType, CompatUtils.getDrawable(getContext(), R.drawable.cm_ic_search_arrow));
        }
    }

    public void updateTypeOption(TypeOption typeOption){
        if(typeOption == null){
            return;
        }
        mTypeOption = typeOption;
        etSearch.setHint(mTypeOption.getSearchHint());
        etSearch.setText("");
        // An input type of 0 or below falls back to plain text. For example, a TypeOption left at
        // its default 0 gives TYPE_CLASS_TEXT.
        etSearch.setInputType(mTypeOption.getInputType() > 0 ? mTypeOption.getInputType() : InputType.TYPE_CLASS_TEXT);
        // With a max length of 0 or below, the filters stay untouched, so a limit from an earlier
        // option or from setMaxLength remains in force.
        if(mTypeOption.getMaxLength() > 0){
            etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTypeOption.getMaxLength())});
        }
    }

    private void setDrawableLeft(TextView view, Drawable drawable){
        if(drawable == null){
            view.setCompoundDrawables(null, null, null, null);
        }else {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // intrinsic width and height first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Receives a search submitted from the keyboard, plus taps on the type selector and the action
     * text.
     */
    public interface SearchBarListener{
        void onSearch(int typeValue, String value);
        void onClickItemSelect();
        void onClickItemAction();
    }
}
