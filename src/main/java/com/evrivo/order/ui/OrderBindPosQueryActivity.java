/*
 * Screen where the user picks a POS channel and enters a reference or order number to find the POS
 * record linked to an order. The order id arrives as an intent extra. The checked radio button
 * maps to pay type 1, 2 or 3, the typed length is checked against that type, and the presenter
 * runs the lookup. Its result, or null, gets the order id and is passed to OrderBindPosActivity,
 * after which this screen closes.
 */
package com.evrivo.order.ui;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.IdRes;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivo.order.R;
import com.evrivo.order.logic.IQueryPosContract;
import com.evrivo.order.logic.PosModel;
import com.evrivo.order.logic.QueryPosOrderPresenter;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;

public class OrderBindPosQueryActivity extends BaseFrameActivity<QueryPosOrderPresenter, PosModel>
        implements IQueryPosContract.View {

    private static final String EXTRA_ORDER = "order";

    private long mOrderId;

    @BindView(R.id.llChosenOrder)
    NameValueLayout nvlTradeNumber;

    @BindView(com.quavanor.ddxf.R.id.nvOldPurchaseDate)
    RadioGroup rgType;

    @OnClick(R.id.btn_next)
    public void onClickBtnNext() {
        // Types 1 and 2 need exactly 12 characters and type 3 needs 17; a 15-character entry under
        // type 3 shows a toast and stops. Type 0 skips the check and still queries.
        switch (getPosType()) {
            case 1:
            case 2:
                if (nvlTradeNumber.getEtValue().length() != 12) {
                    showToast("请输入12位参考号");
                    return;
                }
                break;
            case 3:
                if (nvlTradeNumber.getEtValue().length() != 17) {
                    showToast("请输入17位订单号");
                    return;
                }
                break;
            default:
                break;
        }
        mPresenter.queryPosOrder(getPosType(), nvlTradeNumber.getValue());
    }

    public static void toHere(Activity activity, long orderId) {
        Intent intent = new Intent(activity, OrderBindPosQueryActivity.class);
        intent.putExtra(OrderBindPosQueryActivity.EXTRA_ORDER, orderId);
        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return R.layout.activity_order_bind_pos_query;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // The extra is cast to long, matching the long that toHere puts under this key.
        mOrderId = (long) getExtras(OrderBindPosQueryActivity.EXTRA_ORDER);
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText("POS单关联");
        // The first option is checked before the listener is attached, so this initial selection
        // does not run the listener.
        rgType.check(R.id.rb_kq);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The cap is reset to 12 on every change and raised to 17 only for the third
                // option, so switching back shrinks it again.
                nvlTradeNumber.setMaxLength(12);
                if (checkedId == R.id.rb_kq) {
                    nvlTradeNumber.setHint("请输入12位参考号");
                } else if (checkedId == R.id.rb_tl) {
                    nvlTradeNumber.setHint("请输入12位参考号");
                } else if (checkedId == R.id.rb_ll) {
                    nvlTradeNumber.setMaxLength(17);
                    nvlTradeNumber.setHint("请输入17位订单号");
                }
            }
        });
    }

    @Override
    public void showPosOrder(OrderPosOutput result) {
        // A null result is still forwarded, so the next screen opens whether or not a POS record
        // was found.
        if (result != null) {
            result.setOrderId(mOrderId);
        }
        OrderBindPosActivity.Companion.toHere(getActivity(), result);
        finish();
    }

    /**
     * Checked ids map to pay types 1, 2 and 3; any other id, including -1 when nothing is checked,
     * gives 0.
     */
    private int getPosType() {
        int checkedId = rgType.getCheckedRadioButtonId();
        int type = 0;
        if (checkedId == R.id.rb_kq) {
            type =1;
        } else if (checkedId == R.id.rb_tl) {
            type =2;
        } else if (checkedId == R.id.rb_ll) {
            type =3;
        }
        return type;
    }
}
