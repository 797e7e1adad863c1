package com.philips.lighting.mini300led.gui.fragments;

final class ModeSwitchMap {
    static final int[] groupModes = new int[CanopyFragment.GroupMode.values().length];
    static final int[] errorModes;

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
        errorModes = new int[CanopyFragment.ErrorMode.values().length];
        try {
            int mode = CanopyFragment.ErrorMode.DEFAULT;
            errorModes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int mode = CanopyFragment.ErrorMode.ALTERNATE;
            errorModes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            int mode = CanopyFragment.ErrorMode.FORCED;
            errorModes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
