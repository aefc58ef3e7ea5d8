/*
 * Layout modifier node that sizes its child to exactly the size a shared MeasuredState strategy
 * computes. Construction attaches a cache node on the state's draw source and writes the
 * non-measure inputs into the strategy. Each measure writes the measure inputs, computes a result,
 * measures the child at that fixed size and reports the first and last line alignment. onPlaced
 * feeds the coordinator back into the state.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MeasuredSizeNode extends BaseLayoutModifier implements MeasureModifier, PlacementAware, LocalValueReader {
    public final CacheNode cacheScope;
    public Map measuredSizes;
    public MeasuredState state;
    public boolean lookaheadEnabled;

    public MeasuredSizeNode(MeasuredState startState, MeasurePolicyBlock intermediateMeasurePolicy, LayoutScopeBlock intermediateLayoutScope, boolean lookaheadEnabled, NodeMode density) {
        this.state = startState;
        this.lookaheadEnabled = lookaheadEnabled;
        CacheNode cacheScope = new CacheNode(this.state.drawSource);
        addDelegate(cacheScope);
        this.cacheScope = cacheScope;
        MeasuredState state = this.state;
        state.getClass();
        MeasureStrategy valueDetermineStrategy = state.strategy;
        valueDetermineStrategy.getClass();
        // Passes the lookahead flag, its negation, and whether density.kind equals 4. These inputs
        // must exist before the first measure, which fails otherwise.
        NonMeasureInputs nonMeasureInputs = new NonMeasureInputs(intermediateMeasurePolicy, intermediateLayoutScope, lookaheadEnabled, !lookaheadEnabled, density.kind == 4);
        valueDetermineStrategy.nonMeasureInputs.setValue(nonMeasureInputs);
    }

    @Override
    public final void onPlaced(NodeCoordinator coordinator) {
        state.coordinator.setValue(coordinator);
    }

    @Override
    public final MeasureOutcome measure(final LayoutMeasureScope measureScope, final Measurable2 measurable, long constraints) {
        final MeasuredState state = this.state;
        Direction layoutDirection = measureScope.getLayoutDirection();
        CoordinatesValue coordinates = (CoordinatesValue) LocalValues.currentValueOf(this, LocalKeys.COORDINATES);
        MeasureStrategy valueDetermineStrategy = state.strategy;
        valueDetermineStrategy.getClass();
        MeasureInputs measureInputs = new MeasureInputs(measureScope, layoutDirection, coordinates, constraints);
        valueDetermineStrategy.measureInputs.setValue(measureInputs);
        NonMeasureInputs input = (NonMeasureInputs)valueDetermineStrategy.nonMeasureInputs.getValue();
        if (input != null) {
            MeasuredResult result = valueDetermineStrategy.compute(input, measureInputs);
            long packedSize = result.size;
            // Width sits in the upper 32 bits and height in the lower 32. For example,
            // 0x0000012C000000C8 unpacks to width 300 and height 200.
            int width = (int)(packedSize >> 32);
            int height = (int)(packedSize & 4294967295L);
            // Minimum and maximum are both the computed size, so the child has no room to choose
            // its own.
            final Placeable placeable = measurable.measure(DatePickerUtils.fixedConstraints(width, width, height, height));
            // The first extent is converted to pixels only in lookahead mode; otherwise the
            // state's extra offset is reset to 0.
            float offset = this.lookaheadEnabled ? measureScope.toPx(ArrayUtils2.convert(result.extents.get(0))) : 0.0F;

            this.state.extraOffset.setValue(new FloatUtils(offset));
            Map ml;
            // The alignment map is created once with capacity 2 and reused, so later measures
            // overwrite its two entries.
            if (this.measuredSizes == null) {
                ml = new LinkedHashMap(2);
            } else {
                ml = this.measuredSizes;
            }

            ml.put(AlignmentKeys.FIRST, Math.round(result.firstLine));
            ml.put(AlignmentKeys.LAST, Math.round(result.lastLine));
            this.measuredSizes = ml;
            return measureScope.layout(width, height, this.measuredSizes, new PlaceableLambda(placeable, 19));
        } else {
            Errors.illegalState("Called layoutWithNewMeasureInputs before updateNonMeasureInputs");
            Failures.raise();
            return null;
        }
    }
}
