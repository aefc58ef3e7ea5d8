/*
 * Runs one of many small deferred actions chosen by opcode, so a single class can stand in for
 * many separate callbacks. A caller builds a thunk with an opcode and up to three arguments.
 * invoke() casts those arguments to the types its case expects and carries out the action. Cases
 * act on outside state they are handed, such as counters, layout coordinators, files, views and
 * purchase listeners. Most cases return Unit, while some return a computed value or Boolean.TRUE.
 * An opcode that no case names falls through to the default case, which detaches view listeners.
 */
package unnamed;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.facebook.react.fabric.mounting.MountItemDispatcher;

import dev.hyo.openiap.listener.OpenIapPurchaseUpdateListener;

import expo.modules.eternalchat.EternalChatHeaderView;
import expo.modules.ui.DatePickerResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchThunk implements ValueSupplier {
    /**
     * The three arguments have no fixed type; each case casts them to what it needs, so objects
     * that don't match the opcode fail with a ClassCastException inside invoke().
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Chooses which case invoke() runs; it is set once in a constructor and never changes.
     */
    public final int opcode;

    public DispatchThunk(int opcode, Object first, Object second, Object third) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The extra argument is not stored and has no effect on invoke(); the opcode comes last here
     * but first in the other constructor.
     */
    public DispatchThunk(Object first, Object second, Object third, Object extra, int opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override public final Object invoke() {
        switch (opcode) {
            case 0: {
                ScopedTask task = (ScopedTask) first;
                CounterOwner owner = (CounterOwner) second;
                SlotKey slotKey = (SlotKey) third;
                // The task is marked finished before the counter is touched, then the owner's
                // counter is decremented for this slot only.
                task.finish();
                AtomicInteger counter = (VersionedCounter) owner.counter;
                int expected = slotKey.index;
                // compareAndSet fails and the loop retries if another thread changed the counter
                // between get and set. With index 2 and a counter of (2 << 27) | 5 the new value
                // is (2 << 27) | 4; if bits 27..30 hold 3 instead, the same value is written back
                // and the counter stays as it was.
                int current;
                // decrement only while bits 27..30 still hold the expected value
                do {
                    current = counter.get();
                } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == expected ? current - 1 : current));
                return Unit.INSTANCE;
            }
            case 1: {
                PendingCheck check = (PendingCheck) first;
                CoroutineScopeRef scope = (CoroutineScopeRef) second;
                MutableValueState state = (MutableValueState) third;
                // Only an active check launches its task and resets the state to false; an
                // inactive one leaves both untouched.
                if (check.isActive()) {
                    CoroutineLaunchers.launch(scope, null, null, new PendingCheckTask(check, null, 0), 3);
                    state.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ComposableResult result = (ComposableResult) first;
                Slot firstSlot = (Slot) second;
                Slot secondSlot = (Slot) third;
                // Both slots on the result are overwritten with no check on their earlier values.
                result.firstSlot = firstSlot;
                result.secondSlot = secondSlot;
                return Unit.INSTANCE;
            }
            case 3: {
                ComposableResult result = (ComposableResult) first;
                CoroutineScopeRef scope = (CoroutineScopeRef) second;
                ComposableResult target = (ComposableResult) third;
                // The launch happens only when confirmValueChange accepts Expanded, but the case
                // returns TRUE either way.
                if ((Boolean) result.confirmValueChange.invoke(ExpansionState.Expanded)) {
                    CoroutineLaunchers.launch(scope, null, null, new ResultTask(target, null, 4), 3);
                }
                return Boolean.TRUE;
            }
            case 4: {
                BringIntoView bringIntoView = (BringIntoView) first;
                BoundsRect bounds = BringIntoView.calculateRectInRoot(bringIntoView, (LayoutCoordinator) second, (DelegatingClickListener) third);
                Object result = null;
                // A null rect from calculateRectInRoot makes the case return null without touching
                // the content node.
                if (bounds != null) {
                    ViewportNode node = bringIntoView.contentNode;
                    // A viewportSize still equal to -1 means the parents have not been placed yet,
                    // as the message says, and fails the state check.
                    if (PackedLongs.equal(node.viewportSize, -1L)) {
                        Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // XOR flips the sign bits of both packed floats, negating the offset
                    result = bounds.translate(node.relocationOffset(bounds, node.containerSize(), 0L) ^ 0x8000000080000000L);
                }
                return result;
            }
            case 5: {
                ChapterItem2 item = (ChapterItem2) first;
                ChatMessageView messageView = (ChatMessageView) second;
                LinkTextView linkView = (LinkTextView) third;
                ButtonInfo button = item.button;
                // Items without a button record nothing; otherwise one "button" interaction is
                // tracked with the button id as its only extra field.
                if (button != null) {
                    String buttonId = button.id;
                    messageView.trackInteraction("button", linkView, MapUtils.mapOf(new Pair<>("buttonId", buttonId)));
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ProductCardView card = (ProductCardView) first;
                ItemKey key = (ItemKey) second;
                View view = (ExactLineHeightTextView) third;
                // The view is shown only if the card still holds this key, so a card that has
                // moved on to another item leaves the view as it is.
                if (Equality.areEqual(card.currentItem, key)) {
                    view.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            // Kind 7, a tap on a timeline's fling-episode marker, is a lambda in ChatTimelineAdapter.
            case 8: {
                ViewportNode node = (ViewportNode) first;
                ResultHolder holder = (ResultHolder) second;
                ScrollSpec spec = (ScrollSpec) third;
                // Requests are taken from the end of the queue, last element first; the loop stops
                // at the first one whose bounds are not visible, leaving it and all earlier ones
                // queued.
                RequestQueue queue = node.requestQueue;
                // resume pending requests from the end while their bounds are visible
                while (true) {
                    ObjectVector vector = (ObjectVector) queue.vector;
                    int size = vector.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        VectorErrors.noSuchElement("MutableVector is empty.");
                        return null;
                    }
                    size--;
                    BoundsRect bounds = (BoundsRect) ((BringIntoViewRequest) vector.items[size]).currentBounds.invoke();
                    boolean visible;
                    // A request with no current bounds counts as visible and is resumed.
                    if (bounds == null) {
                        visible = true;
                    } else {
                        visible = ViewportNode.isVisible(node, bounds, 0L, 0L, 3);
                    }
                    if (!visible) {
                        break;
                    }
                    ObjectVector pending = (ObjectVector) queue.vector;
                    ((BringIntoViewRequest) pending.removeAt(pending.size - 1)).continuation.resumeWith(Unit.INSTANCE);
                }
                // A pending focused child is cleared only once its bounds exist and are visible.
                if (node.focusedChildPending) {
                    BoundsRect bounds = (BoundsRect) node.focusedChildBounds.invoke();
                    if (bounds != null && ViewportNode.isVisible(node, bounds, 0L, 0L, 3)) {
                        node.focusedChildPending = false;
                    }
                }
                // The scroll delta is handed back through the holder rather than returned.
                holder.value = ViewportNode.scrollDelta(node, spec, 0L);
                return Unit.INSTANCE;
            }
            case 9: {
                Long millis = (Long) first;
                TimeValue time = (TimeValue) second;
                Function1 callback = (Function1) third;
                // The date comes from millis when given, otherwise from the current time, and only
                // hour and minute are replaced, so seconds and milliseconds keep the source's
                // values; a null millis with 14:30 yields today at 14:30 plus the current seconds.
                Calendar calendar = Calendar.getInstance();
                if (millis != null) {
                    calendar.setTimeInMillis(millis);
                }
                calendar.set(Calendar.HOUR_OF_DAY, time.hour());
                calendar.set(Calendar.MINUTE, time.minute());
                callback.invoke(new DatePickerResult(calendar.getTime().getTime()));
                return Unit.INSTANCE;
            }
            case 10: {
                // Delegates entirely to EternalChatHeaderView.onEpisodeFlung and returns its
                // result.
                return EternalChatHeaderView.onEpisodeFlung((EternalChatHeaderView) first, (FlingEpisodesChip) second, (ChatListTransition) third);
            }
            case 11: {
                ComposerState composer = (ComposerState) first;
                ValueSnapshot snapshot = (ValueSnapshot) second;
                SlotApplier applier = (SlotApplier) third;
                // Each piece of recorder and composer state swapped below is saved first and
                // restored in a finally block in reverse order, so both come back unchanged while
                // the NullPointerException still reaches the caller.
                ChangeRecorder recorder = composer.changeRecorder;
                ValueSnapshot savedChanges = recorder.changeList;
                try {
                    recorder.changeList = snapshot;
                    SlotApplier savedApplier = composer.activeApplier;
                    int[] savedCounts = composer.groupNodeCounts;
                    NodeCountMap savedOverrides = composer.nodeCountOverrides;
                    // Group node counts and overrides are cleared for the duration rather than
                    // replaced.
                    composer.groupNodeCounts = null;
                    composer.nodeCountOverrides = null;
                    try {
                        composer.activeApplier = applier;
                        boolean savedImplicitStart = recorder.implicitRootStart;
                        try {
                            recorder.implicitRootStart = false;
                            // always ends in a NullPointerException
                            throw null;
                        } finally {
                            recorder.implicitRootStart = savedImplicitStart;
                        }
                    } finally {
                        composer.activeApplier = savedApplier;
                        composer.groupNodeCounts = savedCounts;
                        composer.nodeCountOverrides = savedOverrides;
                    }
                } finally {
                    recorder.changeList = savedChanges;
                }
            }
            case 13: {
                // Both states and the supplier are read at call time, so the binding reflects
                // their current values.
                ValueState contentState = (MutableValueState) first;
                ValueState callbackState = (MutableValueState) second;
                ValueSupplier countSupplier = (ValueSupplier) third;
                return new ContentBinding((ContentLambda) contentState.getValue(), (Function1) callbackState.getValue(),
                        ((Number) countSupplier.invoke()).intValue());
            }
            case 14: {
                StateValue editorState = (StateValue) first;
                TextFieldState2 fieldState = (TextFieldState2) second;
                TextFieldConfig config = (TextFieldConfig) third;
                // The binding is built from the host's current layout and the same editor value
                // that is passed to EditorsState.
                EditorModel value = (EditorModel) editorState.getValue();
                EditorBinding binding = new EditorBinding((TextLayoutInfo) fieldState.host.layout.getValue(), value);
                return new EditorsState(fieldState, value, config, binding);
            }
            case 15: {
                Function2 function = (Function2) first;
                ValueHolder holder = (ValueHolder) second;
                Key key = (Key) third;
                ScopeOwner owner = (ScopeOwner) holder.value;
                KeyedMap scopes = owner.scopes;
                // The scope map is created on first use and stored on the owner, and each key gets
                // one KeyedScope that later calls reuse.
                if (scopes == null) {
                    long[] emptyMetadata = HashMapDefaults.emptyMetadata;
                    scopes = new KeyedMap();
                    owner.scopes = scopes;
                }
                Object existing = scopes.get(key);
                if (existing == null) {
                    existing = new KeyedScope(owner);
                    scopes.set(key, existing);
                }
                KeyedScope scope = (KeyedScope) existing;
                // The scope is marked inactive before function runs, whether it was just created
                // or reused.
                scope.active = false;
                function.invoke(scope, key);
                return Unit.INSTANCE;
            }
            case 16: {
                // Delegates to the dispatcher's static method with the list and the batch and
                // returns its result.
                return MountItemDispatcher.a((List) first, (MountBatch) second, (MountItemDispatcher) third);
            }
            case 17: {
                Function1 block = (Function1) first;
                LayoutCoordinator coordinator = (LayoutCoordinator) second;
                ChangeFlag flag = (ChangeFlag) third;
                // The block writes into one GraphicsScope held statically on LayoutCoordinator,
                // and what it writes is compared with what this coordinator cached on its last
                // call.
                GraphicsScope scope = LayoutCoordinator.sharedScope;
                block.invoke(scope);
                boolean sameShape = Equality.areEqual(coordinator.lastShape, scope.shape);
                boolean clipChanged = coordinator.lastClip != scope.clip;
                ShapeOutline outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                scope.outline = outline;
                boolean sameBounds = Equality.areEqual(coordinator.lastOutlineBounds, outline != null ? outline.bounds() : null);
                // flag.changed reports only a change in outline bounds, not a change in shape or
                // clip.
                flag.changed = !sameBounds;
                if (!sameShape || clipChanged || !sameBounds) {
                    coordinator.lastShape = scope.shape;
                    coordinator.lastClip = scope.clip;
                    ShapeOutline current = scope.outline;
                    // With no outline or no outline bounds, both cached rects fall back to
                    // BoundsRect.ZERO.
                    BoundsRect rounded = BoundsRect.ZERO;
                    BoundsRect bounds;
                    if (current == null || (bounds = current.bounds()) == null) {
                        bounds = rounded;
                    }
                    coordinator.lastOutlineBounds = bounds;
                    ShapeOutline latest = scope.outline;
                    if (latest != null) {
                        BoundsRect latestBounds = latest.bounds();
                        if (latestBounds != null) {
                            // The rounded rect is the outline bounds turned into integer bounds
                            // and back into a BoundsRect.
                            IntBounds intBounds = SharedUtils.toIntBounds(latestBounds);
                            rounded = new BoundsRect(intBounds.left, intBounds.top, intBounds.right, intBounds.bottom);
                        }
                    }
                    coordinator.lastRoundedBounds = rounded;
                    // Here lastClip already holds the new clip; the layer is invalidated only
                    // after a first placement, and only when the clip flag changed or clipping is
                    // on and the shape differs.
                    if (coordinator.placedOnce && (clipChanged || coordinator.lastClip && !sameShape)) {
                        coordinator.layoutNode.invalidateLayer();
                    }
                }
                // Set after the comparison, so the first call caches values without invalidating
                // the layer.
                coordinator.placedOnce = true;
                return Unit.INSTANCE;
            }
            case 18: {
                ValueHolder holder = (ValueHolder) first;
                PurchaseModule module = (PurchaseModule) second;
                BillingClient client = (BillingClient) third;
                BillingConnection connection = module.connection;
                // The holder gets the module's connection only when that connection wraps this
                // same client instance, compared by reference, and null otherwise; TRUE is
                // returned in both outcomes.
                holder.value = connection != null && connection.client == client ? connection : null;
                return Boolean.TRUE;
            }
            case 19: {
                PurchaseModule module = (PurchaseModule) first;
                List purchases = (List) second;
                // Purchases are processed first, then each purchase goes to every registered
                // listener in order, and a throwing listener does not stop the ones after it.
                module.processPurchases(purchases, (PurchaseCallback) third);
                for (IapPurchase purchase : (List<IapPurchase>) purchases) {
                    Iterator iterator = module.purchaseUpdateListeners.iterator();
                    while (iterator.hasNext()) {
                        OpenIapPurchaseUpdateListener listener = (OpenIapPurchaseUpdateListener) iterator.next();
                        try {
                            listener.onPurchaseUpdated(purchase);
                        } catch (Throwable e) {
                            // listener failures are ignored
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 20: {
                CursorKey cursor = (CursorKey) first;
                Paginator paginator = (Paginator) second;
                Sequencer sequencer = (Sequencer) third;
                // With a cursor, the paginator scrolls by the gap between the cursor's index and
                // its offset, so the offset lands on the cursor; an offset of 10 and an index of
                // 14 scroll it by 4.
                if (cursor != null) {
                    paginator.scrollBy(paginator.indexOf(cursor) - paginator.offset);
                }
                // Entries are collected from the current offset, and the last one's nextKey
                // decides where loading continues; with no entries the key is null.
                List entries = PagingHelpers.entriesFrom(paginator, null, paginator.offset, null);
                PageEntry last = (PageEntry) CollectionUtils.lastOrNull(entries);
                Integer nextKey;
                if (last != null) {
                    nextKey = last.nextKey;
                } else {
                    nextKey = null;
                }
                List following = sequencer.loadAfter(nextKey);
                // When a key was used and something came back, the first loaded entry is replaced
                // by one with the same index, a null middle field and that key, and the rest
                // follow unchanged.
                if (nextKey != null && !following.isEmpty()) {
                    PageEntry head = (PageEntry) CollectionUtils.first(following);
                    List rest = CollectionUtils.drop((Iterable) following, 1);
                    int index = head.index;
                    following = CollectionUtils.plus((Collection) ListUtils.listOf(new PageEntry(index, null, nextKey)), (Iterable) rest);
                }
                // The result joins the existing entries with the loaded ones and carries the
                // sequencer's current state.
                return new PageResult(CollectionUtils.plus((Collection) entries, (Iterable) following), sequencer.currentState());
            }
            case 21: {
                FileSpec spec = (FileSpec) first;
                LinePredicate predicate = (LinePredicate) second;
                Function1 callback = (Function1) third;
                try {
                    // The file is rewritten with only the lines the predicate keeps, joined by
                    // "\n" with no trailing newline, in the platform default charset; if no line
                    // is kept the file ends up empty.
                    ArrayList lines = spec.readLines();
                    ArrayList kept = new ArrayList<>();
                    for (Object line : lines) {
                        if ((Boolean) predicate.invoke(line)) {
                            kept.add(line);
                        }
                    }
                    File file = new File(spec.path);
                    String text = CollectionUtils.joinToString(kept, "\n", null, null, null, 62);
                    Charset charset = Charset.defaultCharset();
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        TextFiles.writeText(stream, text, charset);
                    } catch (Throwable writeError) {
                        // On a write error the stream is closed with that error attached and the
                        // error is rethrown, so the outer catch reports it.
                        SharedUtils.closeFinally(stream, writeError);
                        throw writeError;
                    }
                    stream.close();
                    // The callback gets null on success and an Exception wrapping any failure,
                    // including one raised while reading.
                    callback.invoke(null);
                } catch (Throwable e) {
                    callback.invoke(new Exception(e));
                }
                return Unit.INSTANCE;
            }
            case 22: {
                FileSpec spec = (FileSpec) first;
                String text = (String) second;
                Function1 callback = (Function1) third;
                try {
                    // appendText declares no IOException; this keeps the handler below legal
                    if (false) {
                        throw (IOException) null;
                    }
                    // A newline is prepended only when the file already has content, so each
                    // append starts on its own line without a trailing newline; appending "b" to a
                    // file holding "a" gives "a\nb".
                    String line = spec.length() != 0L ? "\n" + text : text;
                    File file = new File(spec.path);
                    Charset charset = Charset.defaultCharset();
                    TextFiles.appendText(file, line, charset);
                    callback.invoke(null);
                } catch (Error e) {
                    callback.invoke(e);
                } catch (IOException e) {
                    callback.invoke(new Error(e));
                }
                return Unit.INSTANCE;
            }
            case 23: {
                SizedElement element = (SizedElement) first;
                DensityScope density = (DensityScope) second;
                ValueState boundsState = (MutableValueState) third;
                // The element's pixel size is converted to dp on both axes before it is tested
                // against the rect held in the state.
                long size = LayoutUtils.sizeOf(element);
                float width = density.toDp(IntSizeValues.width(size));
                float height = density.toDp(IntSizeValues.height(size));
                // pack both floats into one long, width in the high bits
                long packed = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
                return ((BoundsRect) boundsState.getValue()).contains(packed);
            }
            default: {
                View view = (HostView) first;
                AttachListener attachListener = (AttachListener) second;
                DetachCallback detachCallback = (DetachCallback) third;
                // Both the attach-state listener and the detach callback are removed, so neither
                // stays registered for this view.
                view.removeOnAttachStateChangeListener(attachListener);
                ViewCallbacks.forView(view).listeners.remove(detachCallback);
                return Unit.INSTANCE;
            }
        }
    }
}
