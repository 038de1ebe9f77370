/*
 * Shows a waiting screen while the trade in AipGlobalParams.mCurrentTrade finishes, so that trade
 * must already be set when this screen starts. initViews starts a circle animation and a
 * one-second countdown, and attaches progress, paper and finish listeners to the global trade. On
 * either outcome the result opens FddPayResultActivity or is broadcast as an FddPayResult,
 * depending on FddPaySDK.isShowResult, and the screen then closes. Back navigation is blocked
 * until the countdown reaches zero.
 */
package com.quavanor.fddpay.offline.pay.tonglian;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.TradeResult;
import com.norvedex.trade.TradeInterfaces;
import com.quavanor.fddpay.common.FddPaySDK;
import com.quavanor.fddpay.common.activity.FddBaseTitleBarActivity;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.DialogUtils;
import com.quavanor.fddpay.common.widget.MyCircleView;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;

/**
 * 通连设备 交易中动画
 */
public class TlPayProcessActivity extends FddBaseTitleBarActivity implements TradeInterfaces.PrintHandler{

    private MyCircleView mCircleView;
    private TextView tvName;
    private TextView tvTime;
    private TLOrder mOrderVo;
    /**
     * Posts the countdown ticks on the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the countdown; initViews resets it to one less than SOCKETTIMEOUT.
     */
    private int rTime = AipGlobalParams.SOCKETTIMEOUT;
    /**
     * Becomes true only when the countdown reaches zero, and it gates both back paths.
     */
    private boolean pressBack = false;

    public static void toHere(Activity activity, TLOrder vo){
        Intent intent = new Intent();
        intent.putExtra(TLOrder.TAG,vo);
        intent.setClass(activity, TlPayProcessActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setCenterTitle("交易中");

        registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter("pay_result"));
    }

    @Override
    protected void onLeftBackPressed() {
        onPressedBack();
    }

    @Override
    public void onBackPressed() {
        onPressedBack();
    }

    /**
     * Title-bar back and system back both end here, so neither can leave while a trade is running
     * and the countdown is above zero.
     */
    protected void onPressedBack(){
        if(pressBack){
            super.onBackPressed();
        }else{
            showToast("交易中，无法取消，请耐心等候交易结果");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_pay_process;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mOrderVo = (TLOrder) getExtras(TLOrder.TAG);
        mCircleView = (MyCircleView) findViewById(R.id.circle_view);
        tvName = (TextView) findViewById(R.id.tv_reader_status);
        tvName.setText("交易中,请稍候...");
        tvTime = (TextView) findViewById(R.id.tv_time);

        mCircleView.setData(8000, 100);
        mCircleView.startAnim();

        // Example: if SOCKETTIMEOUT were 60, the screen shows 59, and each tick decrements and
        // redisplays the value until it reaches 0, which stops reposting and unlocks back.
        rTime = AipGlobalParams.SOCKETTIMEOUT - 1;
        tvTime.setText(rTime + "");
        handler.postDelayed(runnable, 1000);


        AipGlobalParams.mCurrentTrade.setOnTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
            @Override
            public void onTradeProgress(String progress) {
                // Only progress messages ending with the reversal text are shown; all others are
                // ignored.
                if(progress.endsWith("交易异常，冲正中...")){
                    tvName.setText(progress);
                }
            }
        });

        AipGlobalParams.mCurrentTrade.setRequestPaperListener(this);
        AipGlobalParams.mCurrentTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
            @Override
            public void onTradeFailed(TradeResult tradeResult) {
                if (FddPaySDK.isShowResult()) {
                    FddPayResultActivity.toHere(getActivity(), mOrderVo, tradeResult);
                } else {
                    BroadcastController.sendPayResult(getActivity(), getResult(tradeResult));
                }
                
                finish();
            }

            @Override
            public void onTradeResult(TradeResult tradeResult) {
                if (FddPaySDK.isShowResult()) {
                    FddPayResultActivity.toHere(getActivity(), mOrderVo, tradeResult);
                } else {
                    BroadcastController.sendPayResult(getActivity(), getResult(tradeResult));
                }
                // The success path also detaches the finish listener from the global trade before
                // closing.
                AipGlobalParams.mCurrentTrade.setTradeFinishListener(null);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps the countdown from running after destroy.
        handler.removeCallbacks(runnable);
        if (mCircleView != null){
            mCircleView.clearAnimation();
        }
    }

    @Override
    public void requestPaper(final TradeInterfaces.OnPutPaperListener l) {
        // 弹出消息提示框
        DialogUtils.showDefaultMessageDialog(getActivity(), "打印机缺纸，请放纸，成功后，按确认继续打印!", new DialogUtils.DialogListener() {
            @Override
            public void onClickNegativeBtn() {
            }

            @Override
            public void onClickPositiveBtn() {
                l.onPutPaperComplete();
            }
        });
    }

    @Override
    public void requestPrint() {
        if(tvName != null){
            tvName.setText("正在打印小票,请稍候...");
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TextView tv = (TextView) findViewById(R.id.tv_time);
            rTime--;
            tv.setText(rTime + "");
            if (rTime > 0) {
                handler.postDelayed(this, 1000);
            }
            if(rTime == 0){
                pressBack = true;
            }
        }
    };

    /**
     * Starts from a failure result with code -1 and the failed text; only a server return code of
     * "00" changes it. With "00" and transaction type 904, the code stays -1 and the message
     * appends the old transaction type's name from tradeTypeMap. Any other type with "00" becomes
     * code 1 with the success text.
     */
    private FddPayResult getResult(TradeResult tradeResult){
        FddPayResult result = new FddPayResult("2");
        result.code = -1;
        result.msg = getString(R.string.txt_trade_failed);

        if(!TextUtils.isEmpty(tradeResult.getServerReturnCode()) && tradeResult.getServerReturnCode().equals("00")){
            if(tradeResult.getTransactionType() == 904){
                result.msg = "交易失败-"+ AipGlobalParams.tradeTypeMap.get(tradeResult.getOld_trans_type());
            }else{
                result.code = 1;
                result.msg = getString(R.string.txt_trade_successful);
            }
        }
        return result;
    }
}
