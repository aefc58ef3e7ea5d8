package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * Runs one spring per target key. Each cancel bumps the generation, and callbacks keep the
 * generation they were created with.
 */
public final class SpringAnimator {
    public final Function2 onValueChanged;
    public final ArrayList springs;
    public final LinkedHashMap valuesByKey;
    public final LinkedHashMap lastValues;
    public int generation;
    public Easing easing;
    public Map targets;
    public ValueSupplier onSettled;

    public SpringAnimator(Function2 onValueChanged) {
        this.onValueChanged = onValueChanged;
        this.springs = new ArrayList();
        this.valuesByKey = new LinkedHashMap();
        this.lastValues = new LinkedHashMap();
        this.easing = Interpolators.DEFAULT;
    }

    public final void start(Map targets, Easing easing, Map lastValues, ValueSupplier onSettled) {
        targets.getClass();
        easing.getClass();
        onSettled.getClass();
        // Cancels first, so old springs stop and the generation moves on before it is captured.
        cancelSprings();
        this.targets = targets;
        this.easing = easing;
        this.onSettled = onSettled;
        final int generation = this.generation;
        final SlotKey slotKey = new SlotKey();
        // The slot key counts down from the number of targets, and every end callback shares it.
        slotKey.index = targets.size();
        for (Map.Entry entry : (Set<Map.Entry>) targets.entrySet()) {
            String str = (String) entry.getKey();
            float fFloatValue = ((Number) entry.getValue()).floatValue();
            str.getClass();
            Float f = (Float) this.valuesByKey.get(str);
            // Each spring starts from the last snapped value for its key, or 0 if the key has
            // none.
            float fFloatValue2 = f != null ? f.floatValue() : 0.0f;
            AnimatableValue animatableValue = new AnimatableValue(fFloatValue2);
            MotionAnimator motionAnimator = new MotionAnimator(animatableValue);
            SpringParams springParams = new SpringParams(fFloatValue);
            // Stiffness is divided by mass, so heavier easing gives a slower spring.
            springParams.setStiffness(easing.stiffness / easing.mass);
            springParams.setDampingRatio(easing.dampingRatio());
            motionAnimator.spring = springParams;
            // Scale and backdrop use a finer threshold than the other keys.
            motionAnimator.setMinVisibleChange((str.equals("scale") || str.equals("backdrop")) ? 0.001f : 0.05f);
            Float f2 = (Float) lastValues.get(str);
            motionAnimator.startValue = f2 != null ? f2.floatValue() : 0.0f;
            motionAnimator.addUpdateListener(new ValueCallback(generation, this, str));
            motionAnimator.addEndListener(new EndCallback(generation, this, slotKey, targets, onSettled));
            this.springs.add(motionAnimator);
        }
        // Iterates over a copy, so changes to the springs list made while starting don't disturb
        // this loop.
        for (MotionAnimator motionAnimator2 : (List<MotionAnimator>) CollectionUtils.toList(this.springs)) {
            motionAnimator2.start();
        }
    }

    public final void cancelSprings() {
        this.generation++;
        ArrayList arrayList = this.springs;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((MotionAnimator) it.next()).cancel();
        }
        arrayList.clear();
    }

    /**
     * Stores each value and notifies right away; running springs are not touched.
     */
    public final void snapTo(Map values) {
        values.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String str = (String) entry.getKey();
            float fFloatValue = ((Number) entry.getValue()).floatValue();
            this.valuesByKey.put(str, Float.valueOf(fFloatValue));
            this.onValueChanged.invoke(str, Float.valueOf(fFloatValue));
        }
    }
}
