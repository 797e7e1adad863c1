/*
 * Orders device entries by device name using case-sensitive String order, with unnamed devices
 * after named ones. A null entry or a null device compares as equal to anything.
 */
package com.philips.lighting.mini300led.gui.fragments;

import java.util.Comparator;

import app.core.DeviceEntry;

final class DeviceNameComparator implements Comparator {
    private CanopyFragment fragment;

    DeviceNameComparator(CanopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object first, Object second) {
        DeviceEntry left = (DeviceEntry) first;
        DeviceEntry right = (DeviceEntry) second;
        if (left != null && right != null) {
            if (left.device != null && right.device != null) {
                // If either name is null, the subtraction below gives 1 when only left is unnamed,
                // -1 when only right is unnamed, and 0 when both are.
                if (left.device.getName() != null && right.device.getName() != null) {
                    return left.device.getName().compareTo(right.device.getName());
                }
                // unnamed devices go after the named ones
                return (left.device.getName() == null ? 1 : 0) - (right.device.getName() == null ? 1 : 0);
            }
            return 0;
        }
        return 0;
    }
}
