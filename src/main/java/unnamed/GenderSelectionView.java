/*
 * Builds the onboarding screen where the user picks one of two avatar cards, with a translated
 * title and a back button over a vertically scrolling column. Taps on a card, its retry action and
 * the back button are all forwarded to the AuthOverlayView. The host then drives the visible state
 * through setLoading, showImage and resetButtons. chosenGender, loading and a delayed spinner
 * runnable are shared across those calls: setLoading arms the runnable, and resetButtons and
 * another setLoading cancel it. showImage only swaps card photos while no choice has been
 * recorded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import teltevex.org.bites.R;

public final class GenderSelectionView extends FrameLayout {
    /**
     * Null until setLoading stores the picked value; resetButtons leaves it set, so once it is
     * non-null showImage stops swapping card images.
     */
    public String chosenGender;
    public final LinearLayout contentLayout;
    public final OnboardingErrorView femaleButton;
    /**
     * True from setLoading until resetButtons runs or a card's retry action clears it before
     * re-choosing.
     */
    public boolean loading;
    /**
     * Posted by setLoading and removed by resetButtons and by the next setLoading, so at most one
     * spinner timer is pending at a time.
     */
    public final Runnable loadingTimeoutRunnable;
    public final OnboardingErrorView maleButton;
    public final AuthOverlayView listener;
    public final FrameLayout backButton;
    public final TextView titleView;

    public GenderSelectionView(Context context, AuthOverlayView authOverlayView) {
        super(context);
        context.getClass();
        this.listener = authOverlayView;
        LinearLayout linearLayout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL, so the title and the two cards stack top to bottom.
        linearLayout.setOrientation(1);
        this.contentLayout = linearLayout;
        TextView textView = new TextView(context);
        LaunchViews.applyTextStyle(textView, 38.0f, ResourcesCompat.getFont(context, R.font.launch_momo_display), -1, 42.0f, -0.8f);
        textView.setMaxWidth(LaunchViews.dp(textView, 334.0f));
        this.titleView = textView;
        this.femaleButton = new OnboardingErrorView(context, "female", () -> {
            authOverlayView.chooseGender("female");
            return Unit.INSTANCE;
        });
        this.maleButton = new OnboardingErrorView(context, "male", () -> {
            authOverlayView.chooseGender("male");
            return Unit.INSTANCE;
        });
        Map map = Strings.translations;
        FrameLayout backButton = LaunchViews.createBackButton(context, Strings.get("common.back", null, null, 6), () -> {
            authOverlayView.goBack();
            return Unit.INSTANCE;
        });
        this.backButton = backButton;
        setBackgroundColor(-16185077);
        // -2 is WRAP_CONTENT in both directions, so the title takes only its text size, capped by
        // the 334dp max width set above.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMarginStart(LaunchViews.dp(this, 8.0f));
        layoutParams.setMarginEnd(LaunchViews.dp(this, 8.0f));
        layoutParams.bottomMargin = LaunchViews.dp(this, 28.0f);
        linearLayout.addView(textView, layoutParams);
        // Both cards get the same retry handler, layout and spacing, so they are handled in one
        // loop in female-then-male order, which is also their order on screen.
        for (OnboardingErrorView onboardingErrorView : CollectionsKt.listOf(getFemale(), getMale())) {
            // Retry asks again for the gender whose agent failed to load.
            onboardingErrorView.setOnRetry(() -> {
                this.loading = false;
                authOverlayView.chooseGender(onboardingErrorView.getGender());
                return Unit.INSTANCE;
            });
            // -1 is MATCH_PARENT: each card spans the column width at a fixed 280dp height, with
            // 16dp below it.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, LaunchViews.dp(this, 280.0f));
            layoutParams2.bottomMargin = LaunchViews.dp(this, 16.0f);
            this.contentLayout.addView(onboardingErrorView, layoutParams2);
        }
        ScrollView scrollView = new ScrollView(context);
        // 2 is OVER_SCROLL_NEVER, so the scroll view shows no overscroll glow or stretch.
        scrollView.setOverScrollMode(2);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(linearLayout);
        addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
        // 8388659 is Gravity.TOP | Gravity.START; the top margin is set later by applyInsets, so
        // the 44dp button starts flush with the top until then.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(LaunchViews.dp(this, 44.0f), LaunchViews.dp(this, 44.0f), 8388659);
        layoutParams3.setMarginStart(LaunchViews.dp(this, 16.0f));
        addView(backButton, layoutParams3);
        // Runs after the title, cards and back button exist, because it writes to each of them.
        refreshLabels();
        // A choice still loading after 400 ms shows the spinner on its card.
        this.loadingTimeoutRunnable = () -> (Intrinsics.areEqual(this.chosenGender, "female") ? this.femaleButton : this.maleButton).setBusy(true);
    }

    /**
     * f and f2 are the top and bottom insets in pixels; each padding is the larger of a fixed
     * minimum and the inset plus a gap. At density 1 with f = 60 the top padding is max(84, 40 +
     * 60) = 100, and with f = 20 it stays 84. The back button's top margin is likewise max(28dp,
     * f).
     */
    public final void applyInsets(float f, float f2) {
        LinearLayout linearLayout = this.contentLayout;
        linearLayout.setPadding(LaunchViews.dp(this, 20.0f), MathKt.roundToInt(Math.max(LaunchViews.dpF(this, 84.0f), LaunchViews.dpF(this, 40.0f) + f)), LaunchViews.dp(this, 20.0f), MathKt.roundToInt(Math.max(LaunchViews.dpF(this, 40.0f), LaunchViews.dpF(this, 6.0f) + f2)));
        View view = this.backButton;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.getClass();
        ((FrameLayout.LayoutParams) layoutParams).topMargin = MathKt.roundToInt(Math.max(LaunchViews.dpF(this, 28.0f), f));
        view.requestLayout();
    }

    /**
     * Re-reads every visible string from Strings, so it can be called again after the active
     * translations change.
     */
    public final void refreshLabels() {
        Map map = Strings.translations;
        String title = Strings.get("onboarding.whoTitle", null, null, 6);
        TextView textView = this.titleView;
        textView.setText(title);
        String backLabel = Strings.get("common.back", null, null, 6);
        FrameLayout frameLayout = this.backButton;
        frameLayout.setContentDescription(backLabel);
        this.femaleButton.updateLabels();
        this.maleButton.updateLabels();
    }

    /**
     * Undoes setLoading: drops the pending spinner timer, clears busy and failed marks, re-enables
     * both cards and animates them back to full size and opacity.
     */
    public final void resetButtons() {
        this.loading = false;
        removeCallbacks(this.loadingTimeoutRunnable);
        for (OnboardingErrorView onboardingErrorView : CollectionsKt.listOf(this.femaleButton, this.maleButton)) {
            onboardingErrorView.setBusy(false);
            onboardingErrorView.setFailed(false);
            onboardingErrorView.setEnabled(true);
            onboardingErrorView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(160).start();
        }
    }

    /**
     * str picks the card, bitmap is its new photo, and z asks for a cross-fade, which is honoured
     * only while the view is attached.
     */
    public final void showImage(String str, Bitmap bitmap, boolean z) {
        str.getClass();
        bitmap.getClass();
        if (this.chosenGender == null) {
            // Any value other than "female" selects the male card.
            OnboardingErrorView femaleButton = Intrinsics.areEqual(str, "female") ? this.femaleButton : this.maleButton;
            boolean z2 = z && isAttachedToWindow();
            AvatarImageView avatarImageView = femaleButton.photoView;
            // The card's own bitmap and alignY are updated straight away even when the photo view
            // changes later, after the fade-out.
            femaleButton.bitmap = bitmap;
            femaleButton.alignY = 0.0f;
            if (z2) {
                Context context = femaleButton.getContext();
                context.getClass();
                // A global animator_duration_scale of 0 means the user turned animations off, so
                // the image is swapped directly instead of faded.
                if (Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) != 0.0f) {
                    // The photo fades out over 100ms, is replaced in the end action and fades back
                    // in over 100ms; the return skips the direct swap below.
                    avatarImageView.animate().alpha(0.0f).setDuration(100).withEndAction(() -> {
                        avatarImageView.setAlignY(0.0f);
                        avatarImageView.setImageBitmap(bitmap);
                        avatarImageView.animate().alpha(1.0f).setDuration(100).start();
                    }).start();
                    return;
                }
            }
            avatarImageView.setAlignY(0.0f);
            avatarImageView.setImageBitmap(bitmap);
        }
    }

    public final String getChosen() {
        return this.chosenGender;
    }

    public final OnboardingErrorView getFemale() {
        return this.femaleButton;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final OnboardingErrorView getMale() {
        return this.maleButton;
    }

    /**
     * Records the choice, locks both cards and restarts the 400ms spinner timer.
     */
    public final void setLoading(String str) {
        str.getClass();
        this.chosenGender = str;
        this.loading = true;
        // Removing before posting keeps repeated calls from leaving an earlier timer pending.
        removeCallbacks(this.loadingTimeoutRunnable);
        postDelayed(this.loadingTimeoutRunnable, 400);
        Context context = getContext();
        context.getClass();
        boolean z = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
        for (OnboardingErrorView onboardingErrorView : CollectionsKt.listOf(this.femaleButton, this.maleButton)) {
            boolean z2 = Intrinsics.areEqual(onboardingErrorView.getGender(), str);
            onboardingErrorView.setFailed(false);
            onboardingErrorView.setBusy(false);
            onboardingErrorView.setEnabled(false);
            // Every card is disabled. The chosen one shrinks to 0.97 unless animations are off,
            // and stays opaque. The other card stays full size but dims to 0.4 alpha.
            onboardingErrorView.animate().scaleX(!z2 || z ? 1.0f : 0.97f).scaleY(!z2 || z ? 1.0f : 0.97f).alpha(z2 ? 1.0f : 0.4f).setDuration(160).start();
        }
    }
}
