package app.core;

import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;

public final class PasswordSubmitHandler implements Callback {
   private final ChangePasswordActivity activity;

   public PasswordSubmitHandler(ChangePasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      ChangePasswordActivity.onPasswordChangeFailed(this.activity);
   }
}
