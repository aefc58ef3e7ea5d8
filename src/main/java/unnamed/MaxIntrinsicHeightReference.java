/*
 * Shared Function2 that forwards invoke(measurable, width) to
 * IntrinsicMeasurable.maxIntrinsicHeight. It unboxes width from any Number and returns the height
 * boxed.
 */
package unnamed;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function2;

public final class MaxIntrinsicHeightReference extends FunctionReferenceImpl implements Function2 {
   public static final MaxIntrinsicHeightReference INSTANCE = new MaxIntrinsicHeightReference(2, IntrinsicMeasurable.class, "maxIntrinsicHeight", "maxIntrinsicHeight(I)I", 0);

   public final Object invoke(Object measurable, Object width) {
      return ((IntrinsicMeasurable)measurable).maxIntrinsicHeight(((Number)width).intValue());
   }

   public MaxIntrinsicHeightReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
