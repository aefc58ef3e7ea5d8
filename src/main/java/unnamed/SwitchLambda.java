/*
 * Packs many unrelated two-argument callbacks into one Function2. caseId picks a branch of invoke,
 * and captured is the single object that branch casts and works on. Several branches react to a
 * set of changed objects plus a snapshot. They walk an open-addressing slot table by its control
 * bytes under the owner's lock, then notify, signal or resume; some do this inside the lock and
 * others only after it. The remaining branches render composable content through a composer, align
 * packed sizes into packed offsets, post delayed work to a Handler, build a view by reflection, or
 * check the context of a flow emission.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.textclassifier.TextClassification;

import com.facebook.react.bridge.JavaOnlyMap;
import com.swmansion.reanimated.NativeProxy;

import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.ui.PlainTooltipView;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both arguments and the result are untyped and each case casts them. Passing the wrong types for
 * the chosen caseId gives a ClassCastException, and a null where a case unboxes an Integer or Long
 * gives a NullPointerException.
 */
public final class SwitchLambda implements Function2 {

    /**
     * The one object the selected case closes over. Its runtime type must match that case's cast,
     * for example a char array for case 13 or a HorizontalAligner for case 20.
     */
    public final Object captured;

    // selects which lambda body invoke() runs
    public final int caseId;

    /**
     * Both fields are final and are set once here; nothing else is prepared, so invoke can run on
     * any instance right after construction.
     */
    public SwitchLambda(int caseId, Object captured) {
        this.caseId = caseId;
        this.captured = captured;
    }

