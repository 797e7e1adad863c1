/*
 * A static-only helper whose private constructor blocks instances. hasBluetoothPermissions returns
 * true below API 31 without asking anything. From API 31 on, it returns true only when both
 * BLUETOOTH_CONNECT and BLUETOOTH_SCAN are granted.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Bluetooth permission check of the send screen: on Android 12+ the app needs BLUETOOTH_CONNECT and BLUETOOTH_SCAN. */
public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    public static boolean hasBluetoothPermissions(Context context) {
        // Before API 31 these runtime permissions do not exist, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }
}
