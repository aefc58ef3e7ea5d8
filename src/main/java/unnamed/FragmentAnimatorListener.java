/*
 * Finishes a fragment operation's animator: when the animation ends it releases the view from the
 * container's transition, applies the operation's final state to the view when needed, then
 * reports the effect as complete and logs at verbose level.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animator end of a fragment operation (kind 0); canceled is the hide flag. The swiped card's
 * kind 1 is SnapBackEndListener, beside the swipe deck that uses it.
 */
public final class FragmentAnimatorListener extends AnimatorListenerAdapter {
    // 0: animator of a fragment operation
    public final int kind;
    public final ViewGroup container;
    public final View view;
    public boolean canceled;
    public final Object payload;
    public final Object extra;

    /**
     * The hide flag is stored in canceled, the operation as payload and the transition effect as
     * extra; kind is always 0 here.
     */
    public FragmentAnimatorListener(ViewGroup viewGroup, View view, boolean hideOperation, FragmentStateOperation operation, AnimatorTransitionEffect animationInfo) {
        super();
        this.kind = 0;
        this.container = viewGroup;
        this.view = view;
        this.canceled = hideOperation;
        this.payload = operation;
        this.extra = animationInfo;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        ViewGroup viewGroup = this.container;
        View view = this.view;
        switch (kind) {
            case 0:
                FragmentStateOperation operation = (FragmentStateOperation) payload;
                // Throws NullPointerException at once if no animator is passed.
                animator.getClass();
                viewGroup.endViewTransition(view);
                // The final state is applied only for a hide operation or a final state of 3;
                // otherwise the view stays as the animator left it.
                if (this.canceled || operation.finalState == 3) {
                    int finalState = operation.finalState;
                    view.getClass();
                    HashUtil.applyState(finalState, view, viewGroup);
                }
                ((FragmentStateOperation) ((AnimatorTransitionEffect) extra).animationInfo.operation).completeEffect((AnimatorTransitionEffect) extra);
                if (FragmentLog.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
                    return;
                }
                return;
        }
    }
}
