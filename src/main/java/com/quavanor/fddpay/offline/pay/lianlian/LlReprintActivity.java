/*
 * Shows a searchable list of records held by OfflinePay and starts a LianLian payment for the
 * record the user taps. A search only hands the typed text to the FddReprintCallback registered on
 * OfflinePay and does not change the list. The list is rebuilt only when a "fill_reprint_data"
 * broadcast arrives, by reading OfflinePay's current records again. A tapped row becomes a signed
 * PayOrder JSON string that goes to a new MobileSecurePayer, and the result comes back to
 * mHandler.
 */
package com.quavanor.fddpay.offline.pay.lianlian;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.fddpay.common.util.CompatUtils;
import com.quavanor.fddpay.common.util.InputUtil;
import com.quavanor.fddpay.common.widget.MListView;
import com.quavanor.fddpay.offline.OfflinePay;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.activity.FddOfflinePayActivity;
import com.quavanor.fddpay.offline.adapter.LlAdapter;
import com.quavanor.fddpay.offline.entity.PayOrder;
import com.quavanor.fddpay.offline.network.response.LlReprintResp;

public class LlReprintActivity extends FddOfflinePayActivity
        implements AdapterView.OnItemClickListener {

    private static final String TAG = "LlReprintActivity";
    private MListView mListView;
    private EditText etSearch;
    private LlAdapter mAdapter;
    private TextView tvEmpty;

    public static void toHere(Activity activity) {
        activity.startActivity(new Intent(activity, LlReprintActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_ll_reprint;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setCenterTitle(R.string.txt_ll_reprint);
        // The right-hand title text works as the search button and takes the same path as the
        // keyboard's search key.
        enableRightTxt(getString(R.string.txt_search), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqLlReprint();
            }
        });

        tvEmpty = (TextView)findViewById(R.id.tv_empty);
        mListView = (MListView)findViewById(R.id.list_view);
        mAdapter = new LlAdapter(this);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        etSearch = (EditText)findViewById(R.id.et_search);

        Drawable leftButtonIcon = CompatUtils.getDrawable(this, R.drawable.ic_search_normal);
        leftButtonIcon.setColorFilter(CompatUtils.getColor(this, R.color.main_txt_color_gray),
                PorterDuff.Mode.MULTIPLY);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Only IME_ACTION_SEARCH is consumed, by returning true. Any other editor action returns
        // false and gets the default behaviour.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reqLlReprint();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Each broadcast with this action reloads the whole list, so repeated broadcasts simply
        // rebuild the same contents.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fill_reprint_data");
        this.registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshData();
            }
        }, intentFilter);
    }

    /**
     * 更新 listView 数据
     */
    private void refreshData() {
        // Wrapped in runOnUiThread so that the adapter and the empty view are changed only on the
        // UI thread, whatever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes the list mirror OfflinePay exactly. If the record list is
                // null, the adapter stays empty and the empty view is shown.
                mAdapter.clear();
                if (OfflinePay.getInstance().getReprintDatas() != null) {
                    mAdapter.appendToList(OfflinePay.getInstance().getReprintDatas());
                }

                if (mAdapter.getCount() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the keyboard, then passes the raw, untrimmed search text to the registered callback.
     * Empty text, or no callback, does nothing beyond hiding the keyboard. A lone space counts as
     * non-empty and is sent.
     */
    private void reqLlReprint() {
        InputUtil.hideInputMethod(etSearch); // 收缩键盘
        String searchKey = etSearch.getText().toString();
        if (!TextUtils.isEmpty(searchKey)) {
            if (OfflinePay.getInstance().getFddReprintCallback() != null) {
                OfflinePay.getInstance().getFddReprintCallback().onSearch(searchKey);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only these four fields are copied from the record, and every other PayOrder field keeps
        // its default before serialisation.
        LlReprintResp.LlReprintData data = mAdapter.getItem(position);

        PayOrder payOrder = new PayOrder();
        payOrder.setSign(data.sign);
        payOrder.setOid_trader(data.merchantId);
        payOrder.setOutside_goodsorder(data.tranId);
        payOrder.setSign_type(data.signType);

        String payInfo = PayOrder.toJSONString(payOrder);

        // A fresh payer is created for each tap, so an earlier payer's busy flag never blocks it.
        // mHandler receives what = 2 both for a result and for an error text. The last argument
        // passes false as ishowloading.
        new MobileSecurePayer().pay1(payInfo, mHandler, 2, getActivity(),
                false);
    }
}
