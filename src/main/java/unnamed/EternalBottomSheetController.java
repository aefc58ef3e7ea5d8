/*
 * Runs one presented bottom sheet on Android. It places the React content in a container with a
 * backdrop, a tint view and a sheet layer, and animates a progress value from hidden (0) to open
 * (1). Drags, keyboard insets and reduce-motion settings become translation, scale and alpha on
 * the sheet layer. The three FloatAnimator springs are built with onSpringUpdate, so
 * applyTransforms recomputes every visual property from the fields after each step. Layout passes
 * (onWindowSize, scheduleLayout, onLayoutChanged) start a presentation when the host lifecycle
 * carries a new presentation id; that pushes this controller onto the per-activity stack in
 * SheetRegistry and saves focus. Closing goes through requestDismiss or dialog dismissal into
 * dismissAndRestoreFocus, which calls release unless requestDismiss already did, unlinks the stack
 * entry and reports to the lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.BackgroundStyleApplicator;
import com.facebook.react.uimanager.UIManagerHelper;

import expo.modules.eternalbottomsheet.EternalBottomSheetContentView;
import expo.modules.eternalbottomsheet.EternalBottomSheetHostView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Runtime controller for one mounted sheet. It owns the container, backdrop, sheet layer,
 * stack membership, back callback, gesture state, and reduce motion handling.
 */
public final class EternalBottomSheetController {
    /**
     * Set at the end of teardown; applyTransforms, scheduleLayout, syncProps, onLayoutChanged and
     * onWindowSize all do nothing once it is true.
     */
    public boolean dismissed;
    /**
     * Presentation id captured when closing starts. dismissAndRestoreFocus changes lifecycle state
     * only if this still equals the lifecycle's current id.
     */
    public String presentedKey;
    /**
     * Last result of isReduceMotion seen by syncProps. A mismatch restarts the running animation
     * so animateTo can pick a spec for the new mode.
     */
    public boolean reduceMotionCached;
    public boolean contentObserverRegistered;
    public OnBackInvokedCallback backCallback;
    public Dialog dialog;
    public EternalBottomSheetContentView sheet;
    /**
     * Weak references to the views that held input and accessibility focus before this sheet
     * opened. They are restored only if this sheet is topmost when it is dismissed.
     */
    public WeakReference<View> previousFocusRef;
    public WeakReference<View> previousAccessibilityFocusRef;
    /**
     * The topmost non-closing sheet when this one joined the stack. It is re-pointed to that
     * sheet's own parent if that sheet is dismissed first.
     */
    public EternalBottomSheetController parentController;
    /**
     * contentView size at the previous valid onLayoutChanged, used to detect resizes. A lastWidth
     * of 0 means no earlier layout, so the first layout never counts as a resize.
     */
    public int lastHeight;
    public int lastWidth;
    /**
     * Becomes true once the host has been a form sheet and stays true, so resizes keep being
     * treated as form-sheet resizes afterwards.
     */
    public boolean formSheetSeen;
    /**
     * Bounds of the origin view in container coordinates. While set and no drag release is
     * pending, applyTransforms zooms the sheet out of this rectangle.
     */
    public RectF originRect;
    /**
     * Presentation id this controller is presenting. onLayoutChanged starts a new presentation
     * when the lifecycle id differs from it.
     */
    public String pendingKey;
    /**
     * True from computeReleaseOffset until onDragSettled. It makes form sheets slide by the full
     * sheet height instead of 24 or 16 dp, and turns off the origin zoom.
     */
    public boolean snapPending;
    public boolean dismissPending;
    /**
     * Downward distance in pixels from the open position, after rubber banding.
     */
    public float dragOffset;
    public boolean backdropHidden;
    public boolean keyboardShown;
    public int keyboardInset;
    /**
     * Set when dismissal starts, before dismissed; it blocks syncProps and onLayoutChanged and
     * makes dismissAndRestoreFocus skip a second release.
     */
    public boolean closing;
    public final EternalBottomSheetHostView hostView;
    public final Activity activity;
    public final EternalBottomSheetContentView contentView;
    public final SheetContainerView container;
    public final SheetLayerView backdrop;
    public final View backdropTint;
    public final SheetLayerView sheetLayer;
    public final GestureHandler gestureHandler;
    /**
     * Keyboard (IME) tracking state. release clears its listeners and fields directly instead of
     * through a method on it.
     */
    public final ImeAnimationState gestureState;
    /**
     * offsetSpring holds progress (0 hidden, 1 open), scaleSpring drives the keyboard lift and
     * shrink, and marginSpring holds extra vertical translation in pixels.
     */
    public final FloatAnimator offsetSpring;
    public final FloatAnimator scaleSpring;
    public final FloatAnimator marginSpring;
    /**
     * Bounds of the sheet child within contentView from the last valid layout; the hidden offset
     * and pivots are derived from it.
     */
    public RectF sheetRect;
    /**
     * Last target passed to animateTo. For form sheets a value of exactly 1 selects a 24 dp hidden
     * offset and anything else 16 dp.
     */
    public float sheetScale;
    /**
     * Starts true, and requestDismiss overwrites it with its notify argument.
     * dismissAndRestoreFocus emits the dismissed event only while it is true.
     */
    public boolean animatingIn;
    /**
     * System animator duration scale, clamped to at least 0. A value of 0 counts as reduce motion
     * everywhere.
     */
    public float animationScale;
    /**
     * Kept as one Runnable so removeCallbacks can match the exact instance that post queued; a
     * fresh lambda per call would never be removed.
     */
    public final Runnable relayoutTask;
    public final ContentObserver settingsObserver;
    /**
     * syncProps exposes the backdrop to accessibility only while this is true.
     */
    public boolean firstLayout;

