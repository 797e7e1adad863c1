/*
 * After any text change, deletions included, moves focus to the second password field.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.text.Editable;

class SecondFocusWatcher extends SmartCanopyPassword.EmptyTextWatcher {
    final SmartCanopyPassword passwordView;
    SecondFocusWatcher(SmartCanopyPassword password){
        // Inner EmptyTextWatcher needs this enclosing instance.
        password.super();
        passwordView = password;
    }
    @Override
    public void afterTextChanged(Editable s) {
        passwordView.secondPasswordEdit.requestFocus();
    }
}
