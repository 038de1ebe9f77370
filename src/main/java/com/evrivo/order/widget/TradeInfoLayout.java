/*
 * A vertical LinearLayout that inflates five name/value rows and fills them from one order payment
 * record: payment way, third-party serial number, received amount, amount already refunded and
 * amount still refundable. The view is created in code or from XML, then given data through
 * setTradeInfo. A long press on the serial-number row opens a dialog for copying that number.
 */
package com.evrivo.order.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evrivo.order.R;
import com.quavanor.mobile.utils.CommonDialogUtils;
import com.quavanor.mobile.utils.ObjectTansUtils;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity;

public class TradeInfoLayout extends LinearLayout {

    private NameValueLayout nvlPayType;
    private NameValueLayout nvlTradeNo;
    private NameValueLayout nvlAmount;
    private NameValueLayout nvlAlreadyRefund;
    private NameValueLayout nvlAvailableRefund;

    private OrderPosEntity mOrderPos;

    /**
     * Both shorter constructors chain down to the three-argument one, so initView runs exactly
     * once whichever way the view is created.
     */
    public TradeInfoLayout(Context context) {
        this(context, null);
    }

    public TradeInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the rows to this layout, which is what lets the
        // findViewById lookups below find them.
        inflate(getContext(), R.layout.layout_trade_info, this);
        nvlPayType          = findViewById(R.id.nvl_payType);
        nvlTradeNo          = findViewById(R.id.nvl_tradeNo);
        nvlAmount           = findViewById(R.id.nvl_amount);
        nvlAlreadyRefund    = findViewById(R.id.nvl_alreadyRefund);
        nvlAvailableRefund  = findViewById(R.id.nvl_availableRefund);
        setOrientation(VERTICAL);
    }

    /**
     * The record must be non-null, since each getter is called on it directly; calling again
     * overwrites every row and replaces the long-click listener.
     */
    public void setTradeInfo(OrderPosEntity orderPos) {
        this.mOrderPos = orderPos;
        nvlPayType.setValue(orderPos.getReceiptWayName());
        nvlTradeNo.setValue(orderPos.getThirdPartySerialNo());
        nvlAmount.setValue(orderPos.getReceiptAmountFormat());
        nvlAlreadyRefund.setValue(orderPos.getRefundAmountFormat());
        nvlAvailableRefund.setValue(ObjectTansUtils.Long2String(orderPos.getAvailableRefund()));
        // The listener captures the record passed in and casts the view's context to Activity, so
        // this layout must sit in an Activity context; returning true marks the long press as
        // handled.
        nvlTradeNo.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonDialogUtils.showCopyTradeNoDialog((Activity) getContext(), orderPos.getThirdPartySerialNo());
                return true;
            }
        });
    }

}
