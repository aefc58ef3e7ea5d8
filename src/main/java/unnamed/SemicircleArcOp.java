package unnamed;

public final class SemicircleArcOp extends ReflectionSupport {
    @Override
    public final void addArcSegment(OutlinePath path, float centerX, float centerY) {
        // The radius is the product of the two arguments.
        float radius = centerY * centerX;
        path.start(radius, 180.0F, 90.0F);
        double angleRad = (double)90.0F;
        // sin 90° is 1 and sin 0° is 0, so this is lineTo(radius, 0). For example, 3 × 4 gives
        // (12, 0).
        path.lineTo((float)(Math.sin(Math.toRadians(angleRad)) * (double)radius), (float)(Math.sin(Math.toRadians((double)0.0F)) * (double)radius));
    }
}
