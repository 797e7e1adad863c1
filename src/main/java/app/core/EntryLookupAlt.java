package app.core;

import rx.functions.Func1;

final class EntryLookupAlt implements Func1 {
   private final DeviceEntry entry;
   private final PresetState state;

   public EntryLookupAlt(DeviceEntry entry, PresetState state) {
      this.entry = entry;
      this.state = state;
   }

   @Override
   public final Object call(Object value) {
      return DeviceEntry.applyTitle(this.entry, this.state, (String)value);
   }
}
