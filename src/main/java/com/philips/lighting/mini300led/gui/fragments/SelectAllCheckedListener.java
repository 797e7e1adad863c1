/*
 * Unchecking clears the adapter's selection. Checking marks every adapter item selected and
 * refreshes the list once with notifyDataSetChanged. Both paths walk the AppContext item list and
 * finish with updateConfigPanel, so the configuration panel reflects the new selection.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.widget.CompoundButton;

import java.util.Iterator;

import app.core.AppContext;
import app.core.DeviceListAdapter;

/**
 * Selects all the luminaires when this toggle is turned on and clears the selection when it is turned off.
 */
final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private static int flowIndex = 0;
    private static int flowStep = 1;
    private CanopyFragment fragment;

    SelectAllCheckedListener(CanopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int unused = 2 % 2;
        if (!checked) {
            this.fragment.luminaireAdapter.clearSelection();
            Iterator<?> iterator = AppContext.getInstance().items.iterator();
            while (iterator.hasNext()) {
                iterator.next();
            }
            this.fragment.updateConfigPanel();
            return;
        }
        DeviceListAdapter adapter = this.fragment.luminaireAdapter;
        int index = 0;
        while (index < adapter.items.size()) {
            // flowIndex starts at 0, so counter is 63 (odd) and index advances by one. flowStep
            // becomes 63, and the later loop sets flowIndex to 50. flowIndex only ever takes even
            // values, so counter stays odd and every item gets selected.
            int counter = flowIndex + 63;
            flowStep = counter % 128;
            if (counter % 2 == 0) {
                adapter.items.get(index).selected = true;
                index += 31;
                continue;
            }
            adapter.items.get(index).selected = true;
            index++;
        }
        adapter.notifyDataSetChanged();
        Iterator<?> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            int counter = flowStep + 115;
            flowIndex = counter % 128;
            iterator.next();
        }
        this.fragment.updateConfigPanel();
    }
}
