/*
 * Receives the card reader's events for the SwipingCard activity and turns them into steps of the
 * payment flow; many events are left empty. A connected device is asked for its id, and onQposId
 * then calls startSignRequest. Key-update and master-key results lead to fetchTradeInfo, and the
 * reader's amount, time and MAC requests are answered from the activity's fields. Swiped-card data
 * (onDoTradeResult) and IC-card data (onOnlineProcess) are copied into the activity and sent with
 * sendCardData. Errors, timeouts and a missing device end in dialogs whose buttons either restart
 * startCardReader or finish the screen.
 */
package com.zenbevio.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.QPOSService.Display;
import com.gardazo.xpos.QPOSService.DoTradeResult;
import com.gardazo.xpos.QPOSService.Error;
import com.gardazo.xpos.QPOSService.TransactionResult;
import com.gardazo.xpos.QPOSService.UpdateInformationResult;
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

class SwipingCardPosCallback implements PosCallback {

    /**
     * This is the activity whose fields this callback reads and writes; the dialog listeners
     * created here reach it through this field.
     */
    final SwipingCard swipingCard;

    SwipingCardPosCallback(SwipingCard swipingCard) {
        this.swipingCard = swipingCard;
    }


    /**
     * Ignored, like every other event below that has an empty body.
     */
    @Override
    public void onPosComm(int pos, String posId, String syntaxErrorPacket) {

    }

    @Override
    public void onDoTradeResult(DoTradeResult result, Hashtable decodeData) {
        // NONE is reported as a timeout, and a bad swipe or no response asks for another swipe;
        // both pass 1 to onTradeResult, while onError passes 2.
        if (result == DoTradeResult.NONE) {
            swipingCard.onTradeResult("ll_swiping_error_timeout", 1);
        } else if (result == DoTradeResult.BAD_SWIPE || result == DoTradeResult.NO_RESPONSE) {
            swipingCard.onTradeResult("ll_swiping_error_again", 1);
        } else if (result == DoTradeResult.ICC) {
            // cardReader may be null here, so it is checked before the IC card starts the reader's
            // EMV app or a non-IC card is voided.
            if (swipingCard.cardReader != null) {
                swipingCard.cardReader.doEmvApp(QPOSService.EmvOption.START);
            }
        } else if (result == DoTradeResult.NOT_ICC) {
            if (swipingCard.cardReader != null) {
                swipingCard.cardReader.handleVoid();
            }
        } else if (result == DoTradeResult.MCR) {
            String encTrack2 = (String) decodeData.get("encTrack2");
            String encTrack3 = (String) decodeData.get("encTrack3");
            swipingCard.extraData = (String) decodeData.get("tlv");
            swipingCard.remark = (String) decodeData.get("serial");
            // serialNo records the card source: "1" for a swipe with neither tlv nor serial, "3"
            // when either is present, and "2" in onOnlineProcess.
            if (PrintUtils.isEmptyOrNull(swipingCard.extraData) && PrintUtils.isEmptyOrNull(swipingCard.remark)) {
                swipingCard.serialNo = "1";
            } else {
                swipingCard.serialNo = "3";
            }
            swipingCard.emvData = (String) decodeData.get("pinBlock");
            // The first argument 1 marks this swipe path; the IC path passes 2.
            swipingCard.sendCardData(1, swipingCard.emvData, encTrack2, encTrack3, swipingCard.extraData);
        }
    }

