/*
 * An enum with one constant, OFF.
 */
package app.core;

public enum BluetoothState {
    OFF
}
