/*
 * Wraps a java.lang.annotation.Annotation so it can be handled as a JavaElement, with the
 * annotation exposed unchanged.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements JavaElement {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }
}
