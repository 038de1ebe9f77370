/*
 * Reacts to card reader events for the CardConsumeSuccess screen, which uses the device to print a
 * receipt. Only device connection, errors and transaction results do anything; every other
 * callback is empty. A connection sets the printing text and calls printReceipt. A command timeout
 * or a CANCEL result opens a two-button dialog in pendingDialog, and the listeners for that dialog
 * hold this callback so they can reach the activity. Other failures go to showMessageDialog.
 */
package com.zenbevio.activity;

import com.gardazo.xpos.QPOSService;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

class CardConsumeCallback implements com.zenbevio.vellerel.adapter.PosCallback {
    /**
     * The activity whose dialogs and methods every handler uses; DismissClickListener,
     * RetryPrintClickListener, PrintClickListener and ReswipeClickListener reach it through this
     * field.
     */
    final CardConsumeSuccess activity;

    /**
     * The empty handlers in this class ignore their events on this screen.
     */
    @Override
    public void onAmountRequest() {
    }

    @Override
    public void onApduBatchResult(LinkedHashMap linkedHashMap) {
    }

    @Override
    public void onPosComm(int i, String str, String msg) {
    }

    @Override
    public void onApduResult(boolean isSuccess, String data, int time) {
    }

    @Override
    public void onBatchData(String str) {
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

    CardConsumeCallback(CardConsumeSuccess cardConsumeSuccess) {
        this.activity = cardConsumeSuccess;
    }

    @Override
    public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable hashtable) {
    }

    /**
     * A command timeout gets a retry prompt here; every other error closes the progress dialog
     * and shows the printer error message.
     */
    @Override
    public void onError(QPOSService.Error error) {
        if (error == QPOSService.Error.CMD_TIMEOUT) {
            // The old pendingDialog is dismissed before the field is overwritten. In the timeout
            // dialog, cancel closes the dialogs through DismissClickListener, and OK shows
            // progress and swipes again through RetryPrintClickListener.
            PrintUtils.dismissDialog(activity.pendingDialog);
            CardConsumeSuccess cardConsumeSuccess = activity;
            cardConsumeSuccess.pendingDialog = DialogBuilder.showDialog(cardConsumeSuccess, cardConsumeSuccess.getString(ResUtil.getStringId(cardConsumeSuccess, "ll_swiping_swip_timeout")), new DismissClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"), new RetryPrintClickListener(this), ResUtil.getStringId(activity, "ll_dialog_ok_btn"));
            activity.pendingDialog.setCanceledOnTouchOutside(false);
        } else {
            // progressDialog can be null here, so it is dismissed only when it exists.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            CardConsumeSuccess cardConsumeSuccess = activity;
            cardConsumeSuccess.showMessageDialog(cardConsumeSuccess.getString(ResUtil.getStringId(cardConsumeSuccess, "ll_card_print_error_printer")));
        }
    }

    @Override
    public void onPinKey(String str) {
    }

    @Override
    public void onQposId(Hashtable hashtable) {
    }

    @Override
    public void onUpdateResult(QPOSService.UpdateInformationResult updateInformationResult) {
    }

    @Override
    public void onDeviceConnected() {
        CardConsumeSuccess cardConsumeSuccess = activity;
        // This is the only place in this class that starts printing: the loading text changes
        // first, then printReceipt runs.
        cardConsumeSuccess.loadingText.setText(ResUtil.getStringId(cardConsumeSuccess, "ll_card_printing_show"));
        activity.printReceipt();
    }

    @Override
    public void onDeviceDisconnected() {
    }

    @Override
    public void onFirmwareUpdateResult(QPOSService.UpdateInformationResult updateInformationResult) {
    }

    @Override
    public void onLcdCustomDisplay(boolean success) {
    }

    @Override
    public void onMacRequset(String str) {
    }

    @Override
    public void onMasterKeyUpdated(boolean success, Hashtable hashtable) {
    }

    @Override
    public void onMasterKeySet(boolean success) {
    }

    @Override
    public void onNoDeviceDetected() {
    }

    @Override
    public void onOnlineProcess(String str) {
    }

    @Override
    public void onPinRequest() {
    }

    @Override
    public void onPowerOffResult(boolean success) {
    }

    @Override
    public void onPowerOnResult(boolean success, String str, String qsn, int i) {
    }

    @Override
    public void onQposInfo(Hashtable hashtable) {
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
    public void onSleepTimeSet(boolean success) {
    }

    @Override
    public void onTransactionLog(String str) {
    }

    @Override
    public void onUserWaiting() {
    }

    @Override
    public void onTimeRequest() {
    }

    @Override
    public void onEmvAppSelect(ArrayList appList) {
    }

    @Override
    public void onBondFailed() {
    }

    @Override
    public void onDisplay(QPOSService.Display display) {
    }

    @Override
    public void onTransactionResult(QPOSService.TransactionResult transactionResult) {
        // The progress dialog is closed for every result, including results that no branch below
        // handles.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // CANCEL shows the ll_card_print_error_nopage message. Its cancel button calls
        // dismissAndReport, and its OK button calls startSwiping again without showing progress.
        if (transactionResult == QPOSService.TransactionResult.CANCEL) {
            PrintUtils.dismissDialog(activity.pendingDialog);
            CardConsumeSuccess cardConsumeSuccess = activity;
            cardConsumeSuccess.pendingDialog = DialogBuilder.showDialog(cardConsumeSuccess, cardConsumeSuccess.getString(ResUtil.getStringId(cardConsumeSuccess, "ll_card_print_error_nopage")), new PrintClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"), new ReswipeClickListener(this), ResUtil.getStringId(activity, "ll_dialog_ok_btn"));
            activity.pendingDialog.setCanceledOnTouchOutside(false);
        } else if (transactionResult == QPOSService.TransactionResult.APPROVED) {
            // APPROVED reports at once, by the same dismissAndReport path that the cancel button
            // of the CANCEL dialog takes.
            activity.dismissAndReport();
        } else if (transactionResult == QPOSService.TransactionResult.DECLINED) {
            // DECLINED and FALLBACK only show a message dialog. Any other result ends with nothing
            // more than the closed progress dialog.
            CardConsumeSuccess cardConsumeSuccess2 = activity;
            cardConsumeSuccess2.showMessageDialog(cardConsumeSuccess2.getString(ResUtil.getStringId(cardConsumeSuccess2, "ll_swiping_to_open_pos")));
        } else if (transactionResult == QPOSService.TransactionResult.FALLBACK) {
            CardConsumeSuccess cardConsumeSuccess3 = activity;
            cardConsumeSuccess3.showMessageDialog(cardConsumeSuccess3.getString(ResUtil.getStringId(cardConsumeSuccess3, "ll_card_print_error_printer")));
        }
    }

    @Override
    public void onSignatureRequest(byte[] bytes) {
    }

    @Override
    public void onReversalData(String str) {
    }

    @Override
    public void onFinalConfirm() {
    }

    @Override
    public void onCustomConfigResult(boolean success, String str) {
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
