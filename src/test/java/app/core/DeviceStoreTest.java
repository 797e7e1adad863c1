/*
 * Checks that DeviceStore.sortDevices orders entries by device name. Three entries named C, A and
 * B through the shadow device come back as A, B, C. The helper gives each entry a zero signal
 * value, a fresh profile and no store.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceStoreTest {

    private static DeviceEntry found(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return new DeviceEntry(device, (short) 0, new DeviceProfile(), null);
    }

    @Test
    public void foundLuminairesAreSortedByName() {
        DeviceEntry c = found("00:00:00:00:00:03", "Luminaire C");
        DeviceEntry a = found("00:00:00:00:00:01", "Luminaire A");
        DeviceEntry b = found("00:00:00:00:00:02", "Luminaire B");
        // The input is a mutable copy, so the check holds whether sortDevices sorts in place or
        // returns a new list.
        List<DeviceEntry> sorted = DeviceStore.sortDevices(new ArrayList<>(Arrays.asList(c, a, b)));
        assertEquals(Arrays.asList(a, b, c), sorted);
        // Checking the address confirms that the first entry really is the device named A.
        assertEquals("00:00:00:00:00:01", sorted.get(0).address);
    }
}
