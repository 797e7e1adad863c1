/*
 * Bound to one ChangePasswordActivity; the response passed to accept is not read, and each call
 * runs the static onPasswordChanged with the stored activity.
 */
package app.core;

import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;

/** The onNext of the password change on ChangePasswordActivity: the new password is taken. */
public final class PasswordChangedCallback implements Callback {
  private final ChangePasswordActivity activity;

  public PasswordChangedCallback(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object response) {
    ChangePasswordActivity.onPasswordChanged(activity);
  }
}
