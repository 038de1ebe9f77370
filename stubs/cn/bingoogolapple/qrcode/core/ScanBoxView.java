// Stand-in for the BGA QR code scanner: the scan frame over the preview; it only keeps its settings.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {

    private boolean mOnlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        // Only stored: this stub decodes the whole frame whatever this is, unlike the library.
        mOnlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

}
