package com.philips.lighting.mini300led.gui.fragments;

import app.core.DeviceEntry;
import core.Function;

final class CanopyFragment$12
        implements Function
{
    private CanopyFragment fragment;

    CanopyFragment$12(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final Object apply(Object paramObject)
    {
        return Boolean.valueOf(((DeviceEntry)paramObject).status.code == 4);
    }
}
