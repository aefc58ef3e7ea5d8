/*
 * Material corner size with a fixed radius, clamped to each rectangle; equality and hash use only
 * the radius.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

import com.google.android.material.shape.CornerSize;

public final class bl1 implements CornerSize {
    public final float radius;

    public bl1(float radius) {
        this.radius = radius;
    }

    @Override
    public final float getCornerSize(RectF rect) {
        float min = Math.min(rect.width() / 2.0f, rect.height() / 2.0f);
        float f = this.radius;
        // A negative radius gives 0 and any radius is capped at half the shorter side; radius 30
        // on a 40 by 100 rectangle gives 20.
        if (f < 0.0f) {
            return 0.0f;
        }
        return f > min ? min : f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof bl1)) {
            return false;
        }
        return this.radius == ((bl1) other).radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }
}
