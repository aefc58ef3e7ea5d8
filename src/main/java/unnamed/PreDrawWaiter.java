package unnamed;

import android.view.ViewTreeObserver;

/** Lays out the welcome screen and plays its transition once, just before it is first drawn. */
public final class PreDrawWaiter implements ViewTreeObserver.OnPreDrawListener {
    public final OnboardingLandingView view;
    public final TransitionKind transition;

    public PreDrawWaiter(OnboardingLandingView view, TransitionKind transition) {
        this.view = view;
        this.transition = transition;
    }

    @Override
    public final boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.layoutContent();
        view.playTransition(transition);
        return true;
    }
}
