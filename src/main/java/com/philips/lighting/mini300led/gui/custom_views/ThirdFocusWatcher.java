/*
 * After any text change, deletions included, moves focus to the third password field.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.text.Editable;

class ThirdFocusWatcher extends SmartCanopyPassword.EmptyTextWatcher {
    final SmartCanopyPassword passwordView;
    ThirdFocusWatcher(SmartCanopyPassword password){
        // Inner EmptyTextWatcher needs this enclosing instance.
        password.super();
        passwordView = password;
    }
    @Override
    public void afterTextChanged(Editable s) {
        passwordView.thirdPasswordEdit.requestFocus();
    }
}
