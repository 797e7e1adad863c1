package com.philips.lighting.mini300led.gui.fragments;

import app.core.DeviceEntry;
import rx.functions.Func1;

final class CanopyFragment$12
        implements Func1
{
    private CanopyFragment fragment;

    CanopyFragment$12(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final Object call(Object paramObject)
    {
        return Boolean.valueOf(((DeviceEntry)paramObject).session.state == 4);
    }
}
