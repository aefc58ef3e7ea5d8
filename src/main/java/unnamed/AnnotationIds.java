package unnamed;

import java.util.Set;

public abstract class AnnotationIds {

   /**
    * Qualified names of the Kotlin internal annotations NoInfer and Exact.
    */
   public static final Set annotations = ArrayUtils.toSet(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
}
