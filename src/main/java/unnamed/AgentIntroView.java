/*
 * Builds a full-screen intro for one LaunchAgent. A rounded stage holds a portrait, a video player
 * that starts hidden, a bottom gradient cover, a scrolling column of title, subtitle,
 * avatar-and-dots row and reply button, and a back button. The constructor wires every view once.
 * applyInsets fits padding and the back button's margin to system insets,
 * updateContentDescriptions refreshes labels from agent, and setSheet scales and rounds the stage
 * for sheet progress from 0 to 1. Back calls the view model's goBack, reply reports a "reply"
 * event through trackAuth, and detaching releases the video player.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import teltevex.org.bites.R;

public final class AgentIntroView extends FrameLayout {
    public final AuthOverlayView viewModel;
    /**
     * Stays null until assigned from outside; updateContentDescriptions only fills the
     * agent-specific labels once it is set.
     */
    public LaunchAgent agent;
    public final FrameLayout stage;
    public final AvatarImageView portrait;
    public final SwipeDeckPlayerView videoView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AvatarImageView avatar;
    /**
     * Horizontal row holding the avatar and the typing bubble of three dots; its content
     * description speaks for the whole row.
     */
    public final LinearLayout dotsRow;
    public final FrameLayout closeButton;
    public final LinearLayout contentLayout;
    public final ButtonView replyButton;
    public final ElevationHolder elevationHolder;
    /**
     * Last progress passed to setSheet; it is only stored here.
     */
    public float sheetProgress;
    public final AnimationRunner sheetController;
    /**
     * Exactly three dot views, one per bubble colour in the constructor loop; that loop indexes
     * this list, so the colour count must not exceed its size.
     */
    public final ArrayList dots;

    /**
     * Views are built and attached in order: stage layers first (portrait, video, gradient, scroll
     * content, back button), then the stage itself, then click handlers and labels.
     */
    public AgentIntroView(Context context, AuthOverlayView viewModel) {
        super(context);
        this.viewModel = viewModel;
        this.stage = new FrameLayout(context);
        this.portrait = new AvatarImageView(context, 0.0f);
        SwipeDeckPlayerView swipeDeckPlayerView = new SwipeDeckPlayerView(context, true);
        // The player starts gone so the portrait shows until something makes the video visible.
        swipeDeckPlayerView.setVisibility(8);
        this.videoView = swipeDeckPlayerView;
        TextView textView = new TextView(context);
        LaunchViews.applyTextStyle(textView, 48.0f, ResourcesCompat.getFont(context, R.font.launch_momo_display), -1, 50.0f, -1.0f);
        this.titleView = textView;
        TextView textView2 = new TextView(context);
        // Alpha 204 of 255 gives the subtitle white text at 80% opacity.
        LaunchViews.styleText(textView2, 16.0f, ResourcesCompat.getFont(context, R.font.launch_momo_sans), Color.argb(MathKt.roundToInt(204.0f), 255, 255, 255), 22.0f, 16);
        this.subtitleView = textView2;
        this.avatar = new AvatarImageView(context, 0.0f);
        ArrayList arrayList = new ArrayList(3);
        for (int i = 0; i < 3; i++) {
            arrayList.add(new View(context));
        }
        this.dots = arrayList;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        this.dotsRow = linearLayout;
        this.replyButton = new ButtonView(context, null, false);
        Map strings = Strings.translations;
        // The back button's click forwards to the view model's goBack; its label is set again in
        // updateContentDescriptions.
        this.closeButton = LaunchViews.createBackButton(context, Strings.get("common.back", null, null, 6), () -> {
            viewModel.goBack();
            return Unit.INSTANCE;
        });
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(1);
        linearLayout2.setGravity(80);
        this.contentLayout = linearLayout2;
        // sheetController is restarted from setSheet whenever progress drops below 0.01.
        this.sheetController = new AnimationRunner(this, new AgentDotsFrame(this));
        setBackgroundColor(-16185077);
        FrameLayout frameLayout = this.stage;
        // The returned holder's cornerRadius is what setSheet changes, so the stage's rounded
        // outline follows sheet progress.
        this.elevationHolder = LaunchViews.applyRoundedOutline(frameLayout, 0.0f);
        frameLayout.addView(this.portrait, new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(swipeDeckPlayerView, new FrameLayout.LayoutParams(-1, -1));
        // The cover is 470dp tall and pinned to the bottom; colour stops at 0, 0.58 and 1 fade
        // from alpha 0 through alpha 235 (roundToInt of 234.6) to the final colour, so the lower
        // text sits on a darkened backdrop.
        frameLayout.addView(new CoverView(context, new int[]{Color.argb(MathKt.roundToInt(0.0f), 9, 9, 11), Color.argb(MathKt.roundToInt(234.6f), 9, 9, 11), -16185077}, new float[]{0.0f, 0.58f, 1.0f}), new FrameLayout.LayoutParams(-1, LaunchViews.dp(this, 470.0f), 80));
        // A 10dp radius on the 20dp avatar makes it a circle.
        LaunchViews.applyRoundedOutline(this.avatar, LaunchViews.dpF(this, 10.0f));
        this.avatar.setBackgroundColor(-15066596);
        linearLayout.addView(this.avatar, new LinearLayout.LayoutParams(LaunchViews.dp(this, 20.0f), LaunchViews.dp(this, 20.0f)));
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(0);
        linearLayout3.setGravity(16);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-12961220);
        float fE = LaunchViews.dpF(linearLayout3, 14.0f);
        float fE2 = LaunchViews.dpF(linearLayout3, 4.0f);
        // Corner radii go in pairs clockwise from top-left, so three corners get 14dp and the
        // bottom-left corner 4dp.
        gradientDrawable.setCornerRadii(new float[]{fE, fE, fE, fE, fE, fE, fE2, fE2});
        linearLayout3.setBackground(gradientDrawable);
        linearLayout3.setPadding(LaunchViews.dp(linearLayout3, 12.0f), LaunchViews.dp(linearLayout3, 9.0f), LaunchViews.dp(linearLayout3, 12.0f), LaunchViews.dp(linearLayout3, 9.0f));
        // Hides the bubble and its dots from accessibility; the row's "agentTyping" description
        // stands in for them.
        linearLayout3.setImportantForAccessibility(4);
        int i2 = 0;
        // Pairs each colour with the dot at the same index; a 3.5dp radius on a 7dp square draws a
        // circle, and every dot after the first gets a 4dp start margin.
        for (Object obj : ArraysKt.asList(new Long[]{4291875024L, 4288716960L, 4285558896L})) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            long jLongValue = ((Number) obj).longValue();
            ((View) this.dots.get(i2)).setBackground(LaunchViews.roundedRect((int) jLongValue, LaunchViews.dpF(this, 3.5f), 0, 0));
            View view = (View) this.dots.get(i2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LaunchViews.dp(this, 7.0f), LaunchViews.dp(this, 7.0f));
            if (i2 > 0) {
                layoutParams.setMarginStart(LaunchViews.dp(this, 4.0f));
            }
            linearLayout3.addView(view, layoutParams);
            i2 = i3;
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.setMarginStart(LaunchViews.dp(this, 8.0f));
        linearLayout.addView(linearLayout3, layoutParams2);
        this.avatar.setImportantForAccessibility(2);
        // The content column stacks title, subtitle with a 6dp gap, the dots row with 24dp above
        // and below, then a 54dp-tall reply button.
        linearLayout2.addView(textView);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = LaunchViews.dp(this, 6.0f);
        linearLayout2.addView(textView2, layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams4.topMargin = LaunchViews.dp(this, 24.0f);
        layoutParams4.bottomMargin = LaunchViews.dp(this, 24.0f);
        linearLayout2.addView(linearLayout, layoutParams4);
        linearLayout2.addView(this.replyButton, new LinearLayout.LayoutParams(-1, LaunchViews.dp(this, 54.0f)));
        // The scroll view fills the viewport and has overscroll and the scrollbar disabled, so the
        // bottom-gravity column stays at the bottom when it fits and scrolls when it does not.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(2);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(linearLayout2, new FrameLayout.LayoutParams(-1, -2));
        frameLayout.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
        // 44dp touch target pinned to the top-start corner; its top margin is set in applyInsets.
        FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(LaunchViews.dp(this, 44.0f), LaunchViews.dp(this, 44.0f), 8388659);
        layoutParams5.setMarginStart(LaunchViews.dp(this, 16.0f));
        frameLayout.addView(this.closeButton, layoutParams5);
        addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
        LaunchViews.setOnClick(() -> {
            AuthOverlayView.trackAuth(viewModel, "reply", null, null, 6);
            return Unit.INSTANCE;
        }, this.replyButton);
        // Sets the back label now; agent is still null here, so the reply and typing labels wait
        // for a later call.
        updateContentDescriptions();
    }

    /**
     * Takes the top and bottom system insets in pixels and must run after construction, since it
     * changes the back button's existing layout params.
     */
    public final void applyInsets(float top, float bottom) {
        int iF = LaunchViews.dp(this, 28.0f);
        int iE0 = MathKt.roundToInt(LaunchViews.dpF(this, 76.0f) + top);
        int iF2 = LaunchViews.dp(this, 28.0f);
        float minBottom = LaunchViews.dpF(this, 40.0f);
        LinearLayout linearLayout = this.contentLayout;
        // Sides get 28dp, the top gets 76dp plus the top inset, and the bottom gets at least 40dp;
        // at density 1 a 20px bottom inset gives max(40, 26) = 40, while a 48px inset gives 54.
        linearLayout.setPadding(iF, iE0, iF2, MathKt.roundToInt(Math.max(minBottom, LaunchViews.dpF(this, 6.0f) + bottom)));
        View view = this.closeButton;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast holds because the button was added to the stage with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        // Keeps the back button at least 56dp from the top, or 8dp below the top inset when that
        // is lower.
        layoutParams2.topMargin = MathKt.roundToInt(Math.max(LaunchViews.dpF(this, 56.0f), LaunchViews.dpF(this, 8.0f) + top));
        // Editing layout params in place does not trigger a layout pass, so one is requested
        // explicitly.
        view.requestLayout();
    }

    /**
     * Safe to call repeatedly; it recomputes every label from the current translations and agent.
     */
    public final void updateContentDescriptions() {
        Map strings = Strings.translations;
        String strB = Strings.get("common.back", null, null, 6);
        FrameLayout frameLayout = this.closeButton;
        frameLayout.setContentDescription(strB);
        LaunchAgent launchAgent = this.agent;
        if (launchAgent == null) {
            return;
        }
        String str = launchAgent.name;
        // The agent's name fills both the reply button label and the typing row's description.
        String strB2 = Strings.get("onboarding.seeMessage", str, null, 4);
        ButtonView buttonView = this.replyButton;
        buttonView.setLabel(strB2);
        LinearLayout linearLayout = this.dotsRow;
        String strB3 = Strings.get("onboarding.agentTyping", str, null, 4);
        linearLayout.setContentDescription(strB3);
    }

    public final AvatarImageView getPortrait() {
        return this.portrait;
    }

    public final FrameLayout getStage() {
        return this.stage;
    }

    /**
     * Releases the player and hides it, so a later reattach shows the portrait until the video is
     * set up again.
     */
    @Override
    public final void onDetachedFromWindow() {
        SwipeDeckPlayerView swipeDeckPlayerView = this.videoView;
        swipeDeckPlayerView.release();
        swipeDeckPlayerView.setVisibility(8);
        super.onDetachedFromWindow();
    }

    /**
     * For progress 0..1 the stage scales from 1 down to 0.94 and its corner radius grows from 0 to
     * 30dp; progress 0.5 gives scale 0.97 and a 15dp radius.
     */
    public final void setSheet(float progress) {
        boolean z;
        boolean z2;
        this.sheetProgress = progress;
        Context context = getContext();
        // Animations disabled in system settings: skip scaling and rounding
        if (Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            z = true;
        } else {
            z = false;
        }
        FrameLayout frameLayout = this.stage;
        float f = 0.0f;
        if (z) {
            z2 = false;
        } else {
            z2 = true;
        }
        // When the system animator duration scale is 0 the stage keeps scale 1 and a zero radius
        // for any progress.
        float scale = z2 ? 1.0f - (0.06f * progress) : 1.0f;
        frameLayout.setScaleX(scale);
        frameLayout.setScaleY(scale);
        if (!z) {
            f = LaunchViews.dpF(this, 30.0f) * progress;
        }
        this.elevationHolder.cornerRadius = f;
        // The outline is rebuilt only when invalidated, so without this the new corner radius
        // would not appear.
        frameLayout.invalidateOutline();
        // Once progress is near zero the controller is started again.
        if (progress < 0.01f) {
            this.sheetController.start();
        }
    }
}
