/*
 * Drives one Bluetooth link to a POS terminal through BluetoothIBridgeAdapter, using a singleton
 * that is created on first use. Callers run initAdapter and setDeviceAddress, plus setService when
 * bonding is needed, before open(). open() registers this object as the data receiver, connects,
 * waits for pairing when needed, and polls until the link is connected or times out. write()
 * clears the shared receive buffer and sends a command, onDataReceived appends incoming bytes, and
 * read() polls the buffer until one whole 'M' or 'DP' frame is present. close() raises the quit
 * flag that ends the loops in open and read, and destroy() releases the adapter.
 */
package com.gardazo.xpos;

import android.content.Context;

import com.gardazo.xpos.bt2mode.dbridge.BluetoothIBridgeAdapter;
import com.gardazo.xpos.bt2mode.dbridge.BluetoothIBridgeDevice;

public class VPosBluetooth_VER2 extends VPosBase
        implements BluetoothIBridgeAdapter.DataReceiver {
    /**
     * Device Information
     */
    private String deviceAddress = "";
    /**
     * True only after open() has seen the device connected. write() sends nothing while it is
     * false, and open() registers the receiver again whenever it is false.
     */
    private boolean isOpen = false;
    /**
     * Set by write() only after a send on a connected device. Both readers return an empty array
     * at once while it is false, so each read needs a successful write before it.
     */
    private boolean isWriting = false;
    private Context mContext;
    /**
     * Receives the bonding callbacks from open() and is called there without a null check, so it
     * must be set before open() runs with needBond true.
     */
    private QPOSService service;

    /**
     * Device
     */
    private BluetoothIBridgeDevice selectedDevice = null;
    /**
     * Created once by initAdapter and cleared by destroy. open() returns false while it is null.
     */
    private BluetoothIBridgeAdapter adapter = null;

    /**
     * True while open() waits on a connection attempt. It is cleared when the adapter is disabled
     * or connectDevice returns false, and then the waiting loop is skipped.
     */
    private boolean connecting = false;
    /**
     * Taken around some of the writes to connecting and isOpen in open() and close().
     */
    private Object lock = new Object();
    private boolean readyFlag = true;

    protected void setService(QPOSService service) {
        this.service = service;
    }

    /**
     * Builds the adapter only on the first call and keeps it afterwards. The context is stored on
     * every call, and false is returned only if the adapter constructor throws.
     */
    @Override
    protected boolean initAdapter(Context mContext) {
        if (adapter == null) {
            try {
                adapter = new BluetoothIBridgeAdapter(mContext);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        this.mContext = mContext;
        return true;
    }

    /**
     * Passed to connectDevice and, multiplied by 100, used as the number of 10 ms polling ticks.
     * open() sets it to 30 before polling, so later opens also pass 30 to connectDevice.
     */
    private int timeoutSeconds = 20;

    /**
     * need binding
     */
    private boolean needBond = true;
    /**
     * Set by open(): false at the start of a pairing wait, and true once pairing reports bonded,
     * or at once when bonding is not needed.
     */
    private boolean bonded = false;

    protected boolean isBonded() {
        return this.bonded;
    }

    protected void setNeedBond(boolean needBond) {
        this.needBond = needBond;
    }

    protected boolean isNeedBond() {
        return this.needBond;
    }

    protected void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    protected int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    /**
     * Drops the singleton, so the next getInstance() builds a new object with no adapter, address
     * or device.
     */
    protected void resetInstance() {
        instance = null;
    }

    /**
     * Reports connected only when the adapter's status and the device's own isConnected both
     * agree.
     */
    @Override
    protected boolean isBluetoothConnected() {
        if (this.selectedDevice != null && selectedDevice.getConnectStatus() == BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTED && this.selectedDevice.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    protected String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * Does nothing without an adapter. When a device exists it blocks for about 400 ms in total
     * around the disconnect and nulls the device, so the next open() rebuilds it from
     * deviceAddress.
     */
    private void disconnectDevice() {
        LogUtil.debug(">>>>>>>>>>>>disconnectbt");
        if (adapter == null) {
            return;
        }
        if (selectedDevice != null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            adapter.disconnect(selectedDevice);
            LogUtil.debug("disconnect bt success ");
            selectedDevice = null;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty address unregisters the receiver if the link is open, then disconnects. A
     * new address disconnects the old device and marks the link closed without unregistering. In
     * both cases open() must run again before the link can be used.
     */
    @Override
    protected void setDeviceAddress(String address) {
        if (address == null || "".equals(address)) {
            this.deviceAddress = "";
            try {
                if (adapter != null) {
                    if (isOpen) {
                        adapter.unregisterDataReceiver(this);
                    }
                    isOpen = false;
                    disconnectDevice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isOpen = false;
            disconnectDevice();
            this.deviceAddress = address;
        }
        // Forces open() to create the device from the stored address.
        selectedDevice = null;
    }

    private static VPosBluetooth_VER2 instance = null;

    /**
     * The constructor is private, so every caller shares this one object until resetInstance is
     * called.
     */
    public static VPosBluetooth_VER2 getInstance() {
        if (instance == null) {
            instance = new VPosBluetooth_VER2();
        }
        return instance;
    }

    private VPosBluetooth_VER2() {
    }

    /**
     * Returns whether the link is up. It fails fast without an address or adapter and reuses a
     * live connection. Otherwise it connects, waits for pairing when needed and then polls the
     * status, and each failed path unregisters and disconnects before returning false.
     */
    @Override
    public boolean open() {

        // Clears a quit flag left by an earlier close(), so that flag does not abort this attempt.
        setNeedQuit(false);
        LogUtil.info("VPosBluetooth_IVT: open: " + isOpen);
        if (getDeviceAddress() == null || "".equals(getDeviceAddress())) {
            LogUtil.debug("VPosBluetooth_IVT: bluetooth address is null");
            return false;
        }
        if (this.adapter == null) {
            LogUtil.debug("VPosBluetooth_IVT: mAdapter is null");
            return false;
        }
        if (selectedDevice == null) {
            selectedDevice = BluetoothIBridgeDevice.createDevice(deviceAddress);
        }
        LogUtil.debug("VPosBluetooth_IVT: open state isOpen : " + isOpen + " ,mSelectedDevice.isConnected(): " + selectedDevice.isConnected());
        // Registers only when not already open, so a reused connection is not registered twice.
        if (isOpen == false) {
            LogUtil.debug("VPosBluetooth_IVT: ___________registerDataReceiver");
            this.adapter.registerDataReceiver(this);
        }
        if (selectedDevice.getConnectStatus() == BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTED && selectedDevice.isConnected()) {
            LogUtil.debug("VPosBluetooth_IVT: is connet----------------------");
            isOpen = true;
        } else {
            synchronized (lock) {
                isOpen = false;
                connecting = true;
            }
            // With Bluetooth disabled, connecting stays false and the loop below is skipped.
            // isOpen then stays false, so the cleanup at the end of the method runs.
            if (adapter.isEnabled()) {
                adapter.setAutoBond(needBond);
                if (!adapter.connectDevice(selectedDevice, timeoutSeconds)) {
                    synchronized (lock) {
                        connecting = false;
                    }
                }
            } else {
                synchronized (lock) {
                    connecting = false;
                }
            }

            // Runs at most once because its body ends with break. It only guards the waiting that
            // follows a started connect.
            while (connecting) {
                // Spins on getBondStatus without sleeping until the status is bonded, failed,
                // overtime or none, or until quit is set. onBluetoothBonding is reported once per
                // wait, and a quit cancels the pairing.
                if (needBond) {
                    // Waite Pairing
                    BluetoothIBridgeDevice.BondStatus state;
                    boolean isPairBluetooth = false;

                    bonded = false;
                    while (true) {

                        state = selectedDevice.getBondStatus();
                        if (state == BluetoothIBridgeDevice.BondStatus.STATE_BONDING) {
                            if (isPairBluetooth == false) {
                                isPairBluetooth = true;
                                service.onBluetoothBonding();
                            }
                        } else {
                            if (state == BluetoothIBridgeDevice.BondStatus.STATE_BONDED) {
                                bonded = true;
                                service.onBluetoothBonded();
                                break;
                            } else if (state == BluetoothIBridgeDevice.BondStatus.STATE_BONDFAILED) {
                                service.onBluetoothBondFailed();
                                break;
                            } else if (state == BluetoothIBridgeDevice.BondStatus.STATE_BOND_OVERTIME) {
                                service.onBluetoothBondTimeout();
                                break;
                            } else if (state == BluetoothIBridgeDevice.BondStatus.STATE_BONDNONE) {
                                service.onBluetoothBondFailed();
                                break;
                            }
                        }

                        if (isNeedQuit()) {
                            adapter.cancelBond();
                            break;
                        }
                    }

                    LogUtil.debug("mSelectedDevice.getBondStatus(): " + selectedDevice.getBondStatus());
                    // Unless the device ended up bonded, the open fails here with cleanup and
                    // returns false.
                    if (selectedDevice.getBondStatus() != BluetoothIBridgeDevice.BondStatus.STATE_BONDED) {
                        isOpen = false;
                        adapter.unregisterDataReceiver(this);
                        disconnectDevice();
                        return false;
                    }
                } else {
                    bonded = true;
                }

                // Counts reconnects. One reconnect is allowed, and the next connect failure ends
                // the wait.
                int connectCnt = 0;
                // polling ticks of 10 ms, restarted after each reconnect attempt
                int waitCount = 0;

                long time = System.currentTimeMillis();
                LogUtil.verbose("VPosBluetooth_IVT: mSelectedDevice.getConnectStatus() = " + selectedDevice.getConnectStatus());
                // Clears the quit flag again, so only a close() during the polling below can abort
                // it.
                setNeedQuit(false);
                // With 30 the limit is 3000 ticks of 10 ms, about 30 s. waitCount is reset after a
                // reconnect, so the retry gets a fresh window of the same length.
                timeoutSeconds = 30;
                while (true) {

                    if (isNeedQuit()) {
                        isOpen = false;
                        break;
                    }


                    // On the first failure it waits 1.5 s, reconnects and restarts the tick count.
                    // The next failure seen stops polling with isOpen false.
                    if (selectedDevice.getConnectStatus() == BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTFAILED) {
                        LogUtil.verbose("connect status =  " + selectedDevice.getConnectStatus());
                        if (connectCnt == 1) {
                            isOpen = false;
                            break;
                        }
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        adapter.reconnect(selectedDevice);
                        connectCnt++;
                        waitCount = 0;
                    }

                    // Once connected, it marks the link open and waits 200 ms before returning
                    // true.
                    if (selectedDevice.getConnectStatus() == BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTED && selectedDevice.isConnected()) {
                        long temp = System.currentTimeMillis();
                        LogUtil.info(">>>>>>>>>>>>>>>>>connected time: " + (temp - time));
                        isOpen = true;
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The count is compared before it is incremented, so with 30 the loop stops on
                    // the 3001st tick.
                    if (waitCount++ >= timeoutSeconds * 100) {
                        isOpen = false;
                        break;
                    }
                }
                LogUtil.verbose(">>>>>connect end status =  " + selectedDevice.getConnectStatus());
                break;
            }
        }
        // Failure cleanup: unregisters and disconnects, so the next open() starts again from the
        // stored address.
        if (adapter != null && !isOpen) {
            LogUtil.debug("VPosBluetooth_IVT:  is not open");
            adapter.unregisterDataReceiver(this);
            disconnectDevice();
        }
        return this.isOpen;
    }

    /**
     * Raises the quit flag, which stops open()'s loops and any read in progress. It unregisters
     * the receiver only when the link is open, and the device is not disconnected here.
     */
    @Override
    public void close() {
        LogUtil.info("VPosBluetooth_IVT: close isOpen: " + isOpen);
        setNeedQuit(true);
        if (adapter != null && isOpen) {
            adapter.unregisterDataReceiver(this);
            synchronized (lock) {
                isOpen = false;
            }
        }
        synchronized (lock) {
            isOpen = false;
        }
    }

    /**
     * Number of valid bytes in buffer, reset by clearBuffer and advanced by onDataReceived.
     */
    private int bufferLength = 0;
    private static final int MAX_BUFFER_SIZE = 1024 * 10;
    private byte buffer[] = new byte[MAX_BUFFER_SIZE];

    /**
     * Resetting the length is what makes the readers treat the buffer as empty. The loop zeroes
     * only the first 4 bytes (10240 / 2560), which covers the header bytes.
     */
    @Override
    protected void clearBuffer() {

        this.bufferLength = 0;
        for (int i = 0; i < MAX_BUFFER_SIZE / 2560; i++) {
            buffer[i] = 0;
        }
    }

    /**
     * Waits for a frame starting with 'M' whose length is given by bytes 1 and 2.
     */
    private final byte[] readData() {

        // Polls the buffer for a frame with byte 0 'M', then a high and a low length byte, whose
        // total size is that length plus 4. It returns the frame once exactly that many bytes have
        // arrived. It returns an empty array when no write preceded it, or on a wrong first byte,
        // surplus bytes, quit, disconnect or an exception. The loop does not sleep.
        byte[] temp = new byte[0];
        try {
            int recLength = 0;

            if (isWriting == false) {
                return temp;
            }
            while (adapter != null && selectedDevice != null && (selectedDevice.getConnectStatus() == BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTED || selectedDevice.isConnected())) {
                if (this.bufferLength > 0) {
                    if (this.bufferLength != recLength) {
                        recLength = this.bufferLength;
                        byte tem[] = new byte[this.bufferLength];
                        System.arraycopy(buffer, 0, tem, 0, this.bufferLength);
                    }

                    if (this.bufferLength > 3) {
                        if (buffer[0] != 0x4d) {
                            return temp;
                        }
                        int leng = 0;
                        // The low byte is made unsigned, while buffer[1] stays signed. Example:
                        // bytes 0x01 and 0x90 give 144 + 256 + 4 = 404 expected bytes.
                        if (buffer[2] < 0) {
                            leng = buffer[2] + 256;
                        } else {
                            leng = buffer[2];
                        }
                        leng = leng + buffer[1] * 256 + 4;
                        // With fewer bytes than expected it keeps polling. With more, the frame
                        // can no longer match, so it returns empty.
                        if (leng == this.bufferLength) {
                            byte[] mm = new byte[leng];
                            System.arraycopy(buffer, 0, mm, 0, leng);
                            return mm;
                        } else if (leng < this.bufferLength) {
                            return temp;
                        }
                    }
                }
                if (isNeedQuit()) {
                    LogUtil.info("VPosBluetooth_IVT: read >> isNeedQuit");
                    temp = new byte[0];
                    return temp;
                }
            }
            LogUtil.debug("VPosBluetooth_IVT: read >> is not connected");
        } catch (Exception e) {
            temp = new byte[0];
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * read data from pos
     *
     * @return data that read from pos
     */
    private final byte[] readFramedData() {
        // Polls the buffer for a frame starting with 'D','P'. Bytes 4 and 5 give the payload
        // length, the total size is that length plus 12, and byte 11 is a checksum. It returns the
        // frame only when the size is exact and the checksum matches. It returns an empty array
        // when no write preceded it, or on a wrong header, surplus bytes, a bad checksum, quit,
        // disconnect or an exception.
        byte[] temp = new byte[0];
        try {
            if (isWriting == false) {
                LogUtil.debug("Read:!isWrite");
                return temp;
            }
            byte[] head = new byte[2];
            // payload length taken from bytes 4 and 5 of the 'DP' header
            int length = 0;
            while (adapter != null && selectedDevice != null && (selectedDevice.getConnectStatus() == BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTED || selectedDevice.isConnected())) {
                if (isNeedQuit()) {
                    return new byte[0];
                }
                if (this.bufferLength >= 6) {
                    if (buffer[0] != 0x44) {
                        LogUtil.debug("head[0] != 'D'");
                        return new byte[0];
                    } else if (buffer[1] != 0x50) {
                        LogUtil.debug("head[1] != 'P'");
                        return new byte[0];
                    } else {
                        for (int i = 0, j = 4; i < head.length; i++, j++) {
                            if (isNeedQuit()) {
                                LogUtil.debug("超时超时超时超时超时6");
                                return new byte[0];
                            }
                            head[i] = buffer[j];
                        }
                        length = DataUtil.bytesToInt(head);
                    }
                }
                // While length is still 0 this branch also checks short buffers, so a 12-byte 'DP'
                // buffer is taken as a frame with no payload. Example: a length of 5 waits for
                // exactly 17 bytes.
                if (this.bufferLength >= 13 || length == 0) {
                    if (this.bufferLength == (length + 12)) {
                        byte[] mm = new byte[length + 12];
                        System.arraycopy(buffer, 0, mm, 0, length + 12);
                        LogUtil.debug("Read: " + DataUtil.bytesToHexString(mm));
                        // The XOR of every byte except index 11 must equal byte 11.
                        byte check = 0;
                        for (int i = 0; i < mm.length; i++) {
                            if (i == 11)   // skip the checksum byte itself
                            {
                                continue;
                            }
                            byte b = mm[i];
                            check ^= b;
                        }
                        LogUtil.debug("crc: " + check + ", check: " + mm[11]);
                        if (check != mm[11]) {
                            LogUtil.debug("-------crc error------------- " + check);
                            return new byte[0];
                        } else {
                            return mm;
                        }
                    } else if (this.bufferLength > (length + 12)) {
                        return new byte[0];
                    }
                }
            }
            LogUtil.debug("VPosBluetooth_IVT: read >> is not connected");
        } catch (Exception e) {
            LogUtil.error("Read:" + e.toString());
            temp = new byte[0];
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * Picks the reader by the base class's framed mode. Both readers block until a whole frame
     * arrives, quit is set or the link drops, and both return empty unless write() has sent first.
     */
    @Override
    public byte[] read() {

        if (isFramedMode()) {
            return readFramedData();
        }
        return readData();
    }

    @Override
    public void write(final byte[] data) {

        LogUtil.debug(">>>>>>>>>>>>>>>>.VPosBluetooth_VER2 write: " + (this.selectedDevice != null && this.selectedDevice.isConnected()));
        // Cleared first, so a failed write leaves reads returning empty instead of picking up an
        // old reply.
        isWriting = false;
        if (isOpen == false) {
            LogUtil.info("VPosBluetooth_IVT: BluetoothIBridgeDevice connected failed");
            return;
        }
        // Empties the buffer before sending so the reply's first byte lands at index 0, where both
        // readers look for the header.
        this.clearBuffer();
        if (selectedDevice != null && adapter != null) {
            if (selectedDevice.getConnectStatus() == BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTED) {
                adapter.send(selectedDevice, data, data.length);
                isWriting = true;
                LogUtil.debug("[write:" + DataUtil.bytesToHexString(data) + "]");
            } else {
                LogUtil.info("VPosBluetooth_IVT: write error");
            }
        } else {
            LogUtil.info("VPosBluetooth_IVT: write error");
        }
    }

    /**
     * Appends each chunk at bufferLength. A chunk that would take the buffer past 10240 bytes is
     * dropped whole, and the earlier bytes are kept.
     */
    @Override
    public void onDataReceived(BluetoothIBridgeDevice device, byte[] bytes, int len) {
        LogUtil.verbose("VPosBluetooth_IVT: onDataReceived>>len = " + len);
        if ((this.bufferLength + len) <= MAX_BUFFER_SIZE) {
            System.arraycopy(bytes, 0, this.buffer, this.bufferLength, len);
            this.bufferLength += len;
        }
    }

    /**
     * Ignores errors from adapter.destroy and nulls the adapter, so initAdapter must run again,
     * then pauses 500 ms. The device, address and singleton are kept.
     */
    @Override
    protected void destroy() {
        if (this.adapter != null) {
            try {
                this.adapter.destroy();
            } catch (Exception e) {
            }
        }

        this.adapter = null;
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
