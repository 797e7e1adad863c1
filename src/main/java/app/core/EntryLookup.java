package app.core;

import rx.functions.Func1;

final class EntryLookup implements Func1 {
   private final DeviceEntry entry;
   private final PresetState state;

   public EntryLookup(DeviceEntry entry, PresetState state) {
      this.entry = entry;
      this.state = state;
   }

   @Override
   public final Object call(Object value) {
      return DeviceEntry.applySummary(this.entry, this.state, (String)value);
   }
}
