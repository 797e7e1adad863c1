/*
 * An RxJava Func1 that casts each emitted value to String and returns DeviceEntry.applyName for
 * the captured entry and state. A non-String value throws ClassCastException.
 */
package app.core;

import rx.functions.Func1;

/** Sets the emitted name on the captured state (DeviceEntry.applyName). */
final class ApplyNameFunction implements Func1 {
  private final DeviceEntry owner;
  private final PresetState key;

  public ApplyNameFunction(DeviceEntry owner, PresetState key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final Object call(Object arg) {
    return DeviceEntry.applyName(this.owner, this.key,
        (String) arg);
  }
}
