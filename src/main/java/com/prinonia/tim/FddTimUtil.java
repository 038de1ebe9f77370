/*
 * Wires the IM SDK to the app through one shared instance. init registers connection, user-status
 * and message listeners with TIMManager before it starts the SDK, and each listener copies the SDK
 * event to every registered IMEventListener. Listeners are kept in a synchronized list, and every
 * dispatch loops over a snapshot of it. The connection state is cached in mConnected, while the
 * login state is read live from the SDK. login and logout hand straight through to TIMManager, and
 * login turns the SDK callback into an IUIKitCallBack.
 */
package com.prinonia.tim;

import android.content.Context;

import com.prinonia.tim.base.IMEventListener;
import com.prinonia.tim.base.IUIKitCallBack;
import com.prinonia.tim.config.TUIKitConfigs;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's entry to the IM kit: starts the SDK, logs in and out, and passes SDK events on to the
 * registered IMEventListeners.
 */
public class FddTimUtil {

    /**
     * There is one eager instance, so every caller shares the same listener list and connection
     * flag.
     */
    private static final FddTimUtil INSTANCE = new FddTimUtil();

    /**
     * Guarded by this object's monitor: it is changed only in synchronized methods and read only
     * through listeners().
     */
    private final List<IMEventListener> mListeners = new ArrayList<>();
    /**
     * Written only by the connection listener, so it stays false until the SDK reports its first
     * connection.
     */
    private boolean mConnected;
    private TUIKitConfigs mConfigs;
    // One listener for every init, so a repeated init does not deliver each message twice.
    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener listener : listeners()) {
                listener.onNewMessages(msgs);
            }
            return false;
        }
    };

    public static FddTimUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The listeners are set before manager.init so that events raised while the SDK starts already
     * have somewhere to go.
     */
    public void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        mConfigs = configs;
        TIMManager manager = TIMManager.getInstance();
        manager.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                mConnected = true;
                for (IMEventListener listener : listeners()) {
                    listener.onConnected();
                }
            }

            @Override
            public void onDisconnected(int code, String desc) {
                mConnected = false;
                for (IMEventListener listener : listeners()) {
                    listener.onDisconnected(code, desc);
                }
            }
        });
        manager.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                for (IMEventListener listener : listeners()) {
                    listener.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                for (IMEventListener listener : listeners()) {
                    listener.onUserSigExpired();
                }
            }
        });
        // The same mMessageListener object is passed on every init, not a new anonymous one.
        manager.addMessageListener(mMessageListener);
        manager.init(context, new TIMSdkConfig(sdkAppId));
    }

    /**
     * Returns a copy, so a listener can add or remove listeners during a callback without a
     * ConcurrentModificationException in the dispatch loop.
     */
    private synchronized List<IMEventListener> listeners() {
        return new ArrayList<>(mListeners);
    }

    public synchronized void addIMEventListener(IMEventListener listener) {
        // null is ignored, and adding the same listener twice keeps one entry, so each event
        // reaches it once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public synchronized void removeIMEventListener(IMEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * callBack must not be null; success passes null as data, and errors are reported under the
     * module name "FddTimUtil" with the SDK's code and text.
     */
    public void login(String userId, String userSig, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("FddTimUtil", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    /**
     * Only the SDK's state changes here; mConnected and the registered listeners are left as they
     * are.
     */
    public void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * Reflects the last connection event and is false before any event arrives.
     */
    public boolean timIsConnected() {
        return mConnected;
    }

    public boolean timIsLogin() {
        // A null or empty login user both count as logged out.
        String user = TIMManager.getInstance().getLoginUser();
        return user != null && !user.isEmpty();
    }
}
