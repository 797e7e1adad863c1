package app.core;

final class StringLookupFunction implements Function {
  private final DeviceEntry owner;
  private final PresetState key;

  public StringLookupFunction(DeviceEntry owner, PresetState key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final Object apply(Object arg) {
    return DeviceEntry.access$3300(this.owner, this.key,
        (String) arg);
  }
}
