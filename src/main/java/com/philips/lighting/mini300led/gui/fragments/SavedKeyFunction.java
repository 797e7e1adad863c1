/*
 * Rx mapping function that returns a DeviceEntry's key. The fragment is stored but unused, and the
 * argument must be a DeviceEntry.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DeviceEntry;
import rx.functions.Func1;

final class SavedKeyFunction
        implements Func1
{
    private CanopyFragment fragment;

    SavedKeyFunction(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final Object call(Object paramObject)
    {
        return ((DeviceEntry)paramObject).getKey();
    }
}
