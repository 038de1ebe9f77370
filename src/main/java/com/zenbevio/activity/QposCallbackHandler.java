/*
 * Turns card reader events from the QPOS service into steps on one SwipingCardNFC screen. It keeps
 * no state of its own and writes its results into that screen's fields, such as merId, d55Info,
 * pinBlock, sessionKey and signImageData. A connection starts a trade, and an amount request is
 * answered with the amount as a digit string. Magnetic stripe data goes on to sendSignRequest,
 * while key and info callbacks lead into requestSignature. Errors and cancellations close the
 * progress dialog and show a message or a retry dialog. Callbacks with empty bodies ignore their
 * events.
 */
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

class QposCallbackHandler implements PosCallback {
    /**
     * The screen every callback reads and updates. No callback checks it for null.
     */
    final SwipingCardNFC activity;

    QposCallbackHandler(SwipingCardNFC activity) {
        this.activity = activity;
    }

    @Override
    public void onUserWaiting() {

    }

    @Override
    public void onPosComm(int status, String data, String message) {
    }

    @Override
    public void onDisplay(QPOSService.Display display) {

    }

    @Override
    public void onReversalData(String data) {
    }

    @Override
    public void onPowerOffResult(boolean isSuccess) {
    }

    @Override
    public void onCustomConfigResult(boolean isSuccess, String result) {
    }

    @Override
    public void onServerConnectionCheck() {
    }

    @Override
    public void onEmvAppSelect(ArrayList applicationNames) {
    }

    @Override
    public void onPowerOnResult(boolean isSuccess, String data, String atr, int atrLen) {
    }

    @Override
    public void onFinalConfirm() {
    }

    @Override
    public void onOnlineProcess(String data) {
    }

    @Override
    public void onBondFailed() {
    }

    @Override
    public void onBondTimeout() {
    }

