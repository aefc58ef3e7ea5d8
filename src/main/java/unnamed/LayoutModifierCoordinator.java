/*
 * A layout-chain coordinator that hands measurement and intrinsic sizes to a measure policy,
 * passing itself and the wrapped coordinator. measure() stores the constraints, runs the policy,
 * keeps its result and returns this coordinator as the Placeable; placeAt() positions it and then
 * lets that result place the children. A lookahead delegate exists only when the host has a
 * lookahead root or ensureLookaheadDelegate() has been called, and alignment lines come from its
 * cache when present.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LayoutModifierCoordinator extends NodeCoordinator {
    /**
     * Cast to LayoutNodeHolder in several methods, so every policy given here must be one.
     */
    public MeasureModifier measurePolicy;
    public ModifierLookaheadDelegate lookaheadDelegate;
    public static final PaintStyle layoutBoundsPaint;

    @Override
    public final LayoutNodeHolder getLayoutNode() {
        return ((LayoutNodeHolder) this.measurePolicy).node;
    }

    @Override
    public final LookaheadDelegate getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }

    @Override
    public final void ensureLookaheadDelegate() {
        // Created lazily; an existing delegate is kept so that its cached state survives.
        if (this.lookaheadDelegate == null) {
            this.lookaheadDelegate = new ModifierLookaheadDelegate(this);
        }
    }

    @Override
    public final int calculateAlignmentLine(final AlignmentLine alignmentLine) {
        final LookaheadDelegate lookaheadDelegate = this.lookaheadDelegate;
        if (lookaheadDelegate != null) {
            final AlignmentLineMap cachedAlignmentLines = lookaheadDelegate.cachedAlignmentLines;
            final int index = cachedAlignmentLines.findKeyIndex(alignmentLine);
            // findKeyIndex is negative when the line is not cached, and Integer.MIN_VALUE is then
            // returned instead of computing the line.
            if (index >= 0) {
                return cachedAlignmentLines.values[index];
            }
            return Integer.MIN_VALUE;
        }
        return AlignmentSupport.calculateAlignment(this, alignmentLine);
    }

    @Override
    public final void placeAt(final long n, final float n2, final Function1 function1) {
        this.placeSelf(n, n2, function1);
        // During a lookahead placement only this coordinator is positioned; onPlaced and child
        // placement wait for the real pass.
        if (this.isPlacingLookahead) {
            return;
        }
        this.onPlaced();
        final NodeCoordinator wrapped = this.wrapped;
        final boolean placingForAlignment = wrapped.placingForAlignment;
        // The wrapped coordinator inherits this flag only while the children are placed, and its
        // own value is restored afterwards.
        wrapped.placingForAlignment = this.placingForAlignment;
        this.getMeasureResult().placeChildren();
        wrapped.placingForAlignment = placingForAlignment;
    }

    @Override
    public final void draw(final DrawScope drawScope, final DrawParams drawParams) {
        this.wrapped.drawContent(drawScope, drawParams);
        if (((ReactActivityDelegateHost) Owners.requireOwner(this.layoutNode)).getShowLayoutBounds()) {
            final NodeCoordinator wrapped = this.wrapped;
            // The outline is drawn only when the wrapped node differs in size or is offset from
            // the origin; otherwise both sets of bounds would coincide.
            if (wrapped != null && (!IntSizes.sizeEquals(this.size, wrapped.size) || !IntOffsets.offsetEquals(wrapped.position, 0L))) {
                final long size = this.size;
                // size packs width in the high 32 bits and height in the low 32. A 100×40 node is
                // outlined from (0.5, 0.5) to (99.5, 39.5), which keeps the 1 px stroke inside.
                drawScope.drawRect(0.5F, 0.5F, (int) (size >> 32) - 0.5F, (int) (size & 0xffffffffL) - 0.5F, LayoutModifierCoordinator.layoutBoundsPaint);
            }
        }
    }

    @Override
    public final int minIntrinsicWidth(final int n) {
        return this.measurePolicy.minIntrinsicWidth(this, this.wrapped, n);
    }

    @Override
    public final int maxIntrinsicWidth(final int n) {
        return this.measurePolicy.maxIntrinsicWidth(this, this.wrapped, n);
    }

    @Override
    public final int minIntrinsicHeight(final int n) {
        return this.measurePolicy.minIntrinsicHeight(this, this.wrapped, n);
    }

    @Override
    public final int maxIntrinsicHeight(final int n) {
        return this.measurePolicy.maxIntrinsicHeight(this, this.wrapped, n);
    }

    @Override
    public final Placeable measure(final long n) {
        this.setMeasurementConstraints(n);
        this.setMeasureResult(this.measurePolicy.measure(this, this.wrapped, n));
        this.onMeasured();
        return this;
    }

    public final void setMeasurePolicy(final MeasureModifier measurePolicy) {
        // Setting an equal policy again is always accepted. A different policy whose node has bit
        // 0x200 in kindSet is reported and not stored.
        if (!measurePolicy.equals(this.measurePolicy) && (((LayoutNodeHolder) measurePolicy).node.kindSet & 0x200) != 0x0) {
            ErrorHandler.report();
            return;
        }
        this.measurePolicy = measurePolicy;
    }

    public LayoutModifierCoordinator(final LayoutModifierHost measurePolicy, final MeasureModifier measurePolicy2) {
        super(measurePolicy);
        this.measurePolicy = measurePolicy2;
        // The lookahead delegate is created up front only when the host has a lookahead root.
        if (measurePolicy.lookaheadRoot != null) {
            this.lookaheadDelegate = new ModifierLookaheadDelegate(this);
        }
        else {
            this.lookaheadDelegate = null;
        }
        final LayoutNodeHolder node = ((LayoutNodeHolder) measurePolicy2).node;
        boolean b = false;
        if ((node.kindSet & 0x200) != 0x0) {
            b = true;
        }
        if (b) {
            ErrorHandler.report();
            throw null;
        }
    }

    static {
        // One 1 px paint, created when the class loads and shared by every instance for the bounds
        // outline.
        final PaintStyle paint = PaintFactory.create();
        paint.setColor(ColorUtil.boundsColor);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(1);
        layoutBoundsPaint = paint;
    }
}
