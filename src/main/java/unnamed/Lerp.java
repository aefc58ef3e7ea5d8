package unnamed;

/** Linear interpolation as the animators call it. */
public final class Lerp {
    private Lerp() {
    }

    /** (end - start) × fraction + base; callers pass start again as base, giving start at 0, end at 1. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
