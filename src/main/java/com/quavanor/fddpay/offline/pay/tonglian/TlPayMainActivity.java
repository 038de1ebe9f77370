/*
 * Runs the payment start screen for a card reader: initViews stores the chosen device in shared
 * preferences and logs in with the order's credentials. The login response code decides what
 * follows: a trade of type 900, an optional or forced firmware download, or an error toast. A
 * successful type-900 trade calls showPayDialog, which shows a DevicePayFragment only while the
 * screen is visible; otherwise it sets a flag that onResume consumes. The fragment either hands
 * off to TlPayProcessActivity or closes this screen, and a "pay_result" broadcast also closes it.
 * Destroying the screen cancels and clears any trade held in AipGlobalParams.mCurrentTrade.
 */
package com.quavanor.fddpay.offline.pay.tonglian;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.norvedex.call.Request;
import com.norvedex.call.Trade;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.membership.model.LoginResponse;
import com.norvedex.network.DownloadFirmwareAsynTask;
import com.norvedex.trade.LoginTrade;
import com.norvedex.trade.TradeInterfaces;
import com.quavanor.fddpay.common.activity.FddBaseTitleBarActivity;
import com.quavanor.fddpay.common.util.DialogUtils;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.vellerel.mpos.util.ByteUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 通联设备支付页面
 */
public class TlPayMainActivity extends FddBaseTitleBarActivity implements TradeInterfaces.PrintHandler{

    /**
     * Device read from the "vo" extra; it is written to shared preferences before login and its
     * name is displayed.
     */
    private AIPDeviceInfo aipDeviceInfo;
    private TextView tvDeviceName;
    private TextView payMoney;
    /**
     * Order read from the intent; it supplies the credentials, trade origin fields and the amount
     * shown on screen.
     */
    private TLOrder mTLOrder;
    /**
     * Kept in a field so the result callbacks can dismiss the same fragment that reported to them.
     */
    private DevicePayFragment mDevicePayFragment;

    /**
     * True from onResume until onStop; showPayDialog creates the fragment only while this is true.
     */
    private boolean isVisible;
    /**
     * Pending request: set when showPayDialog is asked for while the screen is hidden, cleared
     * once the fragment is actually shown.
     */
    private boolean showPayDialog;

    /**
     * Puts the device under key "vo" and the order under TLOrder.TAG, the same keys initViews
     * reads back.
     */
    public static void toHere(Activity activity, AIPDeviceInfo deviceInfo, TLOrder vo){
        Intent intent = new Intent(activity, TlPayMainActivity.class);
        intent.putExtra("vo", deviceInfo);
        intent.putExtra(TLOrder.TAG,vo);
        activity.startActivity(intent);
    }

    /**
     * 登陆并且 更新固件
     *
     * @param deviceInfo
     */
    private void doLogin(final AIPDeviceInfo deviceInfo,final TLOrder vo) {
        // Every login callback closes this progress message, whether the login fails, errors or
        // returns a response.
        toShowProgressMsg("正在登录...");// 开启进度条
        // Buffer size comes from available() and is filled with a single read; if an IOException
        // occurs the buffer may stay null and login still runs with it.
        InputStream ins = getActivity().getResources().openRawResource(R.raw.product_member);
        byte[] buffer = null;
        try {
            buffer = new byte[ins.available()];
            int result = ins.read(buffer);
            if (result > 0) {
                Log.d("TAG", "read");
            }
            ins.close();
        } catch (IOException e) {
            LogUtil.logException(e);
        }

        LoginTrade loginTrade = new LoginTrade(getActivity(), vo.userName, deviceInfo, vo.password);
        loginTrade.login(buffer, new MemberShip.RequestLoginListener() {
            @Override
            public void onOpenFail() {
                toCloseProgressMsg();
            }

            @Override
            public void onError(int i, String s) {
                toCloseProgressMsg();
            }

            @Override
            public void onRequestLogin(MemberShip.RequestResult result, final LoginResponse loginResponse) {
                // Closed before branching so that each response path, including the firmware
                // dialogs, starts with no progress shown.
                toCloseProgressMsg();

                // Any request result other than REQUEST_SUCCESS ends with a network-failure toast
                // and no further step.
                if (result == MemberShip.RequestResult.REQUEST_SUCCESS) {
                    if (loginResponse.getSuccess()) {
                        qianDao(mTLOrder);
                    } else {
                        // Code mapping: "0004" and "0005" show a login error toast; "1003" asks
                        // whether to update firmware; "1004" forces the download. Any other
                        // unsuccessful code continues exactly like a successful login.
                        if (loginResponse.getCode().equals("0004")) {
                            showToast("登录失败：密码错误");
                        } else if (loginResponse.getCode().equals("0005")) {
                            showToast("登录失败：用户名不存在");
                        } else if (loginResponse.getCode().equals("1003")) { // 更新固件

                            // 弹出消息提示框
                            DialogUtils.showDefaultMessageDialog(getActivity(), "执行更新操作时，确保设备端电量充足", new DialogUtils.DialogListener() {
                                @Override
                                public void onClickNegativeBtn() {
                                    // Declining the update skips the type-900 trade and goes
                                    // straight to the pay dialog.
                                    showPayDialog(mTLOrder);
                                }

                                @Override
                                public void onClickPositiveBtn() {
                                    downLoadGujian(loginResponse.getObj().getUrl());
                                }
                            });
                        } else if (loginResponse.getCode().equals("1004")) {
                            showToast("登录失败：固件作废必须升级");
                            // The download starts without asking, and no trade or pay dialog
                            // follows on this path.
                            downLoadGujian(loginResponse.getObj().getUrl());
                        } else {
                            qianDao(mTLOrder);
                        }
                    }

                } else {
                    showToast("网络链接失败");
                }

            }
        });
    }

