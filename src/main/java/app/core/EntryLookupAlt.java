package app.core;

final class EntryLookupAlt implements Function {
   private final DeviceEntry entry;
   private final PresetState state;

   public EntryLookupAlt(DeviceEntry entry, PresetState state) {
      this.entry = entry;
      this.state = state;
   }

   @Override
   public final Object apply(Object value) {
      return DeviceEntry.access$3500(this.entry, this.state, (String)value);
   }
}
