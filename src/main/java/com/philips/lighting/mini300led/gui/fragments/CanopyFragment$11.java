package com.philips.lighting.mini300led.gui.fragments;

import app.core.DeviceEntry;
import core.Function;

final class CanopyFragment$11
        implements Function
{
    private CanopyFragment fragment;

    CanopyFragment$11(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final Object apply(Object paramObject)
    {
        return ((DeviceEntry)paramObject).getKey();
    }
}
