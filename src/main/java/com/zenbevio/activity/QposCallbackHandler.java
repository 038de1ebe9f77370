package com.zenbevio.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.gardazo.xpos.QPOSService;
import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.device.BitmapSaver;
import com.zenbevio.vellerel.adapter.PosCallback;
import com.zenbevio.vellerel.util.DataFormatter;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Receives card-reader events for the swipe screen. Empty overrides are events this screen
 * ignores.
 */
class QposCallbackHandler implements PosCallback {
    final SwipingCardNFC activity;

    QposCallbackHandler(SwipingCardNFC activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestWaitingUser() {

    }

    @Override
    public void onReturnStatus(int status, String data, String message) {
    }

    @Override
    public void onRequestDisplay(QPOSService.Display display) {

    }

    @Override
    public void onReturnReversalData(String data) {
    }

    @Override
    public void onReturnPowerOffIccResult(boolean isSuccess) {
    }

    @Override
    public void onReturnCustomConfigResult(boolean isSuccess, String result) {
    }

    @Override
    public void onRequestCheckServerConnected() {
    }

    @Override
    public void onRequestSelectEmvApp(ArrayList applicationNames) {
    }

    @Override
    public void onReturnPowerOnIccResult(boolean isSuccess, String data, String atr, int atrLen) {
    }

    @Override
    public void onRequestFinalConfirm() {
    }

    @Override
    public void onRequestOnlineProcess(String data) {
    }

    @Override
    public void onBluetoothBondFailed() {
    }

    @Override
    public void onBluetoothBondTimeout() {
    }

    /*
     * 刷卡结果的回调
     * */
    @Override
    public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable decodeData) {

        // NONE is reported as a timeout. Bad or absent swipes ask the user to swipe again. Both
        // use failure type 1.
        if (result == QPOSService.DoTradeResult.NONE) {
            activity.handleFailure("ll_swiping_error_timeout", 1);
        } else if (result == QPOSService.DoTradeResult.BAD_SWIPE || result == QPOSService.DoTradeResult.NO_RESPONSE) {
            activity.handleFailure("ll_swiping_error_again", 1);
        } else if (result == QPOSService.DoTradeResult.ICC) {
            // Chip cards are left to the reader's own flow, so nothing is done here.
            return;
        } else if (result == QPOSService.DoTradeResult.MCR) {
            // Track data, TLV, serial and PIN block are read as strings. Any key that is absent
            // arrives as null.
            String encTrack2 = (String) decodeData.get("encTrack2");//二磁道数据
            String encTrack3 = (String) decodeData.get("encTrack3");//三磁道数据
            activity.extraInfo = (String) decodeData.get("tlv");//数据
            activity.remarkInfo = (String) decodeData.get("serial");//sn号
            activity.cardSeq = (String) decodeData.get("pinBlock");//密码数据
            // The value stored in cardSeq is the PIN block, and it is passed as the first data
            // argument.
            activity.sendSignRequest(1, activity.cardSeq, encTrack2, encTrack3, activity.extraInfo);
        } else if (result == QPOSService.DoTradeResult.NOT_ICC) {
            // The manager is null-checked here, because it can be unset when a non-chip result
            // arrives.
            if (activity.posManager != null) {
                activity.posManager.handleNotIcc();
            }
        }
    }

    @Override
    public void onRequestSetAmount() {
        // The amount becomes a digits-only string in cents. For example "0.5"→"50", "0.05"→"05",
        // "12"→"1200", "12.5"→"1250", "12.50"→"1250".
        double transAmount = Double.parseDouble(activity.amount);
        if (transAmount < 1) {
            // This branch expects a "0.x" form, so substring(2) takes the fraction digits. One
            // digit gets a trailing "0".
            if (activity.amount.substring(2).length() >= 2) {
                activity.extraData = activity.amount.substring(2);
            } else {
                activity.extraData = activity.amount.substring(2) + "0";
            }
        } else {
            // Whole amounts get "00" appended to express cents.
            if (!activity.amount.contains(".")) {
                activity.extraData = activity.amount + "00";
            } else if (activity.amount.contains(".") && activity.amount.matches("^[0-9]{1,10}.[0-9]")) {
                activity.extraData = activity.amount.replace(".", "") + "0";
            } else if (activity.amount.contains(".") && activity.amount.matches("^[0-9]{1,10}.{2}[0-9]")) {
                activity.extraData = activity.amount.replace(".", "");
            }
        }
        // The amount must be set before the reader continues, so it is sent as soon as the reader
        // requests it.
        activity.posManager.setAmount(activity.extraData, "", "384", null);
    }

