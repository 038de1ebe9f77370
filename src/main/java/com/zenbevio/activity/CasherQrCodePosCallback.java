/*
 * Reacts to card reader events for the CasherQrCode screen. When the device connects, it sends
 * qrUrl to the printer, shows the scanning progress and calls startPolling, so the payment result
 * comes from the PollTimerTask and PayQueryTask queries. A command timeout, a CANCEL result or a
 * FALLBACK result replaces popupDialog with a two-button dialog; the listeners for that dialog
 * hold this callback so they can reach the activity. SELECT_APP_FAIL is handed to
 * showOpenPosDialog. Every other callback is empty.
 */
package com.zenbevio.activity;

import android.util.Log;
import android.view.View;

import com.gardazo.xpos.QPOSService;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

class CasherQrCodePosCallback implements com.zenbevio.vellerel.adapter.PosCallback {
    final CasherQrCode activity;

    CasherQrCodePosCallback(CasherQrCode casherQrCode) {
        this.activity = casherQrCode;
    }

    @Override
    public void onDeviceConnected() {
        // hand the QR code to the device, then start polling for the payment result
        this.activity.printer.printQrCode(this.activity.qrUrl, "");
        // progressDialog can be null, so the scanning text is set only when the dialog exists;
        // startPolling runs either way.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.show();
            this.activity.loadingText.setText(ResUtil.getStringId(this.activity, "ll_qrcode_scaning"));
        }
        this.activity.startPolling();
    }

    /**
     * The empty handlers in this class ignore their events on this screen.
     */
    @Override
    public void onFinalConfirm() {

    }

    @Override
    public void onPosComm(int type, String status, String msg) {

    }

    @Override
    public void onCustomConfigResult(boolean b, String s) {

    }

    @Override
    public void onApduResult(boolean b, String s, int i) {
    }

    @Override
    public void onApduBatchResult(LinkedHashMap linkedHashMap) {
    }

    @Override
    public void onDeviceDisconnected() {


    }

    @Override
    public void onDisplay(QPOSService.Display display) {

    }

    @Override
    public void onDoTradeResult(QPOSService.DoTradeResult doTradeResult, Hashtable hashtable) {

    }

    @Override
    public void onEmvAppSelect(ArrayList arrayList) {

    }


    @Override
    public void onFirmwareUpdateResult(QPOSService.UpdateInformationResult updateInformationResult) {

    }

    @Override
    public void onLcdCustomDisplay(boolean b) {

    }

    @Override
    public void onMasterKeyUpdated(boolean b, Hashtable hashtable) {

    }

    @Override
    public void onMasterKeySet(boolean success) {

    }

    @Override
    public void onError(QPOSService.Error e) {
        // Every error is logged, but only CMD_TIMEOUT opens a dialog; any other error leaves the
        // screen unchanged.
        Log.e("CasherQrCode", "onError" + e);
        if (e == QPOSService.Error.CMD_TIMEOUT) {
            // The old popup is dismissed before it is replaced. In the timeout dialog, the cancel
            // button is ScanRetryClickListener, which calls cancelAndFinish, and OK goes to
            // RetryShowClickListener.
            PrintUtils.dismissDialog(activity.popupDialog);
            CasherQrCode casherQrCode = activity;
            casherQrCode.popupDialog = DialogBuilder.showDialog(casherQrCode, casherQrCode.getString(ResUtil.getStringId(casherQrCode, "ll_swiping_swip_timeout")), new ScanRetryClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"), new RetryShowClickListener(this), ResUtil.getStringId(activity, "ll_dialog_ok_btn"));
            activity.popupDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onNoDeviceDetected() {

    }


    @Override
    public void onOnlineProcess(String tlv) {

    }

    @Override
    public void onPinRequest() {
    }


    @Override
    public void onQposId(Hashtable hashtable) {

    }

    @Override
    public void onQposInfo(Hashtable hashtable) {

    }

    @Override
    public void onPinKey(String pinKey) {

    }

    @Override
    public void onPowerOffResult(boolean success) {
    }

    @Override
    public void onPowerOnResult(boolean success, String str, String qsn, int i) {
    }


    @Override
    public void onReversalData(String str) {

    }

    @Override
    public void onRsaKeyDownloaded(HashMap hashMap) {

    }

    @Override
    public void onServerConnectionCheck() {
    }

    public void onSignatureResult(byte[] bytes) {
    }

    @Override
    public void onSignatureRequest(byte[] bytes) {

    }

    @Override
    public void onSleepTimeSet(boolean success) {
    }

    @Override
    public void onTimeRequest() {

    }

    @Override
    public void onTransactionLog(String str) {

    }

    @Override
    public void onBatchData(String str) {

    }

    @Override
    public void onTransactionResult(QPOSService.TransactionResult transactionResult) {
        // The progress dialog is closed for every result, including the results that return early
        // below.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // Each branch fills in the message, the left listener, the left label and the right
        // listener, and they all share the single showDialog call at the end. A result that needs
        // no dialog returns before that call.
        String msg;
        View.OnClickListener leftListener;
        int leftName;
        View.OnClickListener rightListener;
        if (transactionResult == QPOSService.TransactionResult.CANCEL) {
            // CANCEL dismisses the old popup and builds a dialog with the ll_swiping_cancel_trade
            // text, CancelClickListener on the left and RetryBluetoothClickListener on the right.
            PrintUtils.dismissDialog(this.activity.popupDialog);
            msg = activity.getString(ResUtil.getStringId(activity, "ll_swiping_cancel_trade"));
            leftListener = new CancelClickListener(this);
            leftName = ResUtil.getStringId(activity, "ll_dialog_cancel");
            rightListener = new RetryBluetoothClickListener(this);

        } else if (transactionResult == QPOSService.TransactionResult.SELECT_APP_FAIL) {
            // SELECT_APP_FAIL passes control to showOpenPosDialog and returns without touching
            // popupDialog here.
            activity.showOpenPosDialog();
            return;
        } else if (transactionResult == QPOSService.TransactionResult.FALLBACK) {
            // FALLBACK dismisses the old popup and builds a dialog with the ll_qrcode_no_result
            // text, CloseClickListener on the left and RetrySwipeClickListener on the right.
            PrintUtils.dismissDialog(activity.popupDialog);
            msg = activity.getString(ResUtil.getStringId(activity, "ll_qrcode_no_result"));
            leftName = ResUtil.getStringId(activity, "ll_dialog_cancel");
            leftListener = new CloseClickListener(this);
            rightListener = new RetrySwipeClickListener(this);
        } else {
            // Any other result, including APPROVED, only closes the progress dialog; success is
            // picked up by PayQueryTask when the polled result code is "0".
            return;
        }
        // The right button always carries the OK label, and touching outside the dialog does not
        // cancel it.
        this.activity.popupDialog = DialogBuilder.showDialog(activity, msg, leftListener, leftName, rightListener, ResUtil.getStringId(activity, "ll_dialog_ok_btn"));
        this.activity.popupDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAmountRequest() {
    }

    @Override
    public void onBondap() {
    }

    @Override
    public void onBonding() {
    }

    @Override
    public void onCardNo(String cardNo) {
    }

    @Override
    public void onCashBack(Hashtable hashtable) {
    }

    @Override
    public void onUpdateResult(QPOSService.UpdateInformationResult updateInformationResult) {
    }

    @Override
    public void onMacRequset(String str) {
    }

    @Override
    public void onUserWaiting() {
    }

    @Override
    public void onBondFailed() {
    }

    @Override
    public void onPinResult(Hashtable hashtable) {
    }

    @Override
    public void onBondTimeout() {
    }

    @Override
    public void onByteData(byte[] data) {
    }
}
