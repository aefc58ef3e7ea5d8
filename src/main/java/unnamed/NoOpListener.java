package unnamed;

public final class NoOpListener extends LayoutNodeHolder implements LayoutAwareNode {
  /**
   * Placement callbacks are accepted and have no effect.
   */
  @Override
  public final void onPlaced(NodeOwner layoutCoordinates) {
  }
}