    @Override
    public void onRequestNoQposDetected() {
        // The progress dialog may not exist yet, so it is null-checked before dismissal.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        PrintUtils.dismissDialog(activity.alertDialog);
        // Any earlier alert is replaced. Cancel finishes the screen, and retry reopens the reader.
        activity.alertDialog = DialogBuilder.showDialog(activity,
                activity.getString(ResUtil.getStringId(activity, "ll_swiping_nobt_find")),
                new ConnFinishClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"),
                new ConnRetryClickListener(this), ResUtil.getStringId(activity, "ll_dialog_again_conn"));
        // Outside touches are blocked, so a choice is required.
        activity.alertDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onError(QPOSService.Error error) {
        Log.e("SwipingCard", "errorState" + error);
        // Every error first clears the progress dialog, so no spinner is left behind an error
        // message.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // Each known error maps to its own message with failure type 2. Errors not listed only log
        // and clear the dialog.
        if (error == QPOSService.Error.CMD_NOT_AVAILABLE) {
            activity.handleFailure("ll_swiping_bluetooth_disconnected", 2);
        } else if (error == QPOSService.Error.TIMEOUT) {
            activity.handleFailure("ll_swiping_pos_nocall", 2);
        } else if (error == QPOSService.Error.DEVICE_RESET) {
            activity.handleFailure("ll_swiping_POS_again", 2);
        } else if (error == QPOSService.Error.UNKNOWN) {
            activity.handleFailure("ll_swiping_pos_error", 2);
        } else if (error == QPOSService.Error.DEVICE_BUSY) {
            activity.handleFailure("ll_swiping_pos_busy", 2);
        } else if (error == QPOSService.Error.INPUT_INVALID_FORMAT) {
            activity.handleFailure("ll_swiping_input_error", 2);
        } else if (error == QPOSService.Error.COMM_ERROR) {
            activity.handleFailure("ll_swiping_call_error", 2);
        } else if (error == QPOSService.Error.MAC_ERROR) {
            activity.handleFailure("ll_swiping_pos_mac", 2);
        } else if (error == QPOSService.Error.CMD_TIMEOUT) {
            // A command timeout offers cancel or retry instead of a plain failure.
            PrintUtils.dismissDialog(activity.alertDialog);
            activity.alertDialog = DialogBuilder.showDialog(activity,
                    activity.getString(ResUtil.getStringId(activity, "ll_swiping_swip_timeout")),
                    new QposCancelClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"),
                    new QposRetryClickListener(this), ResUtil.getStringId(activity, "ll_dialog_ok_btn"));
            activity.alertDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onRequestIsServerConnected() {

    }

    @Override
    public void onReturnApduResult(boolean isSuccess, String apduResponse, int apduResponseLen) {
    }

    @Override
    public void onRequestTransactionResult(QPOSService.TransactionResult transactionResult) {
        // Every transaction result ends the wait dialog. APPROVED needs nothing more here.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (transactionResult == QPOSService.TransactionResult.APPROVED) {

        } else if (transactionResult == QPOSService.TransactionResult.TERMINATED) {
            activity.showErrorDialog("ll_swiping_swip_timeout");
        } else if (transactionResult == QPOSService.TransactionResult.DECLINED) {
            activity.showErrorDialog("ll_swiping_cancel_trade");
        } else if (transactionResult == QPOSService.TransactionResult.CANCEL) {
            // A cancel with Bluetooth off asks the user to turn the POS on. Otherwise it is shown
            // as a cancelled trade.
            if (!SwipingCardNFC.bluetoothAdapter.isEnabled()) {
                activity.showOpenPosDialog();
            } else {
                activity.showErrorDialog("ll_swiping_cancel_trade");
            }
        } else if (transactionResult == QPOSService.TransactionResult.FALLBACK) {
            activity.showOpenPosRetry();
        }
    }

    @Override
    public void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult result) {
        if (result == QPOSService.UpdateInformationResult.UPDATE_SUCCESS) {
            // Only bindType "1" records the key as updated before the server is told.
            if (activity.payConfig.bindType.equals("1")) {
                activity.markKeyUpdated();
            }
            // The server confirmation uses merchantNo, which onReturnQposInfo filled from the
            // reader's posId.
            new UpdateTaskCallback(this, activity).execute(new String[]{activity.merchantNo, activity.payConfig.userId});
        } else {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            // retryFlag limits the bindType "1" signature retry to once. A second failure shows
            // the update error.
            if (activity.payConfig.bindType.equals("1") && activity.retryFlag != 1) {
                activity.retryFlag = 1;
                activity.requestSignature("1");
            } else {
                activity.showUpdateFailure();
            }
        }
    }

    @Override
    public void onUpdateFirmwareResult(QPOSService.UpdateInformationResult result) {
    }

    @Override
    public void onRequestUpdateKey(String data) {
    }

    @Override
    public void onRequestPinEntry() {

    }

    @Override
    public void onReturnTransactionLog(String data) {

    }

    @Override
    public void onReturnQposInfo(Hashtable qposIdResponse) {
        // A missing posId is stored as "", so merchantNo is never null.
        activity.merchantNo = qposIdResponse.get("posId") == null ? "" : (String) qposIdResponse.get("posId");
        activity.requestSignature("2");
    }

    @Override
    public void onReturnBatchData(String qposBatchData) {
    }

    @Override
    public void onReturnGetPinResult(Hashtable result) {
    }

    @Override
    public void onReturnSetMasterKeyResult(boolean isSuccess) {
        // A new master key is marked and signing continues. On failure the screen closes after a
        // toast.
        if (isSuccess) {
            activity.markKeyUpdated();
            activity.requestSignature("2");
        } else {
            Toast.makeText(activity, activity.getString(ResUtil.getStringId(activity, "ll_swiping_update_TMK")), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onRequestSetPin() {

    }

    @Override
    public void onReturnUpdateEMVResult(boolean isSuccess) {

    }

    @Override
    public void onReturnBatchSendAPDUResult(LinkedHashMap batchAPDUResult) {
    }

    @Override
    public void onQposIsCardExist(boolean cardIsExist) {

    }

    @Override
    public void onReturnDownloadRsaPublicKey(HashMap map) {
    }

    @Override
    public void onGetDeviceInfo(Hashtable deviceInfo) {

    }

    @Override
    public void onRequestSignatureResult(byte[] data) {

    }

    @Override
    public void onQposInfoResult(Hashtable posInfoData) {
    }

    @Override
    public void onReturnUpdateTMKResult(boolean isSuccess, Hashtable resultData) {
    }

    @Override
    public void onRequestTime() {
        Date date1 = new Date();
        // The reader needs local time as 14 digits, for example 20240102030405.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(date1);
        activity.posManager.sendTime(time);
    }

    @Override
    public void onQposKeyResult(String data) {
        activity.sessionKey = data;
        // MAC input is the order id followed by the padded amount. A leading "h"/"H" is removed.
        String data_mac = String.valueOf(activity.swipOrder) + PrintUtils.padAmountDigits(activity.amount);
        if (data_mac.startsWith("h") || data_mac.startsWith("H")) {
            data_mac = data_mac.substring(1);
        }
        // Odd-length data gets an "F" so it fills whole hex bytes, for example "123"→"123F".
        if (data_mac.length() % 2 != 0) {
            data_mac = data_mac + "F";
        }

        activity.posManager.calculateMac(PrintUtils.padAmountDigits(DataFormatter.format(data_mac)));
    }

    @Override
    public void onRequestCalculateMac(String calMac) {
    }

    @Override
    public void onDeviceConnected() {
        // Trading starts as soon as the reader connects.
        activity.posManager.doTrade();

    }

    /**
     * designfunction: 已断开连接，关闭页面
     */
    @Override
    public void onRequestQposDisconnected() {
        // The progress dialog is closed before finish(), so it does not outlive the window.
        if (activity.progressDialog != null) {
            PrintUtils.dismissDialog(activity.progressDialog);
        }
        activity.finish();
    }

    @Override
    public void onReturnSignatureResult(byte[] compressedData) {
        //保存签名信息
        Bitmap sign = JBigUtil.JBIGDecompressReverse(compressedData);
        // The decompressed signature image is saved to the cache dir, and the saved result is kept
        // for the payment step.
        activity.signData = BitmapSaver.saveSignature(activity.getCacheDir(), sign);
        activity.showApplePay();

    }

}
