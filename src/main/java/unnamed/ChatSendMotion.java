/*
 * Drives the animated hand-off of a sent draft from the composer into its timeline row as a state
 * machine on activeSend, whose phase moves from CAPTURED through ACCEPTED, PREPARED and FLIGHT to
 * FINISHED. onNativeAcceptance admits the row key. syncLayout holds rows at their captured places,
 * then lays out overlay targets and launches a spring flight. applyProgress and updateFromGesture
 * push progress, velocity and elapsed time to the overlay, the timeline row offsets and the
 * composer. finish is where phase becomes FINISHED: it removes posted tasks, cancels the spring,
 * releases offsets, tears down the overlay and bitmaps, and reports the outcome.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import expo.modules.eternalchat.EternalChatComposerView;
import expo.modules.eternalchat.EternalChatTimelineView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class ChatSendMotion {
    public final PresentationSession host;
    /**
     * Weak references, so this object does not keep the views alive; each use re-reads them and
     * skips the work when a view is gone.
     */
    public WeakReference<EternalChatComposerView> composerRef = new WeakReference<>(null);
    public WeakReference<EternalChatTimelineView> timelineRef = new WeakReference<>(null);
    /**
     * Null whenever no send is running; finish clears it, and most methods return early on null.
     */
    public SendState activeSend;
    public long sendTimeMs;
    /**
     * Scroll epoch to compare against the timeline's; isViewStable fails as soon as the two
     * differ.
     */
    public long scrollEpoch;
    public MotionSource sendSnapshot;
    public ViewGroup sendRoot;
    public SendMotionView sendOverlay;
    /**
     * Spring progress, 0 at launch with the spring aiming at 1; the composer receives a copy
     * clamped to 0..1.
     */
    public float progress;
    public float velocity;
    public double elapsedSec;
    /**
     * Uptime at launch; elapsedSec is measured from here.
     */
    public long startUptimeMs;
    public SpringAnimation sendSpring;
    /**
     * Captured row positions by row key; rows are held at these until the flight animates them to
     * their new layout.
     */
    public Map<String, Float> startOffsets = MapsKt.emptyMap();
    /**
     * Layout positions last used to build flight targets; syncLayout compares against them to skip
     * a rebuild when nothing moved.
     */
    public Map<String, Float> layoutPositions = MapsKt.emptyMap();
    /**
     * Per-row animations from captured position to laid-out position; the accepted row never gets
     * one.
     */
    public final LinkedHashMap<String, FloatAnimation> offsetAnims = new LinkedHashMap<>();
    public FloatAnimation sendOffsetAnim;
    public long nonce;
    public long nonceTimeMs;
    /**
     * Stages already logged for the current nonce, so each stage message is written at most once.
     */
    public final LinkedHashSet<String> loggedStages = new LinkedHashSet<>();
    /**
     * Consecutive settled frames counted by updateFromGesture; any unsettled frame resets it to
     * zero.
     */
    public int settleFrames;
    public boolean inUpdate;
    /**
     * Posted on the composer, since that is where it is removed; cleared at flight launch and in
     * finish.
     */
    public Runnable deadlineTask;
    /**
     * The 1000 ms bound posted on sendRoot at flight launch.
     */
    public Runnable settleTask;
    /**
     * Set by start; while null, the 120 ms prepare window is measured from acceptedAtMs instead.
     */
    public Long snapshotTimeMs;
    public final SendMotionFrame frameTask = new SendMotionFrame(this);

    public ChatSendMotion(PresentationSession host) {
        this.host = host;
    }

    /**
     * A send is pending once a row key has been accepted or a transfer is under way; during
     * CAPTURED with no key this is false, so syncLayout does nothing.
     */
    public final boolean isSendPending() {
        SendState e = this.activeSend;
        return e != null && e.inTransfer || acceptedRowKey() != null;
    }

    public final boolean isInFlight() {
        SendState e = this.activeSend;
        return ((e == null) ? null : e.phase) == SendPhase.FLIGHT;
    }

    public final String acceptedRowKey() {
        SendState e = this.activeSend;
        if (e != null) {
            return e.rowKey;
        }
        return null;
    }

    public final void onNativeAcceptance(SendReceipt acceptance) {
        if (acceptance != null) {
            logStage("native_acceptance", acceptance.nonce);
        }
        SendState e = this.activeSend;
        if (e == null) {
            return;
        }
        int generation = e.eventCount;
        long nonce = e.nonce;
        EternalChatComposerView composer = (EternalChatComposerView) this.composerRef.get();
        // Receipts for another nonce, receipts arriving after CAPTURED, or a missing composer are
        // ignored without ending the send.
        if (composer == null || acceptance == null || acceptance.nonce != nonce || e.phase != SendPhase.CAPTURED) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        int eventCount = composer.getSendEventCount();
        boolean composing = composer.getSendIsComposing();
        String key = acceptance.rowKey;
        String expectedKey = acceptance.expectedKey;
        // Acceptance needs an accepted, immediate receipt whose row key equals a non-empty
        // expected key, with no edits since capture: the receipt's event count, the stored count
        // and the composer's live count must all match, and no composition may be under way.
        if (e.phase == SendPhase.CAPTURED && acceptance.nonce == nonce && acceptance.accepted
                && acceptance.immediate && expectedKey != null && expectedKey.length() != 0
                && Objects.equals(key, expectedKey) && acceptance.eventCount == generation
                && eventCount == generation && !composing) {
            e.acceptedAtMs = now;
            e.rowKey = key;
            e.phase = SendPhase.ACCEPTED;
            return;
        }
        // Otherwise the first failing check, in this order, names the fallback reason; for example
        // an accepted, immediate receipt while composing gives composition, and a key mismatch or
        // stale receipt count lands on identity.
        String reason;
        if (!acceptance.accepted) {
            reason = "rejected";
        } else if (!acceptance.immediate) {
            reason = "deferred";
        } else if (composer.getSendIsComposing()) {
            reason = "composition";
        } else if (composer.getSendEventCount() != generation) {
            reason = "edited";
        } else {
            reason = "identity";
        }
        finish("fallback", reason);
    }

    /**
     * The overlay is up and the draft has left the composer: the 120 ms to prepare the flight
     * count from here, and the composer and the rows keep their captured places until it flies.
     */
    public final void start() {
        this.snapshotTimeMs = SystemClock.uptimeMillis();
        syncLayout(false);
    }

    public final void cancel(String reason) {
        if (this.activeSend != null) {
            finish("cancelled", reason);
        }
    }

    public final void finish(String outcome, String reason) {
        SendState e = this.activeSend;
        if (e == null) {
            return;
        }
        // Kept before activeSend is cleared, because the log line and the final result both need
        // it.
        long nonce = e.nonce;
        if (reason.equals("bounded") && Log.isLoggable("ChatSendMotion", Log.DEBUG)) {
            SendMotionView settledOverlay = this.sendOverlay;
            Boolean overlaySettled = settledOverlay != null ? Boolean.valueOf(settledOverlay.isSettled()) : null;
            Log.d("ChatSendMotion", "bounded phase=" + e.phase + " q=" + this.progress + " velocity=" + this.velocity + " overlay_settled=" + overlaySettled);
        }
        logStage(outcome + ":" + reason, nonce);
        // Read before rowKey is cleared below, since both the draft decision and releaseSend
        // depend on it.
        String rowKey = acceptedRowKey();
        // The draft is put back only when no row took over the message
        boolean restoreDraft = rowKey == null && !reason.equals("deferred") && e.draftCleared;
        if (e.phase == SendPhase.FINISHED) {
            return;
        }
        // State is reset before any view call, so a callback that re-enters this object finds no
        // active send and returns early.
        e.phase = SendPhase.FINISHED;
        e.inTransfer = false;
        e.draftCleared = false;
        e.rowKey = null;
        this.activeSend = null;
        // Each posted task is removed from the view it was posted on: the deadline from the
        // composer, the bound and frame task from the root.
        Runnable task = this.deadlineTask;
        if (task != null) {
            View view = (EternalChatComposerView) this.composerRef.get();
            if (view != null) {
                view.removeCallbacks(task);
            }
        }
        this.deadlineTask = null;
        Runnable settle = this.settleTask;
        if (settle != null) {
            View view = this.sendRoot;
            if (view != null) {
                view.removeCallbacks(settle);
            }
        }
        this.settleTask = null;
        View root = this.sendRoot;
        if (root != null) {
            root.removeCallbacks(this.frameTask);
        }
        SpringAnimation animator = this.sendSpring;
        if (animator != null) {
            animator.cancel();
        }
        this.sendSpring = null;
        // Released before the offset maps are emptied, so every row that was pinned or animated is
        // named.
        EternalChatTimelineView timeline = (EternalChatTimelineView) this.timelineRef.get();
        if (timeline != null) {
            timeline.releaseSend(rowKey, SetsKt.plus(this.offsetAnims.keySet(), startOffsets.keySet()));
        }
        EternalChatComposerView composer = (EternalChatComposerView) this.composerRef.get();
        if (composer != null) {
            composer.finishSendPresentation();
        }
        // The draft text comes from the snapshot, so this runs before sendSnapshot is cleared.
        if (restoreDraft) {
            MotionSource snapshot = this.sendSnapshot;
            if (snapshot != null) {
                EternalChatComposerView view = (EternalChatComposerView) this.composerRef.get();
                if (view != null) {
                    view.restoreSendDraft(e.eventCount, snapshot.text.text());
                }
            }
        }
        SendMotionView overlay = this.sendOverlay;
        if (overlay != null) {
            ViewGroup root2 = this.sendRoot;
            if (root2 != null) {
                ViewGroupOverlay o = root2.getOverlay();
                if (o != null) {
                    o.remove(overlay);
                }
            }
            // Glyph bitmaps are recycled only after the overlay has left the root overlay.
            ArrayList<GlyphMotion> glyphs = overlay.glyphs;
            for (GlyphMotion glyphMotion : glyphs) {
                glyphMotion.bitmap.recycle();
            }
            glyphs.clear();
        }
        this.sendOverlay = null;
        this.sendRoot = null;
        MotionSource snapshot = this.sendSnapshot;
        if (snapshot != null) {
            snapshot.bitmap.recycle();
        }
        this.sendSnapshot = null;
        this.layoutPositions = this.startOffsets = MapsKt.emptyMap();
        this.offsetAnims.clear();
        this.sendOffsetAnim = null;
        this.settleFrames = 0;
        this.snapshotTimeMs = null;
        // The outcome is reported last, once every field is reset.
        EternalChatComposerView resultComposer = (EternalChatComposerView) this.composerRef.get();
        if (resultComposer != null) {
            resultComposer.sendMotionResult(nonce, outcome, reason);
        }
    }

    public final void syncLayout(boolean canPrepare) {
        SendState e = this.activeSend;
        if (e == null) {
            return;
        }
        EternalChatTimelineView timeline = (EternalChatTimelineView) this.timelineRef.get();
        if (timeline == null || !this.isSendPending() || this.inUpdate) {
            return;
        }
        // Prevents re-entrant updates while the timeline is being adjusted
        this.inUpdate = true;
        try {
            // During flight a layout pass only retargets; any geometry change since capture
            // cancels the send.
            if (this.isInFlight()) {
                if (!this.isViewStable()) {
                    this.finish("cancelled", "geometry");
                    return;
                }
                Map<String, Float> targetPositions = timeline.sendLayoutPositions();
                // Unchanged positions need no new targets, only a redraw at the current progress.
                if (Objects.equals(targetPositions, this.layoutPositions)) {
                    this.applyProgress();
                    return;
                }
                String sendKey = acceptedRowKey();
                List<MotionTarget> targets = timeline.sendTargets(sendKey == null ? "" : sendKey);
                if (this.isViewStable() && targets != null) {
                    SendMotionView overlay = this.sendOverlay;
                    if (overlay != null && overlay.updateTargets(targets)) {
                        this.layoutPositions = targetPositions;
                        for (Map.Entry<String, Float> entry : targetPositions.entrySet()) {
                            String key = entry.getKey();
                            float position = ((Number) entry.getValue()).floatValue();
                            FloatAnimation anim = offsetAnims.get(key);
                            if (anim != null) {
                                // A row already animating is retargeted from its current progress,
                                // velocity and time, so its motion continues without a jump.
                                anim.retarget(position, progress, velocity, this.elapsedSec);
                                continue;
                            }
                            // A row that appears mid-flight gets an animation only if it had a
                            // captured position.
                            if (!Objects.equals(key, acceptedRowKey())) {
                                Number start = (Float) startOffsets.get(key);
                                if (start != null) {
                                    offsetAnims.put(key, new FloatAnimation(start.floatValue(), position));
                                }
                            }
                        }
                        this.applyProgress();
                        return;
                    }
                }
                // Missing targets, or an overlay that rejects them, abort the flight.
                this.finish("cancelled", "geometry");
                return;
            }
            // Before flight each captured row is pinned with offset start minus new position:
            // captured at 400 and now laid out at 340 gives offset 60, so it still shows at 400.
            Map<String, Float> targetPositions = timeline.sendLayoutPositions();
            for (Map.Entry<String, Float> entry : startOffsets.entrySet()) {
                String key = entry.getKey();
                float start = ((Number) entry.getValue()).floatValue();
                if (!Objects.equals(key, acceptedRowKey())) {
                    Number position = (Float) targetPositions.get(key);
                    if (position != null) {
                        timeline.setSendOffset(key, start - position.floatValue());
                    }
                }
            }
            this.applyProgress();
            // Nothing is prepared until the row key is accepted and the caller allows preparing.
            if (e.phase == SendPhase.CAPTURED) {
                return;
            }
            if (!canPrepare) {
                return;
            }
            EternalChatComposerView composer = (EternalChatComposerView) this.composerRef.get();
            MotionSource snapshot = this.sendSnapshot;
            String sendKey = acceptedRowKey();
            // Waits for a later pass while the accepted row is not yet in the timeline.
            if (sendKey != null && !timeline.sendContainsRow(sendKey)) {
                return;
            }
            timeline.finishSendLayout();
            List<MotionTarget> targets;
            if (sendKey != null) {
                targets = timeline.sendTargets(sendKey);
            } else {
                targets = null;
            }
            // Missing targets get a 120 ms grace window: with the snapshot at t=1000, a call at
            // 1080 returns to retry, while a call at 1130 falls through to the layout fallback.
            if (targets == null && this.isViewStable()) {
                Long snapshotTime = this.snapshotTimeMs;
                if (snapshotTime != null && SystemClock.uptimeMillis() - snapshotTime.longValue() <= 120L) {
                    return;
                }
            }
            if (composer != null && snapshot != null && targets != null && this.isViewStable()) {
                Long sendSnapTime = this.snapshotTimeMs;
                if (sendSnapTime == null) {
                    sendSnapTime = e.acceptedAtMs;
                }
                // Without any timestamp there is no deadline and preparation proceeds.
                if (sendSnapTime == null || SystemClock.uptimeMillis() - sendSnapTime.longValue() <= 120L) {
                    SendMotionView overlay = this.sendOverlay;
                    if (overlay == null) {
                        this.finish("fallback", "snapshot");
                        return;
                    }
                    // Preparing requires the overlay to accept the targets and the phase and key
                    // to still match; the composer is then checked again, and edits or composition
                    // since acceptance drop to the layout fallback.
                    if (overlay.layoutTargets(targets) && e.phase == SendPhase.ACCEPTED && sendKey.equals(e.rowKey)) {
                        e.phase = SendPhase.PREPARED;
                        int eventCount = composer.getSendEventCount();
                        boolean composing = composer.getSendIsComposing();
                        if (e.phase == SendPhase.PREPARED && eventCount == e.eventCount && !composing) {
                            // From here isSendPending stays true through inTransfer.
                            e.inTransfer = true;
                            e.draftCleared = true;
                            e.phase = SendPhase.FLIGHT;
                            ViewGroup root = this.sendRoot;
                            if (root == null) {
                                this.finish("fallback", "snapshot");
                                return;
                            }
                            // Launching the flight ends the prepare deadline.
                            Runnable task = this.deadlineTask;
                            if (task != null) {
                                composer.removeCallbacks(task);
                            }
                            this.deadlineTask = null;
                            this.logStage("transfer", this.nonce);
                            List<MotionTarget> positions = timeline.sendTargets(sendKey);
                            if (positions != null) {
                                overlay.updateTargets(positions);
                            }
                            // Every other captured row gets a flight animation from its captured
                            // place to its new layout position.
                            for (Map.Entry<String, Float> entry : timeline.sendLayoutPositions().entrySet()) {
                                String key = entry.getKey();
                                float position = ((Number) entry.getValue()).floatValue();
                                if (!Objects.equals(key, sendKey)) {
                                    Number start = (Float) startOffsets.get(key);
                                    if (start != null) {
                                        offsetAnims.put(key, new FloatAnimation(start.floatValue(), position));
                                    }
                                }
                            }
                            // Clock and spring state restart at zero for the flight.
                            this.progress = 0.0F;
                            this.velocity = 0.0F;
                            this.elapsedSec = 0.0;
                            this.startUptimeMs = SystemClock.uptimeMillis();
                            this.applyProgress();
                            Context context = composer.getContext();
                            // With reduced motion the flight is skipped and the send completes at
                            // once.
                            if (AnimationUtil.isReducedMotion(context)) {
                                this.finish("completed", "settled");
                                return;
                            }
                            // Travel for the step size is the largest of the overlay travel, the
                            // longest row move (1 when no rows animate) and the snapshot's minimum
                            // travel.
                            float travel = overlay.getTravel();
                            Float max = null;
                            Iterator<FloatAnimation> iterator = offsetAnims.values().iterator();
                            if (iterator.hasNext()) {
                                FloatAnimation anim = iterator.next();
                                float largest = Math.abs(anim.from - anim.to);
                                while (iterator.hasNext()) {
                                    FloatAnimation anim1 = iterator.next();
                                    largest = Math.max(largest, Math.abs(anim1.from - anim1.to));
                                }
                                max = largest;
                            }
                            float translation = Math.max(travel, Math.max(max != null ? max.floatValue() : 1.0F, snapshot.minTravel));
                            final Ref.BooleanRef settled = new Ref.BooleanRef();
                            settled.element = true;
                            SpringAnimation animator = new SpringAnimation(new FloatValueHolder(0.0F));
                            SpringForce spring = new SpringForce(1.0F);
                            spring.setStiffness(130.0F);
                            spring.setDampingRatio(0.74F);
                            animator.setSpring(spring);
                            // Finer steps for longer travel distances
                            animator.setMinimumVisibleChange(0.005F / Math.max(1.0F, translation));
                            animator.setStartValue(0.0F);
                            animator.addEndListener(new SettleListener(settled, this));
                            animator.addUpdateListener(new FrameListener(this, root));
                            this.sendSpring = animator;
                            // The 1000 ms bound is kept as settleTask so finish can remove it from
                            // the root.
                            Runnable deadline = new SendMotionBound(this);
                            root.postDelayed(deadline, 1000L);
                            this.settleTask = deadline;
                            animator.start();
                            return;
                        }
                    }
                    this.finish("fallback", "layout");
                    return;
                }
            }
            // Names the failed check: no targets, unstable geometry, or otherwise the 120 ms
            // prepare window ran out.
            this.logStage(targets == null ? "targets_missing" : !this.isViewStable() ? "geometry_invalid" : "prepare_deadline", this.nonce);
            this.finish("fallback", "layout");
        } finally {
            // Cleared in finally, so an early return or an exception never leaves syncLayout
            // locked out.
            this.inUpdate = false;
        }
    }

    public final void applyProgress() {
        SendMotionView overlay = this.sendOverlay;
        if (overlay != null) {
            overlay.setQ(this.progress);
            overlay.setVelocity(this.velocity);
            overlay.setTime(this.elapsedSec);
            overlay.invalidate();
        }
        for (Map.Entry<String, FloatAnimation> entry : offsetAnims.entrySet()) {
            String key = entry.getKey();
            FloatAnimation anim = entry.getValue();
            EternalChatTimelineView timeline = (EternalChatTimelineView) this.timelineRef.get();
            if (timeline != null) {
                // Offset is sampled position minus target, zero on arrival; an animation from 400
                // to 340 sampled at 370 gives 30, matching the pinned offset of 60 at the start.
                timeline.setSendOffset(key, ((Number) anim.sample(this.elapsedSec, this.progress, this.velocity).getFirst()).floatValue() - anim.to);
            }
        }
        EternalChatComposerView composer = (EternalChatComposerView) this.composerRef.get();
        if (composer != null) {
            FloatAnimation sendAnim = this.sendOffsetAnim;
            if (sendAnim != null) {
                // Retargeted to the composer's current canonical top each frame, so a composer
                // layout change mid-flight is followed.
                sendAnim.retarget(composer.getSendCanonicalTop(), this.progress, this.velocity, this.elapsedSec);
                MotionSource sendSnapshot = this.sendSnapshot;
                if (sendSnapshot != null) {
                    // Progress is clamped because the underdamped spring can overshoot 1.
                    composer.presentSendProgress(RangesKt.coerceIn(this.progress, 0.0F, 1.0F), sendSnapshot, ((Number) sendAnim.sample(this.elapsedSec, this.progress, this.velocity).getFirst()).floatValue());
                }
            }
        }
    }

    public final boolean isViewStable() {
        EternalChatComposerView composer = (EternalChatComposerView) this.composerRef.get();
        if (composer == null) return false;
        EternalChatTimelineView timeline = (EternalChatTimelineView) this.timelineRef.get();
        if (timeline == null) return false;
        MotionSource source = this.sendSnapshot;
        if (source == null) return false;
        // Any change in window, activity, scroll epoch, composer width, font scale or density
        // since the snapshot means the captured image no longer fits, and callers cancel or fall
        // back.
        return composer.getSendIsActive() &&
               timeline.getSendIsActive() &&
               Objects.equals(composer.getWindowToken(), timeline.getWindowToken()) &&
               timeline.getSendIsIdle() &&
               timeline.getSendScrollEpoch() == this.scrollEpoch &&
               composer.getWidth() == source.width &&
               composer.getResources().getConfiguration().fontScale == source.fontScale &&
               composer.getResources().getDisplayMetrics().density == source.density;
    }

    public final void updateFromGesture(float progress, float velocity) {
        if (!this.isInFlight()) {
            return;
        }
        View composer = (EternalChatComposerView) this.composerRef.get();
        Context context;
        if (composer != null) {
            context = composer.getContext();
        } else {
            context = null;
        }
        // A lost composer, unstable geometry or reduced motion turned on mid-flight cancels the
        // send.
        if (!this.isViewStable() || context == null || AnimationUtil.isReducedMotion(context)) {
            this.finish("cancelled", "interrupted");
            return;
        }
        this.progress = progress;
        this.velocity = velocity;
        // Elapsed time comes from the launch uptime; 350 ms after launch gives 0.35.
        this.elapsedSec = (SystemClock.uptimeMillis() - this.startUptimeMs) / 1000.0;
        this.applyProgress();
        ArrayList<FloatAnimation> floatAnims = new ArrayList<>(offsetAnims.values());
        FloatAnimation temp = sendOffsetAnim;
        if (temp != null) floatAnims.add(temp);
        // At rest once every offset is close to its target and nearly still
        boolean atRest = true;
        for (FloatAnimation animation : floatAnims) {
            Pair animationPair = animation.sample(this.elapsedSec, this.progress, this.velocity);
            // A row counts as settled within 0.5 of its target with sampled speed below 5.
            boolean close = Math.abs(((Number) animationPair.getFirst()).floatValue() - animation.to) <= 0.5F;
            boolean slow = Math.abs(((Number) animationPair.getSecond()).floatValue()) < 5.0F;
            if (!(close && slow)) {
                atRest = false;
                break;
            }
        }
        // Any unsettled frame drops the count back to zero, so settling needs consecutive frames.
        int frames = 0;
        SendMotionView overlay = this.sendOverlay;
        if (overlay != null && overlay.isSettled() && atRest) {
            frames = this.settleFrames + 1;
        }
        this.settleFrames = frames;
        // Two settled frames in a row complete the send; failing that, reaching 1000 ms ends it as
        // a bounded fallback, and completion wins when both hold.
        if (frames >= 2 || this.elapsedSec * 1000.0 >= 1000.0) {
            this.finish(frames >= 2 ? "completed" : "fallback", frames >= 2 ? "settled" : "bounded");
        }
    }

    public final void logStage(String message, Long nonce) {
        // Logs only for the current nonce, within 5000 ms of its start, with debug logging on; the
        // set insert comes last, so a stage is recorded only when it is actually written.
        if (nonce.longValue() == this.nonce && this.nonceTimeMs != 0L && SystemClock.uptimeMillis() - this.nonceTimeMs <= 5000L
                && Log.isLoggable("ChatSendMotion", Log.DEBUG) && this.loggedStages.add(message)) {
            long past = SystemClock.uptimeMillis() - this.nonceTimeMs;
            String outcome = message.equals("transfer") ? " outcome=transfer" : "";
            Log.d("ChatSendMotion", "nonce=" + nonce + " stage=" + message + " elapsed_ms=" + past + outcome);
        }
    }
}
