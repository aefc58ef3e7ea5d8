/*
 * Runs once animateIn's delay is over and animates a TimelineView row from its current alpha,
 * scale and translation back to rest. The view's showGeneration and bound entry decide whether the
 * show still applies. If either no longer matches, run does nothing, so a runnable posted before a
 * reset or rebind cannot move a row that now shows something else. The started animator is stored
 * in the view's motionAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * The show of TimelineView.animateIn once its delay is over: the row settles from where
 * animateIn placed it (scaled, lower, transparent) to rest, unless a later reset or bind has
 * taken the row over.
 */
public final class PendingShowRunnable implements Runnable {
    public final TimelineView view;
    public final String entryId;
    public final int generation;
    public final boolean reduceMotion;
    public final ChatRow row;
    public final Snapshot snapshot;

    public PendingShowRunnable(TimelineView view, String entryId, int generation, boolean reduceMotion, ChatRow row, Snapshot snapshot) {
        this.view = view;
        this.entryId = entryId;
        this.generation = generation;
        this.reduceMotion = reduceMotion;
        this.row = row;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        // Clears the view's pending slot only while it still points at this runnable, so a newer
        // runnable posted in the meantime stays registered.
        if (view.pendingShowRunnable == this) {
            view.pendingShowRunnable = null;
        }
        MessageRecord entry = view.entry;
        // A bump of showGeneration, or a cleared or replaced entry since posting, makes this show
        // stale, and it returns without touching the view.
        if (generation != view.showGeneration || entry == null || !entryId.equals(entry.id())) {
            return;
        }
        // Starts from the current values rather than fixed ones, so the motion continues from
        // wherever animateIn left the row.
        float startAlpha = view.getAlpha();
        float startScale = view.getScaleX();
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        // A hidden row settles at alpha 0 while its scale and offset still go to rest.
        float endAlpha = view.hidden ? 0.0f : 1.0f;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Reduced motion only fades.
        animator.setDuration(reduceMotion ? 150L : 320L);
        animator.setInterpolator(Easing.interpolator(Easing.EMPHASIZED));
        animator.addUpdateListener(animation -> {
            float t = (Float) animation.getAnimatedValue();
            view.setAlpha(startAlpha + (endAlpha - startAlpha) * t);
            float scale = startScale + (1.0f - startScale) * t;
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Translation shrinks by 1 - t. For example, a start of 24px sits at 12px when t is
            // 0.5 and at 0 at the end.
            view.setTranslationX(startX * (1.0f - t));
            view.setTranslationY(startY * (1.0f - t));
        });
        view.motionAnimator = animator;
        animator.start();
    }
}