    public EternalBottomSheetController(EternalBottomSheetHostView hostView, Activity activity,
                                        EternalBottomSheetContentView contentView) {
        this.hostView = hostView;
        this.activity = activity;
        this.contentView = contentView;
        this.container = new SheetContainerView(Objects.requireNonNull(hostView.getContext()));
        this.backdrop = new SheetLayerView(Objects.requireNonNull(hostView.getContext()), false);
        this.backdropTint = new View(hostView.getContext());
        this.sheetLayer = new SheetLayerView(Objects.requireNonNull(hostView.getContext()), true);
        this.gestureHandler = new GestureHandler(this);
        this.gestureState = new ImeAnimationState(this);
        // All three springs share onSpringUpdate, so whichever one moves redraws the sheet using
        // the others' current values.
        this.offsetSpring = new FloatAnimator(this::onSpringUpdate);
        this.scaleSpring = new FloatAnimator(this::onSpringUpdate);
        this.marginSpring = new FloatAnimator(this::onSpringUpdate);
        this.sheetRect = new RectF();
        this.sheetScale = 1.0F;
        this.animatingIn = true;
        // Read here so the first animation already honours a disabled animator scale; a negative
        // setting is treated as 0.
        float s = Settings.Global.getFloat(hostView.getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        this.animationScale = s < 0 ? 0 : s;
        this.relayoutTask = this::onLayoutChanged;
        Handler h = new Handler(Looper.getMainLooper());
        // Delivers changes on the main looper, so syncProps can touch views. release unregisters
        // it only while contentObserverRegistered is set.
        this.settingsObserver = new ContentObserver(h) {
            @Override
            public void onChange(boolean selfChange) {
                // The animator scale changed in the system settings: 0 turns motion off.
                float scale = Settings.Global.getFloat(hostView.getContext().getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
                animationScale = scale < 0 ? 0 : scale;
                syncProps();
            }
        };
        this.firstLayout = true;
    }

    public final void animateTo(float targetScale, boolean reduceStack, float velocity,
                                Function0<Unit> callback) {
        // Remembering the target lets applyTransforms and computeReleaseOffset choose the
        // form-sheet hidden offset (24 dp for target 1, otherwise 16 dp).
        this.sheetScale = targetScale;
        AnimationSpec spec;
        // Form sheets use the fixed form specs, unless this call settles a drag: onDragReleased
        // passes reduceStack as true.
        if (this.hostView.getFormSheet() && !reduceStack) {
            if (this.isReduceMotion()) {
                // With animator scale 0 the fade gets zero length; otherwise it runs 120 ms.
                spec = new AnimationSpec(AnimationType.FORM_FADE,
                        this.animationScale == 0 ? 0L : 120L, 0f, 0f, 12);
            } else {
                spec = new AnimationSpec(targetScale == 1.0F ? AnimationType.FORM_IN :
                        AnimationType.FORM_OUT, targetScale == 1.0F ? 260L : 210L, 0f, 0f, 12);
            }
        } else {
            // Non-form cases are checked in this order. Animator scale 0 gives a zero-length
            // opacity change even when a duration is set. Reduce motion gives a 150 ms opacity
            // change. A drag settle gives a spring with 0.8 and 0.3. An explicit duration gives
            // timing, with negatives clamped to 0. Anything else gives a spring with 1.0 and 0.35.
            Long duration = this.hostView.getAnimationDuration();
            boolean reduce = this.hostView.getReduceMotion();
            boolean durationZero = this.animationScale == 0;
            spec = durationZero ? new AnimationSpec(AnimationType.OPACITY, 0L, 0f, 0f, 12)
                    : reduce || durationZero ? new AnimationSpec(AnimationType.OPACITY,
                    150L, 0f, 0f, 12) : reduceStack ?
                    new AnimationSpec(AnimationType.SPRING, 0L, 0.8F, 0.3F, 2) : duration
                    != null ? new AnimationSpec(AnimationType.TIMING, Math.max(0L,
                            duration), 0f, 0f, 12) : new AnimationSpec(AnimationType.SPRING,
                                                                        0L, 1.0F, 0.35F, 2);
        }
        // Only offsetSpring is driven here. The velocity is in progress units; onDragReleased
        // converts its pixel velocity by dividing by the sheet height.
        this.offsetSpring.animate(targetScale, spec, velocity, this.animationScale, callback);
    }

    /**
     * Turns the current progress into a pixel drag offset and enters drag mode, so a drag can
     * begin mid-animation without a jump.
     */
    public final float computeReleaseOffset() {
        float visible = this.offsetSpring.value;
        // Example: a resting form sheet, density 2, sheetScale 1 and progress 0.5 give (1 - 0.5) *
        // 48 = 24 px. A plain sheet 800 px tall at 0.75 gives 200 px.
        float targetPx = (1.0F - visible) * (this.hostView.getFormSheet() && !this.snapPending ?
                (this.sheetScale == 1.0F ? 24.0F : 16.0F) *
                        this.container.getResources().getDisplayMetrics().density :
                this.getSheetHeight());
        // Running animations are cancelled so they cannot overwrite the progress that dragBy
        // derives from dragOffset.
        this.offsetSpring.cancel();
        this.marginSpring.cancel();
        this.originRect = null;
        this.snapPending = true;
        this.dismissPending = false;
        this.dragOffset = targetPx;
        // Setting snapPending makes applyTransforms slide form sheets by the sheet height, so
        // progress is rescaled to keep the same position. For example, 24 px on an 800 px sheet
        // gives 0.97, which draws as 24 px again. Plain sheets already use the sheet height.
        if (this.hostView.getFormSheet() && !this.isReduceMotion()) {
            this.offsetSpring.snapTo(1.0F - targetPx / this.getSheetHeight());
        }
        return targetPx;
    }

    /** Stops animations and detaches listeners, observers and the back callback. */
    public final void release() {
        // Drops any queued onLayoutChanged so it cannot run after teardown.
        this.container.removeCallbacks(this.relayoutTask);
        this.container.cancelGesture();
        this.offsetSpring.cancel();
        this.scaleSpring.cancel();
        this.marginSpring.cancel();
        // Clears keyboard tracking inline: it removes the insets listener and the insets animation
        // callback from the container, and zeroes the offset so no later keyboard shift is added.
        ImeAnimationState state = this.gestureState;
        SheetContainerView stateContainer = state.controller.container;
        ViewCompat.setOnApplyWindowInsetsListener(stateContainer, null);
        ViewCompat.setWindowInsetsAnimationCallback(stateContainer, null);
        state.lastInsets = null;
        state.animating = false;
        state.offset = 0;
        if (this.contentObserverRegistered) {
            this.hostView.getContext().getContentResolver()
                    .unregisterContentObserver(this.settingsObserver);
            this.contentObserverRegistered = false;
        }
        // OnBackInvokedDispatcher exists only from API 33. The callback is removed through the
        // dialog, so the dialog field must still be set here; dismissAndRestoreFocus clears it
        // only after release.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedCallback callback = this.backCallback;
            if (callback != null) {
                Dialog d = this.dialog;
                if (d != null) {
                    OnBackInvokedDispatcher dispatcher = d.getOnBackInvokedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.unregisterOnBackInvokedCallback(callback);
                    }
                }
            }
        }
        this.backCallback = null;
        // Clearing these hooks stops the container, sheet child and content view from calling back
        // into this controller after teardown.
        this.container.setLayoutChanged(null);
        this.container.setGesture(null);
        this.container.setEventDispatcher(null);
        EternalBottomSheetContentView s = this.sheet;
        if (s != null) {
            s.setGeometryChanged(null);
        }
        this.contentView.setGeometryChanged(null);
        this.contentView.bindSheetParent(null);
        this.backdrop.removeView(this.contentView);
    }

