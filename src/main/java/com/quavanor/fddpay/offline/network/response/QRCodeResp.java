/*
 * Response envelope whose data is a QRCode: a transaction id, a token for polling, and the code
 * image.
 */
package com.quavanor.fddpay.offline.network.response;

import com.quavanor.fddpay.common.network.response.BaseResp;
import com.google.gson.annotations.SerializedName;

public class QRCodeResp extends BaseResp<QRCodeResp.QRCode> {
    public class QRCode {
        public String tranId;
        public String token;
        /**
         * img is read from qrcodeImageUrl, or from qrcode_base64 or barcodeBase64. One field
         * therefore holds either an image URL or base64 data. If a reply holds several of these
         * keys, Gson keeps the last one it parses.
         */
        @SerializedName(
                value = "qrcodeImageUrl",
                alternate = {"qrcode_base64", "barcodeBase64"})
        public String img;

        @Override
        public String toString() {
            return "QRCode{" +
                    "tranId='" + tranId + '\'' +
                    ", token='" + token + '\'' +
                    ", img='" + img + '\'' +
                    '}';
        }
    }
}
