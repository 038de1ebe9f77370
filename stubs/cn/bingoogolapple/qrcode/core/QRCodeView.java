// Stand-in for the BGA QR code scanner view (bga-qrcode 1.3 API) without a camera: the run sets the picture the camera
// sees (setHostFrame, or the system property stub.camera=<image file>); while spotting, the view decodes that picture and
// hands the text to its delegate on the main thread, as the camera preview would.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    private static Bitmap sHostFrame;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The picture in front of the camera; null when it sees nothing.
     */
    public static void setHostFrame(Bitmap frame) {
        sHostFrame = frame;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startSpot() {
        mSpotting = true;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(this::spot);
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void stopCamera() {
        mSpotting = false;
        mHandler.removeCallbacksAndMessages(null);
        mScanBoxView.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * @return the text of the code in the frame, or null when it holds none
     */
    protected abstract String processBitmapData(Bitmap bitmap);

    private void spot() {
        Bitmap frame = sHostFrame;
        String path = System.getProperty("stub.camera");
        if (frame == null && path != null && !path.isEmpty()) {
            frame = BitmapFactory.decodeFile(path);
        }
        // One startSpot decodes at most one frame and never retries, unlike the library, which
        // keeps decoding preview frames while spotting.
        if (!mSpotting || mDelegate == null || frame == null) {
            return;
        }
        String result = processBitmapData(frame);
        if (result != null) {
            // One decoded code ends the spotting; the caller starts it again for the next code.
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * With no camera, this stub never calls this or onScanQRCodeOpenCameraError; the library
         * calls them when the light changes or the camera fails to open.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
