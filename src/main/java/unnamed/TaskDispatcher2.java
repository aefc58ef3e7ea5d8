/*
 * Packs many unrelated callbacks into one Function1. kind picks the branch, and the four captured
 * objects plus the invoke argument supply its inputs. Branches cover animation clamping and frame
 * stepping, image requests capped to a maximum size, starting a text-input session, a bounded
 * preference record store, summing measured item sizes, scroll consumption, a reflective billing
 * call and session closing. The meaning of each field therefore depends entirely on kind. Any
 * Throwable a branch raises, including checked exceptions from reflection, is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.BillingClient;
import com.facebook.fresco.ui.common.ControllerListener2;
import com.facebook.fresco.vito.core.impl.FrescoDrawable2;
import com.facebook.fresco.vito.core.impl.debug.LightweightDebugOverlayFactory2;

import expo.modules.eternalchat.EternalChatTimelineView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaskDispatcher2 implements Function1 {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Builds the kind-7 callback, which sums measured sizes into sizes and advances counter toward
     * items.size().
     */
    public TaskDispatcher2(ArrayList sizes, IntBox counter, List items, int ignored, ListConfig config) {
        this.kind = 7;
        this.first = sizes;
        this.second = counter;
        this.third = items;
        this.fourth = config;
    }

    /**
     * General constructor; the caller must pass objects whose types match what the chosen kind
     * casts them to, or invoke throws ClassCastException.
     */
    public TaskDispatcher2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            int kind = this.kind;
            int i = 0;
            ImageDimensions dimensions = null;
            // Used only by the default branch, so the session closes when no shouldClose check is
            // supplied.
            boolean closeByDefault = true;
            switch (kind) {
                case 0: {
                    AnimatableHolder animatable = (AnimatableHolder) this.first;
                    AnimationStateHolder state = (AnimationStateHolder) this.second;
                    Function1 block = (Function1) this.third;
                    BooleanBox clamped = (BooleanBox) this.fourth;
                    AnimationScopeHolder scope = (AnimationScopeHolder) arg;
                    // The scope is synced from the holder's internal state first, so the clamp
                    // below works on the current value.
                    AnimationSupport.syncState(scope, animatable.internalState);
                    ObservableValue scopeValue = scope.valueState;
                    Object clampedValue = animatable.clampToBounds(scopeValue.getValue());
                    // When clamping changed the value, the clamped value is written to both the
                    // holder and the state. block then sees it, and the animation is cancelled
                    // with clamped set so the caller knows a bound was hit. Otherwise only block
                    // runs.
                    if (!Equality.areEqual(clampedValue, scopeValue.getValue())) {
                        animatable.internalState.valueState.setValue(clampedValue);
                        state.valueState.setValue(clampedValue);
                        if (block != null) {
                            block.invoke(animatable);
                        }

                        scope.cancelAnimation();
                        clamped.value = true;
                    } else if (block != null) {
                        block.invoke(animatable);
                    }

                    return Unit.INSTANCE;
                }
                case 1: {
                    ImageContent content = (ImageContent) this.first;
                    ImageContentView view = (ImageContentView) this.second;
                    String url = (String) this.third;
                    ImageDisplayConfig config = (ImageDisplayConfig) this.fourth;
                    ImageRequestManager requests = (ImageRequestManager) arg;
                    requests.getClass();
                    MediaInfo media = content.media;
                    if (media != null) {
                        dimensions = media.dimensions;
                    }
                    // Without known image dimensions, the request is sized from the display size;
                    // with them, it is scaled from the real dimensions.
                    if (dimensions == null) {
                        Context context = view.getContext();
                        context.getClass();
                        RequestOptionsBase request = requests.load(ImageUrls.resolve(context, url));
                        Context sizeContext = view.getContext();
                        sizeContext.getClass();
                        // The size falls back to config.defaultSize and is floored at 44 before
                        // dp-to-px conversion. For example, 30.7 truncates to 30 and becomes 44,
                        // and 60 stays 60. The request then overrides to a square of that pixel
                        // size.
                        Double size = content.size;
                        int sizeDp;
                        if (size != null) {
                            sizeDp = (int) size.doubleValue();
                        } else {
                            sizeDp = config.defaultSize;
                        }
                        int sizePx = DisplayUnits.dpToPx(sizeContext, sizeDp < 44 ? 44 : sizeDp);
                        ((ImageRequestBuilder) ((ImageRequestBuilder) request.overrideSize(sizePx, sizePx)).applyDefaults())
                                .into(view.imageView);
                    } else {
                        double height = dimensions.height;
                        double width = dimensions.width;
                        // downscale so that the longer side is at most 2048 px
                        double scale = Math.min(1.0, 2048.0 / Math.max(width, height));
                        ImageRequestBuilder builder = requests.newBitmapRequest();
                        Context context = view.getContext();
                        context.getClass();
                        RequestOptionsBase request = builder.load(ImageUrls.resolve(context, url));
                        // The int cast truncates and each side is kept at least 1. For example,
                        // 4096x1024 has scale 0.5 and gives 2048x512, while 3000x1 gives 2048x0,
                        // which is raised to 1. Images already within 2048 keep scale 1.0.
                        int widthPx = (int) (width * scale);
                        int heightPx = (int) (height * scale);
                        ((ImageRequestBuilder) ((ImageRequestBuilder) ((ImageRequestBuilder) request.overrideSize(
                                widthPx < 1 ? 1 : widthPx, heightPx < 1 ? 1 : heightPx))
                                .transform(new DimensionsTransformation(dimensions), true)).applyDefaults())
                                .into(view.imageView);
                    }

                    return Unit.INSTANCE;
                }
                case 2: {
                    ImageLoadState loadState = (ImageLoadState) this.first;
                    ImageTarget target = (ImageTarget) this.second;
                    ImageDimensions imageDimensions = (ImageDimensions) this.third;
                    String url = (String) this.fourth;
                    ImageRequestManager requests = (ImageRequestManager) arg;
                    requests.getClass();
                    // The target is recorded on the load state before the request starts, so the
                    // state refers to the target this request will fill.
                    loadState.currentTarget = target;
                    double width = imageDimensions.width;
                    double height = imageDimensions.height;
                    double scale = Math.min(1.0, 2048.0 / Math.max(width, height));
                    RequestOptionsBase request = requests.newBitmapRequest().load(ImageUrls.resolveRemote(url));
                    request.getClass();
                    RequestOptionsBase timedRequest = (ImageRequestBuilder) ((ImageRequestBuilder) request
                            .setOption(HttpTimeoutOptions.TIMEOUT, 15000)).applyDefaults();
                    // Unlike kind 1, the sides are rounded rather than truncated. For example,
                    // 3000x1000 has scale about 0.6827 and gives 2048x683.
                    int scaledWidth = Rounding.roundToInt(imageDimensions.width * scale);
                    int widthPx = scaledWidth < 1 ? 1 : scaledWidth;
                    int scaledHeight = Rounding.roundToInt(height * scale);
                    ImageRequestBuilder builder = (ImageRequestBuilder) ((ImageRequestBuilder) timedRequest.overrideSize(
                            widthPx, scaledHeight < 1 ? 1 : scaledHeight))
                            .transform(new DimensionsTransformation(imageDimensions), true);
                    // Results are delivered to the target through the main-thread executor.
                    builder.intoTarget(target, null, builder, CallbackExecutors.MAIN_THREAD);
                    return Unit.INSTANCE;
                }
                case 3: {
                    TextFieldStateHolder fieldState = (TextFieldStateHolder) this.first;
                    InputServiceHolder inputService = (InputServiceHolder) this.second;
                    TextValue value = (TextValue) this.third;
                    ImeConfig imeConfig = (ImeConfig) this.fourth;
                    // A session is started only when the field has focus, but a dispose action is
                    // returned either way.
                    if (fieldState.hasFocus()) {
                        EditCommandProcessor processor = fieldState.processor;
                        ValueCallback onValueChange = fieldState.onValueChange;
                        ValueCallback onImeAction = fieldState.onImeAction;
                        // The holder starts empty because the edit-command callback must exist
                        // before startInput, while the session it refers to is only created
                        // afterwards; it is filled in below.
                        ObjectBox sessionRef = new ObjectBox(0);
                        EditCommandLambda onEditCommand = new EditCommandLambda(9, processor, onValueChange, sessionRef);
                        PlatformInputService platformService = inputService.platformService;
                        platformService.startInput(value, imeConfig, onEditCommand, onImeAction);
                        InputSession session = new InputSession(inputService, platformService);
                        // The same session is published to the input service, the callback holder
                        // and the field state, so each of them refers to one session.
                        inputService.currentSession.set(session);
                        sessionRef.value = session;
                        fieldState.inputSession = session;
                    }

                    return new NoArgDisposeAction(1);
                }
                case 4:
                    return EternalChatTimelineView.handleMessageState((EternalChatTimelineView) this.first,
                            (String) this.second, (ChatMessage) this.third, (TimelineItem) this.fourth, (Boolean) arg);
                case 5: {
                    RecordStore store = (RecordStore) this.first;
                    String entry = (String) this.second;
                    String groupName = (String) this.third;
                    PrefKey groupKey = (PrefKey) this.fourth;
                    MutablePrefs prefs = (MutablePrefs) arg;
                    Long zero = 0L;
                    // If entry equals the last recorded entry, it is only moved, and only when it
                    // is currently filed under a different group name. It is removed and added to
                    // groupKey's set while holding the store's lock, and the count is unchanged.
                    if (((String) PrefsReader.getOrDefault(prefs, RecordStore.LAST_ENTRY_KEY, "")).equals(entry)) {
                        PrefKey storedKey = store.findGroupKey(prefs, entry);
                        if (storedKey != null && !storedKey.name.equals(groupName)) {
                            synchronized (store) {
                                store.removeEntry(prefs, entry);
                                HashSet entries = new HashSet<>(
                                        (Collection) PrefsReader.getOrDefault(prefs, groupKey, new HashSet<>()));
                                entries.add(entry);
                                prefs.putSet(groupKey, entries);
                            }
                        }
                    } else {
                        PrefKey countKey = RecordStore.COUNT_KEY;
                        long count = (Long) PrefsReader.getOrDefault(prefs, countKey, zero);
                        // Only a stored count of exactly 29 triggers eviction. The count then
                        // drops to 28, and the write below brings it back to 29, so adding at the
                        // limit keeps the count at 29.
                        if (count + 1L == 30L) {
                            // at the limit: drop the smallest stored entry before adding a new one
                            synchronized (store) {
                                // The count is re-read under the lock so the decrement uses the
                                // value current at that moment.
                                long lockedCount = (Long) PrefsReader.getOrDefault(prefs, countKey, zero);
                                String oldestKeyName = "";
                                Set oldestSet = new HashSet<>();
                                String oldestEntry = null;
                                // Every Set-valued preference is scanned for the lexicographically
                                // smallest string by compareTo; on a tie, the first one found is
                                // kept. That string is removed from its set.
                                for (Map.Entry mapEntry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
                                    if (mapEntry.getValue() instanceof Set) {
                                        Set values = (Set) mapEntry.getValue();
                                        for (String candidate : (Set<String>) values) {
                                            if (oldestEntry != null && oldestEntry.compareTo(candidate) <= 0) {
                                                continue;
                                            }
                                            oldestKeyName = ((PrefKey) mapEntry.getKey()).name;
                                            oldestEntry = candidate;
                                            oldestSet = values;
                                        }
                                    }
                                }
                                HashSet remaining = new HashSet<>(oldestSet);
                                remaining.remove(oldestEntry);
                                oldestKeyName.getClass();
                                prefs.putSet(new PrefKey(oldestKeyName), remaining);
                                count = lockedCount - 1L;
                                prefs.put(RecordStore.COUNT_KEY, count);
                            }
                        }

                        // Sets are copied before being changed and written back with putSet. Entry
                        // is added to its group, the count grows by one and entry becomes the last
                        // entry; the branch returns null.
                        HashSet entries = new HashSet<>(
                                (Collection) PrefsReader.getOrDefault(prefs, groupKey, new HashSet<>()));
                        entries.add(entry);
                        prefs.putSet(groupKey, entries);
                        prefs.put(RecordStore.COUNT_KEY, count + 1L);
                        prefs.put(RecordStore.LAST_ENTRY_KEY, entry);
                    }

                    return null;
                }
                case 6: {
                    ReadableState playTimeHolder = (WritableState) this.first;
                    InfiniteAnimationGroup group = (InfiniteAnimationGroup) this.second;
                    FloatBox durationScale = (FloatBox) this.third;
                    ScopeWithContext scope = (ScopeWithContext) this.fourth;
                    long frameTime = (Long) arg;
                    ReadableState externalTime = (ReadableState) playTimeHolder.getValue();
                    // When the holder contains a time state, its value replaces the frame time as
                    // the play time.
                    long playTime = externalTime != null ? ((Number) externalTime.getValue()).longValue() : frameTime;
                    long startTime = group.startTimeNanos;
                    ObjectVector animations = group.animations;
                    // Long.MIN_VALUE marks an unset start. In that case, or when the duration
                    // scale changed, the group restarts at this frame, every entry is flagged to
                    // reset, and the new scale is stored.
                    if (startTime == Long.MIN_VALUE
                            || durationScale.value != AnimationSupport.durationScale(scope.coroutineContext())) {
                        group.startTimeNanos = frameTime;
                        Object[] items = animations.items;
                        int size = animations.size;
                        for (int i1 = 0; i1 < size; i1++) {
                            ((AnimationEntry) items[i1]).resetOnNextFrame = true;
                        }
                        durationScale.value = AnimationSupport.durationScale(scope.coroutineContext());
                    }

                    float scale = durationScale.value;
                    // With a zero scale, every entry jumps straight to its target, and the reset
                    // flag stays set so it restarts once the scale becomes nonzero; runningState
                    // is left as it was.
                    if (scale == 0.0F) {
                        Object[] items = animations.items;
                        int size = animations.size;
                        for (; i < size; i++) {
                            AnimationEntry animationEntry = (AnimationEntry) items[i];
                            Object target = animationEntry.animation.targetValue;
                            animationEntry.valueState.setValue(target);
                            animationEntry.resetOnNextFrame = true;
                        }
                    } else {
                        // Elapsed time is divided by the scale. For example, 1,000,000,000 ns at
                        // scale 2.0 gives 500,000,000. A reset entry records that value as its
                        // offset, so its own play time starts at 0.
                        long scaledPlayTime = (long) ((playTime - group.startTimeNanos) / scale);
                        Object[] items = animations.items;
                        int size = animations.size;
                        boolean allFinished = true;
                        for (int i1 = 0; i1 < size; i1++) {
                            AnimationEntry animationEntry = (AnimationEntry) items[i1];
                            if (!animationEntry.finished) {
                                animationEntry.owner.activeState.setValue(Boolean.FALSE);
                                if (animationEntry.resetOnNextFrame) {
                                    animationEntry.resetOnNextFrame = false;
                                    animationEntry.playTimeOffset = scaledPlayTime;
                                }

                                long entryPlayTime = scaledPlayTime - animationEntry.playTimeOffset;
                                Object value = animationEntry.animation.valueAt(entryPlayTime);
                                animationEntry.valueState.setValue(value);
                                animationEntry.finished = animationEntry.animation.isFinishedAt(entryPlayTime);
                            }

                            if (!animationEntry.finished) {
                                allFinished = false;
                            }
                        }

                        // The group reports running while at least one entry is unfinished.
                        group.runningState.setValue(!allFinished);
                    }

                    return Unit.INSTANCE;
                }
                case 7: {
                    List sizes = (List) this.first;
                    IntBox counter = (IntBox) this.second;
                    List items = (List) this.third;
                    ListConfig config = (ListConfig) this.fourth;
                    MeasuredContent content = (MeasuredContent) arg;
                    ItemSizes itemSizes = content.sizes;
                    // Null sizes mean a count of 0, so total stays 0.
                    int count = itemSizes != null ? itemSizes.count() : 0;
                    int total = 0;
                    for (; i < count; i++) {
                        LayoutOrientation orientation = config.orientation;
                        LayoutOrientation vertical = LayoutOrientation.Vertical;
                        ItemSizes current = content.sizes;
                        // packed size: one axis in the high 32 bits, the other in the low 32 bits
                        total += (int) (orientation == vertical
                                ? (current != null ? current.packedSizeAt(i) : 0L) & 0xffffffffL
                                : (current != null ? current.packedSizeAt(i) : 0L) >> 32);
                    }

                    if (sizes != null) {
                        sizes.add(Integer.valueOf(total));
                    }

                    // The counter advances by one per call until it equals the item count.
                    if (counter.value != items.size()) {
                        counter.value++;
                    }

                    return Unit.INSTANCE;
                }
                case 8: {
                    ContentHost host = (ContentHost) this.first;
                    ContentOwner owner = (ContentOwner) this.second;
                    ContentState state = (ContentState) this.third;
                    ContentParams params = (ContentParams) this.fourth;
                    // Each call replaces the host's binding with a new one built from the captured
                    // owner, state and params.
                    host.binding = new ContentBinding(owner, state, params);
                    return new DisposeAction(12, host);
                }
                case 9:
                    return LightweightDebugOverlayFactory2.a((Rect) this.first,
                            (LightweightDebugOverlayFactory2) this.second, (FrescoDrawable2) this.third,
                            (ControllerListener2.Extras) this.fourth, (Rect) arg);
                case 10: {
                    FloatBox consumedTotal = (FloatBox) this.first;
                    ScrollController controller = (ScrollController) this.second;
                    ScrollSource source = (ScrollSource) this.third;
                    StopCondition shouldStop = (StopCondition) this.fourth;
                    AnimationScopeHolder scope = (AnimationScopeHolder) arg;
                    // delta is how far the animated value has moved beyond what was already
                    // scrolled. For example, a value of 120 with 100 consumed gives 20. If
                    // scrollBy consumes 20, the total becomes 120; if it consumes only 15, the
                    // animation is cancelled because the scroll fell short.
                    float delta = ((Number) scope.valueState.getValue()).floatValue() - consumedTotal.value;
                    if (!FloatChecks.isNearZero(delta)) {
                        if (!FloatChecks.isNearZero(delta - controller.scrollBy(source, delta))) {
                            scope.cancelAnimation();
                            return Unit.INSTANCE;
                        }

                        consumedTotal.value += delta;
                    }

                    // The stop condition is checked on each call, including calls where delta was
                    // near zero.
                    if ((Boolean) shouldStop.invoke(consumedTotal.value)) {
                        scope.cancelAnimation();
                    }

                    return Unit.INSTANCE;
                }
                case 11: {
                    Method method = (Method) this.first;
                    BillingClient client = (BillingClient) this.second;
                    Object[] args = new Object[2];
                    args[0] = (Activity) this.third;
                    BillingBridge bridge = (BillingBridge) this.fourth;
                    CompletionSignal signal = (CompletionSignal) arg;
                    // The proxy routes every call on the listener interface to
                    // DialogListenerHandler along with the completion signal. The method is then
                    // invoked reflectively on the client with the activity and that proxy as its
                    // arguments.
                    args[1] = Proxy.newProxyInstance(AlternativeBillingOnlyInformationDialogListener.class.getClassLoader(),
                            new Class[]{AlternativeBillingOnlyInformationDialogListener.class},
                            new DialogListenerHandler(signal, bridge));
                    method.invoke(client, args);
                    return Unit.INSTANCE;
                }
                default: {
                    NoArgFunction onStart = (NoArgFunction) this.first;
                    NoArgFunction shouldClose = (NoArgFunction) this.second;
                    SessionRegistry registry = (SessionRegistry) this.third;
                    SessionHandle handle = (SessionHandle) this.fourth;
                    ClosableSession session = (ClosableSession) arg;
                    // onStart always runs first. The session closes when shouldClose is absent or
                    // returns true, and the handle is released afterwards unless an earlier step
                    // threw.
                    onStart.invoke();
                    if (shouldClose != null ? ((Boolean) shouldClose.invoke()).booleanValue() : closeByDefault) {
                        session.close();
                    }

                    registry.release(handle);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Exceptions are rethrown as they are, without wrapping; a checked one from
            // method.invoke, such as InvocationTargetException, reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (e.g. from the reflective call) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast performs no check; the method never returns, and its
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
