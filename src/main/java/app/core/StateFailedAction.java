/*
 * Error callback tied to one LuminaireTabActivity. Each value it receives is passed, together with
 * that activity, to the static LuminaireTabActivity.onStateFailed.
 */
package app.core;

final class StateFailedAction implements Callback {

  private final LuminaireTabActivity subject;

  public StateFailedAction(LuminaireTabActivity pActivity) {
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