    public SwitchLambda(Object captured, int flags, int caseId) {
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (caseId) {
            case 0: {
                // Case 0 works as a change observer. The changed set is handed to the listener
                // together with the registry and the holder, and the listener then sees every
                // element of the observed slot table.
                StateObserverRegistry this$0 = (StateObserverRegistry) captured;
                Set it = (Set) first;
                StateSnapshot snapshot = (StateSnapshot) second;

                // After the walk, the holder's value is read back as a list of callbacks; while it
                // is null, nothing is notified.
                ValueHolder callbacks = new ValueHolder(0);
                // Everything below runs while lock is held, including the callback notifications.
                synchronized (this$0.lock) {
                    SlotSet observed = this$0.observedSet;
                    ContentLoadListener listener = new ContentLoadListener(25, it, this$0, callbacks);
                    ReflectionSupport.checkArity(1, listener);
                    Object[] objArr = observed.elements;
                    long[] jArr = observed.metadata;
                    // length is the index of the last metadata word to visit. With four words it
                    // is 2, so words 0, 1 and 2 are walked; a single-word array gives -1 and the
                    // walk is skipped.
                    int length = jArr.length - 2;
                    // walk the occupied slots, eight control bytes per metadata word
                    if (length >= 0) {
                        int i = 0;
                        while (true) {
                            long word = jArr[i];
                            // The mask sets a byte's top bit only when that byte has its top bit
                            // set and its lowest bit clear. If all eight bytes pass, the word
                            // holds no occupied slot and is skipped whole.
                            if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                // Gives 8 for every word before the last and 7 for the last. For i
                                // = 1 and length = 2, i - length is -1, whose complement 0 shifts
                                // to 0; for i = 2, the complement of 0 is -1, which shifts to 1.
                                int i2 = 8 - ((~(i - length)) >>> 31);
                                for (int i3 = 0; i3 < i2; i3++) {
                                    // A control byte below 128 has its top bit clear and marks an
                                    // occupied slot. Its element sits at index i * 8 + i3, so byte
                                    // 3 of word 2 maps to slot 19.
                                    if ((word & 0xFF) < 128) {
                                        listener.invoke(objArr[(i << 3) + i3]);
                                    }
                                    word >>= 8;
                                }
                                // Only the final word yields fewer than eight slots, so this ends
                                // the walk after it. The check on i below covers the case where
                                // that word was skipped by the mask test.
                                if (i2 != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            ++i;
                        }
                    }
                    List list = (List) callbacks.value;
                    if (list != null) {
                        int i10 = 0;
                        // Callbacks are notified in list order, each with Unit.
                        for (int size = ((Collection) list).size(); i10 < size; ++i10) {
                            ((Provider2) list.get(i10)).notify(Unit.INSTANCE);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // Case 1 forwards the integer and the map to the proxy's static method and returns
                // its result unchanged.
                return NativeProxy.b(
                        (NativeProxy) this.captured,
                        (Integer) first,
                        (JavaOnlyMap) second
                );
            }

            case 2: {
                InteractionTracker state = (InteractionTracker) this.captured;
                ComposeRecomposer $composer = (ComposeRecomposer) first;
                int changed = (Integer) second;
                ActiveComposer onRecompose = (ActiveComposer) $composer;
                // The composer decides from bit 0 and from whether the low two bits differ from 2.
                // For changed = 2 it receives 0 and false; for changed = 3 it receives 1 and true.
                // When the body does not run, the rest of the group is skipped.
                if (onRecompose.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The shape is resolved here for the ripple, and resolved again with the same
                    // arguments inside the modifier chain.
                    ThemeShape shape = ThemeLookup.resolve(onRecompose, 6);
                    IndicatorBox.render(FilterUtil.applyFilter(
                            ReflectionSupport.combine(ModifierTags.tagged(Colors.base, "indicatorRipple"), ThemeLookup.resolve(onRecompose, 6)),
                            state,
                            RippleFactory.create(false, 0.0f, 0L, shape, 247)), onRecompose, 0);
                } else {
                    onRecompose.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                HandlerOwner this$0 = (HandlerOwner) this.captured;
                long delay = (Long) first;
                DelayedAction action = (DelayedAction) second;
                Handler handler = (Handler) this$0.handlerDelegate.getValue();
                // Posts the action, wrapped in an InvokeRunnable, to the owner's Handler after
                // delay milliseconds. The result is the Boolean from postDelayed, which is true
                // when the message was queued.
                return handler.postDelayed(new InvokeRunnable(5, action), delay);
            }

            case 4: {
                RestartableContent $this$DisposableEffect = (RestartableContent) this.captured;
                ComposeRecomposer onRecompose = (ComposeRecomposer) first;
                ((Integer) second).intValue();
                // The second argument is unboxed only so that a null fails fast. The caller's
                // flags are not forwarded; a fresh value from changedFlags(1) is passed instead.
                $this$DisposableEffect.render(onRecompose, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
            }

            case 5: {
                final RecomposeLoop this$0 = (RecomposeLoop) this.captured;
                Set changed = (Set) first;
                StateSnapshot snapshot = (StateSnapshot) second;
                PendingResume callback;

                synchronized (this$0.stateLock) {
                    // Changes are recorded only while the loop state is Idle or any state declared
                    // after it, because enums compare by declaration order. In earlier states the
                    // changes are dropped and nothing is resumed.
                    if (((LoopState) this$0.stateFlow.getValue()).compareTo(LoopState.Idle) >= 0) {
                        MutableSlotSet invalidations = this$0.pendingInvalidations;
                        // A SetWrapper exposes its backing slot table, so its elements are walked
                        // by control bytes, as in case 0, rather than through an iterator.
                        if (changed instanceof SetWrapper) {
                            MutableSlotSet frameworkStateSet = ((SetWrapper) changed).backing;
                            Object[] objArr = frameworkStateSet.elements;
                            long[] jArr = frameworkStateSet.metadata;
                            int length = jArr.length - 2;
                            // walk the occupied slots, eight control bytes per metadata word
                            if (length >= 0) {
                                int i = 0;
                                while (true) {
                                    long it = jArr[i];
                                    if ((((~it) << 7) & it & 0x8080808080808080L) != 0x8080808080808080L) {
                                        int i2 = 8 - ((~(i - length)) >>> 31);
                                        int i3 = 0;
                                        while (i3 < i2) {
                                            long it2 = it & 0xFF;
                                            if (it2 < 128) {
                                                int i4 = (i << 3) + i3;
                                                Object v = objArr[i4];
                                                // Objects that are not TrackedState are always
                                                // queued, while a TrackedState is queued only when
                                                // isReadIn(1) holds. The iterator branch below
                                                // applies the same rule.
                                                if (!(v instanceof TrackedState) || ((TrackedState) v).isReadIn(1)) {
                                                    invalidations.add(v);
                                                }
                                            }
                                            it >>= 8;
                                            ++i3;
                                        }
                                        if (i2 != 8) {
                                            break;
                                        }
                                    }
                                    if (i == length) {
                                        break;
                                    } else
                                        ++i;
                                }
                            }
                        } else {
                            for (Object it : changed) {
                                if (!(it instanceof TrackedState) || ((TrackedState) it).isReadIn(1)) {
                                    invalidations.add(it);
                                }
                            }
                        }
                        // The pending continuation is fetched under the lock but resumed after the
                        // lock is released, so resumed code never runs while stateLock is held.
                        callback = this$0.takeAwaitingContinuation();
                    } else {
                        callback = null;
                    }
                }
                if (callback != null) {
                    ResumableContinuation continuation = (ResumableContinuation) callback;
                    continuation.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }

            case 6: {
                // Folds one context element into a running count. first is the count so far, and
                // second is an element of the emitting context; it is compared by reference with
                // the element stored under the same key in collectContext.
                CheckedFlowCollector this$0 = (CheckedFlowCollector) this.captured;
                int countState = (Integer) first;
                ContextElement current = (ContextElement) second;
                ContextKey currentKey = current.getKey();
                ContextElement claimed = this$0.collectContext.get(currentKey);
                // For the job key, the emitting job must be the collector's own job, or reach it
                // by climbing through scoped jobs only.
                if (currentKey == Dimens.jobKey) {
                    JobHandle currentChild = (JobHandle) claimed;
                    JobHandle wrongParent = (JobHandle) current;
                    // climb scoped jobs until the collecting job or a non-scoped job is reached
                    while (true) {
                        if (wrongParent == null) {
                            break;
                        }
                        if (wrongParent == currentChild || !(wrongParent instanceof ScopedJob)) {
                            break;
                        }
                        // A scoped job with no parent link ends the climb at null, and that
                        // matches only when the collector has no job either.
                        ChildLink parent = ((ScopedJob) wrongParent).parentLink();
                        if (parent != null) {
                            wrongParent = parent.getParent();
                            continue;
                        }
                        wrongParent = null;
                    }
                    // Example: the collector has job J and the emission comes from scoped job S
                    // whose parent is J. The climb goes from S to J, matches, and the count rises
                    // by one. If the climb stops at a non-scoped job K, the mismatch throws.
                    if (wrongParent != currentChild) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + wrongParent + ", expected child of " + currentChild + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // When both jobs are null, the check passes but the count is not incremented.
                    if (currentChild != null) {
                        countState++;
                    }
                } else if (current != claimed) {
                    // For any other key, a differing element replaces the count with
                    // Integer.MIN_VALUE, and an identical element adds one.
                    countState = Integer.MIN_VALUE;
                } else {
                    countState++;
                }
                return countState;
            }

            case 7: {
                AnimatedIndicator this$0 = (AnimatedIndicator) this.captured;
                ComposeRecomposer onRecompose = (ComposeRecomposer) first;
                ((Integer) second).intValue();
                this$0.render(onRecompose, ArrayUtils2.changedFlags(7));
                return Unit.INSTANCE;
            }

            case 8: {
                // The captured holder keeps the running total across calls, so after offsets 3 and
                // 4 it holds 7 more than it started with.
                OffsetHolder $totalScroll = (OffsetHolder) this.captured;
                PointerItem event = (PointerItem) first;
                OffsetValue offsets = (OffsetValue) second;
                event.consume();
                // The new offset is added to the stored value, and the event is consumed first.
                $totalScroll.value += offsets.offset;
                return Unit.INSTANCE;
            }

            case 10: {
                // Signals through changeSignal when any changed object is one this watcher tracks,
                // and sends at most one notification per call.
                final StateChangeWatcher this$0 = (StateChangeWatcher) this.captured;
                Set invalidated = (Set) first;
                StateSnapshot snapshot = (StateSnapshot) second;

                Provider2 invalidation2;
                synchronized (this$0.lock) {
                    invalidation2 = null;
                    MutableSlotSet invalidation = this$0.trackedSet;
                    // Without a slot table, membership is checked against the trackedStates
                    // collection instead.
                    if (invalidation == null) {
                        if (CollectionOps.containsAnyOf((Iterable) invalidated, this$0.trackedStates)) {
                            invalidation2 = this$0.changeSignal;
                        }
                    } else {
                        Object[] objArr = invalidation.elements;
                        long[] jArr = invalidation.metadata;
                        int length = jArr.length - 2;
                        // walk the occupied slots, stopping at the first one that changed
                        if (length >= 0) {
                            int i = 0;
                            search:
                            while (true) {
                                long it = jArr[i];
                                if ((((~it) << 7) & it & 0x8080808080808080L) != 0x8080808080808080L) {
                                    int i2 = 8 - ((~(i - length)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        if ((it & 0xFF) < 128 && invalidated.contains(objArr[(i << 3) + i3])) {
                                            invalidation2 = this$0.changeSignal;
                                            // The labeled break leaves both loops at the first
                                            // match, since one hit is enough to signal.
                                            break search;
                                        } else
                                            it >>= 8;
                                    }
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                if (i == length) {
                                    break;
                                } else
                                    ++i;
                            }
                        }
                    }
                }
                // The signal is sent only after the lock has been released.
                if (invalidation2 != null) {
                    invalidation2.notify(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }

            case 11: {
                // Accumulates changed sets into pendingChanges without a lock. A null value
                // becomes the set itself, a single set becomes a list of both sets, and an
                // existing list gets the new set appended. Any other stored type is reported as an
                // unexpected notification.
                final ChangeCollector this$0 = (ChangeCollector) this.captured;
                Set invalidated = (Set) first;
                StateSnapshot snapshot = (StateSnapshot) second;

                AtomicReference pendingChanges = this$0.pendingChanges;
                retry:
                while (true) {
                    Object old = pendingChanges.get();
                    Collection newValue;
                    if (old == null) {
                        newValue = (Collection) invalidated;
                    } else if (old instanceof Set) {
                        newValue = (Collection) ApkPaths.setListOf(new Set[]{(Set) old, invalidated});
                    } else {
                        if (!(old instanceof List)) {
                            ComposeFailures.fail("Unexpected notification");
                            Unreachable.raise();
                            return null;
                        }
                        newValue = CollectionOps.plusAll((Collection) old, (Iterable) ApkPaths.listOfSingle(invalidated));
                    }
                    // If the swap fails while the reference still equals old, the same swap is
                    // tried again. If another thread replaced the value, control returns to retry
                    // and the new value is rebuilt from the fresh content.
                    while (!pendingChanges.compareAndSet(old, newValue)) {
                        if (pendingChanges.get() != old) {
                            continue retry;
                        }
                    }
                    // Dispatch is requested only after the change has been stored, so the queued
                    // task runs after the update is in place.
                    if (this$0.shouldDispatch()) {
                        this$0.dispatcher.invoke(new DispatchTask(24, this$0));
                    }
                    return Unit.INSTANCE;
                }
            }

            case 12: {
                AnnotationHost this$0 = (AnnotationHost) this.captured;
                Integer firstAnnotationPosition = (Integer) first;
                // The position and the view are unboxed or touched so that a null argument throws
                // before any styling happens.
                firstAnnotationPosition.intValue();
                ((View) second).getClass();
                AnnotationTextView annotationTextView = this$0.annotationView;
                // Restyles the annotation text from the screen density and the given position,
                // leaving the other style arguments null.
                TextStyler.apply(annotationTextView.textState, annotationTextView.getResources().getDisplayMetrics().density, null, null,
                        null, firstAnnotationPosition, 14);
                return Unit.INSTANCE;
            }

            case 13: {
                char[] delimiter = (char[]) this.captured;
                CharSequence $this$findAnyOf = (CharSequence) first;
                int startIndex = (Integer) second;
                // Searches for any delimiter from startIndex. A hit yields the pair (index, 1),
                // since each delimiter is one character long, and no hit yields null. With
                // delimiters ',' and ';', text "a;b" and start 0, the result is (1, 1).
                int index = StringExt.indexOfAny($this$findAnyOf, delimiter, startIndex, false);
                return index < 0 ? null : new Pair<Integer, Integer>(index, 1);
            }

            case 14: {
                TextClassification textClassification = (TextClassification) this.captured;
                ComposeRecomposer composer = (ComposeRecomposer) first;
                ((Integer) second).intValue();
                ActiveComposer $composer = (ActiveComposer) composer;
                // The label is read inside its own composer group. String.valueOf turns a null
                // label into the text "null" instead of failing.
                $composer.startGroup(950061013);
                String label = String.valueOf(textClassification.getLabel());
                $composer.endGroup(false);
                return label;
            }

            case 15: {
                RemoteAction firstRemoteAction = (RemoteAction) this.captured;
                ComposeRecomposer recomposer = (ComposeRecomposer) first;
                ((Integer) second).intValue();
                ActiveComposer composer = (ActiveComposer) recomposer;
                composer.startGroup(-1376593684);
                // Unlike case 14, a null title here throws from toString.
                String title = firstRemoteAction.getTitle().toString();
                composer.endGroup(false);
                return title;
            }

            case 16: {
                UpdatableContent forUpdate = (UpdatableContent) this.captured;
                ComposeRecomposer composer = (ComposeRecomposer) first;
                ((Integer) second).intValue();
                // Same shape as case 4: the caller's flags are replaced by changedFlags(1).
                forUpdate.render(composer, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
            }

            case 17: {
                PlainTooltipView tooltipView = (PlainTooltipView) this.captured;
                ComposeRecomposer composer = (ComposeRecomposer) first;
                int changed = (Integer) second;
                ActiveComposer composerImpl = (ActiveComposer) composer;
                // Uses the same run-or-skip test as case 2.
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ContentSpec spec = new ContentSpec(null, null, null, 15);
                    composerImpl.startGroup(-2055883671);
                    // Renders the tooltip content with a default spec inside its own group,
                    // passing the stable bit shifted left by three as flags.
                    tooltipView.Content(spec, composerImpl, ExpoComposeView.$stable << 3);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 18: {
                // Builds a view of the definition's view type from the Android context and the
                // module app context.
                ViewFactoryDefinition managerDefinition = (ViewFactoryDefinition) this.captured;
                KClassRef viewClass = (KClassRef) managerDefinition.viewType;
                Context context2 = (Context) first;
                ModuleAppContext viewContext = (ModuleAppContext) second;
                Constructor constructor = null;

                try {
                    // The two-argument constructor is preferred. If it is missing, constructor
                    // stays null and the Context-only constructor is tried next.
                    constructor = DateRangeUtils.javaClassOf(viewClass).getConstructor(Context.class, ModuleAppContext.class);
                } catch (NoSuchMethodException e) {
                    // no (Context, app context) constructor; try the plain one below
                }

                View view;
                if (constructor != null) {
                    try {
                        view = (View) constructor.newInstance(context2, viewContext);
                    } catch (Throwable e) {
                        // Any throwable from construction, including the exception that wraps a
                        // failure inside the view's own constructor, becomes the definition's
                        // error view instead of propagating.
                        view = managerDefinition.createErrorView(context2, viewContext, e);
                    }
                } else {
                    Constructor contextOnly = null;
                    try {
                        contextOnly = DateRangeUtils.javaClassOf(viewClass).getConstructor(Context.class);
                    } catch (NoSuchMethodException e) {
                        // no usable constructor at all; reported below
                    }
                    if (contextOnly != null) {
                        try {
                            view = (View) contextOnly.newInstance(context2);
                        } catch (Throwable e) {
                            view = managerDefinition.createErrorView(context2, viewContext, e);
                        }
                    } else {
                        // With neither constructor present, the class is reported, and if report
                        // returns, null is the result.
                        ConcurrentModificationThrower.report(viewClass, "Didn't find a correct constructor for ");
                        view = null;
                    }
                }
                return view;
            }

            case 20: {
                HorizontalAligner strategy = (HorizontalAligner) this.captured;
                PackedSize s1 = (PackedSize) first;
                LayoutDirectionValue s2 = (LayoutDirectionValue) second;
                // The high 32 bits of the packed size go to align, with 0 as the first argument.
                // The result becomes the high half of the offset and the low half stays 0, so an
                // aligned value of 50 gives 50L << 32.
                return new PackedOffset((long) strategy.align(
                        0,
                        (int) (s1.packed >> 32),
                        s2
                ) << 32);
            }

            case 21: {
                VerticalAligner strategy2 = (VerticalAligner) this.captured;
                PackedSize s1 = (PackedSize) first;
                LayoutDirectionValue s2 = (LayoutDirectionValue) second;
                // Mirrors case 20 for the low 32 bits. The aligned value is masked into the low
                // half, so a result of -1 becomes 0xFFFFFFFF with a high half of 0. The aligner
                // must be a BiasedVerticalAligner, or the cast throws.
                return new PackedOffset(((BiasedVerticalAligner) (strategy2)).align(
                        0,
                        (int) (s1.packed & 0xFFFFFFFFL)
                ) & 0xFFFFFFFFL);
            }

            // Any caseId not listed above, including 9 and 19, lands here. It passes the whole
            // packed size to the two-dimensional alignment, with 0L as the first argument.
            default: {
                OffsetAlignment align = (OffsetAlignment) this.captured;
                PackedSize s1 = (PackedSize) first;
                LayoutDirectionValue s2 = (LayoutDirectionValue) second;
                return new PackedOffset(align.align(0L, s1.packed, s2));
            }
        }
    }
}
