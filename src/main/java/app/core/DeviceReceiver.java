/*
 * Handles broadcast intents on behalf of a PresetRepository and keeps its two address-keyed device
 * maps, scanning flag and listener up to date. onReceive first turns the intent action into a case
 * number, then runs that case. Each case reads intent extras and either notifies the shared
 * registry, moves DeviceEntry objects between pendingDevices and connectedDevices, or calls the
 * owner's scanListener. A newly reported address enters pendingDevices, case 1 moves it to
 * connectedDevices and case 3 moves it back. Case 5 reports the combined list only when case 4 has
 * set scanning since the last report.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.philips.lighting.mini300led.gui.activities.ShowErrorActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DeviceReceiver
        extends BroadcastReceiver
{
    /**
     * Mixed into every decoded character as i * serialVersion, so changing it changes every action
     * and extra key this receiver matches.
     */
    private static long serialVersion = 1418236713498039182L;
    /**
     * The owner whose adapter, maps, listener and scanning flag every case reads or changes; set
     * once by the constructor.
     */
    private PresetRepository outer;

    DeviceReceiver(PresetRepository outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Stays -1 when no action matches, which sends the second switch to default and returns
        // with no effect.
        int typeNumber = -1;
        String action = intent.getAction();
        // The hashCode only narrows the choice; each case still checks equals, so an unrelated
        // action with a colliding hash keeps -1.
        switch (action.hashCode())
        {
            case -1780914469:
                if (action.equals(decodeLiteral('\000', 245, 51).intern())) {
                    typeNumber = 5;
                }
                break;
            case -1530327060:
                if (action.equals(decodeLiteral('\000', 0, 46).intern())) {
                    typeNumber = 0;
                }
                break;
            case -1492944353:
                if (action.equals(decodeLiteral('\u3416', 91, 56).intern())) {
                    typeNumber = 2;
                }
                break;
            case -301431627:
                if (action.equals(decodeLiteral('\000', 46, 45).intern())) {
                    typeNumber = 1;
                }
                break;
            case 6759640:
                if (action.equals(decodeLiteral('\000', 195, 50).intern())) {
                    typeNumber = 4;
                }
                break;
            case 1167529923:
                if (action.equals(decodeLiteral('\000', 296, 37).intern())) {
                    typeNumber = 6;
                }
                break;
            case 1821585647:
                if (action.equals(decodeLiteral('\000', 147, 48).intern())) {
                    typeNumber = 3;
                }
                break;
        }
        switch (typeNumber)
        {
            case 0:
            {
                // Both extras default to 0 when absent; j=0, i=0 passes the first test but not the
                // 11/12 test, so nothing happens.
                int i = intent.getIntExtra(decodeLiteral('\000', 333, 37).intern(), 0);
                int j = intent.getIntExtra(decodeLiteral('\000', 370, 46).intern(), 0);

                DebugLog.debug(decodeLiteral('\000', 416, 48).intern(), Integer.valueOf(j), Integer.valueOf(i));

                AppState registry = AppContext.getRegistry();
                Iterator iterator = registry.items.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                }
                // Worked cases: j=13, i=5 takes the else branch; j=11, i=12 calls onBluetoothOn;
                // j=12, i=11 does nothing.
                if ((13 != j) && (10 != i))
                {
                    if ((11 == j) && (12 == i) && (this.outer.scanListener != null)) {
                        this.outer.scanListener.onBluetoothOn();
                    }
                }
                else
                {
                    if (this.outer.scanListener != null) {
                        BluetoothState state = BluetoothState.OFF;
                        this.outer.scanListener.onBluetoothOff();
                    }
                    // The error screen is shown even when no listener is set, with a retry
                    // receiver bound to the owner and this context.
                    ShowErrorActivity.show(context, ShowErrorActivity.ErrorType.BLUETOOTH_DISABLED, new BluetoothRetryReceiver(this.outer, context), true);
                }
                return;
            }
            case 1:
            {
                // b is dereferenced below, so an intent without this extra ends in a
                // NullPointerException.
                BluetoothDevice b = (BluetoothDevice)intent.getParcelableExtra(decodeLiteral('\uc042', 515, 37).intern());
                DebugLog.info(decodeLiteral('\000', 552, 26).intern(), new Object[] { b.getName() });
                AppState registry = AppContext.getRegistry();
                b.getName();
                Iterator iterator = registry.items.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                }
                // Only an address already pending is moved; the same DeviceEntry object goes to
                // connectedDevices and unknown addresses are ignored.
                if (this.outer.pendingDevices.containsKey(b.getAddress()))
                {
                    DeviceEntry entry = this.outer.pendingDevices.remove(b.getAddress());
                    this.outer.connectedDevices.put(b.getAddress(), entry);
                }
                return;
            }
            case 2:
            {
                AppState registry = AppContext.getRegistry();
                Iterator iterator = registry.items.iterator();
                for (;;)
                {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object item = iterator.next();
                }
                DebugLog.info(decodeLiteral('\000', 644, 28).intern(), new Object[0]);
                return;
            }
            case 3:
            {
                BluetoothDevice b = (BluetoothDevice)intent.getParcelableExtra(decodeLiteral('\uc042', 515, 37).intern());
                DebugLog.info(decodeLiteral('\uf088', 672, 29).intern(), new Object[] { b.getName() });
                AppState registry = AppContext.getRegistry();
                b.getName();
                Iterator iterator = registry.items.iterator();
                while (iterator.hasNext())
                {
                    iterator.next();
                }
                int i;
                if (this.outer.connectedDevices.containsKey(b.getAddress()))
                {
                    DeviceEntry entry = this.outer.connectedDevices.remove(b.getAddress());
                    // The entry's session is set to 3 first, and disconnect runs only if its state
                    // reads 4 straight after that call.
                    entry.session.setState(3);
                    if (entry.session.state == 4) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (i != 0) {
                        entry.session.disconnect();
                    }
                    // The entry goes back to pendingDevices, so the next case-5 report lists it
                    // among the sorted pending devices.
                    this.outer.pendingDevices.put(b.getAddress(), entry);
                }
                // The null check keeps isEnabled from being called on a missing adapter; the local
                // broadcast with the address is sent whenever the adapter is enabled, even if the
                // address was never connected.
                if (this.outer.adapter != null) {
                    i = 1;
                } else {
                    i = 0;
                }
                boolean enabled = i != 0 ? this.outer.adapter.isEnabled() : false;
                if (enabled)
                {
                    Intent intents = new Intent(decodeLiteral('\ua11a', 735, 15).intern());
                    intents.putExtra(decodeLiteral('\000', 750, 31).intern(), b.getAddress());
                    LocalBroadcaster.getInstance(context).sendBroadcast(intents);
                }
                return;
            }
            case 4:
            {
                AppState registry = AppContext.getRegistry();
                registry.notifyChanged();
                DebugLog.info(decodeLiteral('\000', 805, 17).intern(), new Object[0]);
                // Arms the report in case 5; without this, case 5 only clears the flag.
                this.outer.scanning = true;
                return;
            }
            case 5:
            {
                DebugLog.info(decodeLiteral('\ub6ab', 822, 38).intern(), new Object[] { this.outer.scanning });
                AppState registry = AppContext.getRegistry();
                registry.notifyChanged();
                if (this.outer.scanning)
                {
                    // Pending entries are sorted by DeviceStore, then connected entries are
                    // appended unsorted, and the listener gets this combined list.
                    List devices = new ArrayList(this.outer.pendingDevices.values());
                    devices = DeviceStore.sortDevices(devices);
                    devices.addAll(this.outer.connectedDevices.values());
                    if (this.outer.scanListener != null) {
                        this.outer.scanListener.onDevicesFound(devices);
                    }
                    // pendingDevices is rebuilt from the list, keyed by entry.address and skipping
                    // connected addresses, so it ends with the same entries it held.
                    this.outer.pendingDevices.clear();
                    Iterator iterator = devices.iterator();
                    while (iterator.hasNext())
                    {
                        DeviceEntry entry = (DeviceEntry)iterator.next();
                        if (!this.outer.connectedDevices.containsKey(entry.address)) {
                            this.outer.pendingDevices.put(entry.address, entry);
                        }
                    }
                }
                // Cleared whether or not a report was made, so a second case-5 intent without a
                // case 4 between reports nothing.
                this.outer.scanning = false;
                return;
            }
            case 6:
            {
                BluetoothDevice b = (BluetoothDevice)intent.getParcelableExtra(decodeLiteral('\uc042', 515, 37).intern());
                // The short extra defaults to 0 when absent and is stored only in a newly created
                // entry.
                short s = intent.getShortExtra(decodeLiteral('\ud9cc', 903, 35).intern(), (short) 0);
                DebugLog.info(decodeLiteral('\000', 938, 20).intern(), new Object[] { b.toString(), b.getName() });
                AppState registry = AppContext.getRegistry();
                b.getName();
                registry.notifyChanged();
                // A new entry is made only when the address is in neither map; a repeated report
                // leaves the existing entry and its stored short unchanged.
                if (!this.outer.connectedDevices.containsKey(b.getAddress())) {
                    if (!this.outer.pendingDevices.containsKey(b.getAddress()))
                    {
                        DeviceEntry entry = new DeviceEntry(b, s, new DeviceProfile(), this.outer.deviceStore);
                        this.outer.pendingDevices.put(entry.address, entry);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Each decodeLiteral call reads length entries from this table starting at its offset
     * argument.
     */
    private static char[] decodeChars = {};

    // Decodes an encrypted string literal from the shared character table.
    private static String decodeLiteral(char two, int one, int length)
    {
        char[] output = new char[length];
        for (int i = 00; i < length; i++) {
            // Each character is the table entry XOR i * serialVersion (cut to a char) XOR two;
            // when two is '\000' only the first two terms count.
            output[i] = ((char)(decodeChars[(one + i)] ^ i * serialVersion ^ two));
        }
        return new String(output);
    }
}
