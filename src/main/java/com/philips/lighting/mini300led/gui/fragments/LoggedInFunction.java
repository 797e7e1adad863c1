/*
 * Rx predicate that maps a DeviceEntry to TRUE only when its session state equals 4. The argument
 * must be a DeviceEntry with a non-null session.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DeviceEntry;
import rx.functions.Func1;

final class LoggedInFunction
        implements Func1
{
    private CanopyFragment fragment;

    LoggedInFunction(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final Object call(Object paramObject)
    {
        return Boolean.valueOf(((DeviceEntry)paramObject).session.state == 4);
    }
}
