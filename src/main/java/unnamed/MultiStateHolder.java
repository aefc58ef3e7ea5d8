/*
 * Serves several unrelated roles from one class, chosen by the constructor and recorded in kind,
 * with primary, secondary and flag holding different things per role. Roles present: a text
 * drag-selection observer over a SelectionManager, a type-constructor equality check, a
 * connectivity monitor singleton, a Firestore write batch, a lock-guarded queue of pending
 * actions, a bitmap callback that updates a media notification, a back-event channel with its job,
 * and a success/failure result. Each method casts primary or secondary to the type its role
 * expects. It must only be called on an instance built by the matching constructor, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function2;

public class MultiStateHolder implements DragSelectionObserver, TypeEquality, LoadCallback {
    /**
     * Filled lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to threads that skip the lock.
     */
    public static volatile MultiStateHolder instance;
    /**
     * A kind-1 result with flag true and no message or cause, built once in the static
     * initializer.
     */
    public static final MultiStateHolder nullInstance;
    public final int kind;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public MultiStateHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public MultiStateHolder(Object obj) {
        this.kind = 8;
        this.primary = obj;
    }

    /**
     * Selection role: secondary is the manager, primary later holds the anchor Range from onStart,
     * and flag says whether onDragDone should restore that range.
     */
    public MultiStateHolder(SelectionManager manager) {
        this.kind = 9;
        this.secondary = manager;
        this.flag = true;
    }

    /**
     * Write-batch role: secondary collects mutations in call order, and flag turns true once the
     * batch is committed, after which checkNotCommitted rejects further writes.
     */
    public MultiStateHolder(FirebaseFirestore firestore) {
        this.kind = 10;
        this.secondary = new ArrayList();
        this.flag = false;
        this.primary = firestore;
    }

    public MultiStateHolder(Jsr305Settings settings, ReportLevelProvider provider) {
        this.kind = 6;
        this.primary = settings;
        this.secondary = provider;
        // flag is true when JSR-305 handling is disabled or the annotations package reports
        // IGNORE.
        this.flag = settings.disabled || provider.invoke(AnnotationNames.ANNOTATIONS_PACKAGE) == ReportLevelSetting.IGNORE;
    }

    public MultiStateHolder(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                // A fresh Object in primary gives the synchronized blocks below a private monitor
                // to lock on.
                this.primary = new Object();
                break;
        }
    }

    public MultiStateHolder(TaskScope scope, boolean z, Function2 function2, EventSource source) {
        this.kind = 7;
        this.flag = z;
        // Back-event role: primary is the event channel and secondary the launched job, both torn
        // down together by cancel.
        this.primary = ChannelFactory.create(-2, 4, OverflowPolicy.SUSPEND);
        this.secondary = JsonReader.launch(scope, null, null, new LaunchBlock(source, function2, this, null, 14), 3);
    }

    @Override
    public void onDragDone() {
        // Restores the anchored range only if onStart set flag and no later seek moved the
        // selection away from that range.
        if (this.flag) {
            SelectionManager.restoreSelection((SelectionManager) this.secondary, (Range) this.primary);
        }
    }

    @Override
    public boolean areEqual(TypeConstructorRef first, TypeConstructorRef second) {
        boolean z = this.flag;
        CheckerContext context = (CheckerContext) this.primary;
        CheckerContext context2 = (CheckerContext) this.secondary;
        first.getClass();
        second.getClass();
        // Equal constructors match at once. Otherwise two constructors can match only when both
        // describe type parameters, compared with flag passed through and both checker contexts
        // wrapped in the callback.
        if (first.equals(second)) {
            return true;
        }
        ClassifierRef b = first.getDescriptor();
        ClassifierRef b2 = second.getDescriptor();
        if ((b instanceof TypeParameterRef) && (b2 instanceof TypeParameterRef)) {
            return DescriptorEquivalence.INSTANCE.areTypeParametersEquivalent((TypeParameterRef) b, (TypeParameterRef) b2, z, new EquivalenceCheck(1, context, context2));
        }
        return false;
    }

    @Override
    public boolean onDrag(long j, Position adjustment) {
        SelectionManager manager = (SelectionManager) this.secondary;
        // The drag is taken only when selection is enabled, the text is non-empty and a layout
        // exists to map the position to an offset; otherwise false lets the gesture fall through.
        if (manager.isEnabled() && manager.getValue().annotatedText.text.length() != 0) {
            FieldState state = manager.state;
            if ((state == null ? null : state.getLayoutResult()) != null) {
                seekInternal(manager.getValue(), j, false, adjustment);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onExtendDrag(long j) {
        SelectionManager manager = (SelectionManager) this.secondary;
        if (manager.isEnabled() && manager.getValue().annotatedText.text.length() != 0) {
            FieldState state = manager.state;
            if ((state == null ? null : state.getLayoutResult()) != null) {
                seekInternal(manager.getValue(), j, false, Adjustments.NONE);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onExtend(long j) {
        SelectionManager manager = (SelectionManager) this.secondary;
        FieldState state = manager.state;
        if ((state == null ? null : state.getLayoutResult()) == null || !manager.isEnabled()) {
            return false;
        }
        // Clears the remembered drag offset so the extend starts a fresh comparison, then focuses
        // the field before moving the selection end.
        manager.previousDragOffset = -1;
        FocusHandle focusHandle = manager.focusHandle;
        if (focusHandle != null) {
            FocusHandle.requestFocus(focusHandle);
        }
        seekInternal(manager.getValue(), j, false, Adjustments.NONE);
        return true;
    }

    @Override
    public boolean onStart(long j, Position adjustment, int i) {
        SelectionManager manager = (SelectionManager) this.secondary;
        if (manager.isEnabled() && manager.getValue().annotatedText.text.length() != 0) {
            FieldState state = manager.state;
            if ((state == null ? null : state.getLayoutResult()) != null) {
                FocusHandle focusHandle = manager.focusHandle;
                if (focusHandle != null) {
                    FocusHandle.requestFocus(focusHandle);
                }
                // The start position is stored on the manager before the first seek, and that seek
                // passes true for a new selection.
                manager.dragStart = j;
                manager.previousDragOffset = -1;
                manager.enterSelection(true);
                long seekInternal = seekInternal(manager.getValue(), manager.dragStart, true, adjustment);
                // For i of 2 or more, the range from this first seek becomes the anchor that
                // onDragDone can restore, until seekInternal moves off it.
                if (i >= 2) {
                    this.flag = true;
                    this.primary = new Range(seekInternal);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the pointer list for the given id and reports its pressed state; an unknown id counts
     * as not pressed.
     */
    public boolean isPressed(long j) {
        List<PointerInput> list = (List) ((PointerHolder) this.secondary).pointers;
        int size = list.size();
        PointerInput pointerInput = null;
        for (int i = 0; i < size; i++) {
            PointerInput next = list.get(i);
            if (PointerIds.same(next.id, j)) {
                pointerInput = next;
                break;
            }
        }
        if (pointerInput != null) {
            return pointerInput.pressed;
        }
        return false;
    }

    public void cancel() {
        ((EventChannel) this.primary).close(new CancellationException("onBack cancelled"), true);
        ((BackgroundJob) this.secondary).cancel(null);
    }

    public void register() {
        // Registers at most once, and only while listeners are present in secondary; the current
        // network state is read before the callback is registered.
        if (!this.flag && !((HashSet) this.secondary).isEmpty()) {
            ToStringBuilder toStringBuilder = (ToStringBuilder) this.primary;
            boolean z = false;
            toStringBuilder.connected = ((ConnectivityManager) ((CachedSupplier) toStringBuilder.managerSupplier).get()).getActiveNetwork() != null;
            try {
                ((ConnectivityManager) ((CachedSupplier) toStringBuilder.managerSupplier).get()).registerDefaultNetworkCallback((DefaultNetworkCallback) toStringBuilder.networkCallback);
                z = true;
            } catch (RuntimeException e) {
                // 5 is Log.WARN; a failed registration leaves flag false, so a later call tries
                // again.
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e);
                }
            }
            this.flag = z;
        }
    }

    /**
     * Checks the reference against this Firestore instance, requires non-null options and an
     * uncommitted batch, then queues the parsed write with no precondition. Merge options parse
     * only the given field mask; otherwise the whole map replaces the document.
     */
    public void setDocument(DocumentRef ref, Map map, WriteOptions options) {
        ParsedData parsed;
        FirebaseFirestore firestore = (FirebaseFirestore) this.primary;
        firestore.g(ref);
        JsonReader.checkNotNull(options, "Provided options must not be null.");
        checkNotCommitted();
        UserDataParser parser = firestore.h;
        if (options.merge) {
            FieldMaskSpec fieldMask = options.fieldMask;
            parsed = parser.parseMergeData(map, fieldMask);
        } else {
            parsed = parser.parseSetData(map);
        }
        ((ArrayList) this.secondary).add(parsed.toMutation(ref.key, WritePrecondition.NONE));
    }

    public void setPendingFuture(ScheduledFuture scheduledFuture) {
        // Under the lock, a future is stored only while flag is false; once flag is set, later
        // futures are ignored.
        synchronized (this.primary) {
            if (!this.flag) {
                this.secondary = scheduledFuture;
            }
        }
    }

    /**
     * Applies the new position through the manager and returns the packed selection. A result that
     * no longer matches the anchor clears flag for good in this gesture. A collapsed result shows
     * the cursor handle, any other the selection handles.
     */
    public long seekInternal(FieldValue value, long j, boolean z, Position adjustment) {
        SelectionManager manager = (SelectionManager) this.secondary;
        long c = SelectionManager.updateSelection(manager, value, j, z, false, adjustment, false, null);
        if (!Range.matches(c, (Range) this.primary)) {
            this.flag = false;
        }
        manager.setHandleState(Range.isCollapsed(c) ? HandleState.Cursor : HandleState.Selection);
        return c;
    }

    public void checkNotCommitted() {
        if (this.flag) {
            ResultCallback3.fail("A write batch can no longer be used after commit() has been called.");
        }
    }

    public String getKey() {
        return (String) this.primary;
    }

    @Override
    public void onFailure(Throwable th) {
        // The failure is logged only while flag is false; once flag is set the callback stays
        // silent.
        if (!this.flag) {
            PaintFactory.logWarning("NotificationProvider", "Failed to load bitmap: " + th.getMessage());
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        NotificationBuilderCompat notificationBuilderCompat = (NotificationBuilderCompat) this.primary;
        if (!this.flag) {
            notificationBuilderCompat.setLargeIcon(bitmap);
            ResumeTask resumeTask = (ResumeTask) this.secondary;
            NotificationUpdate update = new NotificationUpdate(notificationBuilderCompat.build());
            PlaybackController controller = (PlaybackController) resumeTask.controller;
            int sequence = resumeTask.sequence;
            MediaItem item = (MediaItem) resumeTask.item;
            controller.executor.execute(new DeferredCall(controller, sequence, item, update, 2));
        }
    }

    public void addPending(PendingAction action) {
        // The deque is created on first use, so secondary stays null until an action is queued.
        synchronized (this.primary) {
            if (((ArrayDeque) this.secondary) == null) {
                this.secondary = new ArrayDeque();
            }
            ((ArrayDeque) this.secondary).add(action);
        }
    }

    /**
     * flag marks a drain in progress, so a second caller returns at once while the first keeps
     * polling. Each action runs outside the lock, so actions queued meanwhile, even by the running
     * action, are picked up by the same loop. flag is cleared only when the queue is found empty.
     */
    public void drainPending(TaskResult result) {
        synchronized (this.primary) {
            if (((ArrayDeque) this.secondary) == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        while (true) {
            PendingAction action;
            synchronized (this.primary) {
                action = (PendingAction) ((ArrayDeque) this.secondary).poll();
                if (action == null) {
                    this.flag = false;
                    return;
                }
            }
            action.apply(result);
        }
    }

    @Override
    public String toString() {
        int i = this.kind;
        switch (i) {
            case 6:
                // Only the JSR-305 role has a custom description; every other kind uses Object's
                // default.
                Jsr305Settings settings = (Jsr305Settings) this.primary;
                ReportLevelProvider provider = (ReportLevelProvider) this.secondary;
                return "JavaTypeEnhancementState(jsr305=" + settings + ", getReportLevelForAnnotation=" + provider + ')';
            default:
                return super.toString();
        }
    }

    static {
        MultiStateHolder multiStateHolder = new MultiStateHolder(true, null, null, 1);
        nullInstance = multiStateHolder;
    }

    public MultiStateHolder(boolean z, Object obj, Object obj2, int i) {
        this.kind = i;
        this.flag = z;
        this.primary = obj;
        this.secondary = obj2;
    }

    public MultiStateHolder(Context context) {
        this.kind = 0;
        this.secondary = new HashSet();
        ServiceGetter serviceGetter = new ServiceGetter(context, false);
        this.primary = new ToStringBuilder(new CachedSupplier(serviceGetter), new ConnectivityListener(this));
    }

    /**
     * Stores the application context, not the caller's, so the singleton does not keep an Activity
     * alive.
     */
    public static MultiStateHolder getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (MultiStateHolder.class) {
                if (instance == null) {
                    instance = new MultiStateHolder(applicationContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Both factories build a kind-1 result with flag false, the message in primary and an optional
     * cause in secondary.
     */
    public static MultiStateHolder failure(String str) {
        return new MultiStateHolder(false, str, null, 1);
    }

    public static MultiStateHolder failureWithCause(String str, Exception exc) {
        return new MultiStateHolder(false, str, exc, 1);
    }
}
