/*
 * Bottom picker for a building, unit and room entry that works in two modes. Select mode shows
 * three linked option wheels, and edit mode hides them and shows three text boxes instead. A
 * Builder collects the settings and the listener, the constructor copies them, and initView
 * inflates the layout, wires the buttons and builds the WheelOptions. The mode field decides what
 * updateView shows and which listener method returnData calls on submit. Callers load wheel data
 * through setPicker after build, and that call also applies the stored selected indexes.
 */
package com.evrivo.order.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelOptions;
import com.evrivo.order.R;
import com.quavanor.mobile.utils.InputTools;

import java.util.List;

/**
 * des:选择楼栋单元房号
 */

public class EntryHouseResourceDialog<T> extends BasePickerView implements
        View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private int layoutRes;
    private CustomListener customListener;//自定义布局
    private OnOptionsSelectListener optionsSelectListener;

    private LinearLayout ll_hint;//提示自行输入文字
    private EditText etBuilding;//输入文字
    private EditText etUnit;//输入文字
    private EditText etHouse;//输入文字
    private TextView tv_custom;

    private static final int MODE_SELECT = 2, MODE_EDIT = 1;

    /**
     * The constructor always overwrites this from builder.selectable, and the custom-entry link
     * can later switch it to MODE_EDIT.
     */
    private int mode = MODE_SELECT;//自定义类型
    private boolean selectable;//是否可以选择

    private LinearLayout ll_dialog_container;
    private TextView tv_title;//标题文本
    private LinearLayout ll_custom_input;//键入布局

    /**
     * 选项选择器 for picker
     */
    private LinearLayout optionsPicker;
    private WheelOptions<T> wheelOptions;
    private boolean cyclic1, cyclic2, cyclic3;
    private int option1, option2, option3;
    private boolean linkage;
    private String label1, label2, label3;
    private float lineSpacingMultiplier = 1.6F;
    private Typeface font;

    private boolean cancelable;//取消弹窗
    private boolean editable;//是否显示提示自行输入文字

    /**
     * Copies the builder settings, then picks the starting mode: selectable true gives MODE_SELECT
     * and false gives MODE_EDIT, so a non-selectable dialog opens straight on the text boxes.
     * initView runs last because it reads these fields.
     */
    EntryHouseResourceDialog(Builder builder) {
        super(builder.context);
        this.customListener = null;
        this.optionsSelectListener = builder.optionsSelectListener;
        this.cyclic1 = builder.cyclic1;
        this.cyclic2 = builder.cyclic2;
        this.cyclic3 = builder.cyclic3;
        this.cancelable = builder.cancelable;
        this.linkage = builder.linkage;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
        this.option3 = builder.option3;
        this.lineSpacingMultiplier = builder.lineSpacingMultiplier;
        this.layoutRes = R.layout.order_dialog_entry_hr;
        this.editable = builder.editable;
        this.selectable = builder.selectable;
        if (builder.selectable) {
            mode = MODE_SELECT;
        } else {
            mode = MODE_EDIT;
        }
        initView(builder.context);
    }

    /**
     * Order matters here: the base-class setup calls run first, then the layout is inflated into
     * the inherited contentContainer and its views are looked up. Only after that can the
     * WheelOptions and updateView use llPickers and the other views.
     */
    private void initView(Context context) {
        setDialogOutSideCancelable(cancelable);
        initViews();
        init();
        initEvents();
        if (customListener == null) {
            LayoutInflater.from(context).inflate(layoutRes, contentContainer);
            tv_title = (TextView) findViewById(R.id.tvTitle);
            tv_custom = (TextView) findViewById(R.id.tvCustom);
            ll_custom_input = (LinearLayout) findViewById(R.id.llCustomInput);
            ll_hint = (LinearLayout) findViewById(R.id.llHint);
            ll_dialog_container = (LinearLayout) findViewById(R.id.llDialogContainer);

            TextView btnSubmit = (TextView) findViewById(R.id.btnSubmit);
            TextView btnCancel = (TextView) findViewById(R.id.btnCancel);
            etBuilding = (EditText) findViewById(R.id.etBuilding);
            etUnit = (EditText) findViewById(R.id.etUnit);
            etHouse = (EditText) findViewById(R.id.etHouse);
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);

            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            ll_dialog_container.setOnClickListener(this);
        } else {
            customListener.customLayout(LayoutInflater.from(context).inflate(layoutRes, contentContainer));
        }
        // ----initOptionPicker Start
        optionsPicker = (LinearLayout) findViewById(R.id.llPickers);
        // The wheel settings are copied into WheelOptions once, here, so changing these fields
        // afterwards would not reach the wheels.
        wheelOptions = new WheelOptions<>(optionsPicker, linkage);
        wheelOptions.setTextContentSize(18);
        wheelOptions.setLabels(label1, label2, label3);
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
        wheelOptions.setTypeface(font);
        setOutSideCancelable(cancelable);
        wheelOptions.setLineSpacingMultiplier(lineSpacingMultiplier);
        // ----initOptionPicker End
        updateView();
        // Tapping the custom-entry text switches to edit mode for good; only the three-argument
        // setSelectOptions can bring a selectable dialog back to select mode.
        tv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = MODE_EDIT;
                updateView();
            }
        });
    }

    /**
     * Swaps the two panels and the title by mode, and it must be called again after every mode
     * change because nothing else sets their visibility. In select mode the hint row shows only
     * when editable is true.
     */
    private void updateView() {
        if (mode == MODE_EDIT) {
            optionsPicker.setVisibility(View.GONE);
            ll_custom_input.setVisibility(View.VISIBLE);
            ll_hint.setVisibility(View.GONE);
            tv_title.setText("填写楼栋单元房号");
            etBuilding.requestFocus();
            // Cursor placement and keyboard display are posted 100 ms later on this thread's
            // Handler rather than run inline, so they happen after the focus request and the
            // current view work. The cursor goes to the end of any text already set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etBuilding.setSelection(etBuilding.length());
                    InputTools.ShowKeyboard(etBuilding);
                }
            }, 100);
        } else {
            optionsPicker.setVisibility(View.VISIBLE);
            ll_custom_input.setVisibility(View.GONE);
            if (editable) {
                ll_hint.setVisibility(View.VISIBLE);
            } else {
                ll_hint.setVisibility(View.GONE);
            }
            tv_title.setText("选择楼栋单元房号");
        }
    }

    /**
     * 设置选中的item
     */
    public void setSelectOptions(int option1) {
        // Changes only the first index and keeps the other two; unlike the three-argument form, it
        // leaves the mode and the panels as they are.
        this.option1 = option1;
        SetCurrentItems();
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        SetCurrentItems();
    }

    /**
     * Besides storing all three indexes, this returns a selectable dialog to select mode and
     * refreshes the panels. When selectable is false, mode stays MODE_EDIT and updateView focuses
     * the building box again.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        if (selectable) {
            mode = MODE_SELECT;
        }
        updateView();
        SetCurrentItems();
    }

    /**
     * 设置自定义编辑框显示内容
     */
    public void setSelectValue(String building, String unit, String house) {
        // Prefills the edit boxes without changing mode, so the text is seen only once edit mode
        // shows; in that mode returnData reads these boxes back on submit.
        etBuilding.setText(building);
        etUnit.setText(unit);
        etHouse.setText(house);
    }

    /**
     * Sends all three stored indexes to the wheels together, so the one- and two-argument setters
     * resend the untouched indexes with their previous values, which are 0 unless set.
     */
    private void SetCurrentItems() {
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(option1, option2, option3);
        }
    }

    /**
     * Loads the three option levels, then reapplies the stored indexes so they point into the new
     * lists. Example: Builder.setSelectOptions(2, 0, 1) followed by setPicker selects item 2, then
     * 0, then 1 once the data exists.
     */
    public void setPicker(List<T> options1Items,
                          List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        SetCurrentItems();
    }

    @Override
    public void onClick(View v) {
        // Untagged views such as the dialog container give null here, which matches neither
        // constant, so their clicks do nothing further.
        String tag = (String) v.getTag();
        if (TAG_CANCEL.equals(tag)) {
            dismiss();
            return;
        } else if (TAG_SUBMIT.equals(tag)) {
            returnData();
        }
    }

    /**
     * Reports the result by mode. Select mode passes the three current wheel indexes, and edit
     * mode passes the raw text of the three boxes, which may be empty strings. The dialog is
     * dismissed even when no listener was given.
     */
    private void returnData() {
        if (optionsSelectListener != null) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();

            if (mode == MODE_SELECT) {
                optionsSelectListener.onSubmitSelect(optionsCurrentItems[0],
                        optionsCurrentItems[1],
                        optionsCurrentItems[2]);
            } else {
                optionsSelectListener.onSubmitEdit(etBuilding.getText().toString(),
                        etUnit.getText().toString(), etHouse.getText().toString());
            }
        }
        dismiss();
    }

    @Override
    public boolean isDialog() {
        return false;
    }


    public interface OnOptionsSelectListener {
        void onSubmitSelect(int options1, int option2, int options3);

        void onSubmitEdit(String building, String unit, String house);
    }

    /**
     * Collects settings before the dialog exists, and the dialog constructor reads them once. By
     * default, outside-tap cancel, selectable, the editable hint and linked wheels are on, line
     * spacing is 1.6, no wheel cycles, and all selected indexes are 0.
     */
    public static class Builder {
        private Context context;
        private OnOptionsSelectListener optionsSelectListener;
        private boolean cancelable = true;
        private boolean selectable = true;
        private boolean editable = true;
        private boolean linkage = true;
        private float lineSpacingMultiplier = 1.6F;
        private boolean cyclic1 = false;
        private boolean cyclic2 = false;
        private boolean cyclic3 = false;
        //选项选择器初始化选中项
        private int option1, option2, option3;

        public Builder(Context context, OnOptionsSelectListener optionsSelectListener) {
            this.context = context;
            this.optionsSelectListener = optionsSelectListener;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 是否可以选择
         */
        public Builder setSelectable(boolean editable) {
            // Sets selectable; false makes the dialog open in edit mode and keeps it there.
            this.selectable = editable;
            return this;
        }

        /**
         * 是否显示手动输入
         */
        public Builder setEditable(boolean editable) {
            // Controls only the hint row in select mode; edit mode hides the hint regardless.
            this.editable = editable;
            return this;
        }

        /**
         * 设置选择器初始选中
         */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        /**
         * 设置选择器初始选中
         */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /**
         * 设置选择器初始选中
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        /**
         * Returns a dialog typed for String items, so setPicker expects lists of strings.
         */
        public EntryHouseResourceDialog<String> build() {
            return new EntryHouseResourceDialog(this);
        }
    }

}
