package app.core;

final class EntryLookup implements Function {
   private final DeviceEntry entry;
   private final PresetState state;

   public EntryLookup(DeviceEntry entry, PresetState state) {
      this.entry = entry;
      this.state = state;
   }

   @Override
   public final Object apply(Object value) {
      return DeviceEntry.access$3400(this.entry, this.state, (String)value);
   }
}
