package unnamed;

/**
 * Shared easing instances, created once and used by every caller.
 */
public final class Easings {
    public static final EasingCurve emphasizedDecelerate = new EasingCurve(1);
    public static final ParserContext emphasized = new ParserContext(1);
}
