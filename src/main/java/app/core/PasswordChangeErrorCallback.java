/*
 * Bound to one ChangePasswordActivity; whatever value accept receives is ignored, and each call
 * runs the static onPasswordChangeFailed with the stored activity.
 */
package app.core;

import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;

/** The onError of the password change on ChangePasswordActivity: shows the error. */
public final class PasswordChangeErrorCallback implements Callback {
   private final ChangePasswordActivity activity;

   public PasswordChangeErrorCallback(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      ChangePasswordActivity.onPasswordChangeFailed(this.activity);
   }
}
