/*
 * Lets a child's measured size drive a set of animation anchors. measure passes the child's width,
 * height and constraints to sizeCalculator, which returns anchors and a target. When those anchors
 * differ from animState's, they are stored and the target is applied. The measured flag limits
 * this to the first lookahead pass after onReset, while every non-lookahead pass recomputes. The
 * node always reports the child's own size.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class AnimatedSizeNode extends LayoutNodeHolder implements MeasureModifier {
    public Function2 sizeCalculator;
    public boolean measured;
    public ScopeHolder layoutScope;
    public qg animState;

    @Override
    public final void onReset() {
        this.measured = false;
    }

    @Override
    public final LayoutResult measure(MeasuringScope scope, xs6 measurable, long constraints) {
        bf8 placeable = measurable.measure(constraints);
        boolean lookahead = scope.isLookahead();
        boolean measuredNow = true;
        if(!lookahead || !this.measured) {
            // Packs width into the high 32 bits and height into the low 32 bits, e.g. 100 by 50
            // gives (100 << 32) | 50.
            long size = ((((long)placeable.height)) & 0xFFFFFFFFL) | (((long)placeable.width)) << 32;
            Pair result = (Pair)this.sizeCalculator.invoke(new SizeValue(size), new ConstraintsValue(constraints));
            AnchorSet anchors = (AnchorSet)result.getFirst();
            Object target = result.getSecond();
            qg state = this.animState;
            AnchorSet current = state.getAnchors();
            MutableValue targetState = (MutableValue)state.targetState;
            if(!ObjectsUtil.areEqual(current, anchors)) {
                ((MutableValue)state.anchorsState).setValue(anchors);
                MutexHolder mutex = (MutexHolder)state.mutex;
                SimpleLock lock = mutex.lock;
                // tryLock does not wait: if the lock is held, the offset is left alone and the
                // target is parked in targetState instead.
                boolean locked = lock.tryLock();
                if(locked) {
                    try {
                        FloatCell offset = (FloatCell)state.offset;
                        float position = state.getAnchors().positionOf(target);
                        // A NaN position means the target has no anchor in the new set, so the
                        // offset and targetState stay as they were.
                        if(!Float.isNaN(position)) {
                            FloatCell.set(offset, position);
                            targetState.setValue(null);
                        }

                        state.updateTarget(target);
                        ((MutableValue)state.currentState).setValue(target);
                    }
                    finally {
                        lock.unlock(null);
                    }
                }

                if(!locked) {
                    targetState.setValue(target);
                }
            }

            this.measured = this.measured || lookahead;
        }

        if(!scope.isLookahead() && !this.measured) {
            measuredNow = false;
        }

        this.measured = measuredNow;
        int width = placeable.width;
        int height = placeable.height;
        ContentLoadListener placement = new ContentLoadListener(14, scope, this, placeable);
        return scope.layout(width, height, AnyType.instance, placement);
    }
}
