/*
 * Holds a set built from two qualified names, kotlin.internal.NoInfer and kotlin.internal.Exact.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import java.util.Set;

public abstract class AnnotationIds {

   public static final Set annotations = ArraysKt.toSet(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
}
