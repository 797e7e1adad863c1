package app.core;

import rx.functions.Func1;

final class StringLookupFunction implements Func1 {
  private final DeviceEntry owner;
  private final PresetState key;

  public StringLookupFunction(DeviceEntry owner, PresetState key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final Object call(Object arg) {
    return DeviceEntry.applyName(this.owner, this.key,
        (String) arg);
  }
}
