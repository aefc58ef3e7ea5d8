/*
 * Animates a set of named float values toward targets with one spring per key, reporting every
 * frame through onValueChanged. start() first cancels running springs by bumping a generation
 * counter, so callbacks captured by older springs see a different generation and do nothing. When
 * the last spring of a generation comes to rest, every key is snapped to its target and onSettled
 * runs once. snapTo() sets values directly without springs.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SpringAnimator {
    public final Function2<String, Float, Unit> onValueChanged;
    public final ArrayList<SpringAnimation> springs;
    public final LinkedHashMap<String, Float> valuesByKey;
    // Each key's velocity at its last frame, so an interrupted animation can go on from it.
    public final LinkedHashMap<String, Float> velocities;
    /**
     * Bumped on every cancel; listeners compare it with the value captured at start to tell stale
     * springs apart.
     */
    public int generation;
    public SpringTuning easing;
    public Map<String, Float> targets;
    public Function0<Unit> onSettled;

    public SpringAnimator(Function2<String, Float, Unit> onValueChanged) {
        this.onValueChanged = onValueChanged;
        this.springs = new ArrayList<>();
        this.valuesByKey = new LinkedHashMap<>();
        this.velocities = new LinkedHashMap<>();
        this.easing = Interpolators.DEFAULT;
    }

    public final void start(Map<String, Float> targets, SpringTuning easing, Map<String, Float> velocities, Function0<Unit> onSettled) {
        targets.getClass();
        easing.getClass();
        onSettled.getClass();
        cancelSprings();
        this.targets = targets;
        this.easing = easing;
        this.onSettled = onSettled;
        final int generation = this.generation;
        // Counts this call's springs still moving and starts at the number of targets, so with
        // three keys the third spring to end triggers the settle; an empty target map starts no
        // spring, so onSettled is not invoked.
        final Ref.IntRef slotKey = new Ref.IntRef();
        slotKey.element = targets.size();
        for (Map.Entry<String, Float> entry : targets.entrySet()) {
            String str = (String) entry.getKey();
            float fFloatValue = ((Number) entry.getValue()).floatValue();
            str.getClass();
            Float f = (Float) this.valuesByKey.get(str);
            // A key never seen before starts from 0.
            float fFloatValue2 = f != null ? f.floatValue() : 0.0f;
            FloatValueHolder animatableValue = new FloatValueHolder(fFloatValue2);
            SpringAnimation motionAnimator = new SpringAnimation(animatableValue);
            SpringForce springParams = new SpringForce(fFloatValue);
            // Stiffness is divided by mass, while the damping ratio is used as given.
            springParams.setStiffness(easing.stiffness / easing.mass);
            springParams.setDampingRatio(easing.dampingRatio());
            motionAnimator.setSpring(springParams);
            // Keys "scale" and "backdrop" get a finer threshold of 0.001 instead of 0.05, so their
            // springs count as settled only within that smaller step.
            motionAnimator.setMinimumVisibleChange((str.equals("scale") || str.equals("backdrop")) ? 0.001f : 0.05f);
            // Start velocity comes from the velocities argument, not from the stored per-key map;
            // a key missing there starts at rest.
            Float f2 = velocities.get(str);
            motionAnimator.setStartVelocity(f2 != null ? f2.floatValue() : 0.0f);
            motionAnimator.addUpdateListener((animation, value, velocity) -> {
                // A frame of a cancelled generation is dropped.
                if (generation == this.generation) {
                    this.velocities.put(str, velocity);
                    this.valuesByKey.put(str, value);
                    this.onValueChanged.invoke(str, value);
                }
            });
            motionAnimator.addEndListener((animation, canceled, value, velocity) -> {
                // The last spring of this generation to come to rest lands every key on its
                // target and reports the settle once.
                if (generation != this.generation || canceled) {
                    return;
                }
                // A resting key's stored velocity is reset to 0.
                this.velocities.put(str, 0f);
                slotKey.element--;
                if (slotKey.element == 0) {
                    this.springs.clear();
                    this.targets = null;
                    this.onSettled = null;
                    snapTo(targets);
                    onSettled.invoke();
                }
            });
            this.springs.add(motionAnimator);
        }
        // Springs are started from a copy of the list, so a listener that clears it while they
        // start cannot disturb the loop.
        for (SpringAnimation motionAnimator2 : CollectionsKt.toList(this.springs)) {
            motionAnimator2.start();
        }
    }

    public final void cancelSprings() {
        // The generation is bumped before cancelling, so the end callbacks raised by cancel() are
        // ignored along with any late frames.
        this.generation++;
        ArrayList<SpringAnimation> arrayList = this.springs;
        Iterator<SpringAnimation> it = arrayList.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
        arrayList.clear();
    }

    /**
     * Writes values straight into valuesByKey and reports each one; it neither cancels springs nor
     * touches velocities.
     */
    public final void snapTo(Map<String, Float> values) {
        values.getClass();
        for (Map.Entry<String, Float> entry : values.entrySet()) {
            String str = (String) entry.getKey();
            float fFloatValue = ((Number) entry.getValue()).floatValue();
            this.valuesByKey.put(str, Float.valueOf(fFloatValue));
            this.onValueChanged.invoke(str, Float.valueOf(fFloatValue));
        }
    }
}
