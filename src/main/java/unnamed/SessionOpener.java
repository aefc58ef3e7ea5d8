/*
 * Compose node interface whose open takes a measure scope, a measurable and packed constraints,
 * and returns a MeasureResult.
 */
package unnamed;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.DelegatableNode;

public interface SessionOpener extends DelegatableNode {
    MeasureResult open(MeasureScope measureScope, Measurable measurable, long constraints);
}