    /**
     * Example with a 1000 px sheet: 300 px stays 300. An offset of 1100 becomes 1000 + 52 = 1052,
     * so progress is -0.052. An offset of -100 becomes -52, so progress is 1.052 and the sheet
     * lifts 52 px.
     */
    public final void dragBy(float offsetPx) {
        float max = this.getSheetHeight();
        this.dragOffset = offsetPx < 0.0F ? rubberBand(offsetPx, max) :
                offsetPx > max ? rubberBand(offsetPx - max, max) + max : offsetPx;
        // In reduce motion only dragOffset changes; progress is not moved, so the sheet does not
        // follow the finger.
        if (!this.isReduceMotion()) {
            this.offsetSpring.snapTo(1.0F - this.dragOffset / this.getSheetHeight());
        }
    }

    /** Dismisses this mounted sheet once and restores the previous focus chain and tree flags. */
    public final void dismissAndRestoreFocus() {
        // Makes repeat calls, such as a dialog dismissal after requestDismiss, do nothing.
        if (this.dismissed) {
            return;
        }
        // If requestDismiss already ran, the key capture and release are done. Otherwise, for
        // example when the dialog is dismissed directly, they happen here, preferring pendingKey
        // over the lifecycle id.
        if (!this.closing) {
            this.closing = true;
            this.presentedKey = this.pendingKey != null ? this.pendingKey : this.hostView
                    .lifecycle.presentationId;
            SheetRegistry.onClosing(this);
            this.release();
        }
        this.dismissed = true;
        DismissRecord event = null;
        this.dialog = null;
        AccessibilityHolder h = (AccessibilityHolder) SheetRegistry.stacks.get(this.activity);
        if (h != null) {
            ArrayList<EternalBottomSheetController> controllers = h.controllers;
            // Read before removal. Only the topmost sheet restores focus, since a sheet still
            // shown above it keeps focus.
            boolean topmost = CollectionsKt.lastOrNull(controllers) == this;
            controllers.remove(this);
            for (EternalBottomSheetController s : controllers) {
                // Sheets whose saved focus lies inside this sheet inherit this sheet's saved focus.
                View previous = s.previousFocusRef != null ? s.previousFocusRef.get() : null;
                // Walks up the parent chain from the saved view until it reaches a view that is
                // not a child of a View.
                while (previous != null) {
                    if (previous == this.container || previous == this.sheet) {
                        s.previousFocusRef = this.previousFocusRef;
                        break;
                    }
                    ViewParent parent = previous.getParent();
                    previous = parent instanceof View ? (View) parent : null;
                }
                previous = s.previousAccessibilityFocusRef != null
                        ? s.previousAccessibilityFocusRef.get() : null;
                while (previous != null) {
                    if (previous == this.container || previous == this.sheet) {
                        s.previousAccessibilityFocusRef = this.previousAccessibilityFocusRef;
                        break;
                    }
                    ViewParent parent = previous.getParent();
                    previous = parent instanceof View ? (View) parent : null;
                }
                // A child of this sheet is re-linked to this sheet's parent, so parent links skip
                // dismissed sheets.
                if (s.parentController == this) {
                    s.parentController = this.parentController;
                }
            }
            // When the last sheet leaves, the root gets back the accessibility importance saved
            // when the stack entry was created, and the entry is dropped.
            if (controllers.isEmpty()) {
                h.root.setImportantForAccessibility(h.importance);
                SheetRegistry.stacks.remove(this.activity);
            } else {
                SheetRegistry.refresh(this.activity);
            }
            if (topmost) {
                View f = this.previousFocusRef != null ? this.previousFocusRef.get() : null;
                // Only views that are still attached and visible get focus back; otherwise focus
                // is left where the system puts it.
                if (f != null && f.isAttachedToWindow() && f.getVisibility() == View.VISIBLE) {
                    f.requestFocus();
                }
                f = this.previousAccessibilityFocusRef != null
                        ? this.previousAccessibilityFocusRef.get() : null;
                if (f != null && f.isAttachedToWindow() && f.getVisibility() == View.VISIBLE) {
                    f.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                }
            }
        }
        this.hostView.controllerRemoved(this);
        SheetLifecycle lifecycle = this.hostView.lifecycle;
        String key = this.presentedKey;
        // A different current id means the lifecycle now belongs to a newer presentation, so it is
        // left untouched.
        if (key != null && key.equals(lifecycle.presentationId)) {
            SheetLifecycleState state = lifecycle.state;
            if (state != SheetLifecycleState.CLOSED && state != SheetLifecycleState.IDLE) {
                lifecycle.active = false;
                lifecycle.state = SheetLifecycleState.CLOSING;
                event = lifecycle.dismissRecord(key);
            }
        }
        // requestDismiss(false) sets animatingIn to false and so suppresses the event; no record
        // means nothing to report.
        if (this.animatingIn && event != null) {
            this.hostView.emitDismissed(event);
        }
    }

