/*
 * Displays one POS payment record as a vertical list of labelled rows: amount, channel, card
 * number, time, trade number, record id, external reference and terminal number. initView inflates
 * the layout and caches the rows. setPosInfo(OrderPos, int) sets every label, applies one value
 * gravity to all rows and hides the divider, then hands off to setPosInfo(OrderPos) to fill the
 * values. Calling the one-argument form directly keeps whatever labels and gravity the inflated
 * layout already has.
 */
package com.evrivo.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evrivo.order.R;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.utils.ObjectTansUtils;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.order.OrderPos;

import java.util.Date;

/**
 * @describe POS信息
 */
public class PosInfoLayout extends LinearLayout {
    private NameValueLayout nvlAmount;
    private NameValueLayout nvlPayType;
    private NameValueLayout nvlCardNo;
    private NameValueLayout nvlPayTime;
    private NameValueLayout nvlTradeNo;
    private NameValueLayout nvlPosId;
    private NameValueLayout nvlExternalTraceNo;
    private NameValueLayout nvlTerminalNo;
    private View divider;

    /**
     * Holds the last record passed to setPosInfo.
     */
    private OrderPos mOrderPos;

    public PosInfoLayout(Context context) {
        this(context, null);
    }

    public PosInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_pos_info, this);
        nvlAmount = findViewById(R.id.nvl_amount);
        nvlPayType = findViewById(R.id.nvl_payType);
        nvlCardNo = findViewById(R.id.nvl_cardNo);
        nvlPayTime = findViewById(R.id.nvl_payTime);
        nvlTradeNo = findViewById(R.id.nvl_tradeNo);
        nvlPosId = findViewById(R.id.nvl_posId);
        nvlExternalTraceNo = findViewById(R.id.nvl_externalTraceNo);
        nvlTerminalNo = findViewById(R.id.nvl_terminalNo);
        divider = findViewById(R.id.divider);

        setOrientation(VERTICAL);
    }

    public void setPosInfo(OrderPos orderPos, int gravity) {
        nvlAmount.setName("支付金额：");
        nvlPayType.setName("支付渠道：");
        nvlCardNo.setName("银行卡号：");
        nvlPayTime.setName("交易时间：");
        nvlTradeNo.setName("交易单号：");
        nvlPosId.setName("交易记录号：");
        nvlExternalTraceNo.setName("外部参考号：");
        nvlTerminalNo.setName("终端编号：");
        nvlAmount.setTvValueGravity(gravity);
        nvlPayType.setTvValueGravity(gravity);
        nvlCardNo.setTvValueGravity(gravity);
        nvlPayTime.setTvValueGravity(gravity);
        nvlTradeNo.setTvValueGravity(gravity);
        nvlPosId.setTvValueGravity(gravity);
        nvlExternalTraceNo.setTvValueGravity(gravity);
        nvlTerminalNo.setTvValueGravity(gravity);
        divider.setVisibility(GONE);
        // Delegating keeps the value filling in one place, so both entry points show values the
        // same way.
        setPosInfo(orderPos);
    }

    public void setPosInfo(OrderPos orderPos) {
        mOrderPos = orderPos;
        // The amount text comes from ObjectTansUtils.Long2String, with the yuan unit appended.
        nvlAmount.setValue(ObjectTansUtils.Long2String(orderPos.getAmount()) + "元");
        nvlPayType.setValue(orderPos.getPayTypeStr());
        nvlCardNo.setValue(orderPos.getCardNo());
        // getPayTime goes into the Date(long) constructor, so it is read as milliseconds since the
        // epoch before DateUtils formats it.
        nvlPayTime.setValue(DateUtils.getTime(new Date(orderPos.getPayTime())));

        // Only a positive id shows the row; 0 or a negative id hides it. Visibility is set in both
        // branches, so reusing the view with a different record undoes an earlier hide or show.
        if (orderPos.getPosId() > 0) {
            nvlPosId.setVisibility(VISIBLE);
            nvlPosId.setValue(String.valueOf(orderPos.getPosId()));
        } else {
            nvlPosId.setVisibility(GONE);
        }

        nvlTradeNo.setValue(orderPos.getTradeNo());
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // external reference row.
        if (!TextUtils.isEmpty(orderPos.getExternalTraceNo())) {
            nvlExternalTraceNo.setValue(orderPos.getExternalTraceNo());
            nvlExternalTraceNo.setVisibility(VISIBLE);
        } else {
            nvlExternalTraceNo.setVisibility(GONE);
        }
        nvlTerminalNo.setValue(orderPos.getTerminalNo());
    }
}
