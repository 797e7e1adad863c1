/*
 * Mutable, serializable pair of floats x and y, both 0 with the no-argument constructor.
 */
package app.core;

import java.io.Serializable;

public final class FloatPair implements Serializable {
    public float x;
    public float y;

    public FloatPair() {
    }

    public FloatPair(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
