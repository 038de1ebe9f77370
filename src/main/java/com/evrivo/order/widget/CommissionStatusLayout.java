/*
 * Shows a vertical checklist of seven commission-settlement conditions, each a text row with a
 * green tick or a red cross at its right edge. All three constructors lead into initView, which
 * inflates the row layout into this view and caches the rows. setCommissionStatus can then be
 * called at any time after construction, and again with new data.
 */
package com.evrivo.order.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrivo.order.R;
import com.quavanor.mobile.utils.CompatUtils;
import com.quavanor.nh.ddxf.pojo.order.SettlementCommission;

/**
 * 描述：佣金到账详情
 */
public class CommissionStatusLayout extends LinearLayout {

    private TextView tvHasAlreadyPayment;
    private TextView tvHasDeveloperAccepted;
    private TextView tvHasNoRefund;
    private TextView tvHasArriveSettlementNode;
    private TextView tvHasBelong;
    private TextView tvHasCommission;
    private TextView tvHasNoComplain;

    public CommissionStatusLayout(Context context) {
        this(context, null);
    }

    public CommissionStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommissionStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_commission_info, this);
        tvHasAlreadyPayment = findViewById(R.id.tv_hasAlreadyPayment);
        tvHasDeveloperAccepted = findViewById(R.id.tv_hasDeveloperAccepted);
        tvHasNoRefund = findViewById(R.id.tv_hasNoRefund);
        tvHasArriveSettlementNode = findViewById(R.id.tv_hasArriveSettlementNode);
        tvHasBelong = findViewById(R.id.tv_hasBelong);
        tvHasCommission = findViewById(R.id.tv_hasCommission);
        tvHasNoComplain = findViewById(R.id.tv_hasNoComplain);

        setOrientation(VERTICAL);
    }

    /**
     * A flag counts as met only when its value is exactly 1; 0 or any other value gets the red
     * cross. When isAllCollected is true, the first row's label is replaced by fixed text before
     * its icon is set; when false, that label is left as it was. commission must not be null,
     * since every getter is called on it.
     */
    public void setCommissionStatus(SettlementCommission commission, boolean isAllCollected) {
        if(isAllCollected){
            tvHasAlreadyPayment.setText("开发商款全部收清");
        }
        setDealStatusDrawable(tvHasAlreadyPayment, commission.getHasAlreadyPayment() == 1);
        setDealStatusDrawable(tvHasDeveloperAccepted, commission.getHasDeveloperAccepted() == 1);
        setDealStatusDrawable(tvHasNoRefund, commission.getHasNoRefund() == 1);
        setDealStatusDrawable(tvHasArriveSettlementNode, commission.getHasArriveSettlementNode() == 1);
        setDealStatusDrawable(tvHasBelong, commission.getHasBelong() == 1);
        setDealStatusDrawable(tvHasCommission, commission.getHasCommission() == 1);
        setDealStatusDrawable(tvHasNoComplain, commission.getHasNoComplain() == 1);
    }

    private void setDealStatusDrawable(TextView textView, boolean hasDone) {
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws a drawable only at
        // the bounds it already has, so the bounds are set to the intrinsic size first. The left,
        // top and bottom slots are cleared on each call.
        Drawable drawable = CompatUtils.getDrawable(getContext(), hasDone ? R.drawable.ic_hook_green : R.drawable.ic_x_red);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