    /*
     * 刷卡结果的回调
     * */
    @Override
    public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable decodeData) {

        // NONE reports a timeout, while BAD_SWIPE and NO_RESPONSE ask for another swipe. Both pass
        // 1 as the second argument to handleFailure.
        if (result == QPOSService.DoTradeResult.NONE) {
            activity.handleFailure("ll_swiping_error_timeout", 1);
        } else if (result == QPOSService.DoTradeResult.BAD_SWIPE || result == QPOSService.DoTradeResult.NO_RESPONSE) {
            activity.handleFailure("ll_swiping_error_again", 1);
        } else if (result == QPOSService.DoTradeResult.ICC) {
            // A chip result needs no action in this handler.
            return;
        } else if (result == QPOSService.DoTradeResult.MCR) {
            String encTrack2 = (String) decodeData.get("encTrack2");//二磁道数据
            String encTrack3 = (String) decodeData.get("encTrack3");//三磁道数据
            activity.additionalMsg = (String) decodeData.get("tlv");//数据
            activity.deviceInfo = (String) decodeData.get("serial");//sn号
            activity.pinBlock = (String) decodeData.get("pinBlock");//密码数据
            // Sends the PIN block and extra data just stored on the activity, together with both
            // encrypted track strings.
            activity.sendSignRequest(1, activity.pinBlock, encTrack2, encTrack3, activity.additionalMsg);
        } else if (result == QPOSService.DoTradeResult.NOT_ICC) {
            // NOT_ICC calls handleVoid only when a reader manager exists.
            if (activity.posManager != null) {
                activity.posManager.handleVoid();
            }
        }
    }

    @Override
    public void onAmountRequest() {
        // Turns trxMoney, a decimal string, into a digits-only amount with two fraction digits in
        // d55Info. parseDouble throws on text that is not a number.
        double transAmount = Double.parseDouble(activity.trxMoney);
        if (transAmount < 1) {
            // Below 1, the string is taken to start with "0.", which substring(2) drops: "0.25"
            // gives "25", and "0.5" gives "5" padded to "50".
            if (activity.trxMoney.substring(2).length() >= 2) {
                activity.d55Info = activity.trxMoney.substring(2);
            } else {
                activity.d55Info = activity.trxMoney.substring(2) + "0";
            }
        } else {
            if (!activity.trxMoney.contains(".")) {
                // With no point, two zeros are added: "12" becomes "1200".
                activity.d55Info = activity.trxMoney + "00";
            } else if (activity.trxMoney.contains(".") && activity.trxMoney.matches("^[0-9]{1,10}.[0-9]")) {
                // matches() must cover the whole string, so this fits exactly one character after
                // the point: "12.5" becomes "1250".
                activity.d55Info = activity.trxMoney.replace(".", "") + "0";
            } else if (activity.trxMoney.contains(".") && activity.trxMoney.matches("^[0-9]{1,10}.{2}[0-9]")) {
                // Two characters then a digit fits "12.50", which becomes "1250". A string fitting
                // none of the three shapes leaves d55Info as it was.
                activity.d55Info = activity.trxMoney.replace(".", "");
            }
        }
        activity.posManager.setAmount(activity.d55Info, "", "384", null);
    }

    @Override
    public void onNoDeviceDetected() {
        // The progress dialog closes first, and any earlier dialog is dismissed before showDialog
        // is reassigned.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        PrintUtils.dismissDialog(activity.showDialog);
        activity.showDialog = DialogBuilder.showDialog(activity,
                activity.getString(ResUtil.getStringId(activity, "ll_swiping_nobt_find")),
                new ConnFinishClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"),
                new ConnRetryClickListener(this), ResUtil.getStringId(activity, "ll_dialog_again_conn"));
        // The user must choose cancel, which finishes the screen, or retry, which reinitialises
        // the reader.
        activity.showDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onError(QPOSService.Error error) {
        // Every error is logged and closes the progress dialog. Errors not listed below do nothing
        // more.
        Log.e("SwipingCard", "errorState" + error);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // Each listed error maps to its own message key, and all of them pass 2 to handleFailure.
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
            // CMD_TIMEOUT gets a dialog instead of a message. Cancel leads to closeSwipe, and OK
            // shows progress and reinitialises the reader.
            PrintUtils.dismissDialog(activity.showDialog);
            activity.showDialog = DialogBuilder.showDialog(activity,
                    activity.getString(ResUtil.getStringId(activity, "ll_swiping_swip_timeout")),
                    new QposCancelClickListener(this), ResUtil.getStringId(activity, "ll_dialog_cancel"),
                    new QposRetryClickListener(this), ResUtil.getStringId(activity, "ll_dialog_ok_btn"));
            activity.showDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void onRequestIsServerConnected() {

    }

    @Override
    public void onApduResult(boolean isSuccess, String apduResponse, int apduResponseLen) {
    }

    @Override
    public void onTransactionResult(QPOSService.TransactionResult transactionResult) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // APPROVED needs nothing further here. The other results show a message or a dialog.
        if (transactionResult == QPOSService.TransactionResult.APPROVED) {

        } else if (transactionResult == QPOSService.TransactionResult.TERMINATED) {
            activity.showErrorDialog("ll_swiping_swip_timeout");
        } else if (transactionResult == QPOSService.TransactionResult.DECLINED) {
            activity.showErrorDialog("ll_swiping_cancel_trade");
        } else if (transactionResult == QPOSService.TransactionResult.CANCEL) {
            // A cancel while Bluetooth is off asks the user to switch the POS on, instead of
            // showing the cancel message.
            if (!SwipingCardNFC.bluetoothAdapter.isEnabled()) {
                activity.showOpenPosDialog();
            } else {
                activity.showErrorDialog("ll_swiping_cancel_trade");
            }
        } else if (transactionResult == QPOSService.TransactionResult.FALLBACK) {
            activity.showOpenPosAgainDialog();
        }
    }

    @Override
    public void onUpdateResult(QPOSService.UpdateInformationResult result) {
        if (result == QPOSService.UpdateInformationResult.UPDATE_SUCCESS) {
            // After a successful key update, bindType "1" also marks the key as updated. Every
            // bind type then confirms with the server using merId and userLogin.
            // UpdateTaskCallback restores the connection or releases resources, depending on the
            // answer.
            if (activity.userInfo.bindType.equals("1")) {
                activity.markKeyUpdated();
            }
            new UpdateTaskCallback(this, activity).execute(new String[]{activity.merId, activity.userInfo.userLogin});
        } else {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            // retryCount works as a once-only flag for bindType "1". The first failure sets it to
            // 1 and requests signature "1" again, and a second failure shows showPosOverDialog.
            // Other bind types go straight to that dialog.
            if (activity.userInfo.bindType.equals("1") && activity.retryCount != 1) {
                activity.retryCount = 1;
                activity.requestSignature("1");
            } else {
                activity.showPosOverDialog();
            }
        }
    }

    @Override
    public void onFirmwareUpdateResult(QPOSService.UpdateInformationResult result) {
    }

    public void onRequestUpdateKey(String data) {
    }

    @Override
    public void onPinRequest() {

    }

    @Override
    public void onTransactionLog(String data) {

    }

    @Override
    public void onQposInfo(Hashtable qposIdResponse) {
        // A missing posId gives an empty merId rather than null before signature request "2".
        activity.merId = qposIdResponse.get("posId") == null ? "" : (String) qposIdResponse.get("posId");
        activity.requestSignature("2");
    }

    @Override
    public void onBatchData(String qposBatchData) {
    }

    @Override
    public void onPinResult(Hashtable result) {
    }

    @Override
    public void onMasterKeySet(boolean isSuccess) {
        // A key set successfully is recorded and followed by signature request "2". A failure
        // shows a toast and closes the screen.
        if (isSuccess) {
            activity.markKeyUpdated();
            activity.requestSignature("2");
        } else {
            Toast.makeText(activity, activity.getString(ResUtil.getStringId(activity, "ll_swiping_update_TMK")), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    public void onRequestSetPin() {

    }

    public void onReturnUpdateEMVResult(boolean isSuccess) {

    }

    @Override
    public void onApduBatchResult(LinkedHashMap batchAPDUResult) {
    }

    public void onQposIsCardExist(boolean cardIsExist) {

    }

    @Override
    public void onRsaKeyDownloaded(HashMap map) {
    }

    public void onQposId(Hashtable deviceInfo) {

    }

    @Override
    public void onSignatureRequest(byte[] data) {

    }

    public void onQposInfoResult(Hashtable posInfoData) {
    }

    @Override
    public void onMasterKeyUpdated(boolean isSuccess, Hashtable resultData) {
    }

    @Override
    public void onTimeRequest() {
        Date date = new Date();
        // The reader gets a 14-digit local time string, year through second.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        activity.posManager.sendTime(time);
    }

    public void onPinKey(String data) {
        // The session key is kept, then the MAC input is built from the trade number followed by
        // the padded amount.
        activity.sessionKey = data;
        String data_mac = String.valueOf(activity.tradeNumber) + PrintUtils.padAmountDigits(activity.trxMoney);
        // A leading "h" or "H" is stripped from the combined string.
        if (data_mac.startsWith("h") || data_mac.startsWith("H")) {
            data_mac = data_mac.substring(1);
        }
        // An odd length gets an "F" appended, so a 7-character string becomes 8 and splits into
        // whole two-character pairs.
        if (data_mac.length() % 2 != 0) {
            data_mac = data_mac + "F";
        }

        activity.posManager.calcMac(PrintUtils.padAmountDigits(DataFormatter.format(data_mac)));
    }

    @Override
    public void onMacRequset(String calMac) {
    }

    @Override
    public void onDeviceConnected() {
        // The trade starts as soon as the reader connects, with the arguments passed as given.
        activity.posManager.doTrade(180, 2);

    }

    /**
     * designfunction: 已断开连接，关闭页面
     */
    @Override
    public void onDeviceDisconnected() {
        // The progress dialog is closed before finishing so it does not outlive the screen.
        if (activity.progressDialog != null) {
            PrintUtils.dismissDialog(activity.progressDialog);
        }
        activity.finish();
    }

    public void onReturnSignatureResult(byte[] compressedData) {
        //保存签名信息
        Bitmap sign = JBigUtil.JBIGDecompressReverse(compressedData);
        // The signature arrives JBIG-compressed. It is decoded to a bitmap, saved under the app
        // cache directory, and the saved result is stored before showApplePay.
        activity.signImageData = BitmapSaver.saveSignature(activity.getCacheDir(), sign);
        activity.showApplePay();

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
    public void onLcdCustomDisplay(boolean show) {
    }

    @Override
    public void onByteData(byte[] data) {
    }

    @Override
    public void onSleepTimeSet(boolean isSuccess) {
    }

    @Override
    public void onCashBack(Hashtable data) {
    }
}
