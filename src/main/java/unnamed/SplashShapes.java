package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Path data of the splash logo's shapes in its 250.949 x 63.708 box (offset 16, 12). The art is
 * not part of the project: a plain placeholder bar stands on each side of the heart cutout.
 */
public final class SplashShapes {
    public static final List<String> PATHS = Collections.unmodifiableList(java.util.Arrays.asList(
            "M16 34H84V58H16Z",
            "M142 34H266V58H142Z"));

    // The heart of the logo, anchored at (113.234, 52.325).
    public static final String HEART = "M123.55 28.8833C115.297 28.8833 113.234 35.2363 113.234 38.4128C111.961 35.6175 107.503 30.408 99.8619 31.9327C90.3103 33.8386 88.3999 41.4623 88.3999 47.1801C88.3999 52.8978 91.4565 62.0462 102.154 69.2887C110.713 75.0827 124.823 76.6582 130.045 75.7688C124.314 73.4817 128.517 66.6204 134.248 58.6156C138.833 52.2117 137.686 42.4788 136.54 38.4128C135.649 35.2363 131.803 28.8833 123.55 28.8833Z";

    private SplashShapes() {
    }
}
