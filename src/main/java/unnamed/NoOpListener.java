/*
 * A Compose layout-aware modifier node whose onPlaced callback ignores the placement it receives.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.LayoutAwareModifierNode;

public final class NoOpListener extends Modifier.Node implements LayoutAwareModifierNode {
  @Override
  public final void onPlaced(LayoutCoordinates layoutCoordinates) {
  }
}