    /** True once dismissal of this sheet has started. */
    public final boolean isClosing() {
        return this.closing
                || this.hostView.lifecycle.state == SheetLifecycleState.CLOSING;
    }

    public final float getSheetHeight() {
        // Example: contentView 2000 px tall with the sheet top at 1200 gives 800. The floor of 1
        // keeps the divisions in dragBy and onDragReleased away from zero.
        return Math.max(1f, this.contentView.getHeight() - this.sheetRect.top);
    }

    public final boolean isReduceMotion() {
        return this.hostView.getReduceMotion() || this.animationScale == 0;
    }

    /** Tracks the current sheet child and copies the content background onto the tint view. */
    public final void resolveSheet() {
        EternalBottomSheetContentView sheet = this.contentView.getSheet();
        EternalBottomSheetContentView current = this.sheet;
        // The geometry listener moves from the previous sheet child to the new one, so only the
        // current child schedules layouts.
        if (current != sheet) {
            if (current != null) {
                current.setGeometryChanged(null);
            }
            this.sheet = sheet;
            if (sheet != null) {
                sheet.setGeometryChanged(this::onContentGeometryChanged);
            }
        }
        this.contentView.bindSheetParent(this.sheetLayer);
        // The React background style wins. Otherwise a plain ColorDrawable's colour is used, and
        // any other background yields 0.
        Integer backgroundColor = BackgroundStyleApplicator.getBackgroundColor(this.contentView);
        int color;
        if (backgroundColor != null) {
            color = backgroundColor;
        } else {
            Drawable background = this.contentView.getBackground();
            color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        }
        this.backdropTint.setBackgroundColor(color);
        this.backdropTint.setAlpha(this.contentView.getAlpha());
        // INVISIBLE keeps contentView measured and laid out but not drawn, so sheet geometry stays
        // available while the tint view carries its colour and alpha.
        this.contentView.setVisibility(View.INVISIBLE);
    }

