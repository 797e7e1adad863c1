/*
 * An RxJava Func1 bound to an owner, a bindings map and a resolver.
 */
package app.core;

import rx.functions.Func1;

import java.util.Map;

public final class DelegatingFunction2 implements Func1 {
    private final DeviceEntry owner;
    private final Map bindings;
    private final LightPreset resolver;

    public DelegatingFunction2(DeviceEntry owner, Map bindings, LightPreset resolver) {
        this.owner = owner;
        this.bindings = bindings;
        this.resolver = resolver;
    }

    @Override
    public final Object call(Object key) {
        return DeviceEntry.resolvePreset(this.owner, this.bindings, this.resolver);
    }
}
