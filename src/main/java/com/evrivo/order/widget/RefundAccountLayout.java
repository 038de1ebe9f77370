/*
 * Collects one refund bank account: holder name, card number, city, bank, branch and amount, plus
 * an operation row and a tips icon. The host binds it with bindEvent, which numbers the account
 * and stores the listener. Clicks on the operation row, bank, branch and tips icon are then
 * forwarded to that listener, and the host reports bank and branch picks back through
 * updateBankInfo and updateSubBankInfo. isInputAvailable validates the fields in a fixed order
 * before the getters are used to read the values out.
 */
package com.evrivo.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrivo.order.R;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity;

import java.util.List;

/**
 * @describe 退款账户
 */
public class RefundAccountLayout extends LinearLayout implements View.OnClickListener {
    private NameValueLayout nvlOperation;
    private NameValueLayout nvlCustName;
    private NameValueLayout nvlBankCardNo;
    private NameValueLayout nvlRefundBankCityName;
    private NameValueLayout nvlBankName;
    private NameValueLayout nvlSubBankName;
    private NameValueLayout nvlRefundAmount;
    private ImageView ivTips;
    private OnRefundAccountItemClickListener mOnRefundAccountItemClickListener;
    public static final String SEPARATOR = "/";
    /**
     * Set by the host through setOrderPosList; isInputAvailable checks only that it is present and
     * non-empty.
     */
    private List<OrderPosEntity> mOrderPosList;

    public void setOrderPosList(List<OrderPosEntity> orderPosList) {
        mOrderPosList = orderPosList;
    }

    public RefundAccountLayout(Context context) {
        this(context, null);
    }

