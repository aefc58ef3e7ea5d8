/*
 * Compose modifier node that hands itself to the layout parent as parent data, ignoring any
 * incoming value, so the parent can read result.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

public final class ScopedContinuation extends Modifier.Node implements ParentDataModifierNode {
    public Object result;

    @Override
    public final Object modifyParentData(Density densityScope, Object obj) {
        return this;
    }
}
