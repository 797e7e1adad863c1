package app.core;

final class ScheduleErrorAction implements Callback {

  private final LuminaireTabActivity subject;

  public ScheduleErrorAction(LuminaireTabActivity pActivity) {
    subject = pActivity;
  }

  /**
   * Hands the error to onStateFailed for the captured activity. A non-Throwable argument fails the
   * cast.
   */
  public final void accept(Object pObject) {
    LuminaireTabActivity.onStateFailed(subject, (Throwable) pObject);
  }
}
