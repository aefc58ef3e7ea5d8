/*
 * Keeps a view visible for the transition while an animator runs, then applies the requested final
 * visibility, suppressing layout of the view's parent in between. Animator and transition
 * callbacks share the hasAnimatorEnded and suppressed flags. A cancel stops later visibility
 * changes, and pause and resume undo and redo both the suppression and the visibility.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter
    implements Transition.TransitionListener {
  public final View targetView;
  public final int finalVisibility;
  public final ViewGroup parentGroup;
  public boolean suppressed;
  public boolean hasAnimatorEnded = false;
  public final boolean transitionSuppressLayout;

  public VisibilityAnimatorListener(int finalVisibility, View targetView) {
    this.targetView = targetView;
    this.finalVisibility = finalVisibility;
    // The parent is captured once, here; with no parent, suppressLayout and the invalidate calls
    // do nothing.
    this.parentGroup = (ViewGroup) this.targetView.getParent();
    this.transitionSuppressLayout = true;

    // Layout is suppressed from construction, before any callback arrives.
    suppressLayout(true);
  }

  @Override
  public void onAnimationStart(Animator animation, boolean isReverse) {
    // Only a reverse start shows the view; a forward start leaves visibility as it is.
    if (isReverse) {
      targetView.setTransitionVisibility(View.VISIBLE);

      if (parentGroup != null) {
        parentGroup.invalidate();
      }
    }
  }

  @Override
  public void onTransitionResume(Transition transition) {
    // Resuming suppresses layout again and shows the view again, unless the animator was
    // cancelled.
    suppressLayout(true);

    if (!hasAnimatorEnded) {
      targetView.setTransitionVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation, boolean isReverse) {
    if (!isReverse) {
      // Only perform final visibility changes if going forwards. If going backwards, this
      // listener already made the change at the start.
      if (!hasAnimatorEnded) {
        targetView.setTransitionVisibility(finalVisibility);

        if (parentGroup != null) {
          parentGroup.invalidate();
        }
      }

      suppressLayout(false);
    }
  }

  @Override
  public void onTransitionPause(Transition transition) {
    // Pausing releases the suppression and shows the end state, unless the animator was cancelled.
    suppressLayout(false);

    if (!hasAnimatorEnded) {
      targetView.setTransitionVisibility(finalVisibility);
    }
  }

  @Override
  public void onTransitionStart(Transition transition) {
  }

  @Override
  public void onTransitionEnd(Transition transition) {
    // Detaches this listener once the transition finishes, so it receives no further transition
    // callbacks.
    transition.removeListener(this);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    // Marks cancellation so the end and pause callbacks no longer change visibility; the end
    // callbacks still release layout suppression.
    hasAnimatorEnded = true;
  }

  @Override
  public void onTransitionCancel(Transition transition) {
  }

  @Override
  public void onAnimationStart(Animator animation) {}

  @Override
  public void onAnimationEnd(Animator animation) {
    // The one-argument end applies the final visibility, unless cancelled, and always releases
    // suppression.
    if (!hasAnimatorEnded) {
      targetView.setTransitionVisibility(finalVisibility);

      if (parentGroup != null) {
        parentGroup.invalidate();
      }
    }

    suppressLayout(false);
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }

  public final void suppressLayout(boolean suppress) {
    // Returns early when the requested state is already in effect, so repeated calls don't toggle
    // the parent twice; suppressed only changes when there is a parent.
    if (!transitionSuppressLayout || suppressed == suppress) {
      return;
    }

    if (parentGroup != null) {
      suppressed = suppress;
      parentGroup.suppressLayout(suppress);
    }
  }
}
