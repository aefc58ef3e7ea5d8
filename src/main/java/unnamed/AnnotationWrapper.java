package unnamed;

import java.lang.annotation.Annotation;

/**
 * Holds a single annotation as given. Null is not rejected.
 */
public final class AnnotationWrapper implements AnnotationHolder {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }
}