    public final void onDragReleased(float vy, boolean reduceStack) {
        float density = this.container.getResources().getDisplayMetrics().density;
        boolean dismiss;
        // A drag that settles a stack reduction never dismisses.
        if (!reduceStack) {
            float currentDp = this.dragOffset / density;
            float velocityDp = vy / density;
            float distanceDp = this.getSheetHeight() / density;
            double decelerationRate = 0.998;
            // Projects where the fling would come to rest and dismisses past half the sheet.
            dismiss = Math.abs(currentDp) <= Float.MAX_VALUE && Math.abs(velocityDp) <= Float.MAX_VALUE
                    && Math.abs(distanceDp) <= Float.MAX_VALUE && distanceDp > 0.0F
                    && (float) (velocityDp / 1000.0 * decelerationRate / (1.0 - decelerationRate)
                    + currentDp) >= distanceDp / 2.0F;
        } else {
            dismiss = false;
        }
        this.dismissPending = dismiss;
        if (this.dismissPending) {
            // Dismissal is only requested from the host here.
            this.hostView.requestDragDismiss();
        }
        // In every case the sheet is sent back toward open with the fling velocity in progress
        // units; onDragSettled then leaves drag mode.
        this.animateTo(1.0F, true, -vy / this.getSheetHeight(),
                this::onDragSettled);
    }

    public final void requestDismiss(boolean notify) {
        if (!this.dismissed && !this.closing) {
            this.closing = true;
            // notify is stored for dismissAndRestoreFocus, which emits the dismissed event only
            // when it is true.
            this.animatingIn = notify;
            this.presentedKey = this.hostView.lifecycle.presentationId;
            SheetRegistry.onClosing(this);
            this.release();
            Dialog d = this.dialog;
            // A showing dialog is dismissed and the rest is left to dismissAndRestoreFocus, which
            // onDialogDismissed calls. Because closing is already true, that run skips its own
            // release.
            if (d != null && d.isShowing()) {
                d.dismiss();
                return;
            }
            this.dismissAndRestoreFocus();
        }
    }

    public final void applyTransforms() {
        if (this.dismissed) {
            return;
        }
        float progress = this.offsetSpring.value;
        // Progress can leave 0..1 during rubber-band drags, so alpha uses a clamped copy.
        float opacity = RangesKt.coerceIn(progress, 0.0F, 1.0F);
        this.backdrop.setAlpha(this.backdropHidden ? 0.0F : opacity);
        // The keyboard lift and shrink are off while the keyboard is reported shown, in reduce
        // motion, or when the spring is below 0.
        float imeProgress = this.keyboardShown || isReduceMotion() || this.scaleSpring
                .value < 0.0F ? 0.0F : this.scaleSpring.value;
        // Example: imeProgress 1 gives a scale of 0.96; the 0.88 floor is reached at 3.
        float scale = Math.max(0.88F, 1.0F - 0.04F * imeProgress);
        this.sheetLayer.setPivotX(this.sheetRect.centerX());
        this.sheetLayer.setPivotY(this.sheetRect.top);
        // Keyboard height beyond the content height is added back. Example: an IME of 900 over
        // content 800 adds 100. The "none" keyboard policy drops all keyboard translation.
        int keyboardInset = Math.max(0, this.gestureState.imeHeight - this.contentView.getHeight());
        float keyboardTranslation = Intrinsics.areEqual(this.hostView.getKeyboardPolicy(), "none") ? 0f
                : -(float) this.gestureState.offset + keyboardInset;
        float imeLift = this.container.getResources().getDisplayMetrics().density * -12f * imeProgress;
        boolean restingForm = this.hostView.getFormSheet() && !this.snapPending;
        // A resting form sheet and reduce motion fade the sheet with the backdrop; sliding sheets
        // stay fully opaque.
        this.sheetLayer.setAlpha(restingForm || isReduceMotion() ? opacity : 1.0F);
        // Reduce motion keeps only the keyboard shift; no slide, zoom or scale is applied.
        if (isReduceMotion()) {
            this.sheetLayer.setTranslationX(0.0F);
            this.sheetLayer.setTranslationY(keyboardTranslation);
            this.sheetLayer.setScaleX(1.0F);
            this.sheetLayer.setScaleY(1.0F);
            return;
        }
        RectF origin = this.snapPending ? null : this.originRect;
        // Origin zoom blends from the origin's size and centre at progress 0 to the sheet's own at
        // 1. Example: an origin 100 wide, a sheet 400 wide and opacity 0.5 give 100 * 0.5 / 400 +
        // 0.5 = 0.625 before the keyboard scale.
        if (origin != null && this.sheetRect.width() > 0 && this.sheetRect.height() > 0) {
            this.sheetLayer.setPivotY(this.sheetRect.centerY());
            float remaining = 1.0F - opacity;
            this.sheetLayer.setScaleX((origin.width() * remaining / this.sheetRect.width() + opacity) *
                    scale);
            this.sheetLayer.setScaleY((origin.height() * remaining / this.sheetRect.height() + opacity) *
                    scale);
            this.sheetLayer.setTranslationX((origin.centerX() - this.sheetRect.centerX()) * remaining);
            this.sheetLayer.setTranslationY((origin.centerY() - this.sheetRect.centerY()) * remaining +
                    imeLift + keyboardTranslation + this.marginSpring.value);
        } else {
            // Hidden distance: 24 dp (sheetScale 1) or 16 dp for resting form sheets, otherwise
            // the full sheet height. Negative progress is clamped, so the slide never goes past
            // hidden.
            float hiddenOffset = restingForm
                    ? (this.sheetScale == 1.0F ? 24.0F : 16.0F)
                    * this.container.getResources().getDisplayMetrics().density
                    : this.getSheetHeight();
            this.sheetLayer.setScaleX(scale);
            this.sheetLayer.setScaleY(scale);
            this.sheetLayer.setTranslationX(0.0F);
            this.sheetLayer.setTranslationY((1.0F - (progress < 0.0F ? 0.0F : progress)) * hiddenOffset +
                    imeLift + keyboardTranslation + this.marginSpring.value);
        }
    }

