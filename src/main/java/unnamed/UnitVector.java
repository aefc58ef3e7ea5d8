/*
 * Normalized two-dimensional direction, with y growing downward, so UP is (0, -1).
 */
package unnamed;

public final class UnitVector {
    public static final UnitVector LEFT = new UnitVector(-1.0d, 0.0d);
    public static final UnitVector RIGHT = new UnitVector(1.0d, 0.0d);
    public static final UnitVector UP = new UnitVector(0.0d, -1.0d);
    public static final UnitVector DOWN = new UnitVector(0.0d, 1.0d);
    public static final UnitVector UP_RIGHT = new UnitVector(1.0d, -1.0d);
    public static final UnitVector DOWN_RIGHT = new UnitVector(1.0d, 1.0d);
    public static final UnitVector UP_LEFT = new UnitVector(-1.0d, -1.0d);
    public static final UnitVector DOWN_LEFT = new UnitVector(-1.0d, 1.0d);
    public static final UnitVector ZERO = new UnitVector(0.0d, 0.0d);
    /**
     * Keeps the input's original magnitude, not the normalized one.
     */
    public final double length;

    public final double x;

    public final double y;

    public UnitVector(double d, double d2) {
        double dHypot = Math.hypot(d, d2);
        this.length = dHypot;
        // Inputs with magnitude 0.1 or less collapse to (0, 0). Otherwise each part is divided by
        // the magnitude, so UP_RIGHT (1, -1) becomes about (0.707, -0.707) with a length of about
        // 1.414.
        boolean z = dHypot > 0.1d;
        this.x = z ? d / dHypot : 0.0d;
        this.y = z ? d2 / dHypot : 0.0d;
    }
}
