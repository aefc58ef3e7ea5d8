/*
 * Measures a child inside whatever part of an inset set is not yet consumed. The remaining left,
 * top, right and bottom amounts are taken off the incoming constraints, and the child is measured
 * against what is left. The reported size adds them back and clamps to the original constraints,
 * with the child placed at the remaining left and top. Chaining wraps the given provider with the
 * stored content, and attaching invalidates this node after the base attach runs.
 */
package unnamed;

public class InsetsModifier extends LayoutModifierBase implements MeasureModifier {
    public IntrinsicSizeProvider content;

    public InsetsModifier(IntrinsicSizeProvider content) {
        this.content = content;
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope scope, Measurable2 measurable, long constraints) {
        // Insets already consumed by an outer node are subtracted side by side, and the left and
        // right sides depend on layout direction.
        int left = insets.getLeft(scope, scope.getLayoutDirection())
                - consumedInsets.getLeft(scope, scope.getLayoutDirection());
        int top = insets.getTop(scope) - consumedInsets.getTop(scope);
        int right = insets.getRight(scope, scope.getLayoutDirection())
                - consumedInsets.getRight(scope, scope.getLayoutDirection());
        int bottom = insets.getBottom(scope) - consumedInsets.getBottom(scope);
        int horizontal = right + left;
        int vertical = bottom + top;
        Placeable placeable = measurable.measure(ConstraintMath.offset(-horizontal, -vertical, constraints));
        // Example: with constraints of 0 to 300 wide, insets of 10 and 20 and a child measured at
        // 250, the width is 280.
        int width = ConstraintMath.constrainWidth(placeable.width + horizontal, constraints);
        int height = ConstraintMath.constrainHeight(placeable.height + vertical, constraints);
        MeasureBlock measureBlock = new MeasureBlock(placeable, left, top, 0);
        return scope.layout(width, height, AnyType.INSTANCE, measureBlock);
    }

    @Override
    public final IntrinsicSizeProvider then(IntrinsicSizeProvider intrinsicSizeProvider) {
        return new ChainedModifier(intrinsicSizeProvider, this.content);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        ExposedMenuItemUtils.invalidate(this);
    }
}