    @Override
    public void onError(Error error) {
        Log.e("SwipingCard", "errorState" + error);
        // Progress is closed before any error message is shown; errors not listed below get no
        // message at all.
        if (swipingCard.progressDialog != null) {
            swipingCard.progressDialog.dismiss();
        }
        if (error == Error.CMD_NOT_AVAILABLE)
            swipingCard.onTradeResult("ll_swiping_bluetooth_disconnected", 2);
        else if (error == Error.TIMEOUT)
            swipingCard.onTradeResult("ll_swiping_pos_nocall", 2);
        else if (error == Error.DEVICE_RESET)
            swipingCard.onTradeResult("ll_swiping_POS_again", 2);
        else if (error == Error.UNKNOWN)
            swipingCard.onTradeResult("ll_swiping_pos_error", 2);
        else if (error == Error.DEVICE_BUSY)
            swipingCard.onTradeResult("ll_swiping_pos_busy", 2);
        else if (error == Error.INPUT_INVALID_FORMAT)
            swipingCard.onTradeResult("ll_swiping_input_error", 2);
        else if (error == Error.COMM_ERROR) {
            swipingCard.onTradeResult("ll_swiping_call_error", 2);
        } else if (error == Error.MAC_ERROR) {
            swipingCard.onTradeResult("ll_swiping_pos_mac", 2);
        } else if (error == Error.CMD_TIMEOUT) {
            // The previous alertDialog is dismissed before it is replaced, so only one stays open.
            PrintUtils.dismissDialog(swipingCard.alertDialog);
            swipingCard.alertDialog = DialogBuilder.showDialog(swipingCard,
                    swipingCard.getString(ResUtil.getResId(swipingCard, "ll_swiping_swip_timeout")),
                    new PosTimeoutCancelListener(this),
                    ResUtil.getResId(swipingCard, "ll_dialog_cancel"),
                    new PosTimeoutRetryListener(this),
                    ResUtil.getResId(swipingCard, "ll_dialog_ok_btn"));
            // Touches outside can't close it, so the user must press cancel or retry.
            swipingCard.alertDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onTransactionResult(TransactionResult result) {
        if (swipingCard.progressDialog != null) {
            swipingCard.progressDialog.dismiss();
        }
        // i becomes 1 only for APPROVED, and it selects the follow-up branch below.
        int i = 0;
        if (result == TransactionResult.CANCEL) {
            // A cancel with the Bluetooth adapter off asks the user to turn on the reader;
            // otherwise it is shown as a cancelled trade. A cancel never reaches the follow-up
            // below.
            if (!SwipingCard.adapter.isEnabled()) {
                swipingCard.showOpenPosDialog();
            } else {
                swipingCard.showErrorDialog("ll_swiping_cancel_trade");
            }
        } else {
            if (result == TransactionResult.APPROVED) {
                i = 1;
            } else if (result == TransactionResult.DECLINED) {
                swipingCard.showErrorDialog("ll_swiping_cancel_trade");
            } else if (result == TransactionResult.TERMINATED) {
                swipingCard.showErrorDialog("ll_swiping_swip_timeout");
            } else if (result == TransactionResult.FALLBACK) {
                swipingCard.showOpenPosRetryDialog();
            }
            // The follow-up runs only after trading has started, and also after the dialogs for
            // DECLINED, TERMINATED and FALLBACK. APPROVED with cardRead reads TLV, and
            // not-approved with cardRead retries with "0". Without cardRead, channelCode "0002"
            // retries with "2", and any other code goes to handleErrorCode.
            if (swipingCard.tradingStarted) {
                if (i != 0) {
                    if (swipingCard.cardRead) {
                        swipingCard.readTlvData();
                    } else if (swipingCard.channelCode.equals("0002")) {
                        swipingCard.retryRequest("2");
                    } else {
                        swipingCard.handleErrorCode(swipingCard.channelCode, swipingCard.pendingOrder);
                    }
                } else if (swipingCard.cardRead) {
                    swipingCard.retryRequest("0");
                } else if (swipingCard.channelCode.equals("0002")) {
                    swipingCard.retryRequest("2");
                } else {
                    swipingCard.handleErrorCode(swipingCard.channelCode, swipingCard.pendingOrder);
                }
            }
        }
    }

    @Override
    public void onUpdateResult(UpdateInformationResult result) {
        if (result == UpdateInformationResult.UPDATE_SUCCESS) {
            // On success, update flag "1" also fetches trade info; a KeyUpdateTask then runs with
            // merchantId and tmkId, and its success waits for a card.
            if (swipingCard.cardInfo.updateFlag.equals("1")) {
                swipingCard.fetchTradeInfo();
            }
            new KeyUpdateTask(this, swipingCard).execute(swipingCard.merchantId, swipingCard.cardInfo.tmkId);
        } else {
            if (swipingCard.progressDialog != null) {
                swipingCard.progressDialog.dismiss();
            }
            // Only one retry is allowed: attempts becomes 1, so a second failure with flag "1"
            // shows the over dialog instead of signing again.
            if (swipingCard.cardInfo.updateFlag.equals("1") && swipingCard.attempts != 1) {
                swipingCard.attempts = 1;
                swipingCard.startSignRequest("1");
            } else {
                swipingCard.showPosOverDialog();
            }
        }
    }

    @Override
    public void onQposId(Hashtable decodeData) {
        // A missing posId becomes an empty string, so merchantId is never null after this.
        swipingCard.merchantId = decodeData.get("posId") == null ? "" : (String) decodeData.get("posId");
        swipingCard.startSignRequest("2");
    }

    @Override
    public void onPinKey(String value) {

    }

    @Override
    public void onSignatureRequest(byte[] arg0) {
        // The signature bytes are decompressed into a bitmap and saved under the cache directory;
        // the saved result goes to signData before trading starts.
        Bitmap sign = JBigUtil.JBIGDecompressReverse(arg0);
        swipingCard.signData = BitmapSaver.saveSignature(swipingCard.getCacheDir(), sign);
        swipingCard.startTrading();

    }

    @Override
    public void onLcdCustomDisplay(boolean b) {

    }

    @Override
    public void onRsaKeyDownloaded(HashMap rsaKey) {

    }

    @Override
    public void onPowerOffResult(boolean b) {

    }

    @Override
    public void onApduBatchResult(LinkedHashMap apduResultList) {

    }

    @Override
    public void onApduResult(boolean b, String s, int i) {

    }

    @Override
    public void onCustomConfigResult(boolean success, String message) {

    }

    @Override
    public void onDeviceConnected() {
        // The id is expected back in onQposId, which stores merchantId and starts signing.
        swipingCard.cardReader.getQposId();
    }

    @Override
    public void onNoDeviceDetected() {
        if (swipingCard.progressDialog != null) {
            swipingCard.progressDialog.dismiss();
        }
        PrintUtils.dismissDialog(swipingCard.alertDialog);
        // This replaces any open alertDialog with the no-device dialog, whose buttons finish the
        // screen or retry the reader.
        swipingCard.alertDialog = DialogBuilder.showDialog(swipingCard,
                swipingCard.getString(ResUtil.getResId(swipingCard, "ll_swiping_nobt_find")),
                new PosNoBtFinishListener(this),
                ResUtil.getResId(swipingCard, "ll_dialog_cancel"),
                new PosNoBtRetryListener(this),
                ResUtil.getResId(swipingCard, "ll_dialog_again_conn"));
        swipingCard.alertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDeviceDisconnected() {
        if (swipingCard.progressDialog != null) {
            // Progress is closed before the activity finishes after the reader disconnects.
            PrintUtils.dismissDialog(swipingCard.progressDialog);
        }
        swipingCard.finish();
    }

    @Override
    public void onFirmwareUpdateResult(UpdateInformationResult updateInformationResult) {

    }

    @Override
    public void onMasterKeySet(boolean b) {
        // A set master key fetches trade info and then calls startSignRequest with "2"; a failure
        // shows a toast and finishes.
        if (b) {
            swipingCard.fetchTradeInfo();
            swipingCard.startSignRequest("2");
        } else {
            Toast.makeText(swipingCard, swipingCard.getString(ResUtil.getResId(swipingCard, "ll_swiping_update_TMK")), Toast.LENGTH_SHORT).show();
            swipingCard.finish();
        }
    }

    @Override
    public void onBatchData(String tlv) {

    }

    @Override
    public void onCashBack(Hashtable arg0) {

    }

    @Override
    public void onDisplay(Display display) {

    }

    @Override
    public void onEmvAppSelect(ArrayList aidList) {

    }

    @Override
    public void onFinalConfirm() {

    }

    @Override
    public void onAmountRequest() {
        // Convert the decimal amount into a string of cents for the reader
        if (Double.parseDouble(swipingCard.amount) < 1) {
            // Below 1, the amount is taken to start with "0.": "0.5" gives "5" + "0" = "50", and
            // "0.25" gives "25".
            if (swipingCard.amount.substring(2).length() >= 2) {
                swipingCard.posOrder = swipingCard.amount.substring(2);
            } else {
                swipingCard.posOrder = swipingCard.amount.substring(2) + "0";
            }
        } else if (!swipingCard.amount.contains(".")) {
            // A whole amount gains two zeros: "12" gives "1200".
            swipingCard.posOrder = swipingCard.amount + "00";
        } else if (swipingCard.amount.contains(".") && swipingCard.amount.matches("^[0-9]{1,10}.[0-9]")) {
            // "12.5" matches here and gives "125" + "0" = "1250"; "12.50" fails this pattern but
            // matches the next one and gives "1250". An amount that matches none keeps the
            // previous posOrder.
            swipingCard.posOrder = swipingCard.amount.replace(".", "") + "0";
        } else if (swipingCard.amount.contains(".") && swipingCard.amount.matches("^[0-9]{1,10}.{2}[0-9]")) {
            swipingCard.posOrder = swipingCard.amount.replace(".", "");
        }
        swipingCard.cardReader.setAmount(swipingCard.posOrder, "", "384", null);

    }

    @Override
    public void onPinRequest() {

    }

    @Override
    public void onPinResult(Hashtable arg0) {

    }

    @Override
    public void onQposInfo(Hashtable arg0) {

    }

    @Override
    public void onTransactionLog(String arg0) {

    }

    @Override
    public void onReversalData(String arg0) {

    }

    @Override
    public void onSleepTimeSet(boolean arg0) {

    }

    @Override
    public void onTimeRequest() {
        Date currentTime = new Date();
        // The reader receives local time as the 14-digit pattern yyyyMMddHHmmss.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(currentTime);
        swipingCard.cardReader.sendTime(date);
    }

    @Override
    public void onMacRequset(String response) {
        // The reader's response is kept as pinData before the MAC input is built.
        swipingCard.pinData = response;
        // The MAC input is swipOrder followed by the padded amount, and a leading h or H is
        // dropped.
        String unparsedString = (swipingCard.swipOrder) + PrintUtils.padAmountDigits(swipingCard.amount);
        unparsedString = unparsedString.startsWith("h") || unparsedString.startsWith("H")
                ? unparsedString.substring(1) : unparsedString;
        // The MAC input needs an even number of characters
        unparsedString = unparsedString.length() % 2 == 0 ? unparsedString : unparsedString + "F";
        // A 9-character input has become 10 by now with a trailing F; the encoded result is padded
        // again with padAmountDigits before handleString.
        String newMacData = DataFormatter.encode(unparsedString);
        swipingCard.cardReader.handleString(PrintUtils.padAmountDigits(newMacData));
        // The status view then shows the ll_swiping_user_sign prompt.
        swipingCard.statusView.setText(swipingCard.getString(ResUtil.getResId(swipingCard, "ll_swiping_user_sign")));
    }

    @Override
    public void onOnlineProcess(String tlv) {
        // The reader parses the IC data into the same track and pinBlock keys as a swipe, plus
        // iccdata and cardSquNo; serialNo "2" and the first argument 2 mark this path.
        Hashtable decodeData = swipingCard.cardReader.parseIccData(tlv);
        String encTrack2 = (String) decodeData.get("encTrack2");
        String encTrack3 = (String) decodeData.get("encTrack3");
        swipingCard.emvData = (String) decodeData.get("pinBlock");
        swipingCard.extraData = (String) decodeData.get("iccdata");
        swipingCard.remark = (String) decodeData.get("cardSquNo");
        swipingCard.serialNo = "2";
        swipingCard.sendCardData(2, swipingCard.emvData, encTrack2, encTrack3, swipingCard.extraData);
    }

    @Override
    public void onBondTimeout() {

    }

    @Override
    public void onBondFailed() {

    }

    @Override
    public void onBonding() {

    }

    @Override
    public void onBondap() {

    }

    @Override
    public void onPowerOnResult(boolean success, String atr, String version, int powerOnTimes) {

    }

    @Override
    public void onMasterKeyUpdated(boolean result, Hashtable data) {

    }

    public void onSignatureResult(byte[] data) {

    }

    @Override
    public void onServerConnectionCheck() {
        // The server check is answered with true without testing any connection.
        swipingCard.cardReader.setServerConnected(true);
    }

    @Override
    public void onUserWaiting() {

    }

    @Override
    public void onCardNo(String cardNo){

    }

    @Override
    public void onByteData(byte[] data) {
    }
}
