/*
 * Receives card-reader events while a receipt is reprinted and turns them into UI steps on
 * ReprintOrder. When the device connects, it updates the loading text and asks the order screen to
 * print. The printer's outcome comes back as a transaction result, which either hands success on,
 * offers a retry for the no-paper case, or shows an error message. Command timeouts get their own
 * cancel-or-retry dialog. Every other reader event is accepted and ignored, and each dialog it
 * opens replaces the one held in order.popupDialog.
 */
package com.zenbevio.activity;

import com.gardazo.xpos.QPOSService;
import com.zenbevio.dialog.DialogBuilder;
import com.zenbevio.vellerel.adapter.PosCallback;
import com.zenbevio.util.PrintUtils;
import com.zenbevio.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

class ReprintPosCallback implements PosCallback {
  /**
   * The reprint screen whose views, dialogs and print methods every handled event drives; the
   * listener classes created here reach that screen through this field.
   */
  final ReprintOrder order;

  ReprintPosCallback(ReprintOrder order) {
    this.order = order;
  }

  @Override
  public void onReversalData(String s) {
  }

  @Override
  public void onDeviceConnected() {
    // Printing starts from the connection event, so printReceipt is only called once the reader
    // link is up, and each connect event starts one print.
    order.loadingText.setText(ResUtil.getStringId(order, "ll_card_printing_ordershow"));
    order.printReceipt();
  }

  @Override
  public void onDeviceDisconnected() {
  }

  @Override
  public void onError(QPOSService.Error errorState) {
    // A command timeout gets a retry dialog. Every other error closes the progress dialog and
    // shows the printer error message.
    if (errorState == QPOSService.Error.CMD_TIMEOUT) {
      // Any earlier popup is closed first so that the new timeout dialog replaces it instead of
      // stacking on top of it.
      PrintUtils.dismissDialog(order.popupDialog);
      order.popupDialog =
          DialogBuilder.showDialog(order, order.getString(ResUtil.getStringId(order,
              "ll_swiping_swip_timeout")), new ReprintTimeoutCancelListener(this), ResUtil
              .getStringId(order, "ll_dialog_cancel"), new ReprintTimeoutRetryListener(this), ResUtil
              .getStringId(order, "ll_dialog_ok_btn"));
      // Touching outside does not close the dialog, so the user has to choose cancel or retry.
      order.popupDialog.setCanceledOnTouchOutside(false);
    } else {
      if (order.progressDialog != null) order.progressDialog.dismiss();
      order.showMessageDialog(order.getString(ResUtil.getStringId(order,
          "ll_card_print_error_printer")));
    }
  }

  @Override
  public void onPinKey(String s) {
  }

  @Override
  public void onUpdateResult(QPOSService.UpdateInformationResult updateInformationResult) {
  }

  @Override
  public void onQposInfo(Hashtable hashtable) {
  }

  @Override
  public void onMacRequset(String s) {
  }

  @Override
  public void onBondFailed() {
  }

  @Override
  public void onLcdCustomDisplay(boolean b) {
  }

  @Override
  public void onPinResult(Hashtable hashtable) {
  }

  @Override
  public void onOnlineProcess(String s) {
  }

  @Override
  public void onBatchData(String s) {
  }

  @Override
  public void onPowerOnResult(boolean b, String s, String s1, int i) {
  }

  @Override
  public void onRsaKeyDownloaded(HashMap hashMap) {
  }

  @Override
  public void onEmvAppSelect(ArrayList arrayList) {
  }

  @Override
  public void onTimeRequest() {
  }

  @Override
  public void onQposId(Hashtable hashtable) {
  }

  @Override
  public void onSignatureRequest(byte[] bytes) {
  }

  @Override
  public void onBondTimeout() {
  }

  @Override
  public void onAmountRequest() {
  }

  @Override
  public void onApduResult(boolean b, String s, int i) {
  }

  @Override
  public void onApduBatchResult(LinkedHashMap linkedHashMap) {
  }

  @Override
  public void onBonding() {
  }

  @Override
  public void onPowerOffResult(boolean b) {
  }

  @Override
  public void onUserWaiting() {
  }

  @Override
  public void onBondap() {
  }

  @Override
  public void onMasterKeyUpdated(boolean b, Hashtable hashtable) {
  }

  @Override
  public void onTransactionResult(QPOSService.TransactionResult transactionResult) {
    // The progress dialog is closed for every result, including results that none of the branches
    // below match.
    if (order.progressDialog != null) order.progressDialog.dismiss();
    // CANCEL is treated as the no-paper case: the user can retry the print through startSwiping or
    // just close the popup.
    if (transactionResult == QPOSService.TransactionResult.CANCEL) {
      PrintUtils.dismissDialog(order.popupDialog);
      order.popupDialog =
          DialogBuilder.showDialog(order, order.getString(ResUtil.getStringId(order,
              "ll_card_print_error_nopage")), new ReprintCancelListener(this), ResUtil
              .getStringId(order, "ll_dialog_cancel"), new ReprintErrorRetryListener(this), ResUtil
              .getStringId(order, "ll_dialog_ok_btn"));
      order.popupDialog.setCanceledOnTouchOutside(false);
    } else if (transactionResult == QPOSService.TransactionResult.APPROVED) {
      // APPROVED means the receipt printed, and the rest of the flow is handed to
      // dismissAndReport.
      order.dismissAndReport();
    } else if (transactionResult == QPOSService.TransactionResult.DECLINED) {
      // DECLINED shows the ll_card_print_eror_nopos message and FALLBACK shows the printer-error
      // message; any other result only closes the progress dialog.
      order.showMessageDialog(order.getString(ResUtil.getStringId(order,
          "ll_card_print_eror_nopos")));
    } else if (transactionResult == QPOSService.TransactionResult.FALLBACK) {
      order.showMessageDialog(order.getString(ResUtil.getStringId(order,
          "ll_card_print_error_printer")));
    }
  }

  @Override
  public void onTransactionLog(String s) {
  }

  public void onSignatureResult(byte[] bytes) {
  }

  @Override
  public void onMasterKeySet(boolean b) {
  }

  @Override
  public void onServerConnectionCheck() {
  }

  @Override
  public void onFinalConfirm() {
  }

  @Override
  public void onNoDeviceDetected() {
  }

  @Override
  public void onPinRequest() {
  }

  @Override
  public void onDisplay(QPOSService.Display display) {
  }

  @Override
  public void onDoTradeResult(QPOSService.DoTradeResult doTradeResult, Hashtable hashtable) {
  }

  @Override
  public void onFirmwareUpdateResult(QPOSService.UpdateInformationResult updateInformationResult) {
  }

  @Override
  public void onSleepTimeSet(boolean b) {
  }

  @Override
  public void onCashBack(Hashtable hashtable) {
  }

  @Override
  public void onCardNo(String s) {
  }

  @Override
  public void onCustomConfigResult(boolean b, String s) {
  }

  @Override
  public void onPosComm(int i, String s, String s1) {
  }

    @Override
    public void onByteData(byte[] data) {
    }
}
