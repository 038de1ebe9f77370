/*
 * Fills the BindBlueTooth device list while Bluetooth discovery runs, warns when the adapter is
 * off, and shuts discovery down when it ends. Each matching device goes into
 * activity.foundDevices. That same list is handed to deviceAdapter, so the adapter and this
 * receiver work from one collection. When discovery finishes, the receiver unregisters itself
 * through the activity's discoveryReceiver field and clears that field.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.util.ResUtil;

import java.util.ArrayList;

class BindBlueToothDiscoveryReceiver extends BroadcastReceiver {
    final BindBlueTooth activity;

    BindBlueToothDiscoveryReceiver(BindBlueTooth activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // The list is created on the first FOUND broadcast, so no earlier setup step is
            // needed.
            if (this.activity.foundDevices == null) {
                this.activity.foundDevices = new ArrayList();
            }

            // A device is kept only if it is non-null, not already in the list, and has a name
            // starting with "M36" or "Y". BluetoothDevice equality compares addresses, so repeat
            // broadcasts for one device add it only once. Devices with no name are dropped.
            if (device != null && !this.activity.foundDevices.contains(device) && device.getName() != null && (device.getName().startsWith("M36") || device.getName().startsWith("Y"))) {
                this.activity.deviceList.setVisibility(View.VISIBLE);
                this.activity.foundDevices.add(device);
                this.activity.bottomText.setText(ResUtil.getStringId(this.activity, "ll_bind_text_item"));
                // Passing the same list instance again keeps the adapter's count in step with what
                // getView reads from foundDevices.
                this.activity.deviceAdapter.setItems(this.activity.foundDevices);
                this.activity.deviceAdapter.notifyDataSetChanged();
            }
        } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // STATE_CHANGED arrives on every adapter transition, so the toast shows whenever the
            // adapter is not enabled at that moment.
            if (!BindBlueTooth.bluetoothAdapter.isEnabled()) {
                Toast.makeText(this.activity, ResUtil.getStringId(this.activity, "ll_closed_bluetooth"), Toast.LENGTH_SHORT).show();
            }
        } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
            this.activity.updateScanState();
            BindBlueTooth.bluetoothAdapter.cancelDiscovery();
            // Clearing discoveryReceiver after unregistering keeps a later broadcast or cleanup
            // from unregistering it again, which Android rejects with an exception.
            if (this.activity.discoveryReceiver != null) {
                this.activity.unregisterReceiver(this.activity.discoveryReceiver);
                this.activity.discoveryReceiver = null;
            }
        }

    }
}
