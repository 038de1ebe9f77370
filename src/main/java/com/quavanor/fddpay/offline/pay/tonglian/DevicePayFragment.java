/*
 * Runs one payment trade through the Trade library inside a dialog the user cannot close. Builder
 * gathers merchant credentials, the order, the customer phone and a result listener, and create()
 * hands it to a new fragment. onCreateView then calls initData, which first runs a 900 login trade
 * when the global login flag is not 1 and the requested trade is not itself 900. Only on server
 * code "00" does it move on to executeTransaction. The library calls back into the fragment
 * through its signature, receipt and communication handlers, and outcomes reach the builder's
 * OnTradeResultListener. The login flag, certificate and current trade live statically in
 * AipGlobalParams, so they carry over between fragments.
 */
package com.quavanor.fddpay.offline.pay.tonglian;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvedex.call.Request;
import com.norvedex.call.Trade;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.TradeInfoForSign;
import com.norvedex.core.model.TradeResult;
import com.norvedex.core.model.TransactionData;
import com.norvedex.trade.TradeInterfaces;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.TimeUtil;
import com.alibaba.fastjson.JSON;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.common.widget.PaintView;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.entity.TLOrderData;
import com.landicorp.common.jbigUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DevicePayFragment extends DialogFragment implements TradeInterfaces.SignatureHandler, TradeInterfaces.CommunicationHandler ,TradeInterfaces.ReceiptHandler,TradeInterfaces.onCloseTradeProcessActivityListener {


    private static final String TAG = DevicePayFragment.class.getSimpleName();
    /**
     * Set by create() before the fragment is shown; initData reads it in onCreateView, and every
     * result callback goes through its posListener.
     */
    private Builder builder;

    private TextView deviceStatus;

    private PaintView mView;

    private String tradeOrin = "";// 商户订单号
    private String tradeOrinKey = "";// 商户私钥
    private String allinpayUserName = "";


    /**
     * Fragments need a public no-argument constructor so the system can re-create them; such a
     * re-created instance has no builder, and initData dismisses it.
     */
    public DevicePayFragment() {
        setStyle(STYLE_NORMAL, R.style.dialog_alert);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pay_main, container, false);

        deviceStatus = (TextView) v.findViewById(R.id.tv_reader_status);
        initData();

        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, and with outside touches also disabled, the
        // dialog closes only through the code's own dismiss calls.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });

        // This view is never attached to the layout; requestSignature reads its content as PNG
        // bytes.
        mView = new PaintView(getActivity(), 100, 100);//给100 100没有任何作用，只是实例化为了保存图片

        return v;
    }

    public void setBuilder(Builder mBuilder) {
        this.builder = mBuilder;
    }

    private void initData() {
        if (builder == null) {
            this.dismissAllowingStateLoss();
        } else {
            tradeOrin = builder.tradeOrin;
            tradeOrinKey = builder.tradeOrinKey;
            allinpayUserName = builder.allinpayUserName;
            // There are three cases. Flag 1 means the terminal is already logged in, so the trade
            // runs at once. A 900 trade also runs at once because it is the login itself. Anything
            // else, such as 927, first runs the login below.
            if(AipGlobalParams.TERMLOGINFLAG != 1){
                if(builder.mTransactionData.getTransactionType() != 900){

                    try {
                        // The raw certificate is read once per process and kept in AipGlobalParams
                        // as a hex string; later trades skip the read.
                        if (AipGlobalParams.cert == null) {
                            InputStream insStream = getActivity().getResources().openRawResource(R.raw.cmpay);
                            byte[] buffer = new byte[insStream.available()];
                            int readResult = insStream.read(buffer);
                            if (readResult > 0) {
                                Log.d("TAG", "read");
                            }
                            AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
                            insStream.close();// 关闭flash流
                        }

                        Request request = new Request();
                        request.setContext(getActivity());
                        request.setMember_no(allinpayUserName);
                        request.setTradeOrin(tradeOrin);
                        request.setTradeOrinKey(tradeOrinKey);
                        // 900是终端登陆交易，是获取终端信息
                        request.setTradeType(900);
                        request.setDeviceInfo(AipSharedPreferences.getInstance(getActivity()).getDeviceInfo());

                        new Trade(request, new TradeInterfaces.TradeListener() {
                            @Override
                            public void onTradeStart() {

                            }

                            @Override
                            public void onTradeProgress(String text) {
                                // Progress text from the library is shown in the status line while
                                // the trade runs.
                                deviceStatus.setText(text);
                            }

                            @Override
                            public void onTradeFailed(TradeResult tradeResult) {
                                // Resetting the flag to 0 makes the next payment try the login
                                // again.
                                dismiss();
                                AipGlobalParams.TERMLOGINFLAG = 0;
                                builder.posListener.onTradeFailed(tradeResult);
                            }

                            @Override
                            public void onTradeResult(TradeResult result) {
                                // Only "00" counts as a successful login. The flag then becomes 1
                                // so later payments skip the login, and the original transaction
                                // runs without the dialog closing.
                                if (result.getServerReturnCode()
                                        .equalsIgnoreCase("00")) {//登录成功
                                    AipGlobalParams.TERMLOGINFLAG = 1;
                                    executeTransaction(builder.mTransactionData);
                                }else{
                                    dismiss();
                                    builder.posListener.onTradeFailed(result);
                                    AipGlobalParams.TERMLOGINFLAG = 0;
                                }

                            }
                        });
                    } catch (IOException e) {
                        LogUtil.logException(e);
                        // The login could not be built: the dialog closes and the trade is reported as failed.
                        dismissAllowingStateLoss();
                        TradeResult tradeResult = new TradeResult();
                        tradeResult.setFailedDescription("交易失败");
                        builder.posListener.onTradeFailed(tradeResult);
                    }
                }else{
                    executeTransaction(builder.mTransactionData);
                }
            }else{
                executeTransaction(builder.mTransactionData);
            }
        }
    }

    // 执行交易
    private void executeTransaction(TransactionData transactionData) {
        try {
            // Same once-per-process certificate load as in initData, needed here because this
            // method is also reached without going through that login.
            if (AipGlobalParams.cert == null) {//加载通联公钥
                InputStream insStream = getActivity().getResources().openRawResource(R.raw.cmpay);
                byte[] buffer = new byte[insStream.available()];
                int readResult = insStream.read(buffer);
                if (readResult > 0) {
                    Log.d("TAG", "read");
                }
                AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
                insStream.close();// 关闭flash流
            }

            Request request = new Request();
            request.setContext(getActivity());
            request.setDeviceInfo(AipSharedPreferences.getInstance(getActivity()).getDeviceInfo());

            // Only types 900 and 927 build a trade; any other type falls through with no callback,
            // and the dialog stays open.
            switch (transactionData.getTransactionType()) {

                case 900: {
                    /*
                    * //终端登陆
                    * */
                    request.setTradeType(900);
                    request.setMember_no(allinpayUserName);

                    new Trade(request, new TradeInterfaces.TradeListener() {
                        @Override
                        public void onTradeStart() {

                        }

                        @Override
                        public void onTradeProgress(String text) {
                            deviceStatus.setText(text);
                        }

                        @Override
                        public void onTradeFailed(TradeResult tradeResult) {
                            dismiss();
                            AipGlobalParams.TERMLOGINFLAG = 0;
                            builder.posListener.onTradeFailed(tradeResult);
                        }

                        @Override
                        public void onTradeResult(TradeResult Result) {
                            // Unlike the login in initData, every result is forwarded here, and
                            // the flag records whether it succeeded.
                            if (Result.getServerReturnCode()
                                    .equalsIgnoreCase("00")) {//交易成功
                                AipGlobalParams.TERMLOGINFLAG = 1;

                            }else{
                                AipGlobalParams.TERMLOGINFLAG = 0;
                            }
                            builder.posListener.onTradeResult(Result);
                        }
                    });
                    break;
                }

                case 927: {
                /**
                 * 消费
                 */

                    String order_num = "i" + TimeUtil.getDataTime()
                            + AipGlobalParams.TRACE;
                    request.setTradeType(927);
                    //之前登陆过，使用之前的
                    if(AipGlobalParams.callInParameter != null && !AipGlobalParams.isOther){//不是第一笔交易，使用登陆的arg

                        // An "arg" entry is copied only when present; without it the request
                        // carries none.
                        Object arg = transactionData.getTransactionMap().get("arg");
                        if (arg != null) {
                            request.setArg(arg.toString());
                        }
                    }
                    // The order id is "i" followed by the time string and the global trace
                    // counter.
                    request.setOrderId(order_num);
                    request.setMember_no(allinpayUserName);
                    request.setBusinessCode("0000000004");//固定为4
                    request.setAmount(String.valueOf(transactionData.getTransactionMap().get("Amount")));
                    // A transaction map without "addtnlData" throws here, and the catch below
                    // reports it as a failed trade.
                    request.setTNLData(transactionData.getTransactionMap()
                            .get("addtnlData")
                            .toString());
                    // Registering this fragment makes the library call requestReceipt and
                    // requestSignature during the purchase.
                    request.setReceiptHandlerListener(this);
                    request.setSignatureHandlerListener(this);

                    tradeStart(request);

                    break;
                }

                default:

                    break;
            }
        } catch (Exception e) {
            LogUtil.logException(e);
            // The trade could not be built or started: the dialog closes and the trade is reported as failed.
            dismissAllowingStateLoss();
            TradeResult tradeResult = new TradeResult();
            tradeResult.setFailedDescription("交易失败");
            builder.posListener.onTradeFailed(tradeResult);
        }
    }

    /**
     * Listener for the purchase trade. A failure is reported first, then the library's current
     * trade is cancelled and cleared so no finished trade stays in AipGlobalParams. Results are
     * only forwarded, and this listener never dismisses the dialog.
     */
    private void tradeStart(Request request) {
        new Trade(request, new TradeInterfaces.TradeListener() {
            @Override
            public void onTradeStart() {

            }

            @Override
            public void onTradeProgress(String text) {
                deviceStatus.setText(text);
            }

            @Override
            public void onTradeFailed(TradeResult tradeResult) {
                builder.posListener.onTradeFailed(tradeResult);
                AipGlobalParams.mCurrentTrade.cancelTrade();
                AipGlobalParams.mCurrentTrade = null;
            }

            @Override
            public void onTradeResult(TradeResult tradeResult) {
                builder.posListener.onTradeResult(tradeResult);
            }

        });
    }
    /**
     * Turns the drawn signature into JBIG data. The PaintView's PNG bytes are decoded at reduced
     * size and compressed with a header for the library's listener, and a second JBIG image is set
     * on the current trade. After that, the current trade is switched from signature handling to
     * receipt handling.
     */
    @Override
    public void requestSignature(TradeInterfaces.OnSignatureListener listener, TradeInfoForSign tradeInfoForSign) {

        // 第一步将图片保存为字节流
        byte[] bit = mView.saveBmpToPngByte();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 halves both sides, so a 400 by 160 PNG decodes to 200 by 80 pixels.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bit,0,bit.length,options);

        jbigUtils jbig = new jbigUtils();
        byte[] compressdata = jbig.saveBmpToJbgWithHead(bitmap);//压缩签名到传递地指定byte数组
        AipGlobalParams.mCurrentTrade.setSignJbgImage(jbig.saveBmpToJbg(bitmap, 240, 80));
        if (listener != null) {
            listener.onSignatureComplete(compressdata);

        }
        AipGlobalParams.mCurrentTrade.setSignJbgImage(jbig.saveBmpToJbg(bitmap, 240, 80));

        // From here on this fragment answers the receipt request, and no signature handler remains
        // on the trade.
        AipGlobalParams.mCurrentTrade.setRequestReceiptListener(this);
        AipGlobalParams.mCurrentTrade.setRequestSignatureListener(null);
    }

    @Override
    public void requestCommunication() {
        // The listener learns the payment is now processing before the dialog closes.
        builder.posListener.onToPayProcess();
        dismiss();

    }

    @Override
    public void requestReceipt(TradeInterfaces.OnReceiptListener listener) {
        // The receipt goes to the customer phone from the order; with no phone the receipt
        // listener is never called, but the listener is still told processing continues and the
        // dialog closes either way.
        if(builder.userPhone != null){
            listener.onReceiptComplete(builder.userPhone);
        }
        builder.posListener.onToPayProcess();
        this.dismissAllowingStateLoss();

    }

    @Override
    public void onCloseTradeProcessActivity(TradeResult tradeResult) {

    }

    /**
     * Callbacks to the screen that opened the dialog; onToPayProcess fires when the library asks
     * for communication or a receipt, just before the dialog is dismissed.
     */
    public interface OnTradeResultListener{

        /***交易结果**/
        public void onTradeResult(TradeResult tradeResult);

        /***交易失败**/
        public void onTradeFailed(TradeResult tradeResult);

        public void onToPayProcess();

    }

    /**
     * Fields are package-private and read directly by the fragment. setMnt, setOrign and
     * setListener must all run before create, since posListener is called without a null check.
     */
    static public class Builder {
        Context context;
        String allinpayUserName;
        TLOrder mPayVo;
        String tradeOrin;
        OnTradeResultListener posListener;
        String tradeOrinKey;
        TransactionData mTransactionData;
        String userPhone;

        // 设置参数
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMnt(TLOrder _mPayVo) {

            this.mPayVo = _mPayVo;
            // The phone is kept for requestReceipt.
            this.userPhone = mPayVo.usrPhone;

            // priceGoods is in yuan; a positive price is turned into whole fen, such as 12.5 to
            // "1250", rounded so that float error cannot drop a fen. Zero or a negative price
            // stays in its float form, such as "0.0".
            float price = Float.parseFloat(mPayVo.priceGoods);
            String amount = "" + price;
            if (price > 0) {
                amount = "" + Math.round(price * 100);
            }

            TLOrderData mOrderData = new TLOrderData();
            // String.valueOf turns a null order number into "null" rather than throwing.
            String order_num = String.valueOf(mPayVo.outsideToodsorder)
                    .trim();// 商户端的订单号
            mOrderData.setAmount(amount);
            mOrderData.setOrder_num(order_num);

            // executeTransaction sends this JSON of amount and order number as the request's TNL
            // data.
            String addtnlData = JSON.toJSONString(mOrderData);

            // These keys are the ones executeTransaction reads, so renaming one here breaks the
            // purchase request.
            HashMap<String, Object> Data = new HashMap<>();
            Data.put("Amount", amount);
            Data.put("addtnlData", addtnlData);
            Data.put("userName", _mPayVo.userName);


            TransactionData mTransactionData = new TransactionData();
            // Type 927 routes the trade to the purchase case, so a payment from a fresh builder
            // runs the login first unless the flag is already 1.
            mTransactionData.setTransactionType(927);
            mTransactionData.setTransactionData(Data);
            this.mTransactionData = mTransactionData;

            return this;
        }

        public Builder setOrign(String _allinpayUserName, String _tradeOrin, String _tradeOrinKey) {

            this.allinpayUserName = _allinpayUserName;
            this.tradeOrin = _tradeOrin;
            this.tradeOrinKey = _tradeOrinKey;
            return this;
        }

        public Builder setListener(OnTradeResultListener _OnTradeResultListener) {
            this.posListener = _OnTradeResultListener;
            return this;
        }

        public DevicePayFragment create() {

            // Only the new fragment holds the builder, in memory; it is not saved with the
            // fragment's state.
            DevicePayFragment mDevicePayFragment = new DevicePayFragment();
            mDevicePayFragment.setBuilder(this);
            return mDevicePayFragment;
        }

    }
}
