package com.philips.lighting.mini300led.gui.fragments;

import app.core.DeviceEntry;
import rx.functions.Func1;

final class CanopyFragment$11
        implements Func1
{
    private CanopyFragment fragment;

    CanopyFragment$11(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final Object call(Object paramObject)
    {
        return ((DeviceEntry)paramObject).getKey();
    }
}
