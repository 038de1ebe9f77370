/*
 * Builds a search bar from an inflated layout holding a text field and one action button, and
 * passes what the user does to two optional callbacks. The constructor inflates the layout and
 * wires both areas at once, so the field and button exist before any setter runs. Each edit
 * reports the trimmed text as a live change, and the keyboard's search action reports it as a
 * submit, both through onSearchTextChanged. Pressing the button calls the cancel listener.
 * attchView puts the widget into a parent and focuses the field.
 */
package com.quavanor.mobile.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.AndroidUtils;

public class BaseSearchWidget {
    protected EditText actvSearch;
    protected TextView ibSearch;
    /**
     * Read by initActionArea during construction, so changing it later only takes effect through
     * setNeedIcon.
     */
    protected boolean needIcon = true;
    protected View view;
    protected Activity activity;
    private OnCannelListener mOnCannelListener;
    private OnTextChangeListener mOnTextChangeListener;

    /**
     * init runs the overridable getLayoutId, initInputArea and initActionArea inside this
     * constructor, before the body of any subclass constructor.
     */
    public BaseSearchWidget(Activity activity) {
        this.activity = activity;
        init();
    }

    public void setIbSearchText(String text) {
        ibSearch.setText(text);
    }
    public BaseSearchWidget setSearchHint(String hint){
        actvSearch.setHint(hint);
        return this;
    }

    public EditText getEditText(){
        return actvSearch;
    }

    public BaseSearchWidget setOnCannelListener(OnCannelListener listener) {
        mOnCannelListener = listener;
        return this;
    }

    public interface OnTextChangeListener {
        void OnChange(String searchText, boolean isSubmit);
    }

    public interface OnCannelListener {
        void OnCannel();
    }

    public BaseSearchWidget setInputType(int inputType) {
        actvSearch.setInputType(inputType);
        return this;
    }

    /**
     * An override must still supply views with ids actvSearch and ibSearch of the cast types,
     * since the init steps look them up by those ids.
     */
    protected int getLayoutId() {
        return R.layout.widget_search;
    }

    /**
     * Removes every child already in parent, so the parent ends up holding only this widget, full
     * width and with a height taken from the search_height dimension.
     */
    public void attchView(ViewGroup parent) {
        ViewGroup.LayoutParams layLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dip2px(activity, activity
                .getResources().getDimension(R.dimen.search_height)));
        parent.removeAllViews();
        parent.addView(view, layLp);

        actvSearch.requestFocus();
    }

    /**
     * The listeners are stored before attaching, so they are already in place when the field takes
     * focus.
     */
    public void attchView(ViewGroup parent, OnTextChangeListener listener, OnCannelListener cannelListener) {
        setListener(listener);
        setOnCannelListener(cannelListener);
        attchView(parent);
    }

    public View getView() {
        return view;
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        view = layoutInflater.inflate(getLayoutId(), null);

        initInputArea();
        initActionArea();
    }

    protected void initActionArea() {
        ibSearch = (TextView) view.findViewById(R.id.ibSearch);
        if (needIcon) {
            ibSearch.setVisibility(View.VISIBLE);
        } else {
            ibSearch.setVisibility(View.GONE);
        }
        // The button reports a cancel, not a search; with no cancel listener a press does nothing.
        ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCannelListener != null) {
                    mOnCannelListener.OnCannel();
                }
            }

        });

    }

    public void setNeedIcon(boolean needIcon) {
        this.needIcon = needIcon;

        // Covers calls made before initActionArea has looked up the button; the flag is still
        // stored and applied when the lookup happens.
        if (ibSearch == null) {
            return;
        }

        if (needIcon) {
            ibSearch.setVisibility(View.VISIBLE);
        } else {
            ibSearch.setVisibility(View.GONE);
        }
    }

    protected void initInputArea() {
        actvSearch = (EditText) view.findViewById(R.id.actvSearch);
        actvSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Fires on every edit with trimmed text and isSubmit false, e.g. typing "ab " reports
            // "ab".
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onSearchTextChanged(s.toString().trim(), false);
            }
        });

        actvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action submits; returning true consumes it, while other
                // actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchTextChanged(actvSearch.getText().toString().trim(), true);
                    return true;
                }
                return false;
            }

        });
    }

    public void getFocus() {
        actvSearch.requestFocus();
    }

    public BaseSearchWidget setListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
        return this;
    }

    /**
     * Subclasses can override this to intercept both live and submitted text; with no listener
     * set, it does nothing.
     */
    protected void onSearchTextChanged(String searchText, boolean isSubmit) {
        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.OnChange(searchText, isSubmit);
        }
    }
}
