package unnamed;

/**
 * Colours of the app's reveal decorations.
 */
public final class RevealStyles {
    // The gold of the glow dots (DecorativeView mode 0), whose shadow is the same gold, translucent.
    public static final int baseColor = 0xFFC69A52;

    private RevealStyles() {
    }
}