    /**
     * Returns the bounds of the origin view relative to the container, or null when it is not
     * shown in the activity window or in the window of another open sheet.
     */
    public final RectF measureOriginRect() {
        Integer originTag = this.hostView.getOriginTag();
        // A missing or non-positive tag means there is no origin view.
        if (originTag == null || originTag.intValue() <= 0) {
            return null;
        }
        int tag = originTag;
        Context context = this.hostView.getContext();
        if (!(context instanceof ReactContext)) {
            return null;
        }
        View origin;
        // Any failure to resolve the tag is treated as having no origin.
        try {
            UIManager uiManager = UIManagerHelper.getUIManagerForReactTag((ReactContext) context, tag);
            origin = uiManager != null ? uiManager.resolveView(tag) : null;
        } catch (Throwable e) {
            origin = null;
        }
        if (origin == null) {
            return null;
        }
        IBinder windowToken = origin.getWindowToken();
        // The origin must be on screen with a real size, or there is nothing to zoom from.
        if (!origin.isAttachedToWindow() || !origin.isShown() || origin.getWidth() <= 0
                || origin.getHeight() <= 0) {
            return null;
        }
        // A view in another window counts only if that window belongs to a sheet in this
        // activity's stack that is not closing.
        if (!Intrinsics.areEqual(windowToken,
                this.activity.getWindow().getDecorView().getWindowToken())) {
            if (windowToken == null) {
                return null;
            }
            AccessibilityHolder h = (AccessibilityHolder) SheetRegistry.stacks.get(this.activity);
            if (h == null) {
                return null;
            }
            ArrayList<EternalBottomSheetController> controllers = h.controllers;
            boolean found = false;
            for (EternalBottomSheetController s : controllers) {
                if (!s.isClosing() && Intrinsics.areEqual(s.container.getWindowToken(), windowToken)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        }
        int[] originLocation = new int[2];
        int[] containerLocation = new int[2];
        origin.getLocationOnScreen(originLocation);
        this.container.getLocationOnScreen(containerLocation);
        // Example: an origin at screen (300, 900) and the container at (0, 100) give a top-left of
        // (300, 800).
        float left = originLocation[0] - containerLocation[0];
        float top = originLocation[1] - containerLocation[1];
        return new RectF(left, top, origin.getWidth() + left, origin.getHeight() + top);
    }

    public final void scheduleLayout() {
        // Removing before posting merges several requests in one frame into a single
        // onLayoutChanged.
        this.container.removeCallbacks(this.relayoutTask);
        if (!this.dismissed) {
            this.container.post(this.relayoutTask);
        }
    }

    public final void syncProps() {
        if (this.dismissed || this.closing) {
            return;
        }
        // Reapplied on every prop sync: keyboard tracking, pane title, backdrop label,
        // focusability, click handler and the accessibility dismiss action.
        this.gestureState.update();
        ViewCompat.setAccessibilityPaneTitle(this.container, this.hostView.getModalLabel());
        this.backdrop.setContentDescription(this.hostView.getDismissLabel());
        this.backdrop.setImportantForAccessibility(this.firstLayout &&
                this.hostView.getPermissions().allows(DismissReason.BACKDROP, PermissionTarget.CONTENT, false)
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.backdrop.setFocusable(this.hostView.getPermissions().allows(DismissReason.BACKDROP,
                PermissionTarget.CONTENT, false));
        this.backdrop.setOnClickListener(v -> this.hostView.requestDismiss(DismissReason.BACKDROP));
        ViewCompat.setAccessibilityDelegate(this.container, new DismissActionDelegate());
        // When reduce motion toggles, gestures and margins reset and the running presentation is
        // re-animated from its current velocity, so animateTo picks the spec for the new mode.
        if (this.reduceMotionCached != this.isReduceMotion()) {
            this.reduceMotionCached = this.isReduceMotion();
            this.gestureHandler.reset();
            this.snapPending = false;
            this.marginSpring.snapTo(0.0F);
            String key = this.pendingKey;
            if (key != null) {
                this.animateTo(this.sheetScale, false, this.offsetSpring.velocity,
                        () -> onPresentAnimationEnd(key));
            }
        }
        SheetRegistry.refresh(this.activity);
        this.applyTransforms();
    }

    public final void onLayoutChanged() {
        if (this.dismissed || this.closing) {
            return;
        }
        this.resolveSheet();
        EternalBottomSheetContentView s = this.sheet;
        // Skips layouts where the sheet is missing, empty, above the content top, or more than 1
        // px below its bottom. Example: content 2000 px tall accepts a bottom of 2001 and skips
        // 2002.
        if (s == null || this.container.getWidth() <= 0 || this.container.getHeight() <= 0 ||
                s.getWidth() <= 0 || s.getHeight() <= 0 || s.getTop() < 0 ||
                s.getBottom() > this.contentView.getHeight() + 1) {
            return;
        }
        RectF next = new RectF(s.getLeft(), s.getTop(), s.getRight(), s.getBottom());
        float top = this.sheetRect.top;
        boolean same = next.equals(this.sheetRect);
        boolean sizeChanged = this.lastHeight != this.contentView.getHeight() ||
                this.lastWidth != this.contentView.getWidth();
        // A size change counts as a resize only after an earlier layout and only for form sheets,
        // current or past.
        boolean resized = sizeChanged && this.lastWidth > 0 && (this.hostView.getFormSheet() ||
                this.formSheetSeen);
        this.lastHeight = this.contentView.getHeight();
        this.lastWidth = this.contentView.getWidth();
        this.formSheetSeen = this.formSheetSeen || this.hostView.getFormSheet();
        // A resize during an active presentation jumps straight to fully open and marks it
        // presented instead of animating.
        if (resized && this.hostView.lifecycle.active
                && this.pendingKey != null) {
            this.container.cancelGesture();
            this.originRect = null;
            this.sheetScale = 1.0F;
            this.snapPending = false;
            this.dismissPending = false;
            this.marginSpring.snapTo(0.0F);
            this.offsetSpring.snapTo(1.0F);
            String key = this.hostView.lifecycle.presentationId;
            if (key != null) {
                this.hostView.lifecycle.markPresented(key);
            }
        }
        this.sheetRect = next;
        // When an open plain sheet's top moves without a resize, the margin first absorbs the move
        // and then springs to 0. Example: top 1200 to 1000 adds 200, so the sheet starts where it
        // was and glides up.
        if (!same && !sizeChanged && !this.hostView.getFormSheet() &&
                this.hostView.lifecycle.state == SheetLifecycleState.OPEN
                && !this.isReduceMotion() && !this.snapPending && top != next.top) {
            this.marginSpring.snapTo(this.marginSpring.value + top - next.top);
            FloatAnimator.animateTo(this.marginSpring, 0.0F,
                    new AnimationSpec(AnimationType.SPRING, 0L, 1.0F, 0.35F, 2));
        }
        String k = this.hostView.lifecycle.presentationId;
        if (k == null) {
            return;
        }
        // Same presentation already running (not WAITING): only redraw.
        if (Intrinsics.areEqual(this.pendingKey, k) &&
                this.hostView.lifecycle.state != SheetLifecycleState.WAITING) {
            this.applyTransforms();
            return;
        }
        // Replacing a running presentation keeps the current progress. A first presentation starts
        // from hidden at 0.
        boolean swap = this.pendingKey != null;
        this.pendingKey = k;
        this.sheetScale = 1.0F;
        this.snapPending = false;
        this.dismissPending = false;
        this.originRect = this.isReduceMotion() ? null : this.measureOriginRect();
        if (!swap) {
            this.offsetSpring.snapTo(0.0F);
        }
        SheetLifecycle lifecycle = this.hostView.lifecycle;
        if (!k.equals(lifecycle.presentationId) || !lifecycle.active || lifecycle.state == SheetLifecycleState.CLOSED) {
            return;
        }
        lifecycle.presented = true;
        lifecycle.state = SheetLifecycleState.PRESENTING;
        this.container.setVisibility(View.VISIBLE);
        // The first sheet in an activity creates the stack entry, saving the root's current
        // accessibility importance for restoring later.
        AccessibilityHolder h = (AccessibilityHolder) SheetRegistry.stacks.get(this.activity);
        if (h == null) {
            View content = this.activity.findViewById(android.R.id.content);
            h = new AccessibilityHolder(Objects.requireNonNull(content),
                    content.getImportantForAccessibility(), new ArrayList<>());
            SheetRegistry.stacks.put(this.activity, h);
        }
        View root = h.root;
        ArrayList<EternalBottomSheetController> controllers = h.controllers;
        if (!controllers.contains(this)) {
            // The topmost open sheet becomes the parent; otherwise a closing sheet's saved focus is reused.
            EternalBottomSheetController topOpen = null;
            for (int index = controllers.size() - 1; index >= 0; index--) {
                if (!controllers.get(index).isClosing()) {
                    topOpen = controllers.get(index);
                    break;
                }
            }
            EternalBottomSheetController topClosing = null;
            for (int index = controllers.size() - 1; index >= 0; index--) {
                if (controllers.get(index).isClosing()) {
                    topClosing = controllers.get(index);
                    break;
                }
            }
            // Focus to restore comes from the topmost open sheet. Otherwise it is reused from the
            // topmost closing sheet's saved focus, so a sheet opened during another's exit
            // restores past it; failing that, the activity's current focus is used.
            this.parentController = topOpen;
            WeakReference<View> focusRef;
            if (topOpen != null) {
                focusRef = new WeakReference<>(topOpen.container.findFocus());
            } else if (topClosing == null || (focusRef = topClosing.previousFocusRef) == null) {
                focusRef = new WeakReference<>(this.activity.getCurrentFocus());
            }
            this.previousFocusRef = focusRef;
            WeakReference<View> accessibilityRef;
            if (topOpen != null) {
                accessibilityRef = new WeakReference<>(
                        SheetRegistry.findAccessibilityFocus(topOpen.container));
            } else if (topClosing == null
                    || (accessibilityRef = topClosing.previousAccessibilityFocusRef) == null) {
                accessibilityRef = new WeakReference<>(SheetRegistry.findAccessibilityFocus(root));
            }
            this.previousAccessibilityFocusRef = accessibilityRef;
            controllers.add(this);
            // Hides the activity content from accessibility while any sheet is stacked.
            root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            SheetRegistry.refresh(this.activity);
        }
        SheetRegistry.refresh(this.activity);
        // Moves focus into the sheet and announces the window change before the enter animation
        // starts.
        this.container.requestFocus();
        this.container.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        this.animateTo(1.0F, false, this.offsetSpring.velocity,
                () -> onPresentAnimationEnd(k));
    }

    public final void onWindowSize(int height) {
        if (this.dismissed || this.container.getWidth() <= 0 || this.container.getHeight() <= 0) {
            return;
        }
        // The tint view is sized to the full container and laid out directly.
        int w = View.MeasureSpec.makeMeasureSpec(this.container.getWidth(),
                View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(this.container.getHeight(),
                View.MeasureSpec.EXACTLY);
        this.backdropTint.measure(w, h);
        this.backdropTint.layout(0, 0, this.container.getWidth(), this.container.getHeight());
        this.contentView.reportWindowSize(this.container.getWidth(), height);
        // If contentView has no size yet, it is measured and laid out at once so sheet geometry
        // exists for the layout pass scheduled below.
        if (this.contentView.getWidth() == 0 || this.contentView.getHeight() == 0) {
            this.contentView.measure(View.MeasureSpec.makeMeasureSpec(this.container.getWidth(),
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            this.contentView.layout(0, 0, this.container.getWidth(), height);
        }
        this.scheduleLayout();
    }

    /** Each spring step redraws the sheet; the springs keep their own values. */
    private Unit onSpringUpdate(Object value) {
        this.applyTransforms();
        return Unit.INSTANCE;
    }

    /** The enter animation of presentation key ended while it is still this sheet's. */
    private Unit onPresentAnimationEnd(String key) {
        if (Intrinsics.areEqual(this.pendingKey, key)) {
            this.hostView.lifecycle.markPresented(key);
        }
        return Unit.INSTANCE;
    }

    /** The sheet settled after a drag: it rests as it did before the drag began. */
    private Unit onDragSettled() {
        this.snapPending = false;
        this.applyTransforms();
        return Unit.INSTANCE;
    }

    public final Unit onContentGeometryChanged() {
        this.scheduleLayout();
        return Unit.INSTANCE;
    }

    public final void onContainerLayout() {
        this.onWindowSize(this.container.getHeight());
    }

    /** Starts the presentation the host's lifecycle asks for at the next layout pass. */
    public final void present() {
        this.scheduleLayout();
    }

    public final void refresh() {
        this.syncProps();
    }

    /** The exit animation has ended (reason tells how it began): the dialog closes. */
    public final void end(DismissReason reason) {
        this.requestDismiss(true);
    }

    /**
     * Back goes through the host with the BACK reason instead of closing directly.
     */
    public final void onBackInvoked() {
        this.hostView.requestDismiss(DismissReason.BACK);
    }

    /** Back (before API 33) and Escape ask JS to close; both keys are consumed. */
    public final boolean onDialogKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            return false;
        }
        // Dismissal is requested only on an uncancelled key release. Returning true for the
        // key-down as well keeps either key from reaching other handlers.
        if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.onBackInvoked();
            } else {
                this.hostView.requestDismiss(DismissReason.ESCAPE);
            }
        }
        return true;
    }

    public final void onDialogDismissed() {
        this.dismissAndRestoreFocus();
    }

    /**
     * iOS-style resistance: the farther past the edge, the less the sheet follows. Example: 100 px
     * past a 1000 px sheet moves it about 52 px.
     */
    private static float rubberBand(float offset, float dimension) {
        float magnitude = Math.abs(offset);
        float banded = (1.0F - 1.0F / (magnitude * 0.55F / dimension + 1.0F)) * dimension;
        return offset < 0 ? -banded : banded;
    }

    /** Offers the dismiss action to accessibility services, as Escape does on a keyboard. */
    private final class DismissActionDelegate extends AccessibilityDelegateCompat {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS);
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, android.os.Bundle args) {
            // The host's result tells the accessibility service whether the dismissal was
            // accepted.
            if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
                return hostView.requestDismiss(DismissReason.ESCAPE);
            }
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
