/*
 * Runs onboarding as a stage string ("welcome", "who", and "meet" in goBack), creating the welcome
 * and who views on first use and cross-fading between them while the card and bottom sheet stay on
 * top. Window insets reach onInsetsChanged from three paths: the apply-insets listener, a global
 * layout listener, and a direct read on attach. onInsetsChanged pushes the insets to the sheet and
 * to whichever stage views exist. The sheet shows either the auth form or the default form through
 * showForm, and setAuth opens or dismisses it from an AuthState. User actions are reported through
 * PortraitRegistry.track.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

// Full-screen overlay that hosts the onboarding stages (welcome, who, meet)
// and the bottom-sheet forms, and keeps them in line with the window insets.
public final class AuthOverlayView extends FrameLayout {

    public final Activity activity;
    public final MediaPlayerManager videos;
    public final CardTransition cardView;
    public final BottomSheetLayout bottomSheet;
    public final AuthView authView;
    public final DefaultFormView defaultForm;
    /**
     * Starts as "none"; the stage methods set "welcome" or "who", and goBack, chooseGender and
     * resume act only for the stage names they test.
     */
    public String stage;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final AuthImeCallback insetsListener;
    public GenderSelectionView whoView;
    public OnboardingLandingView welcomeView;
    /**
     * Last system top and bottom insets in pixels, kept both to skip relayout when unchanged and
     * to size stage views created later, as ensureWhoView does.
     */
    public float insetTop;
    public float insetBottom;
    public final Spring springAnimator;
    public final AnimationRunner transitionController;
    public LaunchAgent stateListener;
    public AgentIntroView meetView;
    public float lastInset;
    public boolean suppressAnimation;
    /**
     * Form type last passed to showForm, cleared to null when the sheet closes; setAuth compares
     * it with "auth".
     */
    public String formType;
    /**
     * While true, keyboard inset changes are not forwarded to the sheet; the nav bottom still is.
     */
    public boolean imeSuppressed;

    public AuthOverlayView(Activity activity) {
        super(activity);
        this.activity = activity;
        // No card videos are bundled, so a change of the play decision has nothing to start.
        MediaPlayerManager videos = new MediaPlayerManager(activity, playing -> Unit.INSTANCE);
        this.videos = videos;
        CardTransition cardTransition = new CardTransition(activity);
        // The card starts GONE; goBack shows it to animate from meet back to who.
        cardTransition.setVisibility(8);
        this.cardView = cardTransition;
        this.bottomSheet = new BottomSheetLayout(activity, progress -> {
            // The agent intro shrinks back as the sheet comes up over it.
            if (this.meetView != null) {
                this.meetView.setSheet((Float) progress);
            }
            return Unit.INSTANCE;
        });
        this.authView = new AuthView(activity, this);
        this.defaultForm = new DefaultFormView(activity, this);
        this.stage = "none";
        // Spring for the card transition; goBack either sets its target to 0 or snaps it there.
        this.springAnimator = new Spring(1.0d, 0.45d);
        this.transitionController = new AnimationRunner(this, new CardTransitionFrame(this));
        // Insets can change with a layout (a rotation) without being dispatched to this view.
        this.layoutListener = () -> {
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(this);
            if (rootInsets != null) {
                onInsetsChanged(rootInsets);
            }
        };
        // Children may draw outside this view's bounds.
        setClipChildren(false);
        setImportantForAccessibility(1);
        // Card and sheet are added first; stage views are inserted later at lower indexes (welcome
        // at 0, who at the card's index), so these two stay on top.
        addView(this.cardView, new FrameLayout.LayoutParams(-1, -1));
        addView(this.bottomSheet, new FrameLayout.LayoutParams(-1, -1));
        this.bottomSheet.setOnDismissGesture(() -> {
            // Mask 6 drops both email and code, so only the action is tracked.
            trackAuth(this, "dismiss", null, null, 6);
            return Unit.INSTANCE;
        });
        // A closed sheet shows no form, so the next setAuth starts the auth form afresh.
        this.bottomSheet.setOnClosed(() -> {
            this.formType = null;
            return Unit.INSTANCE;
        });
        // The insets are returned unconsumed so children still receive them.
        androidx.core.view.OnApplyWindowInsetsListener handler = (v, insets) -> {
            onInsetsChanged(insets);
            return insets;
        };
        ViewCompat.setOnApplyWindowInsetsListener(this, handler);

        // Registered as the insets animation callback only while attached; see onAttachedToWindow.
        this.insetsListener = new AuthImeCallback(this);
    }

    // Moves from the welcome stage to the gender selection stage.
    public final void transitionToWho() {
        GenderSelectionView who = ensureWhoView();
        who.resetButtons();
        this.stage = "who";
        OnboardingLandingView onboardingLandingView = this.welcomeView;
        if (onboardingLandingView != null) {
            onboardingLandingView.active = false;
            // The welcome view is marked inactive, its videos get a stop event stamped with the
            // uptime clock, and its sensor listener is updated to match, all before it fades out.
            onboardingLandingView.callbacks.getVideos().post(new PlaybackStopEvent(SystemClock.uptimeMillis()));
            onboardingLandingView.updateSensorListener();
        }
        // welcomeView can be null when who is reached without a welcome screen; crossFade then
        // only fades who in.
        crossFade(this.welcomeView, who);
    }

    public final void onInsetsChanged(WindowInsetsCompat insets) {
        Insets system = insets.getInsets(519);
        int newBottom = system.bottom;
        float imeBottom = insets.getInsets(8).bottom;
        float newTop = system.top;
        // Only the system top and bottom decide the change; a keyboard opening with unchanged bars
        // updates the sheet's ime value and then returns at the check below, without relaying out
        // any stage view.
        boolean changed = (newTop == this.insetTop && newBottom == this.insetBottom) ? false : true;
        this.insetTop = newTop;
        this.insetBottom = newBottom;
        // The nav bottom is pushed on every call, even when unchanged.
        this.bottomSheet.setNavBottom(this.insetBottom);
        if (!this.imeSuppressed && this.bottomSheet.getIme() != imeBottom) {
            this.bottomSheet.setIme(imeBottom);
        }
        if (!changed) {
            return;
        }
        OnboardingLandingView onboardingLandingView = this.welcomeView;
        if (onboardingLandingView != null) {
            onboardingLandingView.layoutContent();
        }
        GenderSelectionView genderSelectionView = this.whoView;
        if (genderSelectionView != null) {
            genderSelectionView.applyInsets(this.insetTop, this.insetBottom);
        }
        AgentIntroView agentIntroView = this.meetView;
        if (agentIntroView != null) {
            agentIntroView.applyInsets(this.insetTop, this.insetBottom);
        }
    }

    // Default-argument form: bit 2 of mask drops the email, bit 4 drops the code.
    public static void trackAuth(AuthOverlayView view, String action, String email, String errorType, int mask) {
        // Example: onResend passes mask 4, keeping the form's email but clearing the code, which
        // gives {action=resend, email=…}; a null email or code is left out rather than sent as
        // null.
        if ((mask & 2) != 0) {
            email = null;
        }
        if ((mask & 4) != 0) {
            errorType = null;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("action", action);
        if (email != null) {
            params.put("email", email);
        }
        if (errorType != null) {
            params.put("code", errorType);
        }
        PortraitRegistry.track("auth", params);
    }

    public static void trackLink(String kind) {
        PortraitRegistry.track("link", MapsKt.mapOf(new Pair<>("kind", kind)));
    }

    public final void crossFade(final View outgoing, FrameLayout incoming) {
        // Raising incoming first and then the card and sheet keeps those two above every stage
        // view.
        incoming.bringToFront();
        this.cardView.bringToFront();
        this.bottomSheet.bringToFront();
        incoming.setVisibility(0);
        // Alpha is reset to 0 so that even an already visible view fades in over 200 ms.
        incoming.setAlpha(0.0f);
        incoming.animate()
                .alpha(1.0f)
                .setDuration(200L)
                .withEndAction(() -> {
                    if (outgoing != null) {
                        // The outgoing view stays visible under the fade and is made GONE only at
                        // the end; null is allowed when there is nothing to hide.
                        outgoing.setVisibility(GONE);
                    }
                })
                .start();
    }

    /**
     * Creates the who stage on first use at the card's index, just below the card and sheet. The
     * current insets are applied, and images already held in PortraitRegistry.images are replayed
     * into it.
     */
    public final GenderSelectionView ensureWhoView() {
        GenderSelectionView genderSelectionView = this.whoView;
        if (genderSelectionView == null) {
            GenderSelectionView view = new GenderSelectionView(this.activity, this);
            this.whoView = view;
            addView(view, indexOfChild(this.cardView), new FrameLayout.LayoutParams(-1, -1));
            view.applyInsets(this.insetTop, this.insetBottom);
            for (Map.Entry entry : (Set<Map.Entry>) PortraitRegistry.images.entrySet()) {
                view.showImage((String) entry.getKey(), (Bitmap) entry.getValue(), false);
            }
            return view;
        }
        return genderSelectionView;
    }

    public final void goBack() {
        String stage = this.stage;
        // Leaving meet: with animations on and a non-empty card, meet fades out and the card
        // springs back to 0; otherwise the spring snaps to 0 and meet cross-fades to who.
        if (Intrinsics.areEqual(stage, "meet")) {
            PortraitRegistry.track("back", MapsKt.mapOf(new Pair<>("from", "meet")));
            GenderSelectionView who = ensureWhoView();
            View meet = this.meetView;
            // Without a meet view the stage stays "meet"; only the back event is tracked and the
            // who view is created.
            if (meet != null) {
                this.stage = "who";
                who.resetButtons();
                who.setVisibility(0);
                this.bottomSheet.dismiss();
                Context context = getContext();
                // A duration scale of 0 means system animations are off, so the spring path is
                // skipped.
                float scaleF = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
                Spring spring = this.springAnimator;
                if (scaleF != 0.0f) {
                    CardTransition card = this.cardView;
                    if (!card.getCard().isEmpty()) {
                        // meet ends INVISIBLE, not GONE, after a 120 ms fade.
                        meet.animate().alpha(0.0f).setDuration(120L).withEndAction(() -> meet.setVisibility(INVISIBLE)).start();
                        card.setVisibility(0);
                        // Target 0 with the transition controller started runs the card back
                        // toward its start.
                        spring.target = 0.0d;
                        this.transitionController.start();
                        return;
                    }
                }
                Spring.snapTo(spring, 0.0d);
                crossFade(meet, who);
                return;
            }
        } else if (Intrinsics.areEqual(stage, "who")) {
            // backCount counts only backs taken from who.
            PortraitRegistry.backCount++;
            PortraitRegistry.track("back", MapsKt.mapOf(new Pair<>("from", "who")));
            GenderSelectionView who = this.whoView;
            if (who != null) {
                who.resetButtons();
            }
            OnboardingLandingView welcome = this.welcomeView;
            if (welcome == null) {
                welcome = new OnboardingLandingView(this.activity, this);
                this.welcomeView = welcome;
                addView(welcome, 0, new FrameLayout.LayoutParams(-1, -1));
            }
            this.stage = "welcome";
            // An already laid-out welcome view that is active or visible just replays; a new or
            // hidden one is laid out and plays the REVISIT transition.
            if (welcome.getWidth() != 0 && (welcome.getActive() || welcome.getVisibility() == 0)) {
                welcome.replay();
            } else {
                welcome.layoutContent();
                welcome.playTransition(TransitionKind.REVISIT);
            }
            // whoView can be null here, in which case crossFade has nothing to hide.
            crossFade(this.whoView, welcome);
        }
    }

    public final void chooseGender(String gender) {
        GenderSelectionView who = this.whoView;
        // Ignored outside the who stage and while a choice is already loading, so rapid taps
        // report one choice.
        if (who != null && Intrinsics.areEqual(this.stage, "who") && !who.getLoading()) {
            who.setLoading(gender);
            performHapticFeedback(4);
            PortraitRegistry.track("choose", MapsKt.mapOf(new Pair<>("gender", gender)));
        }
    }

    public final void showForm(String formType) {
        this.formType = formType;
        // Any type other than "auth" gets the default form.
        final LinearLayout comingForm = formType.equals("auth") ? this.authView : this.defaultForm;
        final BottomSheetLayout bottomSheetLayout = this.bottomSheet;
        final SwipeDismissFrameLayout swipeDismissFrameLayout = bottomSheetLayout.panel;
        Spring spring = bottomSheetLayout.springAnimator;
        View oldForm = bottomSheetLayout.content;
        // When the sheet is already up with a form, the swap overlaps: the old form fades out in
        // 120 ms and is removed after, and the new one fades in from 60 ms to 210 ms. Otherwise
        // the panel is cleared and the new form is shown opaque at once.
        if (oldForm != comingForm) {
            bottomSheetLayout.content = comingForm;
            if (oldForm != null && bottomSheetLayout.presented) {
                oldForm.animate().alpha(0.0f).setDuration(120L).withEndAction(() -> swipeDismissFrameLayout.removeView(oldForm)).start();
                comingForm.setAlpha(0.0f);
                swipeDismissFrameLayout.addView(comingForm);
                comingForm.animate().alpha(1.0f).setStartDelay(60L).setDuration(150L).start();
            } else {
                swipeDismissFrameLayout.removeAllViews();
                comingForm.setAlpha(1.0f);
                swipeDismissFrameLayout.addView(comingForm);
            }
        }
        // An open sheet only swaps content; the present steps below run only while presented is
        // false.
        if (bottomSheetLayout.presented) {
            return;
        }
        bottomSheetLayout.presented = true;
        bottomSheetLayout.setVisibility(0);
        bottomSheetLayout.requestLayout();
        // At 600 dp or wider the auth form opens in form mode with animate(true), skipping the
        // spring and the swipe tracker; the default form always takes the sliding path.
        if (bottomSheetLayout.getWidth() >= LaunchViews.dp(bottomSheetLayout, 600.0f) && (bottomSheetLayout.content instanceof AuthView)) {
            bottomSheetLayout.formSheet = true;
            swipeDismissFrameLayout.setForm(true);
            bottomSheetLayout.setAlpha(1.0f);
            bottomSheetLayout.animate(true);
            return;
        }
        Context context = bottomSheetLayout.getContext();
        float scaleF = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
        // With animations off the spring jumps to 1 and only a 200 ms alpha fade plays; otherwise
        // the spring animates toward 1.
        if (scaleF == 0.0f) {
            Spring.snapTo(spring, 1.0d);
            bottomSheetLayout.setAlpha(0.0f);
            bottomSheetLayout.animate().alpha(1.0f).setDuration(200L).start();
        } else {
            bottomSheetLayout.setAlpha(1.0f);
            spring.target = 1.0d;
        }
        bottomSheetLayout.swipeTracker.start();
    }

    public final void showWelcome(TransitionKind transition) {
        OnboardingLandingView view = this.welcomeView;
        // Created on first use at index 0, under every other child.
        if (view == null) {
            view = new OnboardingLandingView(this.activity, this);
            this.welcomeView = view;
            addView(view, 0, new FrameLayout.LayoutParams(-1, -1));
        }
        this.stage = "welcome";
        // Forced visible and opaque because an earlier crossFade or fade may have hidden it or
        // left it transparent.
        view.setVisibility(0);
        view.setAlpha(1.0f);
        GenderSelectionView genderSelectionView = this.whoView;
        if (genderSelectionView != null) {
            genderSelectionView.setVisibility(8);
        }
        AgentIntroView agentIntroView = this.meetView;
        if (agentIntroView != null) {
            agentIntroView.setVisibility(8);
        }
        // Width 0 means the view is not laid out yet, so layout and the transition wait for the
        // next pre-draw through PreDrawWaiter.
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new PreDrawWaiter(view, transition));
            return;
        }
        view.layoutContent();
        view.playTransition(transition);
    }

    public final void resetToWho() {
        // A visible welcome screen gets the animated transitionToWho; in any other case who is
        // shown at once, fully opaque, whatever the stage was.
        if (Intrinsics.areEqual(this.stage, "welcome")) {
            View welcome = this.welcomeView;
            if (welcome != null && welcome.getVisibility() == 0) {
                transitionToWho();
                return;
            }
        }
        GenderSelectionView view = ensureWhoView();
        this.stage = "who";
        view.resetButtons();
        view.setVisibility(0);
        view.setAlpha(1.0f);
    }

    public final String getStage() {
        return this.stage;
    }

    public final MediaPlayerManager getVideos() {
        return this.videos;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final float getInsetBottom() {
        return this.insetBottom;
    }

    public final float getInsetTop() {
        return this.insetTop;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewCompat.setWindowInsetsAnimationCallback(this, this.insetsListener);
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // Besides asking for a fresh dispatch, the current root insets are applied at once so the
        // first layout already has them.
        requestApplyInsets();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        if (insets != null) {
            onInsetsChanged(insets);
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The same listener instance added on attach is removed here, which is why it is kept in a
        // field.
        getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        ViewCompat.setWindowInsetsAnimationCallback(this, null);
    }

    // The sign-in sheet's taps, for JS to act on.
    public final Unit onClose() {
        trackAuth(this, "close", null, null, 6);
        return Unit.INSTANCE;
    }

    public final void onSelectGoogle() {
        trackAuth(this, "google", null, null, 6);
    }

    public final void onSelectEmail() {
        trackAuth(this, "email", null, null, 6);
    }

    public final void onResend() {
        // Mask 4 keeps the email from the auth form and drops only the code.
        trackAuth(this, "resend", this.authView.email, null, 4);
    }

    public final Unit onLink(String kind) {
        trackLink(kind);
        return Unit.INSTANCE;
    }

    // Back from the background: the welcome screen plays again.
    public final void resume() {
        OnboardingLandingView welcome = this.welcomeView;
        if (Intrinsics.areEqual(this.stage, "welcome") && welcome != null) {
            welcome.replay();
        }
    }

    public final void setAuth(AuthState state) {
        // A hidden state dismisses the sheet only when the auth form is showing, so an open
        // default form is left alone.
        if (!state.visible) {
            if (Intrinsics.areEqual(this.formType, "auth")) {
                this.bottomSheet.dismiss();
            }
            return;
        }
        // The auth form is reset only when it isn't the form on screen; because closing clears
        // formType, the first visible state after a close starts from a reset form.
        if (!Intrinsics.areEqual(this.formType, "auth")) {
            this.authView.reset();
        }
        this.authView.applyState(state);
        showForm("auth");
    }
}
