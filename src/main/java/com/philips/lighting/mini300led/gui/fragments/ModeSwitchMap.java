/*
 * Lookup tables that give the first three GroupMode and PendingAction constants case numbers 1 to
 * 3, in fixed slots 0 to 2. Each array is sized to its enum's constant count. If reading a
 * constant throws NoSuchFieldError, that slot stays 0, so 0 means the constant has no case number.
 */
package com.philips.lighting.mini300led.gui.fragments;

final class ModeSwitchMap {
    static final int[] groupModes = new int[CanopyFragment.GroupMode.values().length];
    static final int[] pendingActions;

    static {
        try {
            int mode = CanopyFragment.GroupMode.GROUP_BY_GROUP_ID;
            groupModes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int mode = CanopyFragment.GroupMode.GROUP_BY_PRESET_TYPE;
            groupModes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int mode = CanopyFragment.GroupMode.NO_GROUPING;
            groupModes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        pendingActions = new int[CanopyFragment.PendingAction.values().length];
        try {
            int mode = CanopyFragment.PendingAction.DEFAULT;
            pendingActions[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int mode = CanopyFragment.PendingAction.ALTERNATE;
            pendingActions[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int mode = CanopyFragment.PendingAction.FORCED;
            pendingActions[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
