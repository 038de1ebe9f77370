/*
 * Handles a tap on a row of found devices. It stops any running discovery, stores the tapped
 * device's address and name on the owner as posAddress and posId, and then starts verification.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.device.BluetoothHelper;

class BindBlueToothItemClickListener implements AdapterView.OnItemClickListener {
  final BindBlueTooth owner;

  BindBlueToothItemClickListener(BindBlueTooth owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    if (BluetoothHelper.getInstance().getAdapter() != null
        && BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
      BluetoothHelper.getInstance().cancelDiscovery();
    }
    // The row id, not the position, indexes foundDevices, so the list's row ids must equal that
    // list's indexes.
    BluetoothDevice device = (BluetoothDevice) this.owner.foundDevices.get((int) id);
    this.owner.posAddress = device.getAddress();//MAC
    this.owner.posId = device.getName();//名称
    this.owner.startVerification();
    // Discovery is cancelled again through the activity's static adapter after verification has
    // started, even if the helper already cancelled it.
    BindBlueTooth.bluetoothAdapter.cancelDiscovery();
  }
}
