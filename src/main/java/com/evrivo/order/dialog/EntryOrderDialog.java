package com.evrivo.order.dialog;

import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evrivo.order.R;
import com.quavanor.mobile.dialog.BaseBottomDialogFragment;
import com.quavanor.mobile.utils.InputTools;
import com.quavanor.mobile.utils.ObjectTansUtils;
import com.quavanor.mobile.utils.StringUtils;

/**
 * Bottom dialog fragment where the user types an amount to collect. initDialogViews fills the
 * amount box from a value passed in earlier through setMoneyShow. On submit, the text is parsed to
 * a long; a value above zero goes to the optional ICreateEntryOrder callback and the keyboard is
 * hidden, otherwise a toast reports a bad format.
 */
public class EntryOrderDialog extends BaseBottomDialogFragment {

    EditText et_money;
    ICreateEntryOrder iCreateEntryOrder;
    String receive = null;
    String amount = "";

    public ICreateEntryOrder getCreateEntryOrder() {
        return iCreateEntryOrder;
    }

    public void setCreateEntryOrder(ICreateEntryOrder iCreateEntryOrder) {
        this.iCreateEntryOrder = iCreateEntryOrder;
    }

    @Override
    public void onSubmitClick() {
        // Only a parsed value above zero is accepted, so zero, negatives and any text that
        // String2Long turns into 0 bring up the toast; the callback is skipped when unset.
        long money = ObjectTansUtils.String2Long(et_money.getText().toString());
        if (money > 0) {
            if (iCreateEntryOrder != null)
                iCreateEntryOrder.createEntryOrderEvent(money);
            InputTools.hideInput(getActivity());
        } else
            Toast.makeText(getContext(), "输入的金额格式不正确", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancelClick() {
        InputTools.HideKeyboard(et_money);
        InputTools.hideInput(getActivity());
        super.onCancelClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receive_money_dialog;
    }

    @Override
    protected void initDialogViews(View mContentView) {
        // Keeps the keyboard hidden when the dialog opens and lets the window resize, so the
        // dialog is pushed up when the keyboard does appear.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//键盘顶起对话框
        setTitle("输入收款金额");
        et_money = (EditText) mContentView.findViewById(R.id.et_money);
        et_money.requestFocus();
        if (StringUtils.isNull(amount)) {
            et_money.setText(receive);
        } else {
            et_money.setText(amount);
            // Puts the cursor at the trimmed length, which can never exceed the text length, so
            // the index stays in range.
            et_money.setSelection(et_money.getText().toString().trim().length());
        }
        et_money.setInputType(InputType.TYPE_CLASS_PHONE);
        setSubmitText("确定");
    }


    /**
     * Has effect only if called before initDialogViews runs, since the text is copied into the box
     * just once there.
     */
    public void setMoneyShow(String amount) {
        this.amount = amount;
    }

    public interface ICreateEntryOrder {
        void createEntryOrderEvent(long money);
    }
}
