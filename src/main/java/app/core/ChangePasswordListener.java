package app.core;

import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;

public final class ChangePasswordListener implements Callback {
  private final ChangePasswordActivity activity;

  public ChangePasswordListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object response) {
    ChangePasswordActivity.onPasswordChanged(activity);
  }
}
