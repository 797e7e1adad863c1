/*
 * An RxJava Func1 that casts each emitted value to String and returns DeviceEntry.applyTitle for
 * the captured entry and state. Other types throw ClassCastException.
 */
package app.core;

import rx.functions.Func1;

/** Sets the emitted title on the captured state (DeviceEntry.applyTitle). */
final class ApplyTitleFunction implements Func1 {
   private final DeviceEntry entry;
   private final PresetState state;

   public ApplyTitleFunction(DeviceEntry entry, PresetState state) {
      this.entry = entry;
      this.state = state;
   }

   @Override
   public final Object call(Object value) {
      return DeviceEntry.applyTitle(this.entry, this.state, (String)value);
   }
}
