/*
 * Owns the Bluetooth adapter, discovery control and the two address-keyed device maps that
 * DeviceReceiver fills. The constructor picks the adapter by SDK level; startScan and stopScan act
 * only when that adapter exists and is enabled. getDevice looks an address up in connectedDevices
 * first, then pendingDevices.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;

import com.philips.lighting.mini300led.gui.activities.ShowErrorActivity;

import java.util.HashMap;
import java.util.Map;

public final class PresetRepository
{
    public BluetoothAdapter   adapter;
    public ScanListener  scanListener;
    DeviceStore                 deviceStore;
    public Context            context;
    boolean                   scanning;
    /**
     * Created with this instance so the receiver can reach the maps, flag and listener below.
     */
    public BroadcastReceiver  receiver         = new DeviceReceiver(this);
    public Map<String, DeviceEntry> connectedDevices = new HashMap<>();
    public Map<String, DeviceEntry> pendingDevices   = new HashMap<>();


    public PresetRepository(Context context, DeviceStore deviceStore)
    {
        this.context = context;
        this.deviceStore = deviceStore;
        // Below SDK 18 the default adapter is used, otherwise the one from the system service;
        // either may be null, which later methods check.
        if (Build.VERSION.SDK_INT < 18)
        {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        else
        {
            this.adapter = ((BluetoothManager)context.getSystemService(decodeString(new int[] {}, 9).intern())).getAdapter();
        }
    }

    public final void startScan()
    {
        if ((this.adapter != null) && (this.adapter.isEnabled()))
        {
            // A running discovery is cancelled first so startDiscovery begins a fresh one.
            if (this.adapter.isDiscovering()) {
                this.adapter.cancelDiscovery();
            }
            DebugLog.debug(decodeString(new int[] {}, 18).intern());
            this.adapter.startDiscovery();
        }
        else
        {
            // A missing or disabled adapter notifies the listener if set and always shows the
            // error screen with a retry receiver.
            if (this.scanListener != null) {
                BluetoothState state = BluetoothState.OFF;
                this.scanListener.onBluetoothOff();
            }
            ShowErrorActivity.show(this.context, ShowErrorActivity.ErrorType.BLUETOOTH_DISABLED, new BluetoothRetryReceiver(this, this.context), true);
        }
    }

    public final boolean stopScan()
    {
        if ((this.adapter != null) && (this.adapter.isEnabled())) {
            // Returns cancelDiscovery's result; false means it failed or there was no enabled
            // adapter.
            return this.adapter.cancelDiscovery();
        }
        return false;
    }

    public final DeviceEntry getDevice(String key)
    {
        // An address in both maps resolves to its connected entry; null when it is in neither.
        if (this.connectedDevices.containsKey(key)) {
            return this.connectedDevices.get(key);
        }
        if (this.pendingDevices.containsKey(key)) {
            return this.pendingDevices.get(key);
        }
        return null;
    }

    private static int[] decodeKeys = {};

    // Decodes an encrypted string literal, two ints at a time.
    public static String decodeString(int[] input, int length)
    {
        // Each call works on its own copy of the key table, so whatever crypt does to keys doesn't
        // carry over to the next call.
        int[] keys = (int[])decodeKeys.clone();
        char[] chunk = new char[input.length << 1];
        char[] buffer = new char[4];

        // Ints are read in pairs, each giving two chars (high 16 bits, then low); 4 ints yield 8
        // chars, and an odd count reads past the end.
        for (int i = 0; i < input.length; i += 2)
        {
            buffer[0] = (char)(input[i] >> 16);
            buffer[1] = (char)input[i];
            buffer[2] = (char)(input[(i + 1)] >> 16);
            buffer[3] = (char)input[(i + 1)];
            BlockCipher.crypt(buffer, keys, false);
            chunk[(i << 1)] = buffer[0];
            chunk[((i << 1) + 1)] = buffer[1];
            chunk[((i << 1) + 2)] = buffer[2];
            chunk[((i << 1) + 3)] = buffer[3];
        }

        // length trims the tail of the decoded chars; a length above twice the input size throws
        // StringIndexOutOfBoundsException.
        return new String(chunk, 0, length);
    }
}
