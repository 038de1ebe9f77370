/*
 * Gateway reply whose data is a QRCode.
 */
package com.quavanor.fddpay.common.network.response;

public class QRCodeResp extends BaseResp<QRCode> {
}