    public RefundAccountLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundAccountLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_refund_account, this);
        nvlOperation = findViewById(R.id.nvl_operation);
        nvlCustName = findViewById(R.id.nvl_custName);
        nvlBankCardNo = findViewById(R.id.nvl_bankCardNo);
        nvlRefundBankCityName = findViewById(R.id.nvl_refundBankCityName);
        nvlBankName = findViewById(R.id.nvl_bankName);
        nvlSubBankName = findViewById(R.id.nvl_subBankName);
        nvlRefundAmount = findViewById(R.id.nvl_refundAmount);
        // The amount field gets NameValueLayout's amount watcher here; its input rule lives in
        // that class.
        nvlRefundAmount.addInputAmountWatcher();
        ivTips = findViewById(R.id.iv_tips);
        ivTips.setOnClickListener(this);

        nvlOperation.setOnClickListener(this);
        nvlBankName.setOnClickListener(this);
        nvlSubBankName.setOnClickListener(this);
        ivTips.setOnClickListener(this);
        setOrientation(VERTICAL);
    }

    /**
     * Position 0 labels the operation row for adding and every other position for deleting. The
     * listener is stored last, and onClick ignores clicks until it is set.
     */
    public void bindEvent(int position, OnRefundAccountItemClickListener onRefundAccountItemClickListener) {
        if (position == 0) {
            nvlOperation.setValue("添加");
        } else {
            nvlOperation.setValue("删除");
        }
        updateRefundAccount(position);
        mOnRefundAccountItemClickListener = onRefundAccountItemClickListener;
    }

    public void updateRefundAccount(int position) {
        // The title comes from a string resource with a one-based index, e.g. position 2 gives
        // account number 3. Calling this alone renumbers the title without touching the listener
        // or the add/delete text.
        nvlOperation.setName(getContext().getString(R.string.txt_refund_account, position + 1));
    }

    /**
     * Returns the operation row's label, that is the numbered account title, not any typed value.
     */
    public String getRefundAccount() {
        return nvlOperation.getName();
    }

    /**
     * Choosing a new bank clears the branch value and its tag, so a branch picked under the
     * previous bank does not stay attached. The selected BankInfo is kept as the bank row's tag
     * for getBankInfo.
     */
    public void updateBankInfo(@NonNull BankInfo bankInfo) {
        nvlBankName.setValue(bankInfo.getBankName());
        nvlBankName.setTag(bankInfo);
        nvlSubBankName.resetValue();
        nvlSubBankName.setTag(null);
    }

    public void updateSubBankInfo(@NonNull BankInfo bankInfo) {
        nvlSubBankName.setValue(bankInfo.getBankBranchName());
        nvlSubBankName.setTag(bankInfo);
    }

    /**
     * Returns null until updateBankInfo has stored a tag.
     */
    public BankInfo getBankInfo(){
        return (BankInfo)nvlBankName.getTag();
    }

    public String getCustomerName() {
        return nvlCustName.getValue();
    }

    public String getBankCardNo() {
        return nvlBankCardNo.getValue();
    }

    /**
     * The row shows a prompt string until a bank is picked. A value matching that prompt is mapped
     * to an empty string, so isInputAvailable treats it as unfilled.
     */
    public String getCustomerBank() {
        String customerBank = nvlBankName.getValue();
        if (customerBank.equals(getContext().getString(R.string.txt_select_bank))) {
            customerBank = "";
        }
        return customerBank;
    }

    public String getCustomerSubBank() {
        String customerSubBank = nvlSubBankName.getValue();
        if (customerSubBank.equals(getContext().getString(R.string.txt_select_sub_bank))) {
            customerSubBank = "";
        }
        return customerSubBank;
    }

    public String getRefundBankCityName() {
        return nvlRefundBankCityName.getValue();
    }

    public String getRefundAmount() {
        return nvlRefundAmount.getValue();
    }

    /**
     * Checks run in order and stop at the first failure, which shows one short toast and returns
     * false. For example, with name and card filled but city empty, only the city prompt appears.
     * Bank and branch are read through the placeholder-aware getters, so an unpicked prompt counts
     * as empty.
     */
    public boolean isInputAvailable() {
        if (TextUtils.isEmpty(getCustomerName())) {
            Toast.makeText(getContext(), "请输入开户人姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(getBankCardNo())) {
            Toast.makeText(getContext(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(getRefundBankCityName())) {
            Toast.makeText(getContext(), "请输入开户城市", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(getCustomerBank())) {
            Toast.makeText(getContext(), R.string.txt_select_bank, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(getCustomerSubBank())) {
            Toast.makeText(getContext(), R.string.txt_select_sub_bank, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mOrderPosList == null || mOrderPosList.isEmpty()) {
            Toast.makeText(getContext(), "缺少交易信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        String refundAmount = nvlRefundAmount.getValue();
        if (TextUtils.isEmpty(refundAmount)) {
            Toast.makeText(getContext(), "请输入退款金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (refundAmount.endsWith(".")) {
            Toast.makeText(getContext(), "请正确输入退款金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the exact text 0 is refused here. The parse below checks only that the text is a
        // number and compares it with no limit.
        if (refundAmount.equals("0")) {
            Toast.makeText(getContext(), "退款金额不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            Double.parseDouble(refundAmount);
        } catch (Exception e) {
            LogUtils.logException(e);
            Toast.makeText(getContext(), "请正确输入退款金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Without a bound listener, every click is dropped.
        if (mOnRefundAccountItemClickListener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.nvl_operation) {
            mOnRefundAccountItemClickListener.onClickOperation();
        } else if (id == R.id.nvl_bankName) {
            mOnRefundAccountItemClickListener.onClickBank();
        } else if (id == R.id.nvl_subBankName) {
            mOnRefundAccountItemClickListener.onClickSubBank();
        } else if (id == R.id.iv_tips) {
            mOnRefundAccountItemClickListener.onClickTips();
        }
    }

    public interface OnRefundAccountItemClickListener {
        void onClickOperation();

        void onClickBank();

        void onClickSubBank();

        void onClickTips();
    }
}
