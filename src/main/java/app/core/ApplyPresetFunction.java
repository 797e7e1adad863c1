/*
 * Captures one DeviceEntry and one LightPreset when built, so every upstream emission applies the
 * same preset. The upstream value's type does not matter, and call returns whatever
 * DeviceEntry.applyPreset returns.
 */
package app.core;

import rx.functions.Func1;

/** Ignores its input and records the captured preset as the luminaire's configuration (DeviceEntry.applyPreset). */
final class ApplyPresetFunction implements Func1 {
    private final DeviceEntry owner;
    private final LightPreset argument;

    public ApplyPresetFunction(DeviceEntry owner, LightPreset argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call(Object input) {
        return DeviceEntry.applyPreset(this.owner, this.argument);

    }
}
