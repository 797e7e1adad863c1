/*
 * Handles a password entered in the login dialog by calling three CanopyFragment accessors in
 * order: access$1400 with true, then access$1000, then access$2100 with credentials built from the
 * password.
 */
package com.philips.lighting.mini300led.gui.fragments;

import com.philips.lighting.mini300led.gui.dialogs.LoginDialogFragment;

import core.Credentials;

final class CanopyFragment$1
        implements LoginDialogFragment.PasswordSubmitListener
{
    private CanopyFragment fragment;

    CanopyFragment$1(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final void onPasswordSubmitted(String paramString)
    {
        CanopyFragment.access$1400(fragment, true);
        CanopyFragment localFragment = fragment;
        CanopyFragment.access$1000(fragment);
        // The credentials are created only after the first two calls have finished.
        CanopyFragment.access$2100(localFragment, Credentials.fromPassword(paramString));
    }
}
