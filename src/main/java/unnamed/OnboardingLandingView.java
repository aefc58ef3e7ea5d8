/*
 * Builds and animates a welcome screen: layered gradients, a field of video cards, a glowing heart
 * wordmark, and a scrolling column with a title, subtitle, create-account button, sign-in prompt
 * and legal links. layoutContent turns the view size into pixel bounds for the hero, the wordmark
 * and each card. animate reads those bounds, together with spring positions and start times, to
 * place every card and fade the layers, and it returns early until layout has run. playTransition
 * and reportVisit mark the view active, start the frame clock and report visits to the video
 * manager, which also receives touches and visibility changes. Card drift, device tilt and sensor
 * listening stop when animations are scaled to zero, power saving is on, or the view is not shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import teltevex.org.bites.R;

public final class OnboardingLandingView extends FrameLayout implements SensorEventListener {

    /**
     * Reset to 0, together with lastFrameTime, when a logout transition begins.
     */
    public int revealStep;
    public long lastFrameTime;
    /**
     * Pitch and roll of the first sensor reading after registration, and tilt is measured against
     * it. Null means the next reading becomes the new baseline.
     */
    public float[] baseOrientation;
    /**
     * Records whether the tilt listener should be registered, so updateSensorListener acts only
     * when getShouldAnimate changes.
     */
    public boolean sensorRegistered;
    public boolean welcomeLogged;
    /**
     * Set by reportVisit and never cleared in this class. It gates animation, sensor listening and
     * visibility reports.
     */
    public boolean active;
    public final AuthOverlayView callbacks;
    public final CoverView backgroundGradient;
    public final FrameLayout cardLayer;
    /**
     * One card per entry in LandingDataKt.slots, in slot order. cardSprings and cardBounds use the
     * same indices.
     */
    public final ArrayList<VideoSlotView> cards;
    public final CoverView bottomGradient;
    public final GlowView glowView;
    public final HeartView wordmark;
    public final ScrollView scrollView;
    public final LinearLayout contentColumn;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ButtonView createAccountButton;
    public final TextView loginPromptView;
    public final TextView legalView;
    public final ArrayList<Spring> cardSprings;
    public final Spring heroSpring;
    public final Spring tiltXSpring;
    public final Spring tiltYSpring;
    public final SpringState introSpring;
    /**
     * Uptime start times, where -1 means the phase has not started. animate treats a negative
     * revealStartTime as reveal progress 0.
     */
    public long logoutStartTime;
    public long transitionStartTime;
    public long revealStartTime;
    public final long createdTime;
    /**
     * Latest pitch and roll offsets from the rotation sensor, each clamped to -3..3. Both are
     * zeroed when listening stops.
     */
    public float[] tilt;
    public final AnimationRunner frameClock;
    /**
     * Pixel bounds of the centred heart before the reveal. A width of 0 means layoutContent has
     * not run yet, and animate then does nothing.
     */
    public Bounds heroBounds;
    public Bounds wordmarkBounds;
    /**
     * For each card, the left, top, width and height in pixels of its laid-out position, filled by
     * layoutContent.
     */
    public final float[][] cardBounds;
    /**
     * Extra card scale for wide layouts. It stays 1 on narrow screens.
     */
    public float cardScale;

    public OnboardingLandingView(Context context, AuthOverlayView auth) {
        super(context);
        this.callbacks = auth;
        this.backgroundGradient = new CoverView(context, LandingSpecKt.backgroundColors, LandingSpecKt.backgroundStops);
        FrameLayout layer = new FrameLayout(context);
        layer.setClipChildren(false);
        // 4 hides the card layer and all its cards from accessibility services.
        layer.setImportantForAccessibility(4);
        this.cardLayer = layer;
        List<CardSlot> slots = LandingDataKt.slots;
        ArrayList<VideoSlotView> cardViews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slots, 10));
        for (CardSlot slot : slots) {
            cardViews.add(new VideoSlotView(context, slot));
        }
        this.cards = cardViews;
        // Runs from transparent at the top to nearly opaque dark at the bottom. Its alpha rises as
        // the full-screen gradient fades out during the reveal.
        this.bottomGradient = new CoverView(context, new int[]{Color.argb(0, 58, 14, 30), Color.argb(179, 58, 14, 30), Color.argb(MathKt.roundToInt(255.0F * 0.96F), 9, 9, 11), -16185077}, new float[]{0.0F, 0.24F, 0.56F, 0.92F});
        this.glowView = new GlowView(context);
        this.wordmark = new HeartView(context);
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        // 2 turns over-scroll effects off.
        scroll.setOverScrollMode(2);
        scroll.setVerticalScrollBarEnabled(false);
        this.scrollView = scroll;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(1);
        // 80 is bottom gravity, so with fillViewport the content sits at the bottom of the screen
        // when it is shorter than the screen.
        column.setGravity(80);
        this.contentColumn = column;
        TextView title = new TextView(context);
        LaunchViews.applyTextStyle(title, 42.0F, ResourcesCompat.getFont(context, R.font.launch_momo_display), -1, 46.0F, -1.0F);
        this.titleView = title;
        TextView subtitle = new TextView(context);
        LaunchViews.styleText(subtitle, 17.0F, ResourcesCompat.getFont(context, R.font.launch_momo_sans), Color.argb(MathKt.roundToInt(255.0F * 0.8F), 255, 255, 255), 23.0F, 16);
        subtitle.setMaxWidth(LaunchViews.dp(subtitle, 260.0F));
        this.subtitleView = subtitle;
        this.createAccountButton = new ButtonView(context, new ReactionIconView(context), true);
        TextView loginPrompt = new TextView(context);
        LaunchViews.styleText(loginPrompt, 16.0F, ResourcesCompat.getFont(context, R.font.launch_momo_sans), -1, 22.0F, 16);
        loginPrompt.setGravity(17);
        loginPrompt.setMinHeight(LaunchViews.dp(loginPrompt, 48.0F));
        this.loginPromptView = loginPrompt;
        TextView legal = new TextView(context);
        LaunchViews.styleText(legal, 12.0F, ResourcesCompat.getFont(context, R.font.launch_momo_sans), Color.argb(MathKt.roundToInt(255.0F * 0.64F), 255, 255, 255), 17.0F, 16);
        legal.setGravity(17);
        legal.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps tapped links from flashing a background.
        legal.setHighlightColor(0);
        this.legalView = legal;
        ArrayList<Spring> springs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.cards, 10));
        for (VideoSlotView card : this.cards) {
            springs.add(new Spring(0.8, 0.5));
        }
        this.cardSprings = springs;
        this.heroSpring = new Spring(1.0, 0.4);
        this.tiltXSpring = new Spring(1.0, 0.3);
        this.tiltYSpring = new Spring(1.0, 0.3);
        this.introSpring = new SpringState(1.0);
        this.logoutStartTime = -1L;
        this.transitionStartTime = -1L;
        this.revealStartTime = -1L;
        this.createdTime = SystemClock.uptimeMillis();
        this.tilt = new float[]{0.0F, 0.0F};
        this.frameClock = new AnimationRunner(this, new LandingFrame(this));
        this.heroBounds = new Bounds(0.0F, 0.0F, 0.0F);
        this.wordmarkBounds = new Bounds(0.0F, 0.0F, 0.0F);
        // Sized from the same slot list as cards, so the indices line up.
        int size = LandingDataKt.slots.size();
        float[][] bounds = new float[size][];
        for (int i = 0; i < size; i++) {
            bounds[i] = new float[4];
        }
        this.cardBounds = bounds;
        this.cardScale = 1.0F;
        this.setClipChildren(false);
        // Children are added back to front: a static background, the fading gradient, the cards,
        // then the bottom gradient, glow, wordmark and scrolling content.
        this.addView(new CoverView(context, LandingSpecKt.externalBackgroundColors, LandingSpecKt.externalBackgroundStops), new FrameLayout.LayoutParams(-1, -1));
        this.addView(this.backgroundGradient, new FrameLayout.LayoutParams(-1, -1));
        this.addView(this.cardLayer, new FrameLayout.LayoutParams(-1, -1));
        for (VideoSlotView card : this.cards) {
            // Cards start at zero size, and layoutContent later sets their real size and margins.
            this.cardLayer.addView(card, new FrameLayout.LayoutParams(0, 0));
        }
        this.addView(this.bottomGradient, new FrameLayout.LayoutParams(-1, LaunchViews.dp(this, 430.0F), 80));
        this.addView(this.glowView, new FrameLayout.LayoutParams(-1, -1));
        this.addView(this.wordmark, new FrameLayout.LayoutParams(0, 0));
        // 1 makes the wordmark an accessibility node, so its content description is read aloud.
        this.wordmark.setImportantForAccessibility(1);
        this.contentColumn.addView(this.titleView);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-2, -2);
        subtitleParams.topMargin = LaunchViews.dp(this, 12.0F);
        subtitleParams.bottomMargin = LaunchViews.dp(this, 24.0F);
        this.contentColumn.addView(this.subtitleView, subtitleParams);
        this.contentColumn.addView(this.createAccountButton, new LinearLayout.LayoutParams(-1, LaunchViews.dp(this, 54.0F)));
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(-1, -2);
        loginParams.topMargin = LaunchViews.dp(this, 8.0F);
        this.contentColumn.addView(this.loginPromptView, loginParams);
        LinearLayout.LayoutParams legalParams = new LinearLayout.LayoutParams(-1, -2);
        legalParams.topMargin = LaunchViews.dp(this, 6.0F);
        this.contentColumn.addView(this.legalView, legalParams);
        this.scrollView.addView(this.contentColumn, new FrameLayout.LayoutParams(-1, -2));
        this.addView(this.scrollView, new FrameLayout.LayoutParams(-1, -1));
        // An elevation of 8 dp draws these four layers above the card layer.
        for (View v : (List<View>) CollectionsKt.listOf(new View[]{this.bottomGradient, this.glowView, this.wordmark, this.scrollView})) {
            v.setTranslationZ(LaunchViews.dpF(this, 8.0F));
        }

        LaunchViews.setOnClick(() -> {
            this.callbacks.transitionToWho();
            return Unit.INSTANCE;
        }, this.createAccountButton);
        LaunchViews.setOnClick(() -> {
            AuthOverlayView.trackAuth(this.callbacks, "signin", null, null, 6);
            return Unit.INSTANCE;
        }, this.loginPromptView);
        // Runs last because it writes into views created above.
        this.bindText();
    }

    /**
     * Sets card, wordmark and layer transforms for time now, in uptime milliseconds.
     */
    public final void animate(long now) {
        if (this.getWidth() != 0 && this.heroBounds.width != 0.0F) {
            boolean animateMotion = this.getShouldAnimate();
            // One full wobble cycle every 6000 ms, counted from construction.
            double phase = (now - this.createdTime) / 6000.0 * 2.0 * Math.PI;
            int index = 0;
            for (VideoSlotView card : this.cards) {
                // Before the reveal, every card sits at spring 0: gathered on the hero, scaled to
                // 0.2 and invisible.
                float spring = this.revealStartTime < 0L ? 0.0F : (float) this.cardSprings.get(index).state.position;
                float[] bounds = this.cardBounds[index];
                // Starting rotation in -8..8 degrees, fixed per index. Index 0 gives 13 % 17 - 8 =
                // 5, and index 1 gives 110 % 17 - 8 = 0.
                float anchorOffset = (index * 97 + 13) % 17 - 8;
                float drift = animateMotion ? LaunchViews.dpF(this, 4.0F) * spring : 0.0F;
                // Distance from the card's centre to a fixed point on the hero. Because it is
                // multiplied by 1 - spring, cards start gathered at that point and reach their
                // laid-out spots when spring is 1.
                float anchorLeft = this.heroBounds.scale() * 97.234F + this.heroBounds.left - bounds[0] - bounds[2] / 2.0F;
                float remaining = 1.0F - spring;
                double wobble = index * 1.07 + phase;
                // Each card's 4 dp circular drift is phase-shifted by 1.07 rad per index, so the
                // cards do not move in step.
                card.setTranslationX((float) Math.sin(wobble) * drift + anchorLeft * remaining);
                float anchorTop = (this.heroBounds.scale() * 40.325F + this.heroBounds.top - bounds[1] - bounds[3] / 2.0F) * remaining;
                card.setTranslationY(drift * (float) Math.cos(wobble) + anchorTop);
                // Scale grows from 0.2 to 1, then is multiplied by cardScale. At spring 0.5 it is
                // 0.6.
                card.setScaleX((0.8F * spring + 0.2F) * this.cardScale);
                card.setScaleY(card.getScaleX());
                card.setRotation((card.getSlot().angle - anchorOffset) * spring + anchorOffset);
                card.setRotationX(animateMotion ? (float) this.tiltXSpring.state.position : 0.0F);
                card.setRotationY(animateMotion ? (float) this.tiltYSpring.state.position : 0.0F);
                // Fully opaque once spring passes 0.5.
                card.setAlpha(Math.min(1.0F, spring * 2.0F));
                index++;
            }

            float heroProgress = this.revealStartTime < 0L ? 0.0F : (float) this.heroSpring.state.position;
            // As heroSpring goes from 0 to 1, the wordmark moves and shrinks from the centred hero
            // to its header spot.
            this.wordmark.setTranslationX((this.wordmarkBounds.left - this.heroBounds.left) * heroProgress);
            this.wordmark.setTranslationY((this.wordmarkBounds.top - this.heroBounds.top) * heroProgress);
            this.wordmark.setScaleX((this.wordmarkBounds.width / this.heroBounds.width - 1.0F) * heroProgress + 1.0F);
            this.wordmark.setScaleY(this.wordmark.getScaleX());
            long revealStart = this.revealStartTime;
            float fadeProgress;
            if (revealStart < 0L) {
                fadeProgress = 0.0F;
            } else {
                boolean reducedMotion = Settings.Global.getFloat(this.getContext().getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F;
                // The full-screen gradient fades out while the bottom gradient fades in, over 400
                // ms, or 180 ms when the animator scale is 0.
                fadeProgress = LaunchViews.progress(now, revealStart, reducedMotion ? 180L : 400L);
            }
            this.backgroundGradient.setAlpha(1.0F - fadeProgress);
            this.bottomGradient.setAlpha(fadeProgress);
            long contentStart = this.revealStartTime;
            // Content begins fading in 340 ms after the reveal starts, over 260 ms, rising from 8
            // dp below.
            float contentProgress = contentStart < 0L ? 0.0F : LaunchViews.progress(now, contentStart + 340L, 260L);
            this.contentColumn.setAlpha(contentProgress);
            this.contentColumn.setTranslationY((1.0F - contentProgress) * LaunchViews.dpF(this, 8.0F));
        }
    }

    public final void bindText() {
        String brand = Strings.get("onboarding.brand", null, null, 6);
        this.wordmark.setContentDescription(brand);
        // The title is the trimmed hero string, a line break, then the second string.
        String title = StringsKt.trim((CharSequence) Strings.get("onboarding.hero", null, null, 6)).toString() + "\n" + Strings.get("auth.unreal", null, null, 6);
        this.titleView.setText(title);
        String body = Strings.get("onboarding.heroBody", null, null, 6);
        // Break the body after its first sentence, unless that sentence ends the text.
        Regex topSentenceBreak = new Regex("([.!?\u3002\uff01\uff1f])\\s+");
        MatchResult match = topSentenceBreak.find(body, 0);
        // For "Watch. Share more", the match ". " covers indices 5..6, before the last index 16,
        // so the text becomes "Watch.", a line break, then "Share more". For "Hi. ", the match
        // ends on the last index, so the text is kept as it is.
        if (match != null && match.getRange().getLast() < body.length() - 1) {
            IntRange range = match.getRange();
            String replacement = match.getGroupValues().get(1) + "\n";
            // The end index is exclusive, so the punctuation and all the whitespace after it are
            // replaced.
            body = StringsKt.replaceRange(body, range.getFirst(), range.getLast() + 1, replacement).toString();
        }

        this.subtitleView.setText(body);
        String createLabel = Strings.get("onboarding.createFreeAccount", null, null, 6);
        this.createAccountButton.setLabel(createLabel);
        String linkAction = Strings.get("onboarding.loginAction", null, null, 6);
        String prompt = Strings.get("onboarding.loginPrompt", null, null, 6).concat(" ");
        SpannableStringBuilder builder = new SpannableStringBuilder(prompt);
        int start = builder.length();
        builder.append(linkAction);
        Typeface semibold = ResourcesCompat.getFont(this.getContext(), R.font.launch_momo_sans_semibold);
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the semibold face covers only the appended action
        // words.
        builder.setSpan(new TypefaceSpan(semibold), start, builder.length(), 33);
        this.loginPromptView.setText(builder);
        // Copies the styled text into the description so it is read as a single label.
        this.loginPromptView.setContentDescription(this.loginPromptView.getText());
        Context context = this.getContext();
        String legalPrefix = (Strings.get("onboarding.landingLegalAgeLine", null, null, 6) + "\n" +
                Strings.get("onboarding.landingLegalAgreementPrefix", null, null, 6));
        String terms = Strings.get("onboarding.terms", null, null, 6);
        String and = Strings.get("onboarding.legalAnd", null, null, 6);
        String privacy = Strings.get("onboarding.privacyPolicy", null, null, 6);
        // Makes the terms and privacy parts into links, and taps on them go to callbacks.onLink.
        SpannableStringBuilder legal = LandingDataKt.linkify(context, legalPrefix, terms, and, privacy,
                this.callbacks::onLink);
        this.legalView.setText(legal);
    }

    /**
     * REVISIT, or an animator scale of 0, jumps straight to the end state. LOGOUT rewinds the
     * intro spring and leaves the reveal unstarted. Any other kind starts the reveal now. In every
     * case the visit is then reported, one frame is drawn and the clock starts.
     */
    public final void playTransition(TransitionKind kind) {
        boolean reducedMotion = Settings.Global.getFloat(this.getContext().getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F;
        long now = SystemClock.uptimeMillis();
        if (kind != TransitionKind.REVISIT && !reducedMotion) {
            if (kind == TransitionKind.LOGOUT) {
                this.logoutStartTime = now;
                this.transitionStartTime = now;
                this.revealStep = 0;
                this.lastFrameTime = 0L;
                SpringState state = this.introSpring;
                // Puts the intro spring at rest at position 1.
                state.position = 1.0;
                state.velocity = 0.0;
            } else {
                // The transition clock is backdated 360 ms, while the reveal itself starts now.
                this.transitionStartTime = now - 360L;
                this.startReveal(now);
            }
        } else {
            for (Spring spring : this.cardSprings) {
                Spring.snapTo(spring, 1.0);
            }

            Spring.snapTo(this.heroSpring, 1.0);
            // Backdated 1000 ms, so both fades (400 ms, and 340 + 260 ms) are already finished on
            // the first frame.
            this.revealStartTime = now - 1000L;
            this.logoutStartTime = -1L;
        }

        this.reportVisit();
        this.animate(now);
        this.frameClock.start();
    }

    /**
     * Marks the view active and notifies video playback. The welcome event fires once per view
     * instance, with the milliseconds since process start; both clocks are elapsed-realtime, so
     * deep sleep is included.
     */
    // A return to the laid-out welcome screen: it is visited again as it stands.
    public final void replay() {
        this.reportVisit();
    }

    /**
     * active is set first, so the getShouldAnimate checks in updateSensorListener see it.
     */
    public final void reportVisit() {
        this.active = true;
        if (!this.welcomeLogged) {
            this.welcomeLogged = true;
            // Milliseconds from process start to this first visit.
            long sinceStart = SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
            Double startupMs = (double) sinceStart;
            PortraitRegistry.track("welcome", MapsKt.mapOf(new Pair<>("ms", startupMs)));
        }

        MediaPlayerManager videos = this.callbacks.getVideos();
        long now = SystemClock.uptimeMillis();
        boolean reducedMotion = Settings.Global.getFloat(this.getContext().getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F;
        Object systemService = this.getContext().getSystemService("power");
        PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
        // A missing PowerManager counts as not power saving.
        boolean powerSave = powerManager != null && powerManager.isPowerSaveMode();
        videos.dispatch(new VisitEvent(now, reducedMotion, powerSave));
        this.updateSensorListener();
        this.frameClock.start();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 0 is ACTION_DOWN, so the video manager gets one touch event per gesture. The event is
        // then dispatched normally.
        if (ev.getActionMasked() == 0) {
            this.callbacks.getVideos().dispatch(new TouchEvent(SystemClock.uptimeMillis()));
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Turns the current size into bounds for the hero, wordmark and cards and into content
     * padding, then applies them with one animate frame.
     */
    public final void layoutContent() {
        if (this.getWidth() == 0) {
            return;
        }
        float density = this.getResources().getDisplayMetrics().density;
        float widthDp = this.getWidth() / density;
        float heightDp = this.getHeight() / density;
        // The hero is 250.949 x 63.708 dp, centred in the view.
        this.heroBounds = new Bounds(this.getWidth() / 2.0F - LaunchViews.dpF(this, 250.949F) / 2.0F,
                this.getHeight() / 2.0F - LaunchViews.dpF(this, 63.708F) / 2.0F, LaunchViews.dpF(this, 250.949F));
        float minTop = LaunchViews.dpF(this, 54.0F);
        float insetTop = this.callbacks.getInsetTop();
        // The wordmark's header row starts at least 54 dp down, or 8 dp below the top inset if
        // that is lower.
        float topY = Math.max(minTop, LaunchViews.dpF(this, 8.0F) + insetTop);
        // Fits a 260 x 72 box into 100 x 28 dp: min(0.3846, 0.3889) = 0.3846.
        float wordmarkScale = Math.min(100.0F / 260.0F, 28.0F / 72.0F);
        float wordmarkInset = 4.0F * wordmarkScale;
        // On a 390 dp wide screen: left = 0 + 145 + 1.54 = 146.54 dp, width = 96.5 dp, and top
        // sits 1.69 dp below topY.
        this.wordmarkBounds = new Bounds(LaunchViews.dpF(this, (100.0F - 260.0F * wordmarkScale) / 2.0F + (widthDp - 100.0F) / 2.0F + wordmarkInset),
                LaunchViews.dpF(this, (28.0F - 72.0F * wordmarkScale) / 2.0F + wordmarkInset) + topY,
                LaunchViews.dpF(this, wordmarkScale * 250.949F));
        ViewGroup.LayoutParams layoutParams = this.wordmark.getLayoutParams();
        FrameLayout.LayoutParams wordmarkParams = (FrameLayout.LayoutParams) layoutParams;
        // The wordmark view spans the hero plus its pad on every side, so its drawing can extend
        // past the hero.
        wordmarkParams.width = MathKt.roundToInt(this.wordmark.getPad() * 2.0F + this.heroBounds.width);
        wordmarkParams.height = MathKt.roundToInt(this.wordmark.getPad() * 2.0F + this.heroBounds.scale() * 63.708F);
        wordmarkParams.leftMargin = MathKt.roundToInt(this.heroBounds.left - this.wordmark.getPad());
        wordmarkParams.topMargin = MathKt.roundToInt(this.heroBounds.top - this.wordmark.getPad());
        this.wordmark.setLayoutParams(wordmarkParams);
        // The glow is centred on the same hero point that the cards gather at.
        this.glowView.setCx(this.heroBounds.scale() * 97.234F + this.heroBounds.left);
        this.glowView.setCy(this.heroBounds.scale() * 40.325F + this.heroBounds.top);
        boolean wide = widthDp >= 600.0F;
        float titleSize = wide ? 36.0F : 42.0F;
        Typeface displayFont = ResourcesCompat.getFont(this.getContext(), R.font.launch_momo_display);
        LaunchViews.applyTextStyle(this.titleView, titleSize, displayFont, -1, wide ? 43.0F : 46.0F, -1.0F);
        // Height in dp left for cards below the content, never less than 1.
        float contentDown = Math.max(1.0F, heightDp - 344.0F);
        // Wide layouts scale the card field from a 402 x 412 dp reference area.
        this.cardScale = wide ? Math.max(widthDp / 402.0F, contentDown / 412.0F) : 1.0F;
        // Wide layouts clip the cards to a band from 88 dp down, contentDown dp tall. For example,
        // 800 x 1000 dp gives contentDown 656 and cardScale max(1.99, 1.59) = 1.99.
        Rect clip = wide ? new Rect(0, LaunchViews.dp(this, 88.0F), this.getWidth(), LaunchViews.dp(this, contentDown + 88.0F)) : null;
        this.cardLayer.setClipBounds(clip);
        int index = 0;
        for (VideoSlotView view : this.cards) {
            CardSlot slot = view.getSlot();
            float left;
            if (wide) {
                float halfWidth = slot.width / 2.0F;
                // Wide: maps the slot centre from a 390 dp reference to 402 dp, centres it on 201,
                // scales it, then centres the field on the screen.
                left = ((slot.left + halfWidth) * 402.0F / 390.0F - 201.0F) * this.cardScale + widthDp / 2.0F - halfWidth;
            } else {
                // Narrow: shifts each slot by its centre's share of the extra width. Slot left 20
                // and width 100 on a 412 dp screen gives 20 + 70 x 22 / 390 = 23.95.
                left = slot.left + (slot.width / 2.0F + slot.left) * (widthDp - 390.0F) / 390.0F;
            }
            float top;
            if (wide) {
                float halfHeight = slot.height / 2.0F;
                // Wide: 30% of the unused height goes above the card field, which starts 88 dp
                // down.
                top = (slot.top * 874.0F / 844.0F + halfHeight - 100.0F) * this.cardScale + ((contentDown - this.cardScale * 412.0F) * 0.3F + 88.0F) - halfHeight;
            } else {
                // Narrow: top scales with height relative to 844 dp, so top 100 on a 900 dp screen
                // becomes 106.6.
                top = slot.top + (heightDp - 844.0F) * slot.top / 844.0F;
            }
            // Stored in pixels for animate, which uses these values to aim each card at the hero.
            this.cardBounds[index] = new float[]{LaunchViews.dpF(this, left), LaunchViews.dpF(this, top), LaunchViews.dpF(this, slot.width), LaunchViews.dpF(this, slot.height)};
            ViewGroup.LayoutParams cardLayoutParams = view.getLayoutParams();
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardLayoutParams;
            cardParams.width = LaunchViews.dp(this, slot.width);
            cardParams.height = LaunchViews.dp(this, slot.height);
            cardParams.leftMargin = MathKt.roundToInt(LaunchViews.dpF(this, left));
            cardParams.topMargin = MathKt.roundToInt(LaunchViews.dpF(this, top));
            view.setLayoutParams(cardParams);
            index++;
        }

        // Keeps the content at most 410 dp wide, with at least 28 dp on each side.
        int horizontal = Math.max(LaunchViews.dp(this, 28.0F), (this.getWidth() - LaunchViews.dp(this, 410.0F)) / 2);
        float minPaddingTop = LaunchViews.dpF(this, 120.0F);
        float topInset = this.callbacks.getInsetTop();
        // Top and bottom padding clear the system insets plus a margin, with fixed minimums of 120
        // dp and 40 dp.
        int paddingTop = MathKt.roundToInt(Math.max(minPaddingTop, LaunchViews.dpF(this, 60.0F) + topInset));
        float minPaddingBottom = LaunchViews.dpF(this, 40.0F);
        float bottomInset = this.callbacks.getInsetBottom();
        int paddingBottom = MathKt.roundToInt(Math.max(minPaddingBottom, LaunchViews.dpF(this, 6.0F) + bottomInset));
        this.contentColumn.setPadding(horizontal, paddingTop, horizontal, paddingBottom);
        this.requestLayout();
        // Re-applies transforms so they match the new bounds.
        this.animate(SystemClock.uptimeMillis());
    }

    /**
     * True only when the view is active and shown, the animator duration scale is non-zero, and
     * power saving is off.
     */
    public final boolean getShouldAnimate() {
        if (this.active && this.isShown()) {
            if (Settings.Global.getFloat(this.getContext().getContentResolver(), "animator_duration_scale", 1.0F) != 0.0F) {
                Object systemService = this.getContext().getSystemService("power");
                PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
                if (powerManager == null || !powerManager.isPowerSaveMode()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Sends every card spring and the hero spring toward 1, and records the start time that
     * animate measures fades from.
     */
    public final void startReveal(long startTime) {
        this.revealStartTime = startTime;
        Iterator<Spring> iterator = this.cardSprings.iterator();

        while (iterator.hasNext()) {
            iterator.next().target = 1.0;
        }

        this.heroSpring.target = 1.0;
        this.wordmark.setHeartScale(1.0F);
    }

    public final boolean getActive() {
        return this.active;
    }

    public final List<VideoSlotView> getCards() {
        return this.cards;
    }

    public final HeartView getWordmark() {
        return this.wordmark;
    }

    /**
     * Registers or unregisters the tilt listener only when getShouldAnimate disagrees with
     * sensorRegistered.
     */
    public final void updateSensorListener() {
        Object systemService = this.getContext().getSystemService("sensor");
        SensorManager manager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        if (manager != null) {
            boolean shouldRegister = this.getShouldAnimate();
            if (shouldRegister != this.sensorRegistered) {
                this.sensorRegistered = shouldRegister;
                if (!shouldRegister) {
                    manager.unregisterListener(this);
                    // Zeroing tilt keeps the last tilt offsets from lingering after listening
                    // stops.
                    this.tilt = new float[]{0.0F, 0.0F};
                } else {
                    // Cleared so the first reading after registering becomes the neutral pose.
                    this.baseOrientation = null;
                    // Sensor type 15: game rotation vector.
                    Sensor sensor = manager.getDefaultSensor(15);
                    if (sensor != null) {
                        // 1 is SENSOR_DELAY_GAME.
                        manager.registerListener(this, sensor, 1);
                    }
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimationRunner runner = this.frameClock;
        // Stops the frame clock and advances its generation counter.
        runner.running = false;
        runner.generation++;
        Object systemService = this.getContext().getSystemService("sensor");
        SensorManager manager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        if (manager != null) {
            manager.unregisterListener(this);
        }

        // Cleared so a later updateSensorListener call registers the listener again.
        this.sensorRegistered = false;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] rotationMatrix = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // orientation holds azimuth, pitch and roll in radians, and only pitch and roll are used.
        SensorManager.getOrientation(rotationMatrix, orientation);
        float[] baseline = this.baseOrientation;
        if (baseline == null) {
            baseline = new float[]{orientation[1], orientation[2]};
            this.baseOrientation = baseline;
        }
        // Offsets from the baseline are multiplied by 12 and clamped to -3..3. A 0.1 rad pitch
        // gives 1.2, and 0.3 rad gives 3.6, clamped to 3.
        this.tilt = new float[]{RangesKt.coerceIn((orientation[1] - baseline[0]) * 12.0F, -3.0F, 3.0F), RangesKt.coerceIn((orientation[2] - baseline[1]) * 12.0F, -3.0F, 3.0F)};
        this.frameClock.start();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Posted so that layoutContent runs after this callback returns and reads the new width
        // and height.
        this.post(new Runnable() {
            public final void run() {
                OnboardingLandingView.this.layoutContent();
            }
        });
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Ignored until the first visit. 0 is VISIBLE, and only then is the frame clock restarted,
        // while the sensor listener follows getShouldAnimate in both cases.
        if (this.active) {
            this.callbacks.getVideos().dispatch(new VisibilityEvent(SystemClock.uptimeMillis(), visibility == 0));
            this.updateSensorListener();
            if (visibility == 0) {
                this.frameClock.start();
            }
        }
    }
}
