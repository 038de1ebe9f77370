/*
 * Shows one POS entry's receipt amount, channel and amount already refunded, and takes the amount
 * to refund from it. setRefundInfo must run before the user types, because the text watcher calls
 * isAllRefund, which reads mOrderPos once the field holds a complete number. The watcher keeps
 * isAllRefund in step with whether the typed amount equals the receipt amount, and reports each
 * change to the OnRefundStatusChange listener. isInputValueAvailable validates the amount on
 * demand.
 */
package com.evrivo.order.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.evrivo.order.R;
import com.quavanor.mobile.utils.ObjectTansUtils;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity;

public class RefundInfoLayout extends LinearLayout {
    private NameValueLayout nvlAmount;
    private NameValueLayout nvlPayType;
    private NameValueLayout nvlAlreadyRefund;
    private NameValueLayout nvlRefundAmount;
    private OrderPosEntity mOrderPos;
    /**
     * Number of entries in the whole refund; when it is 1, a zero amount is refused.
     */
    private int mTotalOrderPosSize;
    OnRefundStatusChange onRefundStatusChange;
    /**是否全部申请退款*/
    boolean isAllRefund = false;

    public OrderPosEntity getOrderPos() {
        return mOrderPos;
    }

    public RefundInfoLayout(Context context) {
        this(context, null);
    }

    public RefundInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnRefundStatusChange(OnRefundStatusChange onRefundStatusChange) {
        this.onRefundStatusChange = onRefundStatusChange;
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_refund_info, this);
        nvlAmount = findViewById(R.id.nvl_amount);
        nvlPayType = findViewById(R.id.nvl_payType);
        nvlAlreadyRefund = findViewById(R.id.nvl_alreadyRefund);
        nvlRefundAmount = findViewById(R.id.nvl_refund_amount);
        nvlRefundAmount.addInputAmountWatcher();
        nvlRefundAmount.getEtValue().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener fires only on a transition. Say the receipt amount equals what
                // String2Long gives for 100: typing 1, 10, 100 flips the flag to true at 100 and
                // calls onChange(true). Typing another 0 to make 1000 flips it back and calls
                // onChange(false).
                if (isAllRefund != (isAllRefund() == 0)) {
                    isAllRefund = !isAllRefund;
                    if (onRefundStatusChange != null) {
                        onRefundStatusChange.onChange(isAllRefund);
                    }
                }
            }
        });

        setOrientation(VERTICAL);
    }

    /**
     * 退款金额 需要处理0的情况
     */
    public String getRefundAmount() {
        return nvlRefundAmount.getValue();
    }

    public void setRefundInfo(OrderPosEntity orderPosEntity, int totalOrderPosSize) {
        mOrderPos = orderPosEntity;
        mTotalOrderPosSize = totalOrderPosSize;
        nvlAmount.setValue(orderPosEntity.getReceiptAmountFormat());
        nvlAlreadyRefund.setValue(orderPosEntity.getRefundAmountFormat());
        nvlPayType.setValue(orderPosEntity.getReceiptWayName());
        // The hint shows the available refund as the upper bound, not the receipt amount.
        nvlRefundAmount.getEtValue().setHint("最多输入" + ObjectTansUtils.Long2String(orderPosEntity.getAvailableRefund()));
    }

    /**
     * @return 是否可以退款
     */
    public boolean isInputValueAvailable() {
        String refundAmount = nvlRefundAmount.getValue();
        if (TextUtils.isEmpty(refundAmount)) {
            Toast.makeText(getContext(), "请输入退款金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (refundAmount.endsWith(".")) {
            Toast.makeText(getContext(), "请正确输入退款金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A zero amount is refused only when this is the sole entry. With several entries, 0
        // passes here and also passes the comparison below.
        if (refundAmount.equals("0") && mTotalOrderPosSize == 1) {
            Toast.makeText(getContext(), "输入退款金额不能为0", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The amount is compared with getAvailableRefund, so any amount up to and including the
        // available refund is accepted.
        if (ObjectTansUtils.String2Long(refundAmount) > mOrderPos.getAvailableRefund()) {
            Toast.makeText(getContext(), "本次申请退款金额不能大于可退金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * @return 是否全额退款 0为全额退款 -1为非全额退款
     */
    public int isAllRefund() {
        String refundAmount = nvlRefundAmount.getValue();
        // Empty text or a trailing dot counts as not full without any conversion. Otherwise the
        // converted amount must equal getReceiptAmount exactly; the available refund is not used
        // here.
        if (TextUtils.isEmpty(refundAmount)
                || refundAmount.endsWith(".")
                || ObjectTansUtils.String2Long(refundAmount) != mOrderPos.getReceiptAmount()) {
            return -1;
        }
        return 0;
    }

    public interface OnRefundStatusChange {
        /**
         * 全额退款状态改变
         */
        void onChange(boolean allRefund);
    }
}
