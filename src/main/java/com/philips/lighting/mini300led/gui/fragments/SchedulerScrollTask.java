/*
 * Smoothly scrolls the fragment's scroll view to the scheduler panel. It adds the parent's top
 * because getTop is measured from the immediate parent only.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;

final class SchedulerScrollTask implements Runnable
{
    private PresetFragment fragment;
    
    SchedulerScrollTask(final PresetFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        this.fragment.mScrollView.smoothScrollTo(0, ((View)this.fragment.mSchedulerParent.getParent()).getTop() + this.fragment.mSchedulerParent.getTop());
    }
}
