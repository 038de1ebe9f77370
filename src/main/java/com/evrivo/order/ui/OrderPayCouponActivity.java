/*
 * Lets the user collect coupons for a child order by typing codes, toggling their selection in a
 * list, and passing the selected codes with their summed price to the coupon-use screen. The order
 * id and buyer mobile arrive as intent extras set by toHere. When the field holds exactly 10
 * characters, the presenter looks the code up and returns it through addBargain, which clears the
 * field and adds the coupon preselected unless its code is already listed. Any OrderRefresh event
 * on the bus closes the screen.
 */
package com.evrivo.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evrivo.order.R;
import com.evrivo.order.logic.IOrderPayCouponContract;
import com.evrivo.order.logic.OrderPayCouponModel;
import com.evrivo.order.logic.OrderPayCouponPresenter;
import com.evrivo.order.ui.adapter.BargainListAdapter;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.event.OrderRefresh;
import com.quavanor.mobile.widget.ClearEditText;
import com.quavanor.nh.ddxf.option.output.order.BargainOutput;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayCouponActivity extends BaseFrameActivity<OrderPayCouponPresenter, OrderPayCouponModel>
        implements IOrderPayCouponContract.View{

    private static final String EXTRA_ORDER = "order";
    private static final String EXTRA_CUST = "cust";

    /**
     * 子订单id
     * **/
    private long mOrderId;
    /** 购房人手机号 **/
    private String mCustMobile;

    ClearEditText et;

    RecyclerView mRecyclerView;

    private BargainListAdapter mAdapter;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires only at exactly 10 characters; an 11th typed character or a longer paste sends
            // nothing.
            if(editable.length() == 10){
                mPresenter.getBargain(editable.toString());
            }
        }
    };

    @Override
    public int getViewById() {
        return R.layout.layout_title_bar_enter_search_list;
    }

    public void onClickBtnNext() {
        // Stops with a toast when nothing is selected, so the next screen always gets at least one
        // code.
        if (getSelectedCount() == 0) {
            showToast("请先选择购房券");
            return;
        }
        // 跳转到购房券使用页面
        List<String> list = new ArrayList<>();
        // Sums the prices of the selected items only; for example, selected coupons of 5000 and
        // 3000 give 8000.
        long totalAmount = 0;
        for(BargainOutput output : mAdapter.getData()){
            if(output.isSelected()){
                list.add(output.getBargainCode());
                totalAmount += output.getTotalPrice();
            }
        }
        OrderPayCouponUseActivity.Companion.toHere(getActivity(),mOrderId,totalAmount,mCustMobile,list);

    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Falls back to 0 when the extra is missing, and the mobile number falls back to an empty
        // string.
        mOrderId = getExtras(EXTRA_ORDER,0l);
        mCustMobile = getExtras(EXTRA_CUST,"");
    }

    @Override
    public void initViews() {
        super.initViews();
        et = (ClearEditText) findViewById(R.id.et);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTitleBar.setTitleText("多多购房券");
        // The watcher is attached here, so the setText("") in addBargain also triggers it at
        // length 0, which does nothing.
        et.addTextChangedListener(mTextWatcher);
        initRecyclerView();
        findViewById(R.id.btn_next).setOnClickListener(view -> onClickBtnNext());
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BargainListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onClickItemEvent(i);
            }
        });
    }

    private void onClickItemEvent(int position){
        BargainOutput output = mAdapter.getItem(position);
        // Flips the flag that getSelectedCount and onClickBtnNext read, then redraws the whole
        // list.
        output.setSelected(!output.isSelected());
        mAdapter.notifyDataSetChanged();
    }

    /** 已选中的数量 **/
    private int getSelectedCount(){
        int result = 0;
        for(BargainOutput output : mAdapter.getData()){
            if(output.isSelected()){
                result++;
            }
        }
        return result;
    }

    @Override
    public void addBargain(BargainOutput bargain) {
        // Clears the field first, even for a duplicate, so the next 10-character entry starts a
        // new lookup.
        et.setText("");
        boolean contains = false;
        // The incoming item is marked selected before the duplicate check; a dropped duplicate
        // leaves the listed entry's selection unchanged.
        bargain.setSelected(true);
        for(BargainOutput output : mAdapter.getData()){

            // Matching is by bargain code, so looking up the same code twice yields one entry.
            if(output.getBargainCode().equals(bargain.getBargainCode())){
                contains = true;
            }
        }

        if(contains){
            showToast("已添加该优惠券");
            return;
        }
        mAdapter.addData(bargain);
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefreshEvent(OrderRefresh orderRefresh){
        finish();
    }

    /**
     * Fills the two extras that initExtras reads back.
     */
    public static void toHere(Activity activity,long orderId,String custMobile){
        Intent intent =  new Intent(activity,OrderPayCouponActivity.class);
        intent.putExtra(EXTRA_ORDER,orderId);
        intent.putExtra(EXTRA_CUST,custMobile);
        activity.startActivity(intent);
    }
}
