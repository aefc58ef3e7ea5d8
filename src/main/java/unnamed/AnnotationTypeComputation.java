package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

/**
 * The lazy type of a LazyTypeAnnotationDescriptor: the default type of the built-in class that
 * its name names, looked up in the context's module once getType first reads it.
 */
public final class AnnotationTypeComputation implements Function0 {
    public final LazyJavaResolverContext c;
    public final LazyTypeAnnotationDescriptor descriptor;

    public AnnotationTypeComputation(LazyJavaResolverContext c, LazyTypeAnnotationDescriptor descriptor) {
        this.c = c;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return c.getModule().getBuiltIns().getBuiltInClassByFqName(descriptor.getFqName()).getDefaultType();
    }
}
