/*
 * An RxJava Func1 that casts each emitted value to String and returns DeviceEntry.applySummary for
 * the entry and state captured at construction. A non-String value throws ClassCastException.
 */
package app.core;

import rx.functions.Func1;

/** Sets the emitted description on the captured state (DeviceEntry.applySummary). */
final class ApplySummaryFunction implements Func1 {
   private final DeviceEntry entry;
   private final PresetState state;

   public ApplySummaryFunction(DeviceEntry entry, PresetState state) {
      this.entry = entry;
      this.state = state;
   }

   @Override
   public final Object call(Object value) {
      return DeviceEntry.applySummary(this.entry, this.state, (String)value);
   }
}
