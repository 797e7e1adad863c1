package com.philips.lighting.mini300led.gui.fragments;

import app.core.u1d68;

final class LuminaireInfoFragment$$ViewBinder$3 extends u1d68 {
    private LuminaireInfoFragment fragment;
    private LuminaireInfoFragment$$ViewBinder binder;

    LuminaireInfoFragment$$ViewBinder$3(LuminaireInfoFragment$$ViewBinder binder, LuminaireInfoFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void ॱ() {
        this.fragment.editLuminaireDescription();
    }
}
