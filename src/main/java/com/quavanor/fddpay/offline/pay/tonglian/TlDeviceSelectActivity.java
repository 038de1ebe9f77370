/*
 * Lists nearby card readers found over Bluetooth and acts on the one the user taps, either to pay
 * an order or to reprint a sales slip. A scan clears the list, closes any reader that is still
 * connected, and then searches again. Each name the search reports goes through the name pattern
 * into the adapter. Pay mode hands the chosen device and the order to TlPayMainActivity. Reprint
 * mode saves the device, runs the sign-in trade, and only when that succeeds runs a second trade
 * whose paper and print prompts come back to this activity. A "pay_result" broadcast closes the
 * screen.
 */
package com.quavanor.fddpay.offline.pay.tonglian;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvedex.call.Request;
import com.norvedex.call.Trade;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.TradeResult;
import com.norvedex.trade.TradeInterfaces;
import com.quavanor.fddpay.common.activity.FddBaseTitleBarActivity;
import com.quavanor.fddpay.common.util.DialogUtils;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.manager.SpManager;
import com.landicorp.liu.comm.api.BluetoothManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.vellerel.mpos.util.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TlDeviceSelectActivity extends FddBaseTitleBarActivity implements AIPReaderFactoryManager.DeviceSearchListener, TradeInterfaces.PrintHandler {

    private BluetoothAdapter bluetoothManager;
    /**
     * Request code for the system Bluetooth enable screen, matched again in onActivityResult.
     */
    static final int REQUEST_ENABLE = 0x6003;
    TextView btnRefresh;
    TextView tvScanTitle;
    ListView mListView;
    private MyBluetoothAdapter mAdapter;
    /**
     * Used with matches(), so the whole name must fit: "M35-12345678" is listed, while
     * "M35-123456789" or "X35-12345678" are not.
     */
    private Pattern pattern = Pattern.compile("^M3[0-9]-[0-9]{8}");

    private TLOrder mTLOrder;
    /**
     * Read from the MODE extra in initViews and holds MODE_PAY or MODE_REPRINT; it decides what a
     * row tap does.
     */
    private int mode;
    public static final String MODE = "mode";
    public static final int MODE_REPRINT = 1;
    public static final int MODE_PAY = 2;

    /**
     * Pay entry point, which carries the order that a chosen reader will be paid with.
     */
    public static void toHere(Activity activity, TLOrder tlOrder) {
        Intent intent = new Intent(activity, TlDeviceSelectActivity.class);
        intent.putExtra(TLOrder.TAG, tlOrder);
        intent.putExtra(MODE, MODE_PAY);
        activity.startActivity(intent);
    }

    /**
     * Reprint entry point, which has no order; a tapped reader is saved and then used for
     * printing.
     */
    public static void toHere(Activity activity) {
        Intent intent = new Intent(activity, TlDeviceSelectActivity.class);
        intent.putExtra(MODE, MODE_REPRINT);
        activity.startActivity(intent);
    }

    @Override
    public void discoverComplete() {
        if (btnRefresh != null) {
            btnRefresh.setEnabled(true);
            tvScanTitle.setText(R.string.ll_bind_scan_state);
        }
    }

    /*
    *在回调函数discoverOneDevice中接收搜索到的设备信息。
    * */
    @Override
    public void discoverOneDevice(AIPDeviceInfo deviceInfo) {
        // A device with no name, or a name outside the pattern, is dropped. The adapter does not
        // check for duplicates, so a device reported twice is listed twice.
        if (deviceInfo.getName() != null && pattern.matcher(deviceInfo.getName()).matches()) {
            if (mAdapter != null)
                mAdapter.addDevice(deviceInfo);
        }
    }

    /**
     * Empties the list, locks the refresh button so no second search can overlap, and shows the
     * scanning title. Results then arrive through discoverOneDevice and end with discoverComplete.
     */
    void reScanDevice() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
        btnRefresh.setEnabled(false);
        tvScanTitle.setText(R.string.pay_device_scan_title);
        // Passes 60 * 1000 = 60000 to the search.
        AIPReaderFactoryManager.searchDevice(60 * 1000, getActivity(), this);
    }

    /**
     * Looks up the last saved device. If its reader is still connected, the reader is closed first
     * under a progress dialog, and the new scan starts only in closeSucc. If there is no saved
     * device, or its reader is not connected, the scan starts at once.
     */
    private void prepareToScanDevices() {

        if (AipSharedPreferences.getInstance(getActivity()).getDeviceInfo() != null) {
            AIPReaderInterface currentReader = AIPReaderFactoryManager.getFactory(
                    AipSharedPreferences.getInstance(getActivity()).getDeviceInfo()
                            .getName()).getAIPReaderInstance();
            if ((currentReader != null) && currentReader.isConnected()) {
                toShowSimpleProgressMsg();
                currentReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
                    @Override
                    public void closeSucc() {
                        toCloseProgressMsg();
                        reScanDevice();
                    }
                });
            } else {
                reScanDevice();
            }
        } else {
            reScanDevice();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fdd_activity_devices_scan;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The mode must be set before the order is read, because only pay mode carries a TLOrder
        // extra.
        mode = (int) getExtras(MODE);
        if (isModePay()) {
            mTLOrder = (TLOrder) getExtras(TLOrder.TAG);
        }

        btnRefresh = (TextView) findViewById(R.id.ll_bind_bt_button);
        tvScanTitle = (TextView) findViewById(R.id.ll_bind_bt_text);
        mListView = (ListView) findViewById(R.id.ll_bind_bt_list);
        // The refresh button is the single way a scan starts: afterViews and onActivityResult both
        // call performClick on it, not prepareToScanDevices directly.
        findViewById(R.id.ll_bind_bt_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToScanDevices();
            }
        });

        mAdapter = new MyBluetoothAdapter();
        mListView.setAdapter(mAdapter);

        // Used in afterViews to check whether Bluetooth is on, and in onStop to cancel discovery.
        bluetoothManager = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setCenterTitle(R.string.pay_device_bind);

        // If Bluetooth is off, the scan waits: the dialog's positive button asks the system to
        // turn it on, and onActivityResult starts the scan once the result is RESULT_OK. Declining
        // leaves the list empty until refresh is pressed.
        boolean isBlueEnable = bluetoothManager.isEnabled();
        if (isBlueEnable == false) {
            DialogUtils.showDefaultMessageDialog(getActivity(),
                    "蓝牙未启用,是否开启?",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClickNegativeBtn() {

                        }

                        @Override
                        public void onClickPositiveBtn() {
                            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enabler, REQUEST_ENABLE);
                        }// 打开蓝牙
                    });
        } else {
            btnRefresh.performClick();
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int row_id, long id) {
                onPosMachineSelected(row_id);
            }

        });
        // Any "pay_result" broadcast finishes this screen, so it does not stay behind once a
        // payment has reported its result.
        registerCustomReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter("pay_result"));
    }

    private boolean isModePay() {
        return mode == MODE_PAY;
    }

    private boolean isModeReprint() {
        return mode == MODE_REPRINT;
    }

    /**
     * The row index maps straight to the adapter's list, in the order the devices were found.
     */
    private void onPosMachineSelected(int positon) {

        AIPDeviceInfo selectedDevice = mAdapter.getItem(positon);
        if (isModePay()) {
            TlPayMainActivity.toHere(getActivity(), selectedDevice, mTLOrder);
        } else if (isModeReprint()) {
            // The pick is saved first, because reprint and both trades read the device back from
            // AipSharedPreferences, not from this variable.
            setDevice(selectedDevice);
            reprint();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels discovery on the platform adapter. onDestroy also stops the reader library's own
        // BluetoothManager discovery, so both searches are stopped.
        if (bluetoothManager != null)
            bluetoothManager.cancelDiscovery();
    }

    @Override
    protected void onDestroy() {
        stopDiscovery();
        super.onDestroy();

    }

    private void stopDiscovery() {

        if (BluetoothManager.getInstance() != null)
            BluetoothManager.getInstance().stopDiscovery();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful enable restarts the scan; a refused request does nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_ENABLE:
                    btnRefresh.performClick();// 打开蓝牙
                    break;
            }
        }
    }

    private void setDevice(AIPDeviceInfo mConnectedDevice) {
        // Clears the stored device before saving the new one.
        AipSharedPreferences.getInstance(getActivity()).setDeviceInfo(null);
        AipSharedPreferences.getInstance(getActivity())
                .setDeviceInfo(mConnectedDevice);
    }


    /**
     * 重新打印
     */
    private void reprint() {
        // Needs a saved device. While AipGlobalParams.isTradeProcess is true, only a toast is
        // shown, which keeps a second print from starting. startTrace sets that flag to true.
        if (AipSharedPreferences.getInstance(getActivity()).getDeviceInfo() != null) {
            if (AipGlobalParams.isTradeProcess) {
                showToast("正在打印中...");
            } else {
                qianDao();
            }
        } else {
            showToast("请先选择绑定移动终端");
        }

    }

    /**
     * Runs the sign-in trade that must succeed before the reprint trade.
     */
    private void qianDao() {
        try {
            // The certificate is read from the raw resource once, turned into hex, and kept in
            // AipGlobalParams.cert for later calls. The result of read is only logged, so a short
            // read is not checked.
            if (AipGlobalParams.cert == null) {
                InputStream insStream = getActivity().getResources().openRawResource(
                        R.raw.cmpay);
                byte[] buffer = new byte[insStream.available()];
                int i = insStream.read(buffer);
                if (i > 0)
                    Log.d("TAG", "read");
                AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
                insStream.close();
            }
            Request request = new Request();

            request.setContext(getActivity());
            String userName = SpManager.getInstance(getActivity()).getUserName();
            String password = SpManager.getInstance(getActivity()).getPassword();
            String tradeOrin = SpManager.getInstance(getActivity()).getTradeOrin();
            String tradeOrinKey = SpManager.getInstance(getActivity()).getTradeOrinKey();

            // All four stored values must be non-empty; otherwise no trade is built and only the
            // error toast is shown.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(tradeOrin) && !TextUtils.isEmpty(tradeOrinKey)) {
                request.setMember_no(userName);
                request.setPassword(password);
                request.setTradeOrin(tradeOrin);
                request.setTradeOrinKey(tradeOrinKey);

                // Trade type 900 is the sign-in request, as the progress text shows.
                request.setTradeType(900);
                request.setDeviceInfo(AipSharedPreferences.getInstance(getActivity()).getDeviceInfo());

                // The progress dialog is opened only after the resource read, so an IOException
                // above is logged without any dialog or toast.
                toShowProgressMsg("正在签到...");
                Trade trade = new Trade(request, new TradeInterfaces.TradeListener() {

                    @Override
                    public void onTradeStart() {

                    }

                    @Override
                    public void onTradeProgress(String msg) {

                    }

                    @Override
                    public void onTradeFailed(TradeResult tradeResult) {
                        toCloseProgressMsg();
                        showToast("签到失败:" + tradeResult.getFailedDescription());
                    }

                    // Only a successful sign-in leads on to the reprint; a failure just shows the
                    // description and stops.
                    @Override
                    public void onTradeResult(TradeResult tradeResult) {
                        toCloseProgressMsg();
                        showToast("签到成功");

                        startTrace();
                    }
                });
            } else {
                showToast("获取最后一笔流水单失败");
            }

        } catch (IOException e) {
            LogUtil.logException(e);
        }
    }

    // 签购单重打印
    private void startTrace() {
        // Builds the reprint request from the saved device and the stored user name and password.
        Request request = new Request();

        request.setContext(getActivity());
        request.setDeviceInfo(AipSharedPreferences.getInstance(
                getActivity()).getDeviceInfo());
        request.setUserName(SpManager.getInstance(getActivity())
                .getUserName());
        request.setPassword(SpManager.getInstance(getActivity())
                .getPassword());
        request.setTradeType(936);

        InputStream insStream = getActivity().getResources().openRawResource(
                R.raw.product_member);

        // If available() or read throws, the exception is only logged and the request still goes
        // ahead. The buffer is null if allocation did not happen, or partly filled if the read
        // failed.
        byte[] buffer = null;
        try {
            buffer = new byte[insStream.available()];
            int i = insStream.read(buffer);
            if (i > 0)
                Log.d("TAG", "read");
            insStream.close();
        } catch (IOException e) {
            LogUtil.logException(e);
        }
        request.setBuffer(buffer);
        // Registers this activity as the paper handler, so requestPaper and requestPrint are
        // called back during this trade.
        request.setRequestPaperListener(this);

        // Set before the trade is built, so a tap on reprint while this trade runs only shows the
        // "printing" toast.
        AipGlobalParams.isTradeProcess = true;
        Trade trade = new Trade(request, new TradeInterfaces.TradeListener() {

            @Override
            public void onTradeStart() {
            }

            @Override
            public void onTradeResult(TradeResult tradeResult) {

                String serverCode = tradeResult.getServerReturnCode();
                // A server code of "00" counts as a successful print; any other code shows the
                // result description.
                if (serverCode.equals("00")) {
                    showToast("打印成功");
                } else {
                    showToast("" + tradeResult.getResultDescription());
                }

            }

            @Override
            public void onTradeProgress(String msg) {

            }

            @Override
            public void onTradeFailed(TradeResult tradeResult) {
                showToast("打印失败");
            }
        });
    }

    @Override
    public void requestPaper(final TradeInterfaces.OnPutPaperListener listener) {
        DialogUtils.showDefaultMessageDialog(getActivity(),
                "打印机缺纸，请放纸，成功后，按确认继续打印！",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClickNegativeBtn() {

                    }

                    @Override
                    public void onClickPositiveBtn() {
                        listener.onPutPaperComplete();
                    }
                });
    }

    @Override
    public void requestPrint() {
        showToast("正在打印签购单,请稍候...");
    }

    /**
     * Holds the found devices in the order they were reported. clear and addDevice both call
     * notifyDataSetChanged, so the ListView redraws after each change.
     */
    class MyBluetoothAdapter extends BaseAdapter {
        private List<AIPDeviceInfo> deviceInfos = new ArrayList<AIPDeviceInfo>();

        public MyBluetoothAdapter() {
        }

        public void clear() {
            deviceInfos.clear();
            notifyDataSetChanged();
        }

        public void addDevice(AIPDeviceInfo device) {
            deviceInfos.add(device);
            notifyDataSetChanged();
        }

        public AIPDeviceInfo getDeviceInfo(int location) {
            return deviceInfos.get(location);
        }

        @Override
        public int getCount() {
            return deviceInfos.size();
        }

        @Override
        public AIPDeviceInfo getItem(int position) {
            return deviceInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has the id 0. The click handler uses the position, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when there is none to reuse. The holder is kept in
            // the view's tag, so a reused row skips the findViewById lookups.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.fdd_item_device_lv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AIPDeviceInfo item = getItem(position);
            if (item != null) {
                holder.name.setText(item.getName());
            }
            // Hides the divider on the last row only. Because rows are reused, the else branch
            // must show it again on every other row.
            if (position == getCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView check;
            View divider;

            public ViewHolder(View view) {
                name = (TextView) view.findViewById(R.id.name);
                check = (ImageView) view.findViewById(R.id.check);
                // The check icon is hidden as soon as a row is created, so no row ever shows a
                // selection mark.
                check.setVisibility(View.GONE);
                divider = view.findViewById(R.id.div1);
            }
        }
    }

}
