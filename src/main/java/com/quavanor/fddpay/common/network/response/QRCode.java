/*
 * Carries the gateway's code order: ids for polling plus the code image or text.
 */
package com.quavanor.fddpay.common.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * A QR or bar code order: tranId and token key the status polling, img is the code's text or
 * base64 image.
 */
public class QRCode {
    public String tranId;
    public String token;
    /**
     * Gson fills img from whichever of the three JSON names is present; if several appear, Gson
     * keeps the last one it reads.
     */
    @SerializedName(value = "qrcodeImageUrl", alternate = {"qrcode_base64", "barcodeBase64"})
    public String img;
}
