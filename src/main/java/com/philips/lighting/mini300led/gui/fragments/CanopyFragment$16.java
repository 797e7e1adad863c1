/*
 * Flips the end drawable of the sort view between two drawable resources each time a popup menu
 * item is selected.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.PopupMenu;

/**
 * Toggles the drawable shown at the end of the sort view.
 */
final class CanopyFragment$16 implements PopupMenu.SelectionListener {
    private CanopyFragment fragment;

    CanopyFragment$16(CanopyFragment canopyFragment) {
        this.fragment = canopyFragment;
    }

    @Override
    public final void onItemSelected() {
        // Compares constant states instead of Drawable instances, because getDrawable returns a
        // new object; if the end drawable is 2131886139 it switches to 2131886137, otherwise to
        // 2131886139.
        if (this.fragment.sortView.getCompoundDrawables()[2].getConstantState()
                .equals(this.fragment.getActivity().getDrawable(2131886139).getConstantState())) {
            this.fragment.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131886137, 0);
            return;
        }
        this.fragment.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131886139, 0);
    }
}
