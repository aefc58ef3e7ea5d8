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

    private SplashShapes() {
    }
}
