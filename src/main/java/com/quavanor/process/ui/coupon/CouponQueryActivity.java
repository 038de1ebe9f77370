/*
 * Screen for starting a new coupon exchange from a customer's mobile number. The text watcher
 * enables the query button only for 11 characters accepted by RegexUtils.isPhone, and hides both
 * result panels otherwise. A query sends two presenter requests: orders filtered by the number's
 * last four digits plus house and branch, and coupons filtered by the full number plus house. Each
 * non-empty result fills its list, shows its panel and hides the button, and onComplete closes the
 * progress dialog. A CouponDetail2Query event re-runs the query with the current text.
 */
package com.quavanor.process.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.ddxf.R;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.RegexUtils;
import com.quavanor.mobile.widget.ClearEditText;
import com.quavanor.mobile.widget.MListView;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.nh.ddxf.pojo.order.Order;
import com.quavanor.process.event.CouponDetail2Query;
import com.quavanor.process.logic.coupon.CouponQueryModel;
import com.quavanor.process.logic.coupon.CouponQueryPresenter;
import com.quavanor.process.logic.coupon.ICouponQueryContract;
import com.quavanor.process.ui.adpter.CouponCustomerOrderAdapter;
import com.quavanor.process.ui.adpter.CouponQueryListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponQueryActivity extends BaseFrameActivity<CouponQueryPresenter, CouponQueryModel> implements ICouponQueryContract.View {

    @BindView(com.quavanor.process.R.id.tvPlanMonth)
    ClearEditText etCustomerMobile;
    @BindView(R.id.tvStep3)
    MListView mLvCustomerOrder;
    @BindView(R.id.tvStep5)
    MListView mLvCoupon;

    @BindView(R.id.tvStep2)
    LinearLayout llCustomerOrder;
    @BindView(R.id.tvStep4)
    LinearLayout llCoupon;

    @BindView(R.id.tvStep1)
    Button bt_next;

    private List<Order> mDataList = new ArrayList<>();
    private List<Redpacket> mRedpacketList = new ArrayList<>();
    private CouponCustomerOrderAdapter mCustomerOrderAdapter;//客户订单排期
    private CouponQueryListAdapter mCouponListAdapter;//优惠券列表
    int houseId;//楼盘id
    long branchId;//门店id
    /**
     * Kept across queries: each query overwrites its keys, and the house and branch keys, once
     * added, are never removed.
     */
    private Map<String, String> searchOrderMap = new HashMap<>();
    private Map<String, String> searchRedpacketMap = new HashMap<>();

    /**
     * initExtras reads both extras back as an int and a long, so callers must go through this
     * method or put extras of the same types.
     */
    public static void toHere(Activity activity, int id, long bId) {
        Intent intent = new Intent(activity, CouponQueryActivity.class);
        intent.putExtra("houseId", id);
        intent.putExtra("branchId", bId);
        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return com.quavanor.process.R.layout.activity_coupon_query;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // The boxed extras are cast and unboxed, so each must be present with exactly these types.
        houseId = (int) getExtras("houseId");
        branchId = (long) getExtras("branchId");
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setTitleText(com.quavanor.process.R.string.txt_new_exchange);
        etCustomerMobile.addTextChangedListener(mTextWatcher);

        mCustomerOrderAdapter = new CouponCustomerOrderAdapter(getActivity());
        mLvCustomerOrder.setAdapter(mCustomerOrderAdapter);
        mLvCustomerOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The adapter receives houseId once, at creation.
        mCouponListAdapter = new CouponQueryListAdapter(getActivity(), houseId);
        mLvCoupon.setAdapter(mCouponListAdapter);
        mLvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @OnClick(R.id.tvStep1)
    public void query() {
        // Reachable only while the watcher has enabled the button, which needs an 11-character
        // number accepted by isPhone.
        setQuery(etCustomerMobile.getText().toString());
    }

    private void setQuery(CharSequence s) {
        // The progress dialog stays up until onComplete closes it.
        showProgressMsg("正在查询结果...");
        if (houseId > 0) {
            // The order query uses the key "houseIds", while the coupon query uses "houseId".
            searchOrderMap.put("houseIds", houseId + "");
            searchRedpacketMap.put("houseId", houseId + "");
        }

        if (branchId > 0) {
            searchOrderMap.put("branchId", branchId + "");
        }

        // Sends only characters 7 to 10, which are the last four digits of an 11-character number;
        // for example, "12345678901" sends "8901". Text shorter than 11 characters throws here.
        searchOrderMap.put("cust", s.subSequence(7, 11).toString());
        mPresenter.queryOrderList(searchOrderMap);
        // The coupon query uses the full text as the mobile number.
        searchRedpacketMap.put("custMobile", s.toString());
        mPresenter.queryCouponList(searchRedpacketMap);
    }


    @Override
    public void showOrderList(List<Order> orderList, boolean isNew) {
        // An empty or null result changes nothing, so any earlier rows and panel state remain.
        if (CollectionUtils.isNotEmpty(orderList)) {
            mDataList = orderList;
            mCustomerOrderAdapter.setData(orderList);
            llCustomerOrder.setVisibility(View.VISIBLE);
            // The button is hidden once results appear; the next edit shows it again through the
            // watcher.
            bt_next.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCouponList(List<Redpacket> orderList, boolean isNew) {
        if (CollectionUtils.isNotEmpty(orderList)) {
            mRedpacketList = orderList;
            mCouponListAdapter.setData(orderList);
            llCoupon.setVisibility(View.VISIBLE);
            bt_next.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void onComplete() {
        // Closes the dialog opened in setQuery.
        closeProgressMsg();

        if (CollectionUtils.isEmpty(mDataList) && CollectionUtils.isEmpty(mRedpacketList)) {
        }
    }

    //客户手机号
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit shows the button again; whether it is enabled depends on the checks below.
            bt_next.setVisibility(View.VISIBLE);
            // Only exactly 11 characters are checked against the phone pattern. Any other length
            // disables the button and hides both panels.
            if (s.length() == 11) {
                if (RegexUtils.isPhone(s.toString())) {
                    bt_next.setEnabled(true);
                } else {
                    bt_next.setEnabled(false);

                    llCoupon.setVisibility(View.GONE);
                    llCustomerOrder.setVisibility(View.GONE);
                }
            } else {
                bt_next.setEnabled(false);

                llCoupon.setVisibility(View.GONE);
                llCustomerOrder.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Re-runs the query with the current text when a CouponDetail2Query event arrives. Text shorter
     * than 11 characters is skipped; longer text reaches setQuery unchecked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvent(CouponDetail2Query couponDetail2Query) {
        String mobile = etCustomerMobile.getText().toString();
        if (mobile.length() < 11) {
            return;
        }
        setQuery(mobile);
    }
}
