/*
 * Sorts found luminaires in place by their Bluetooth device name and returns the same list; also
 * holds the do-nothing member injector.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handed to the scanner and to every luminaire it finds: orders found luminaires by name.
 */
public class DeviceStore {

    public static List<DeviceEntry> sortDevices(List<DeviceEntry> devices) {
        Collections.sort(devices, new Comparator<DeviceEntry>() {
            @Override
            public int compare(DeviceEntry left, DeviceEntry right) {
                // Pairs where either entry lacks a device or a name compare as equal; names
                // compare case-sensitively, so "Zeta" sorts before "alpha".
                if (left.device != null && right.device != null
                        && left.device.getName() != null && right.device.getName() != null) {
                    return left.device.getName().compareTo(right.device.getName());
                }
                return 0;
            }
        });
        return devices;
    }

    /**
     * The members injector for screens that have nothing to inject.
     */
    public enum DefaultCallback implements Callback<Object> {
        /**
         * Single instance, so every screen without members shares it.
         */
        INSTANCE;

        @Override
        public void accept(Object instance) {
        }
    }
}