    /**
     * 下载固件
     */
    private void downLoadGujian(String url) {
        // The horizontal dialog is driven entirely by the download task's callbacks and closes
        // only when hidDialog is called.
        final ProgressDialog loadPd = new ProgressDialog(getActivity());
        loadPd.setTitle(getResources().getString(R.string.load_title_str));
        loadPd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadPd.setCancelable(false);// 不能取消
        loadPd.show();

        //下载任务
        DownloadFirmwareAsynTask downLoadFirmwareOperatorAsynTask = new DownloadFirmwareAsynTask(getActivity(), new DownloadFirmwareAsynTask.DownLoadFirmareProgress() {
            @Override
            public void setStartValue(int startValue) {
                loadPd.setProgress(startValue);
            }

            @Override
            public void showProgress(String title) {
                loadPd.setMessage(title);
            }

            @Override
            public void setMax(int max) {
                loadPd.setMax(max);
            }

            @Override
            public void hidDialog() {
                loadPd.dismiss();
            }

            @Override
            public void finishDownLoad(int result) {
                // 下载完成
            }

        });
        // The URL from the login response is the task's only argument.
        downLoadFirmwareOperatorAsynTask.execute(url);
    }


    /**
     * Shows a message dialog whose button callbacks are empty, so it only displays the text; it is
     * used for pay failures that have no failed description.
     */
    private void showError(String info){
        // 弹出消息提示框
        DialogUtils.showDefaultMessageDialog(getActivity(), info, new DialogUtils.DialogListener() {
            @Override
            public void onClickNegativeBtn() {
            }

            @Override
            public void onClickPositiveBtn() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the trade before setting the global to null keeps the shared slot from
        // pointing at a cancelled trade.
        if(AipGlobalParams.mCurrentTrade != null){
            AipGlobalParams.mCurrentTrade.cancelTrade();
            AipGlobalParams.mCurrentTrade = null;
        }
    }

    /**
     * 设备签到
     */
    private void qianDao(final TLOrder vo) {
        InputStream ins = null;
        try {
            // The certificate is loaded from the raw resource only once and cached as hex in
            // AipGlobalParams.cert; later calls reuse it.
            if(AipGlobalParams.cert == null){
                ins = getActivity().getResources().openRawResource(R.raw.cmpay);
                byte[] buffer = new byte[ins.available()];
                int result = ins.read(buffer);
                if (result > 0) {
                    Log.d("TAG", "read");
                }
                // If reading throws, the catch logs the exception and the method ends with no
                // trade started and no progress shown.
                AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
                ins.close();
            }

            // Builds a type-900 request from the order's member number, password and origin
            // fields, plus device info from preferences, which setDevice wrote before login.
            Request request = new Request();
            request.setContext(getActivity());
            request.setMember_no(vo.userName);
            request.setPassword(vo.password);
            request.setTradeOrin(vo.tradeOrin);
            request.setTradeOrinKey(vo.tradeOrinKey);
            request.setTradeType(900);
            request.setDeviceInfo(AipSharedPreferences.getInstance(getActivity()).getDeviceInfo());

            // 交易开始
            toShowProgressMsg("正在签到...");

            // Only the constructor is called and the instance is not kept, so all further behavior
            // comes through this listener.
            new Trade(request, new TradeInterfaces.TradeListener() {
                @Override
                public void onTradeStart() {

                }

                @Override
                public void onTradeProgress(String s) {

                }

                @Override
                public void onTradeFailed(TradeResult tradeResult) {
                    toCloseProgressMsg();
                    showToast("签到失败:" + tradeResult.getFailedDescription());
                }

                @Override
                public void onTradeResult(TradeResult tradeResult) {
                    toCloseProgressMsg();
                    showToast("签到成功");
                    // On success the same order moves on to the pay dialog.
                    showPayDialog(vo);
                }
            });
        } catch (IOException e) {
            LogUtil.logException(e);
        }

    }

    private void startTrace(TLOrder vo) {
        Request request = new Request();
        request.setContext(getActivity());
        request.setDeviceInfo(AipSharedPreferences.getInstance(getActivity()).getDeviceInfo());
        request.setUserName(vo.userName);
        request.setPassword(vo.password);
        request.setTradeType(936);
        byte[] buffer = null;
        InputStream ins = getActivity().getResources().openRawResource(R.raw.product_member);
        try {
            buffer = new byte[ins.available()];
            int result = ins.read(buffer);
            if (result > 0) {
                Log.d("TAG", "read");
            }
            ins.close();
        } catch (IOException e) {
            LogUtil.logException(e);
        }
        request.setBuffer(buffer);
        request.setRequestPaperListener(this);
        AipGlobalParams.isTradeProcess = true;
        new Trade(request, new TradeInterfaces.TradeListener() {
            @Override
            public void onTradeStart() {

            }

            @Override
            public void onTradeResult(TradeResult tradeResult) {
                if (tradeResult.getServerReturnCode().equals("00")) {
                    showToast("打印成功");
                } else {
                    showToast("" + tradeResult.getResultDescription());
                }
            }

            @Override
            public void onTradeProgress(String s) {

            }

            @Override
            public void onTradeFailed(TradeResult tradeResult) {
                showToast("打印失败");
            }
        });
    }

    /**
     * Called by the trade layer when the printer is out of paper. Only the positive button resumes
     * printing through onPutPaperComplete; the negative button leaves the listener waiting.
     */
    @Override
    public void requestPaper(final TradeInterfaces.OnPutPaperListener l) {
        // 弹出消息提示框
        DialogUtils.showDefaultMessageDialog(getActivity(), "打印机缺纸，请放纸，成功后，按确认继续打印！", new DialogUtils.DialogListener() {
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
        showToast("正在打印签购单,请稍候...");
    }

    private void setDevice(AIPDeviceInfo deviceInfo){
        // Clears the stored device first and then stores the new one; later requests read it back
        // through getDeviceInfo.
        AipSharedPreferences.getInstance(getActivity()).setDeviceInfo(null);
        AipSharedPreferences.getInstance(getActivity()).setDeviceInfo(deviceInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_ll_pay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setCenterTitle(R.string.pay_device_process);
        // Reads the same keys that toHere writes.
        aipDeviceInfo = (AIPDeviceInfo) getExtras("vo");
        mTLOrder = (TLOrder) getExtras(TLOrder.TAG);
        tvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        payMoney = (TextView) findViewById(R.id.tv_casher_final_money);

        // The device must be stored before doLogin, because the type-900 request reads it from
        // preferences.
        setDevice(aipDeviceInfo);
        doLogin(aipDeviceInfo,mTLOrder);

        tvDeviceName.setText(aipDeviceInfo.getName());
        payMoney.setText(mTLOrder.priceGoods);

    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Any "pay_result" broadcast closes this screen, so it does not remain behind the result
        // flow.
        registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter("pay_result"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Shows a pay dialog that was requested while the screen was hidden.
        if(showPayDialog){
            showPayDialog(mTLOrder);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    /**
     * Example: login finishes while another activity covers this one, so isVisible is false and
     * only the flag is set. The later onResume calls again with isVisible true, which clears the
     * flag and shows the fragment.
     */
    private void showPayDialog(final TLOrder vo){
        showPayDialog = true;
        if(isVisible){
            showPayDialog = false;
            mDevicePayFragment = new DevicePayFragment.Builder(getActivity())
                    .setMnt(vo)
                    .setOrign(vo.userName,vo.tradeOrin,vo.tradeOrinKey)
                    .setListener(new DevicePayFragment.OnTradeResultListener() {
                        @Override
                        public void onToPayProcess() {
                            // Hands the order to the process screen; this screen stays open until
                            // a broadcast or result closes it.
                            TlPayProcessActivity.toHere(getActivity(),vo);
                        }
                        @Override
                        public void onTradeResult(TradeResult info) {
                            // On success the fragment is dismissed and this screen closes.
                            mDevicePayFragment.dismiss();
                            finish();
                        }

                        @Override
                        public void onTradeFailed(TradeResult info) {
                            mDevicePayFragment.dismiss();
                            // An empty failed description falls back to a dialog with the result
                            // description; otherwise a toast shows the failed description.
                            if(TextUtils.isEmpty(info.getFailedDescription())){
                                showError(info.getResultDescription());
                            }else{
                                showToast(info.getFailedDescription());
                            }
                        }
                    })
                    .create();
            mDevicePayFragment.show(getSupportFragmentManager(),"");
        }
    }
}
