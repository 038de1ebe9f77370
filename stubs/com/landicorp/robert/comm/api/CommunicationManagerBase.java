// Stand-in for the card reader's communication library (com.landicorp.robert.comm): the link to
// the reader. There is no Bluetooth here; the link leads to ReaderDevice, which answers each
// request packet as a reader would.
package com.landicorp.robert.comm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunicationManagerBase {

    public enum CommunicationMode {
        MODE_MASTERSLAVE, MODE_DUPLEX
    }

    public enum DeviceCommunicationChannel {
        AUDIOJACK, BLUETOOTH
    }

    public interface DeviceSearchListener {
        void discoverOneDevice(DeviceInfo deviceInfo);

        void discoverComplete();
    }

    public static class LogCtrl {
        public void setDebugLevel(int level) {
        }
    }

    private static CommunicationManagerBase sInstance;
    private static final LogCtrl LOG_CTRL = new LogCtrl();
    private static volatile boolean sSearching;

    private String mOpened;
    private CommunicationCallBack mDuplexCallback;

    public static synchronized CommunicationManagerBase getInstance(DeviceCommunicationChannel channel, Context context) {
        if (sInstance == null) {
            sInstance = new CommunicationManagerBase();
        }
        return sInstance;
    }

    public static String getLibVersion() {
        return "stand-in";
    }

    public static LogCtrl getLogCtrl() {
        return LOG_CTRL;
    }

    /** Reports the readers in range (ReaderDevice's), then the end of the search, on the main thread. */
    public static void searchDevices(final DeviceSearchListener listener, boolean audio, boolean bluetooth,
                                     long timeout, Context context) {
        // audio, bluetooth and timeout are ignored: no scan runs for up to timeout; the one reader
        // is reported on the next main-loop turn unless stopSearchDevices came first.
        sSearching = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!sSearching) {
                    return;
                }
                for (DeviceInfo info : ReaderDevice.devicesInRange()) {
                    listener.discoverOneDevice(info);
                }
                sSearching = false;
                listener.discoverComplete();
            }
        });
    }

    public static void stopSearchDevices() {
        sSearching = false;
    }

    public ArrayList<DeviceInfo> getBondedDevices() {
        return ReaderDevice.devicesInRange();
    }

    public int openDevice(String identifier) {
        if (!ReaderDevice.isInRange(identifier)) {
            return -1;
        }
        mOpened = identifier;
        return 0;
    }

    public int openDevice(String identifier, CommunicationCallBack callback, CommunicationMode mode) {
        mDuplexCallback = callback;
        return openDevice(identifier);
    }

    public int openDevice(String identifier, CommParameter parameter, CommunicationCallBack callback,
                          CommunicationMode mode) {
        return openDevice(identifier, callback, mode);
    }

    public void breakOpenProcess() {
    }

    public boolean isConnected() {
        return mOpened != null;
    }

    public void closeDevice() {
        mOpened = null;
    }

    public void cancelExchange() {
        ReaderDevice.cancel();
    }

    /** Sends one request; the reader's answer (or its silence: a timeout) comes to the callback. */
    public int exchangeData(List<Byte> data, int timeout, final CommunicationCallBack callback) {
        if (mOpened == null) {
            return -1;
        }
        final byte[] request = StringUtil.ByteList2byteArray(data);
        // onSendOK and then the answer or onTimeout reach the callback before this returns, on the
        // caller's thread; timeout is never waited out.
        callback.onSendOK();
        ReaderDevice.exchange(request, timeout, callback);
        return 0;
    }

    public int exchangeData(List<Byte> data, int timeout) {
        if (mDuplexCallback == null) {
            return -1;
        }
        return exchangeData(data, timeout, mDuplexCallback);
    }

    public void downLoad(String filePath, DownloadCallback callback) {
        if (mOpened == null) {
            callback.onDownloadError(-1);
            return;
        }
        // The file is never read or sent to a reader; one step of progress and completion are
        // reported at once.
        callback.onDownloadProgress(1, 1);
        callback.onDownloadComplete();
    }
}
