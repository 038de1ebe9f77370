/*
 * Search widget that lets the user switch among three categories (customer, agent and order
 * number) through a popup anchored under the selector. Each category has its own label, hint and
 * input type. Choosing an item stores its value in searchType, clears the field and restores that
 * category's hint and input type by matching the label. Every text change is trimmed and passed to
 * onSearchTextChanged. The constructors read selectName and actvSearch through initViewValue, so
 * both views must already be found by initInputArea when the constructor body runs.
 */
package com.quavanor.mobile.widget.search;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.R;
import com.quavanor.mobile.dialog.ChooseItemDialog;
import com.quavanor.mobile.event.KeyValue;
import com.quavanor.mobile.pop.ChooseItemPopWindow;
import com.quavanor.mobile.utils.InputTools;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.BaseSearchWidget;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchWidgetChoose extends BaseSearchWidget {

    private ChooseItemPopWindow mSearchSelectPopupWindow;

    private View popView;

    private TextView selectName;

    /**
     * Read only when the popup is first built, so a change after the first show has no effect.
     */
    private boolean needThirdTag = true;

    public SearchWidgetChoose(Activity activity) {
        super(activity);
        initViewValue();
    }

    /**
     * Each list is applied only when it holds exactly three entries in customer, agent, order
     * order. For example, a two-item labels list leaves all three default labels in place.
     */
    public SearchWidgetChoose(Activity activity, List<String> labels, List<String> tips, List<Integer> inputTypes) {
        super(activity);

        if (labels != null && labels.size() == 3) {
            mFirstLabel = labels.get(0);
            mSecondLabel = labels.get(1);
            mThirdLabel = labels.get(2);
        }

        if (tips != null && tips.size() == 3) {
            mFirstHint = tips.get(0);
            mSecondHint = tips.get(1);
            mThirdHint = tips.get(2);
        }

        if (inputTypes != null && inputTypes.size() == 3) {
            firstInputType = inputTypes.get(0);
            secondInputType = inputTypes.get(1);
            thirdInputType = inputTypes.get(2);
        }

        initViewValue();
    }

    public void setNeedThirdTag(boolean needThirdTag) {
        this.needThirdTag = needThirdTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_search_c;
    }

    /**
     * The popup pairs the second label with TYPE_AGENT (3) and the third with TYPE_ORDER (2), so
     * the numbers do not follow the list order.
     */
    public static final int TYPE_CUSTOMER = 1;
    public static final int TYPE_ORDER = 2;
    public static final int TYPE_AGENT = 3;
    /**
     * Starts as customer and changes only when a popup item is chosen.
     */
    private int searchType = TYPE_CUSTOMER;
    private int firstInputType = InputType.TYPE_CLASS_TEXT;
    private int secondInputType = InputType.TYPE_CLASS_NUMBER;
    private int thirdInputType = InputType.TYPE_CLASS_NUMBER;
    /**
     * Field initialisers run only after super(activity) returns, so these defaults are not yet set
     * while the base constructor is running.
     */
    private String mFirstLabel =  "客户";
    private String mSecondLabel = "经纪人";
    private String mThirdLabel = "订单编号";
    private String mFirstHint = "请输入客户姓名/手机号码全号或后四位";
    private String mSecondHint = "请输入经纪人手机号码全号";
    private String mThirdHint = "请输入订单编号";

    /**
     * Blank text is ignored. The stored hint is used again whenever the first label is chosen in
     * the popup.
     */
    public void setFirstHint(String text){
        if (StringUtils.hasText(text)) {
            mFirstHint = text;
            if (actvSearch != null)
                actvSearch.setHint(text);
        }
    }

    /**
     * Only stored: the constructor has already applied the first input type, so a new value takes
     * effect the next time the first label is chosen.
     */
    public void setFirstInputType(int type){
        this.firstInputType = type;
    }

    @Override
    protected void initInputArea() {
        super.initInputArea();

        selectName = (TextView) view.findViewById(R.id.name);
        popView = view.findViewById(R.id.divPopView);

        selectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPop();
            }
        });

        actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {                    }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed on every keystroke, and false is passed as the second
                // argument to the base handler.
                onSearchTextChanged(charSequence.toString().trim(), false);
            }

            @Override
            public void afterTextChanged(Editable editable) {                    }
        });
    }
    /**
     * Tags both views with the first label, so the widget starts in the customer category with the
     * first input type.
     */
    private void initViewValue() {
        selectName.setTag(mFirstLabel);
        actvSearch.setTag(mFirstLabel);
        actvSearch.setInputType(firstInputType);
    }

    public void showPopWin() {
        showSelectPop();
    }
    public void hidePopWin() {
        if (mSearchSelectPopupWindow != null) {
            mSearchSelectPopupWindow.dismiss();
        }
    }
    /**
     * The popup is built once, on the first show. Its items, the needThirdTag choice and the
     * preselected searchType are captured then and are not rebuilt later.
     */
    private void showSelectPop() {
        if (mSearchSelectPopupWindow == null) {
           List<KeyValue> list = new ArrayList<>();
            list.add(new KeyValue(mFirstLabel, TYPE_CUSTOMER, true));
            list.add(new KeyValue(mSecondLabel, TYPE_AGENT, true));
            if (needThirdTag)
                list.add(new KeyValue(mThirdLabel, TYPE_ORDER, true));
            mSearchSelectPopupWindow = new ChooseItemPopWindow.Builder(activity)
                    .setKeyValues(list)
                    .setSelectValue(searchType)
                    .setOnItemClickListener(new ChooseItemDialog.OnDialogItemClickListener() {
                        @Override
                        public void onItemSelect(@NotNull KeyValue keyValue) {
                            // searchType is updated before updateSearchView, so a getSearchType
                            // call during that update already returns the new value.
                            searchType = keyValue.getValue();
                            updateSearchView(keyValue.getKey());
                        }
                    }).build();
        }
        mSearchSelectPopupWindow.show(popView, 0, 0);
    }

    /**
     * The tag is compared with the first, third and second labels in that order, so if two labels
     * are equal, the earlier match wins. An unknown tag keeps the current hint and input type, but
     * the text is still cleared and the tag still set. This method is reached only from the popup
     * callback, so the popup window is never null when it is dismissed.
     */
    private void updateSearchView(String tag) {
        actvSearch.setText(null);
        if (mFirstLabel.equals(tag)) {
            actvSearch.setHint(mFirstHint);
            actvSearch.setInputType(firstInputType);
        } else if (mThirdLabel.equals(tag)) {
            actvSearch.setHint(mThirdHint);
            actvSearch.setInputType(thirdInputType);
        } else if (mSecondLabel.equals(tag)){
            actvSearch.setHint(mSecondHint);
            actvSearch.setInputType(secondInputType);
        }
        selectName.setText(tag);
        selectName.setTag(tag);
        actvSearch.setTag(tag);
        mSearchSelectPopupWindow.dismiss();
        InputTools.KeyBoard(actvSearch, "open");
    }

    public int getSearchType() {
        return searchType;
    }

}
