package unnamed;

public final class SizeConstraintsNode
extends LayoutNodeHolder
implements MeasureModifier {
    /**
     * Bounds in layout units that roundToPx converts to pixels; NaN means the bound is not set.
     */
    public float maxHeight;
    public float maxWidth;
    public float minHeight;
    public float minWidth;
    public boolean reverseLayout;

    /**
     * Converts the NaN-or-value bounds into pixel constraints. An unset max becomes
     * Integer.MAX_VALUE and a negative value becomes 0. A min is limited to its max, and a min
     * that reaches Integer.MAX_VALUE drops to 0. For example, minWidth rounding to 200 with
     * maxWidth rounding to 100 gives width 100..100.
     */
    public final long computeConstraints(LayoutScope scope) {
        int maxW;
        if (!Float.isNaN(this.maxWidth)) {
            maxW = scope.roundToPx(this.maxWidth);
            if (maxW < 0) {
                maxW = 0;
            }
        } else {
            maxW = Integer.MAX_VALUE;
        }
        int maxH;
        if (!Float.isNaN(this.maxHeight)) {
            maxH = scope.roundToPx(this.maxHeight);
            if (maxH < 0) {
                maxH = 0;
            }
        } else {
            maxH = Integer.MAX_VALUE;
        }
        int minW;
        if (!Float.isNaN(this.minWidth)) {
            minW = scope.roundToPx(this.minWidth);
            if (minW < 0) {
                minW = 0;
            }
            if (minW > maxW) {
                minW = maxW;
            }
            if (minW == Integer.MAX_VALUE) {
                minW = 0;
            }
        } else {
            minW = 0;
        }
        // Height follows the same rules as width: clamp to 0, limit to maxH, and fall back to 0 if
        // unset or unbounded.
        int minH = 0;
        if (!Float.isNaN(this.minHeight)) {
            int n2 = scope.roundToPx(this.minHeight);
            if (n2 < 0) {
                n2 = 0;
            }
            if (n2 > maxH) {
                n2 = maxH;
            }
            if (n2 != Integer.MAX_VALUE) {
                minH = n2;
            }
        }
        return ConstraintMath.create(minW, maxW, minH, maxH);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureContext context, MeasurableNode measurable, int n2) {
        long l2 = this.computeConstraints(context);
        // When the target fixes the height, that height is the answer and the child is not asked.
        if (PackedConstraints.hasFixedHeight(l2)) {
            return PackedConstraints.maxHeight(l2);
        }
        int n3 = n2;
        // Unless reverseLayout is set, the width passed to the child is first clamped into the
        // target width range.
        if (!this.reverseLayout) {
            n3 = ConstraintMath.constrainWidth(n2, l2);
        }
        n2 = measurable.maxIntrinsicHeight(n3);
        // The child's answer is clamped to the target range. For example, 300 with a target height
        // of 0..200 returns 200.
        return ConstraintMath.constrainHeight(n2, l2);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureContext context, MeasurableNode measurable, int n2) {
        long l2 = this.computeConstraints(context);
        // Mirror of the height case: a fixed target width is returned without measuring the child.
        if (PackedConstraints.hasFixedWidth(l2)) {
            return PackedConstraints.maxWidth(l2);
        }
        int n3 = n2;
        if (!this.reverseLayout) {
            n3 = ConstraintMath.constrainHeight(n2, l2);
        }
        n2 = measurable.maxIntrinsicWidth(n3);
        return ConstraintMath.constrainWidth(n2, l2);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureContext context, MeasurableNode measurable, int n2) {
        long l2 = this.computeConstraints(context);
        // Same steps as maxIntrinsicHeight, but asking the child for its minimum intrinsic height.
        if (PackedConstraints.hasFixedHeight(l2)) {
            return PackedConstraints.maxHeight(l2);
        }
        int n3 = n2;
        if (!this.reverseLayout) {
            n3 = ConstraintMath.constrainWidth(n2, l2);
        }
        n2 = measurable.minIntrinsicHeight(n3);
        return ConstraintMath.constrainHeight(n2, l2);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureContext context, MeasurableNode measurable, int n2) {
        long l2 = this.computeConstraints(context);
        // Same steps as maxIntrinsicWidth, but asking the child for its minimum intrinsic width.
        if (PackedConstraints.hasFixedWidth(l2)) {
            return PackedConstraints.maxWidth(l2);
        }
        int n3 = n2;
        if (!this.reverseLayout) {
            n3 = ConstraintMath.constrainHeight(n2, l2);
        }
        n2 = measurable.minIntrinsicWidth(n3);
        return ConstraintMath.constrainWidth(n2, l2);
    }

    @Override
    public final LayoutResult measure(LayoutScope scope, MeasurableNode measurable, long l2) {
        long target = this.computeConstraints(scope);
        long constraints;
        if (this.reverseLayout) {
            // With reverseLayout set, the incoming constraints are fitted into the target
            // constraints by ConstraintMath.constrain.
            constraints = ConstraintMath.constrain(l2, target);
        } else {
            // Unset bounds take the incoming constraints, limited by the target ones.
            int minW;
            if (!Float.isNaN(this.minWidth)) {
                // A set minWidth wins outright. Otherwise the incoming min is used, capped at the
                // target max; for example, incoming min 50 with maxWidth 30 gives 30.
                minW = PackedConstraints.minWidth(target);
            } else {
                minW = PackedConstraints.minWidth(l2);
                int limit = PackedConstraints.maxWidth(target);
                if (minW > limit) {
                    minW = limit;
                }
            }
            int maxW;
            if (!Float.isNaN(this.maxWidth)) {
                maxW = PackedConstraints.maxWidth(target);
            } else {
                // An unset maxWidth keeps the incoming max, but never below the target min; for
                // example, incoming max 100 with minWidth 150 gives 150.
                maxW = PackedConstraints.maxWidth(l2);
                int limit = PackedConstraints.minWidth(target);
                if (maxW < limit) {
                    maxW = limit;
                }
            }
            int minH;
            if (!Float.isNaN(this.minHeight)) {
                minH = PackedConstraints.minHeight(target);
            } else {
                minH = PackedConstraints.minHeight(l2);
                int limit = PackedConstraints.maxHeight(target);
                if (minH > limit) {
                    minH = limit;
                }
            }
            int maxH;
            if (!Float.isNaN(this.maxHeight)) {
                maxH = PackedConstraints.maxHeight(target);
            } else {
                maxH = PackedConstraints.maxHeight(l2);
                int limit = PackedConstraints.minHeight(target);
                if (maxH < limit) {
                    maxH = limit;
                }
            }
            constraints = ConstraintMath.create(minW, maxW, minH, maxH);
        }
        PlaceableNode placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        IndexedCallback callback = new IndexedCallback(placeable, 14);
        // The node reports the child's measured size as its own, with no alignment lines.
        return scope.layout(width, height, NoAlignmentLines.INSTANCE, callback);
    }
}
