/*
 * Click handler for a list row. Unless access$1900 returns true, it flips the row's CheckBox and
 * copies the new state into the DeviceEntry stored on that box. It then asks the fragment to
 * redraw its configuration panel.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.CheckBox;

import java.util.Iterator;

import core.AppContext;
import core.AppState;
import app.core.DeviceEntry;

final class CanopyFragment$9
    implements View.OnClickListener
{
    private static long key = -7823872970044856497L;
    private static char[] encodedChars = {};
    private CanopyFragment fragment;

    CanopyFragment$9(CanopyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (!CanopyFragment.access$1900(this.fragment))
        {
            // The clicked view's tag must be a CheckBox, and that box's tag a DeviceEntry; any
            // other tag makes these casts throw ClassCastException.
            CheckBox localCheckBox = (CheckBox)paramView.getTag();
            DeviceEntry localCacheStore = (DeviceEntry)localCheckBox.getTag();
            if (localCheckBox.isChecked())
            {
                localCheckBox.setChecked(false);
            }
            else
            {
                localCheckBox.setChecked(true);
                AppState localAppState = AppContext.getInstance();
                // decoded characters are not used afterwards
                char[] decoded = new char[23];
                for (int i = 0; i < 23; i++)
                {
                    decoded[i] = (char) (encodedChars[i] ^ i * key);
                }
                Iterator localIterator = localAppState.entries.iterator();
                while (localIterator.hasNext())
                {
                    localIterator.next();
                }
            }
            // Read after the toggle, so the entry matches what the box now shows: a box that was
            // unchecked sets checked to true.
            localCacheStore.checked = localCheckBox.isChecked();
            this.fragment.updateConfigPanel();
        }
    }
}
