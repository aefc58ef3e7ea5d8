package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class SemicircleArcOp extends CornerTreatment {
    @Override
    public final void getCornerPath(ShapePath path, float angle, float interpolation, float cornerRadius) {
        // The radius is the product of the last two arguments. The copy draws the 90° corner
        // only, whatever the angle.
        float radius = cornerRadius * interpolation;
        path.reset(0.0F, radius, 180.0F, 90.0F);
        // sin 90° is 1 and sin 0° is 0, so this is lineTo(radius, 0). For example, 3 × 4 gives
        // (12, 0).
        path.lineTo((float)(Math.sin(Math.toRadians(90.0)) * radius), (float)(Math.sin(Math.toRadians(0.0)) * radius));
    }
}
