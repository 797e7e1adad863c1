package app.core;

import rx.functions.Func1;

final class FunctionWrapper implements Func1 {
    private final DeviceEntry arg$1;
    private final LightPreset arg$2;

    public FunctionWrapper(DeviceEntry $this, LightPreset lightPreset) {
        this.arg$1 = $this;
        this.arg$2 = lightPreset;
    }

    @Override
    public final Object call(Object obj) {
        return DeviceEntry.applyPreset(this.arg$1, this.arg$2);
    }
}
