/*
 * Value pairing window bounds with a display density. It can be built from a Rect or from Bounds,
 * and equality covers both fields.
 */
package unnamed;

import android.graphics.Rect;

import androidx.window.core.Bounds;

import kotlin.jvm.internal.Intrinsics;

public final class WindowMetrics2 {
    public final Bounds bounds;
    public final float density;

    public WindowMetrics2(Rect bounds2, float density2) {
        // The Rect is converted to Bounds once, at construction.
        this.bounds = new Bounds(bounds2);
        this.density = density2;
    }

    public WindowMetrics2(Bounds bounds2, float density2) {
        this.bounds = bounds2;
        this.density = density2;
    }

    public Rect getBounds() {
        Bounds bounds = this.bounds;
        // Builds a new Rect on every call, so callers can edit it without touching this object.
        return new Rect(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match; a null argument gives a null class and returns false.
        if (!WindowMetrics2.class.equals(o == null ? null : o.getClass())) {
            return false;
        }
        WindowMetrics2 windowMetrics = (WindowMetrics2) o;
        // Density is compared with ==, so two instances whose density is NaN are not equal.
        return Intrinsics.areEqual(this.bounds, windowMetrics.bounds) && this.density == windowMetrics.density;
    }

    @Override
    public int hashCode() {
        // Computed as bounds.hashCode() * 31 + Float.hashCode(density), covering the same fields
        // equals compares.
        return Float.hashCode(this.density) + (this.bounds.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "WindowMetrics(_bounds=" + this.bounds + ", density=" + this.density + ')';
    }
}
