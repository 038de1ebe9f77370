/*
 * Runnable that checks that Bluetooth is enabled before a payment goes on. If it is off, it shows
 * a toast and hides progress; otherwise it passes the stored order data to dispatchPayType.
 */
package com.zenbevio.activity;

import android.widget.Toast;

import com.zenbevio.util.ResUtil;

class SelectPayBluetoothCheckTask implements Runnable {
  final SelectPayState owner;

  /**
   * Arguments are stored by position: the first goes to orderNo, the second to cardNo, the third
   * to amount and the fourth to pin, which is the order dispatchPayType receives them in.
   */
  SelectPayBluetoothCheckTask(SelectPayState owner, String pin, String channelCode, String orderState,
      String payInfoStr) {
    this.owner = owner;
    this.orderNo = pin;
    this.cardNo = channelCode;
    this.amount = orderState;
    this.pin = payInfoStr;
  }


  private final String cardNo;

  private final String amount;

  private final String pin;

  private final String orderNo;

  @Override
  public void run() {
    if (!owner.bluetoothAdapter.isEnabled()) {
      Toast.makeText(owner, this.owner.getString(ResUtil.getStringId(owner, "ll_regist_open_bt")), Toast.LENGTH_SHORT)
          .show();
      owner.dismissProgress();
      return;
    }
    owner.dispatchPayType(this.orderNo, this.cardNo, this.amount, this.pin);
  }
}
