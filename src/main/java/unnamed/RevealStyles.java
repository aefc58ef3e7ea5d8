package unnamed;

/**
 * Colours of the app's reveal decorations.
 */
public final class RevealStyles {
    // The gold of the glow dots (DecorativeView mode 0), whose shadow is the same gold, translucent.
    public static final int baseColor = 0xFFC69A52;
    // The chapter cards: a dark violet card, a lighter edge, the gold eyebrow.
    public static final int fillColor = 0xFF1D1728;
    public static final int surfaceColor = 0xFF2A2238;
    public static final int handoffFillColor = 0x66C69A52;
    public static final int dividerColor = 0x33FFFFFF;
    public static final int accentColor = baseColor;

    private RevealStyles() {
    }

    /**
     * Piecewise linear: progress on the inputs' scale mapped to the outputs, held at the first or
     * last output outside the inputs' range.
     */
    public static float interpolate(float progress, float[] inputs, float[] outputs) {
        if (progress <= inputs[0]) {
            return outputs[0];
        }
        for (int i = 1; i < inputs.length; i++) {
            if (progress <= inputs[i]) {
                float span = inputs[i] - inputs[i - 1];
                float t = span <= 0.0f ? 1.0f : (progress - inputs[i - 1]) / span;
                return outputs[i - 1] + (outputs[i] - outputs[i - 1]) * t;
            }
        }
        return outputs[outputs.length - 1];
    }
}
