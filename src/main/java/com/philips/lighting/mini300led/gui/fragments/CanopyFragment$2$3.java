/*
 * Applies a new luminaire list to the canopy fragment on the UI thread once a refresh has
 * finished. It replaces the fragment's luminaires, stops and re-enables swipe refresh, and then
 * updates the refresh state, the list and the selection views in that order. When the list ends up
 * empty it shows the "no luminaires found" view and hides the luminaire icon.
 */
package com.philips.lighting.mini300led.gui.fragments;

import java.util.Iterator;
import java.util.List;

import core.AppContext;
import core.DeviceRegistry;

/**
 * Applies the refreshed luminaire list and shows the "no luminaires found" view when it is empty.
 */
final class CanopyFragment$2$3 implements Runnable {
    private static int flowIndex = 0;
    private static int flowStep = 1;
    private CanopyFragment$2 owner;
    private List luminaireList;

    CanopyFragment$2$3(CanopyFragment$2 owner, List luminaireList) {
        this.owner = owner;
        this.luminaireList = luminaireList;
    }

    @Override
    public final void run() {
        int unused = 2 % 2;
        DeviceRegistry registry = AppContext.getInstance();
        // The size call and the walk over registry.items read values without keeping them; the
        // loop only moves the shared flow counters.
        this.luminaireList.size();
        Iterator<?> iterator = registry.items.iterator();
        while (iterator.hasNext()) {
            int counter = flowStep + 57;
            flowIndex = counter % 128;
            iterator.next();
            counter = flowStep + 29;
            flowIndex = counter % 128;
        }
        CanopyFragment fragment = this.owner.fragment;
        // Clearing before addAll makes the fragment's list an exact copy of the new list, with no
        // leftover entries.
        fragment.luminaires.clear();
        fragment.luminaires.addAll(this.luminaireList);
        // Swipe refresh is stopped and re-enabled before updateRefreshState(false), so the user
        // can pull to refresh again.
        fragment.swipeContainer.setRefreshing(false);
        fragment.swipeContainer.setEnabled(true);
        fragment.updateRefreshState(false);
        fragment.updateLuminaireList();
        fragment.updateSelectionViews();
        // 0 and 8 are the android.view.View constants VISIBLE and GONE.
        if (fragment.luminaires.isEmpty()) {
            fragment.noLuminairesFound.setVisibility(0);
            fragment.luminaireIcon.setVisibility(8);
        }
    }
}
