/*
 * Places one measured child when invoked with a placement scope. Its position combines an optional
 * animated offset, an optional alignment of the anchor within the size, and a fixed extra offset.
 * Offsets travel as packed longs whose upper 32 bits hold x and lower 32 bits hold y, as the final
 * unpacking shows. While the node's layer state is active, the animated part is also stored on
 * that state before placement.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda extends BlockBase implements Function1 {
    public final OffsetLayoutNode node;
    public final AnimatedState offsetState;
    public final long anchor;
    public final long size;
    public final Placeable placeable;
    public final long offset;
    public final LayerBlock layerBlock;

    public PlacementLambda(OffsetLayoutNode node, MutableAnimatedState offsetState, long ignored, long anchor, long size,
            Placeable placeable, long offset, LayerBlock layerBlock) {
        super(1);
        this.node = node;
        this.offsetState = offsetState;
        this.anchor = anchor;
        this.size = size;
        this.placeable = placeable;
        this.offset = offset;
        this.layerBlock = layerBlock;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope placementScope = (PlacementScope) obj;
        OffsetLayoutNode layoutNode = this.node;
        LayerState layerState = layoutNode.layerState;
        long alignedOffset = 0L;
        AnimatedState animatedState = this.offsetState;
        // A missing animated state counts as a zero offset.
        long animatedOffset = animatedState != null ? ((PackedOffset) animatedState.getValue()).packedValue : 0L;

        layerState.isActive();
        if (layerState.isActive()) {
            layerState.owner.getClass();
        }
        long layerOffset = PackedOffset.plus(animatedOffset, 0L);
        if (layerState.isActive()) {
            layerState.offset = layerOffset;
        }

        OffsetAlignment alignment = layoutNode.alignment;
        if (alignment != null) {
            // Alignment is always computed left-to-right here, whatever the surrounding layout
            // direction is.
            alignedOffset = alignment.align(this.anchor, this.size, Direction.Ltr);
        }
        long position = PackedOffset.plus(alignedOffset, layerOffset);
        // Example: a position of x 10, y 4 plus an offset of x 2, y 6 places the child at x 12, y
        // 10, with z-index zero and the given layer block.
        placementScope.placeWithLayer(this.placeable, ((int) (position >> 32)) + ((int) (this.offset >> 32)),
                ((int) (position & 4294967295L)) + ((int) (this.offset & 4294967295L)), 0.0f, this.layerBlock);
        return Unit.INSTANCE;
    }
}
