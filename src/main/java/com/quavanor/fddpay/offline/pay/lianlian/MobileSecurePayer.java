/*
 * Runs one payment through the bound PayService. pay1 binds if needed, and then a worker thread
 * waits for the connection, makes the blocking pay call, tears the binding down and posts the
 * outcome to the caller's Handler. The lock, payService and mbPaying are shared between the
 * connection callbacks, pay1 and that thread. mCallback stays registered with the service only for
 * the length of the call, so the service can ask this side to start activities. Each finished
 * payment unbinds and clears payService, so the next pay1 binds afresh.
 */
package com.quavanor.fddpay.offline.pay.lianlian;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.quavanor.fddpay.common.util.LogUtil;
import com.zenbevio.llservice.PayService;
import com.zenbevio.service.PayCallBackAidl;
import com.zenbevio.service.PayServiceAidl;

public class MobileSecurePayer {
    static final String TAG = "MobileSecurePayer";
    // interactive with the service
    final Integer lock = 0;
    PayServiceAidl payService = null;
    // the paying state
    boolean mbPaying = false;
    Activity mActivity = null;

    /**
     * Publishes the service interface under the lock and wakes the waiting pay thread. Because the
     * interface is set and the thread notified under the same lock, a connection made before the
     * thread checks is seen without any wait.
     */
    private ServiceConnection mSecurePayConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            try {
                synchronized (lock) {
                    payService = PayServiceAidl.Stub.asInterface(service);
                    lock.notify();
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            payService = null;
        }
    };

    private PayCallBackAidl mCallback = new PayCallBackAidl.Stub() {

        @Override
        public void startActivity(String packageName, String className,
                                  int iCallingPId, Bundle bundle) throws RemoteException {

            // Launches the component the service names, with the caller's process id added to the
            // extras as "CallingPid". A null bundle is replaced so the pid is always sent.
            // mActivity is whatever activity the latest pay1 call received.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            if (bundle == null) {
                bundle = new Bundle();
            }
            try {
                bundle.putInt("CallingPid", iCallingPId);
                intent.putExtras(bundle);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
            intent.setClassName(packageName, className);
            mActivity.startActivity(intent);
        }

        @Override
        public boolean isHideLoadingScreen() throws RemoteException {
            return false;
        }

        @Override
        public void payend(boolean arg0, String arg1) throws RemoteException {

        }

        public void payend() throws RemoteException {

        }
    };

    /**
     * Same as {@link #pay1}.
     *
     * @param payinfo
     *            , the payment info sent to the pay service.
     * @param handler
     *            , to perform callback when paying done.
     * @param myWhat
     *            , the int to be attached in message in handler.
     * @param activity
     *            , current activity.
     * @param ishowloading
     * @return false if a payment is already in progress, otherwise true.
     */
    public boolean payPreAuth(final String payinfo, final Handler handler,
                              final int myWhat, Activity activity, boolean ishowloading) {

        return pay1(payinfo, handler, myWhat, activity, ishowloading);
    }

    public boolean pay1(final String payinfo, final Handler handler,
                        final int myWhat, Activity activity, boolean ishowloading) {

        // A return of true means a payment thread was started. That thread clears the flag after
        // both success and failure.
        if (mbPaying){
            return false;
        }
        mbPaying = true;
        mActivity = activity;
        // 判断是否需要重新初始化
        if (payService == null){
            // Binding goes through the application context, the same context used to unbind once
            // the payment ends.
            mActivity.getApplicationContext().bindService(new Intent(activity,
                            PayService.class), mSecurePayConnection,
                    Context.BIND_AUTO_CREATE);
        }

        // the thread to communicate with service
        Thread payThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // 获取安全支付服务
                    synchronized (lock) {
                        if (payService == null){
                            lock.wait();
                        }
                    }
                    payService.registerCallback(mCallback);
                    // Blocking call on this worker thread. The returned string is passed on to the
                    // handler unchanged.
                    String strRet = payService.pay(payinfo);

                    mbPaying = false;
                    payService.unregisterCallback(mCallback);
                    mActivity.getApplicationContext().unbindService(mSecurePayConnection);
                    // Cleared so that the next pay1 binds the service again.
                    payService = null;

                    // Sent from the worker thread; the Handler delivers it on its own looper.
                    Message msg = new Message();
                    msg.what = myWhat;
                    msg.obj = strRet;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    mbPaying = false;
                    LogUtil.logException(e);
                    Message msg = new Message();
                    msg.what = myWhat;
                    // A failure uses the same what value but carries the exception text instead of
                    // a result, so the handler can tell the two apart only from msg.obj.
                    msg.obj = e.toString();
                    handler.sendMessage(msg);
                }
            }
        });

        payThread.start();
        return true;
    }
}
