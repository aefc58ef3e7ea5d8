/*
 * Native view for React Native that shows a window of a profile list as three stacked
 * SwipeCardView children, with the front card at index 0 and a dislike and a like button laid out
 * beneath them. Props arrive through the setters. Profile and index changes go through
 * refreshDeck, which either rebinds changed cards in place or rebinds the whole window from
 * deckStartIndex, while size props only request a new layout. Touches on the front card move the
 * deck through IDLE, DRAGGING, SNAPPING_BACK and FLYING_OFF, and every change goes through
 * setDeckState and is reported as an onDeckStateChange event. flyAnimator and snapAnimator are
 * shared by the touch, button and reset paths, which is why those paths cancel running animators
 * before starting their own.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * Card i always shows profiles[deckStartIndex + i], or nothing past the end of the list. Only
 * indices 0 and 1 are ever interactive or visible, and index 0 is the card that is dragged, flown
 * off or snapped back.
 */
public final class CardDeckView extends FrameLayout {
    /**
     * Full list from the props; the three cards only show a window of it.
     */
    public List<DeckProfile> profiles;
    /**
     * Kept within 1..3 by setVisibleCount, which also refreshes the deck.
     */
    public int visibleCount;
    public boolean showNativeActionButtons;
    public List<String> prefetchUrls;
    public boolean muted;
    public boolean videoPaused;
    /**
     * These three sizes are pixels. The constructor sets them from dp at the density of that
     * moment, and each of their setters requests a new layout.
     */
    public int actionButtonsBottomOffset;
    public int actionButtonSize;
    public int actionButtonGap;
    public boolean likeButtonEnabled;
    public boolean dislikeButtonEnabled;
    public String countdown;
    public int bottomInset;
    public int bottomNavHeight;
    public boolean separateDetails;
    public boolean detailOpen;
    /**
     * blockLeft, swipeLocked and requiresAuth are only read by flyOffCard, where they turn a swipe
     * into a snap back that carries an event name.
     */
    public boolean blockLeft;
    public boolean swipeLocked;
    public boolean requiresAuth;

    /**
     * Holds exactly three cards for the life of the view. Index 0 is the front card, and
     * bringButtonsToFront keeps that child order on screen.
     */
    public final ArrayList<SwipeCardView> cards;
    public final DeckActionButton dislikeButton;
    public final DeckActionButton likeButton;

    /**
     * Index in profiles of the card at position 0. refreshDeck, resetDeck and resetCurrentCard
     * copy currentIndex into it before a full rebind.
     */
    public int deckStartIndex;

    /**
     * Assigned only in setDeckState outside the constructor, so every state change also sends an
     * event.
     */
    public DeckState deckState;
    public ValueAnimator flyAnimator;
    /**
     * Holds the swipe-up animator as well as the snap-back one, so cancelling it stops whichever
     * is running.
     */
    public ValueAnimator snapAnimator;

    /**
     * Event name that SnapBackEndListener receives. While it is non-null, a new touch cannot grab
     * a card that is snapping back.
     */
    public String pendingSwipeAction;
    public int currentIndex;

    /**
     * Raw touch X minus the card's translation at touch-down, so a drag that starts on a moved
     * card continues from where the card is instead of jumping.
     */
    public float dragStartX;
    public float dragStartY;
    /**
     * View-local Y at touch-down. It decides the sign of the rotation during a move.
     */
    public float dragStartTouchY;
    /**
     * Makes the threshold haptic fire once per crossing. It is re-armed when progress drops below
     * 1.
     */
    public boolean hapticFired;

    /**
     * Obtained on touch-down and recycled on up or cancel, then set to null.
     */
    public VelocityTracker velocityTracker;
    public boolean enableNativeVideo;

    /**
     * Ids whose prefetch has already been posted. add returns false for an id seen before, so each
     * id is scheduled only once.
     */
    public final LinkedHashSet<String> prefetchedIds;

    public CardDeckView(ThemedReactContext context) {
        super(context);

        this.profiles = CollectionsKt.emptyList();
        this.visibleCount = 3;
        this.showNativeActionButtons = true;
        this.prefetchUrls = CollectionsKt.emptyList();
        // Values are converted with toPx, which truncates. For example, 16 dp at density 2.625
        // gives 42 px.
        this.actionButtonsBottomOffset = this.toPx(16);
        this.actionButtonSize = this.toPx(56);
        this.actionButtonGap = this.toPx(24);
        this.likeButtonEnabled = true;
        this.dislikeButtonEnabled = true;
        this.countdown = "";
        ArrayList<SwipeCardView> list = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            list.add(new SwipeCardView(context));
        }

        this.cards = list;
        this.dislikeButton = new DeckActionButton(context, ButtonSide.LEFT);
        this.likeButton = new DeckActionButton(context, ButtonSide.RIGHT);
        this.deckState = DeckState.IDLE;
        this.prefetchedIds = new LinkedHashSet<>();
        // Lets translated and rotated cards draw outside this view's bounds during a drag or
        // fly-off.
        this.setClipChildren(false);
        // Back cards are added first so the front card ends up on top.
        Iterator<SwipeCardView> iterator = CollectionsKt.asReversed(this.cards).iterator();

        while (iterator.hasNext()) {
            SwipeCardView it = iterator.next();
            this.addView((View) it);
        }
        // The buttons are added after the cards, so they draw above every card.
        this.dislikeButton.setOnClickListener(new ActionClickListener(this, 0));
        this.likeButton.setOnClickListener(new ActionClickListener(this, 1));
        this.addView((View) this.dislikeButton);
        this.addView((View) this.likeButton);
        // With the defaults (buttons shown, detail closed) both buttons start VISIBLE.
        this.updateButtonVisibility();
    }

    /**
     * Static entry point that returns a deck to IDLE through setDeckState, so the state-change
     * event fires.
     */
    public static final void markIdle(CardDeckView view) {
        view.setDeckState(DeckState.IDLE);
    }

    /**
     * Linear interpolation. For example, lerp(10, 20, 0.25) = 2.5 + 10 = 12.5.
     */
    public static float lerp(float from, float to, float fraction) {
        return (to - from) * fraction + from;
    }

    /**
     * Setting the same state again does nothing and emits nothing. The name is picked by ordinal,
     * so it depends on the declaration order of the DeckState constants. The field is updated
     * before the switch, so a state with no case still changes but sends no event.
     */
    private final void setDeckState(DeckState deckState) {
        if (this.deckState == deckState) {
            return;
        }

        this.deckState = deckState;
        WritableMap map = Arguments.createMap();
        String stateName;
        switch (this.deckState.ordinal()) {
            case 0:
                stateName = "idle";
                break;
            case 1:
                stateName = "dragging";
                break;
            case 2:
                stateName = "snappingBack";
                break;
            case 3:
                stateName = "flyingOff";
                break;
            default:
                return;
        }

        map.putString("state", stateName);
        this.emitEvent("onDeckStateChange", map);
    }

    /**
     * Refreshes each bound card's presentation without rebinding it. Only the front card gets the
     * detail button test id, tags and video state are pushed again, and the badge alpha is reset
     * to 0 at the card's current offset. Cards with no profile are skipped, then visibility and
     * detail flags are reapplied to all cards.
     */
    public final void layoutCards() {
        int position = 0;

        for (SwipeCardView it : cards) {
            int index = position++;
            String testId = null;
            it.getProfile();
            // The same split as in bind: cards 0 and 1 are interactive, and only card 0 is
            // primary.
            boolean interactive = index <= 1;
            boolean primary = (index == 0);
            boolean enableNativeVideo = this.enableNativeVideo;
            boolean muted = this.muted;
            boolean videoPaused = this.videoPaused;
            DeckCallback callback = new DeckCallback(this, 2);
            DeckProfile profile = it.profile;
            if (profile != null) {
                DetailButton detailButton = it.detailButton;
                if (primary) {
                    testId = "tinder-card-detail-button";
                }
                detailButton.testId = testId;
                it.setTags(profile.tags);
                it.updateVideo(profile,
                        interactive,
                        primary,
                        enableNativeVideo,
                        muted,
                        videoPaused,
                        callback);
                it.updateBadgeAlpha(0.0F, it.getTranslationX());
            }
        }

        this.updateCardVisibility();
        this.updateCardDetails();
    }

    /**
     * Animates the front card back to rest over 520 ms with a linear 0 to 1 fraction, and
     * SnapBackUpdateListener turns that fraction into positions. action is an event name that
     * SnapBackEndListener gets at the end, or null for a plain snap back. Nothing happens when the
     * list of cards is empty.
     */
    public final void animateSnapBack(String action, float velocity) {
        SwipeCardView card = CollectionsKt.firstOrNull(cards);
        if (card == null) {
            return;
        }

        DeckProfile profile = card.getProfile();
        String profile_id = profile != null ? profile.id : null;
        float tx = card.getTranslationX();
        float ty = card.getTranslationY();
        float rotation = card.getRotation();
        // Offsets of half a pixel or less count as already at rest. Such a card gets zero initial
        // velocity and animating is false.
        boolean animating = Math.abs(tx) > 0.5F;
        SwipeDirection direction = null;

        // direction stays null when the card is exactly centered.
        if (tx < 0.0f) {
            direction = SwipeDirection.LEFT;
        } else if (tx > 0.0f) {
            direction = SwipeDirection.RIGHT;
        }

        ValueAnimator snapAnimator = this.snapAnimator;
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }

        // The running snap animator and any view property animation are cancelled first, so only
        // the new animator moves the card.
        card.animate().cancel();
        // Set before the state change. onTouchEvent reads it to refuse a new grab while a snap
        // back carries an action.
        this.pendingSwipeAction = action;

        this.setDeckState(DeckState.SNAPPING_BACK);
        float initialVelocity = 0.0F;
        if (Math.abs(tx) > 0.5F) {
            // Velocity is scaled by the offset and clamped. For example, 2000 px/s at tx 100 gives
            // 20, and 2000 px/s at tx 20 gives 100, which is clamped to 40.
            initialVelocity = RangesKt.coerceIn(velocity / tx, -40.0f, 40.0f);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(520L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SnapBackUpdateListener(this, initialVelocity, tx, ty, card, rotation, animating,
                direction));
        animator.addListener(new SnapBackEndListener(this, card, action, profile_id));
        animator.start();
        this.snapAnimator = animator;
    }

    /**
     * The button on the swipe side gets the drag progress, and the opposite button loses up to 28%
     * of its base alpha. For example, a right swipe at progress 0.5 sets the dislike alpha to 1 ×
     * 0.86 = 0.86 when enabled, or 0.45 × 0.86 ≈ 0.39 when disabled. A null direction leaves both
     * buttons at progress 0 and their base alpha.
     */
    public final void updateButtonDrag(SwipeDirection direction, float t) {
        float progress = RangesKt.coerceIn(t, 0.0f, 1.0f);
        float dislikeProgress = direction == SwipeDirection.LEFT ? progress : 0.0f;
        float likeProgress = direction == SwipeDirection.RIGHT ? progress : 0.0f;
        float dislikeBaseAlpha = dislikeButtonEnabled ? 1.0f : 0.45f;
        float likeBaseAlpha = likeButtonEnabled ? 1.0f : 0.45f;

        dislikeButton.setProgress(dislikeProgress);
        likeButton.setProgress(likeProgress);
        dislikeButton.setAlpha(dislikeBaseAlpha * (direction == SwipeDirection.RIGHT ? 1.0f - progress * 0.28f : 1.0f));
        likeButton.setAlpha(likeBaseAlpha * (direction == SwipeDirection.LEFT ? 1.0f - progress * 0.28f : 1.0f));

    }

    /**
     * Only cards 0 and 1 that have a profile are VISIBLE (0). Card 2 and empty cards are INVISIBLE
     * (4), so they keep their layout but are not drawn.
     */
    public final void updateCardVisibility() {
        int position = 0;

        for (SwipeCardView it : cards) {
            int index = position++;
            it.setVisibility(it.getProfile() != null && index <= 1 ? 0 : 4);
        }

    }

    /**
     * Details are hidden on every card when they are shown separately, and otherwise only on the
     * front card while the detail is open. Button visibility depends on detailOpen too, so it is
     * updated here.
     */
    public final void updateCardDetails() {
        int position = 0;

        for (SwipeCardView it : cards) {
            int index = position++;
            it.setSeparateDetails(this.separateDetails);
            boolean hidden = this.separateDetails || this.detailOpen && index == 0;
            it.setInfoHidden(hidden);
        }

        this.updateButtonVisibility();
    }

    /**
     * p runs from 0 at rest to 1 when the front card reaches the swipe threshold. Each back card i
     * moves from its rest slot (scale 1 − 0.045·i, raised 12 dp·i) toward the slot of card i − 1,
     * and its dim fades from 0.08 to 0. For example, at density 2, card 1 goes from scale 0.955
     * and ty −24 px at p 0, to 0.9775 and −12 px at p 0.5, to 1 and 0 at p 1. The front card is
     * left as it is.
     */
    public final void applyStackProgress(float p) {
        int position = 0;

        for (SwipeCardView it : this.cards) {
            int index = position++;
            if (index != 0) {
                float targetScaleX = 1.0f - (float) index * 0.045f;
                float promotedScale = 1.0f - (float) Math.max(0, index - 1) * 0.045f;
                float targetTranslationY = (float) index * -12.0f * getResources().getDisplayMetrics().density;
                float promotedTranslationY = (float) Math.max(0, index - 1) * -12.0f
                        * getResources().getDisplayMetrics().density;
                it.setScaleX((promotedScale - targetScaleX) * p + targetScaleX);
                it.setScaleY(it.getScaleX());
                it.setTranslationY((promotedTranslationY - targetTranslationY) * p + targetTranslationY);
                it.setDim((1.0f - p) * 0.08f);
            }
        }
    }

    /**
     * Applies the drag to the front card, then derives the button feedback and the back-card stack
     * from the same progress. A tx of exactly 0 gives a null direction, so neither button is
     * highlighted.
     */
    public final void updateDrag(float tx, float ty, float rotation, float progress) {
        SwipeCardView front = cards.get(0);
        front.setTranslationX(tx);
        front.setTranslationY(ty);
        front.setRotation(rotation);
        front.updateBadgeAlpha(progress, tx);

        SwipeDirection direction = null;
        if (tx < 0) {
            direction = SwipeDirection.LEFT;
        } else if (tx > 0) {
            direction = SwipeDirection.RIGHT;
        } else {
            direction = null;
        }
        updateButtonDrag(direction, progress);
        applyStackProgress(progress);

        // The haptic tap fires on the first update at full progress and does not fire again until
        // progress falls below 1 and reaches it once more.
        boolean thresholdReached = progress >= 1.0F;
        if (thresholdReached && !hapticFired) {
            hapticFired = true;
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            return;
        }
        if (!thresholdReached) {
            hapticFired = false;
        }
    }

    public final int getActionButtonGap() {
        return actionButtonGap;
    }

    public final int getActionButtonSize() {
        return actionButtonSize;
    }

    public final int getActionButtonsBottomOffset() {
        return actionButtonsBottomOffset;
    }

    public final boolean getBlockLeft() {
        return blockLeft;
    }

    public final int getBottomInset() {
        return bottomInset;
    }

    public final int getBottomNavHeight() {
        return bottomNavHeight;
    }

    public final String getCountdown() {
        return countdown;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final boolean getDetailOpen() {
        return detailOpen;
    }

    public final boolean getDislikeButtonEnabled() {
        return dislikeButtonEnabled;
    }

    public final boolean getEnableNativeVideo() {
        return enableNativeVideo;
    }

    public final boolean getLikeButtonEnabled() {
        return likeButtonEnabled;
    }

    public final boolean getMuted() {
        return muted;
    }

    public final List<String> getPrefetchUrls() {
        return prefetchUrls;
    }

    public final List<DeckProfile> getProfiles() {
        return profiles;
    }

    public final boolean getRequiresAuth() {
        return requiresAuth;
    }

    public final boolean getSeparateDetails() {
        return separateDetails;
    }

    public final boolean getShowNativeActionButtons() {
        return showNativeActionButtons;
    }

    public final boolean getVideoPaused() {
        return videoPaused;
    }

    public final int getVisibleCount() {
        return visibleCount;
    }

    /**
     * Removed from the message queue and cleared by rebindCards and onDetachedFromWindow.
     */
    public Runnable pendingRunnable;

    /**
     * Full rebind. Each card is reset to a neutral transform and bound to profiles[deckStartIndex
     * + i], or to null past the end. For example, with 5 profiles and deckStartIndex 4, card 0
     * shows profile 4 and cards 1 and 2 get null, so updateCardVisibility hides them. Child order,
     * visibility, details, stack, buttons and prefetch are then brought in line with the new
     * bindings.
     */
    public final void rebindCards() {
        Runnable runnable = pendingRunnable;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        pendingRunnable = null;
        int count = 0;
        profiles.size();

        for (SwipeCardView card : cards) {
            int idx = count++;
            DeckProfile profile = CollectionsKt.getOrNull(profiles, deckStartIndex + idx);

            // A running property animation would otherwise keep writing over the reset transform.
            card.animate().cancel();
            card.setTranslationX(0.0F);
            card.setTranslationY(0.0F);
            card.setRotation(0.0F);
            card.setAlpha(1.0F);
            card.setScaleX(1.0F);
            card.setScaleY(1.0F);

            card.bind(
                    CollectionsKt.getOrNull(profiles, deckStartIndex + idx),
                    idx <= 1,
                    idx == 0,
                    enableNativeVideo,
                    muted,
                    this.videoPaused,
                    new DeckCallback(this, 3),
                    new DeckCallback(this, 4));
        }
        bringButtonsToFront();
        updateCardVisibility();
        updateCardDetails();
        applyStackProgress(0.0F);
        resetButtonAlpha();
        prefetchCurrentCard();
    }

    /**
     * Calls bringToFront on card 2, then card 1, then card 0, then both buttons. The result is
     * that the front card sits above the back cards and the buttons sit above all cards.
     */
    public final void bringButtonsToFront() {
        Iterator iterator = CollectionsKt.asReversed(this.cards).iterator();

        while (iterator.hasNext()) {
            SwipeCardView it = (SwipeCardView) iterator.next();
            it.bringToFront();
        }

        this.dislikeButton.bringToFront();
        this.likeButton.bringToFront();
    }

    /**
     * Cancels only the two value animators. Callers cancel card view animations separately where
     * they need to.
     */
    public final void cancelAnimations() {
        ValueAnimator animator = this.flyAnimator;
        if (animator != null) {
            animator.cancel();
        }

        animator = this.snapAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * With separate details, the card height leaves room for the button row and a 16 dp gap, and
     * never drops below 0. For example, at density 2 a height of 1600 with offset 32, size 112 and
     * gap 32 gives 1424. Otherwise the height is unchanged.
     */
    public final int adjustHeightForDetail(int height) {
        if (separateDetails) {
            return Math.max(0, height - actionButtonsBottomOffset - actionButtonSize - toPx(16));
        }
        return height;
    }

    /**
     * Sends a DeckEvent through React's dispatcher for this view's id. The event is silently
     * dropped when the context is not a ReactContext or no dispatcher is found.
     */
    public final void emitEvent(String name, WritableMap payload) {
        Context context = getContext();
        ReactContext reactContext = context instanceof ReactContext ? (ReactContext) context : null;
        if (reactContext == null) {
            return;
        }

        EventDispatcher dispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, getId());
        if (dispatcher == null) {
            return;
        }

        dispatcher.dispatchEvent(new DeckEvent(UIManagerHelper.getSurfaceId(this), getId(), name, payload));
    }

    public final int toPx(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The payload is a single profileId string.
     */
    public final void emitProfileId(String name, String profileId) {
        WritableMap map = Arguments.createMap();
        map.putString("profileId", profileId);
        emitEvent(name, map);
    }

    /**
     * The layout block is added only when the front card shows the requested profile. Its values
     * are offsets in dp measured from the top card through SwipeCardView.relativeTop, with tagsTop
     * shifted down by 6 and descriptionHeight taken from the bio view's height. Without a match,
     * the event carries only the id and the source.
     */
    public final void emitOpenDetail(String profileId, String source) {
        WritableMap payload = Arguments.createMap();
        payload.putString("profileId", profileId);
        payload.putString("source", source);

        SwipeCardView topCard = CollectionsKt.firstOrNull(cards);
        if (topCard != null && Objects.equals(topCard.getProfile() != null ? topCard.getProfile().id : null, profileId)) {
            WritableMap layout = Arguments.createMap();
            float density = topCard.getResources().getDisplayMetrics().density;

            Pair<String, Float>[] fractions = new Pair[]{
                    new Pair("titleTop", SwipeCardView.relativeTop(topCard, density, topCard.nameView)),
                    new Pair("subtitleTop", SwipeCardView.relativeTop(topCard, density, topCard.subtitleView)),
                    new Pair("tagsTop", SwipeCardView.relativeTop(topCard, density, topCard.tagsView) + 6.0f),
                    new Pair("descriptionTop", SwipeCardView.relativeTop(topCard, density, topCard.bioView)),
                    new Pair("descriptionHeight", (float) topCard.bioView.getHeight() / density),
                    new Pair("detailButtonTop", SwipeCardView.relativeTop(topCard, density, topCard.detailButton))
            };
            // The six keys are distinct, so the map holds every entry, and each value is written
            // as a double.
            for (Map.Entry<String, Float> entry : MapsKt.mapOf(fractions).entrySet()) {
                layout.putDouble(entry.getKey(), (double) ((Number) entry.getValue()).floatValue());
            }

            payload.putMap("layout", layout);
        }

        emitEvent("onOpenDetail", payload);
    }

    /**
     * The pending runnable, both animators and every card's video are stopped before the view
     * leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        this.pendingRunnable = null;
        cancelAnimations();

        for (SwipeCardView card : cards) {
            card.stopVideo();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Every card fills the width, with a height cut by adjustHeightForDetail. The two buttons are
     * centered as a pair. For example, at width 1080 with size 147 and gap 63, the pair is 357 px
     * wide and starts at x 361. The button frames are 30 dp taller than wide, and the extra height
     * reaches below the line that sits actionButtonsBottomOffset above the bottom inset and nav
     * bar.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (SwipeCardView card : cards)
            card.layout(0, 0, getWidth(), adjustHeightForDetail(getHeight()));

        int buttonsWidth = (actionButtonSize * 2) + actionButtonGap;
        int buttonsLeft = (getWidth() - buttonsWidth) / 2;
        int buttonsHeight = actionButtonSize + toPx(30);
        int buttonsTop = getHeight() - bottomInset - bottomNavHeight - actionButtonsBottomOffset - actionButtonSize;

        dislikeButton.layout(buttonsLeft, buttonsTop, buttonsLeft + actionButtonSize, buttonsTop + buttonsHeight);
        likeButton.layout(
                buttonsLeft + actionButtonSize + actionButtonGap,
                buttonsTop,
                buttonsLeft + (actionButtonSize * 2) + actionButtonGap,
                buttonsTop + buttonsHeight
        );

        // The rest pose is applied only when idle, so a layout pass during a drag or animation
        // does not snap the back cards back.
        if (deckState == DeckState.IDLE) {
            applyStackProgress(0.0F);
        }
        // Runs on every layout. Ids that were already prefetched are skipped.
        prefetchCurrentCard();
    }

    /**
     * super measures all children first and sets this view's size. The cards are then measured
     * again, with an exact height reduced for separate details, and the buttons get exact sizes
     * that match the frames in onLayout.
     */
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        if (separateDetails) {
            heightSpec = MeasureSpec.makeMeasureSpec(adjustHeightForDetail(getMeasuredHeight()), MeasureSpec.EXACTLY);
        }

        for (SwipeCardView card : (List<SwipeCardView>) cards) {
            measureChild(card, widthSpec, heightSpec);
        }
        int buttonSizeSpec = MeasureSpec.makeMeasureSpec(actionButtonSize, MeasureSpec.EXACTLY);
        int buttonHeightSpec = MeasureSpec.makeMeasureSpec(actionButtonSize + toPx(30), MeasureSpec.EXACTLY);

        dislikeButton.measure(buttonSizeSpec, buttonHeightSpec);
        likeButton.measure(buttonSizeSpec, buttonHeightSpec);
    }

    /**
     * Only the front card can be dragged, and only when it has a profile. Action codes 0, 1, 2 and
     * 3 are MotionEvent DOWN, UP, MOVE and CANCEL.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float translationX;
        float translationY;

        SwipeCardView topCard = CollectionsKt.firstOrNull(cards);
        if (topCard == null || topCard.getProfile() == null) {
            return false;
        }

        int action = event.getActionMasked();
        switch (action) {
            case 0:
                // A second down during a drag is refused. During a fly-off past its halfway point,
                // end() runs the end listener at once, and the new drag starts only if that left
                // the deck IDLE with a bound front card. Earlier in the fly-off the touch is
                // refused.
                switch (deckState) {
                    case DRAGGING:
                        return false;

                    case FLYING_OFF:
                        ValueAnimator animator = flyAnimator;
                        if (animator == null || animator.getAnimatedFraction() < 0.5f) {
                            return false;
                        }

                        animator.end();

                        if (deckState != DeckState.IDLE) {
                            return false;
                        }

                        topCard = CollectionsKt.firstOrNull(cards);
                        if ((topCard != null ? topCard.getProfile() : null) == null) {
                            return false;
                        }
                        break;
                    // A snap back that carries an action is left to finish. A plain one is
                    // cancelled so the card can be caught mid-way.
                    case SNAPPING_BACK:
                        if (pendingSwipeAction != null) {
                            return false;
                        }

                        ValueAnimator animator1 = this.snapAnimator;
                        if (animator1 != null) {
                            animator1.cancel();
                        }

                        snapAnimator = null;
                        break;
                }

                // Keeps parent views from taking the gesture until up or cancel releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                SwipeCardView front = CollectionsKt.first(this.cards);
                setDeckState(DeckState.DRAGGING);
                this.dragStartX = event.getRawX() - front.getTranslationX();
                // The move handler damps vertical motion by 0.35, so the stored offset divides by
                // it. For example, a translationY of 7 stores an offset of 20 above rawY, and 20 ×
                // 0.35 gives back 7, so the card does not jump.
                this.dragStartY = event.getRawY() - front.getTranslationY() / 0.35f;
                this.dragStartTouchY = event.getY();
                this.hapticFired = false;
                VelocityTracker tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
                this.velocityTracker = tracker;
                return true;
            // Cancel is handled exactly like a release.
            case 1:
            case 3:
                if (deckState != DeckState.DRAGGING) {
                    return false;
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                }
                float velocityX = 0.0f;
                float velocityY = 0.0f;
                if (velocityTracker != null) {
                    velocityX = velocityTracker.getXVelocity();
                }
                if (velocityTracker != null) {
                    velocityY = velocityTracker.getYVelocity();
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                // translationY here is the undamped vertical distance, and z is the upward
                // distance, which is positive when the finger moved up.
                translationX = event.getRawX() - dragStartX;
                translationY = event.getRawY() - dragStartY;
                float z = -translationY;
                float density = getResources().getDisplayMetrics().density;
                // A mostly vertical upward drag returns the card to the center instead of swiping it.
                boolean shouldSnap = z > 0.0f
                        && Math.abs(translationX) <= (0.58f * z)
                        && (z > (80.0f * density) || ((-velocityY) > (800.0f * density) && z > (density * 24.0f)));
                // For example, at density 2, moving 200 px up and 100 px sideways passes (100 ≤
                // 116, and 200 > 160). So does 60 px up at 2000 px/s upward (above 1600, and 60 >
                // 48).
                if (shouldSnap) {
                    SwipeCardView top = CollectionsKt.firstOrNull(cards);
                    if (top != null) {
                        DeckProfile profile = top.getProfile();
                        if (profile != null) {
                            String profileId = profile.id;
                            float startX = top.getTranslationX();
                            float startY = top.getTranslationY();
                            float startRotation = top.getRotation();
                            ValueAnimator previous = this.snapAnimator;
                            if (previous != null) {
                                previous.cancel();
                            }
                            // No action is stored, so a new touch may cancel this return animation
                            // and grab the card.
                            pendingSwipeAction = null;
                            setDeckState(DeckState.SNAPPING_BACK);
                            // Runs from 1 to 0 over 160 ms, and SwipeUpEndListener receives the
                            // profile id.
                            ValueAnimator swipeUpAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
                            swipeUpAnimator.setDuration(160L);
                            swipeUpAnimator.setInterpolator(new DecelerateInterpolator());
                            swipeUpAnimator.addUpdateListener(
                                    new SwipeUpUpdateListener(top, startX, startY, startRotation, this));
                            swipeUpAnimator.addListener(new SwipeUpEndListener(this, profileId));
                            swipeUpAnimator.start();
                            this.snapAnimator = swipeUpAnimator;
                        }
                    }
                } else {
                    // Projects the release 0.18 s ahead with the velocity in px/s. For example, at
                    // width 1080 the threshold is 302.4: tx 200 at 800 px/s projects to 344 and
                    // flies right, while tx 200 at 300 px/s projects to 254 and snaps back. Any
                    // horizontal speed above 900 px/s flies off regardless of distance.
                    float projectedTx = 0.18f * velocityX + translationX;
                    if (!(Math.abs(projectedTx) > getWidth() * 0.28f) && !(Math.abs(velocityX) > 900.0f)) {
                        animateSnapBack(null, velocityX);
                    } else {
                        SwipeDirection direction = projectedTx >= 0.0f ? SwipeDirection.RIGHT : SwipeDirection.LEFT;
                        // translationY × 0.35 is the card's current damped offset. For example, vy
                        // 500 and translationY 100 give 40 + 35 − 32 = 43.
                        float finalTy = velocityY * 0.08f + translationY * 0.35f + -32.0f;
                        flyOffCard(direction, DragSource.GESTURE, velocityX, finalTy);
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            // The card follows the finger, with vertical motion damped and rotation up to ±12° at
            // a full width of travel. For example, at width 1000 and tx 250 the rotation is 3°, or
            // −3° when the touch started in the lower half of the card area.
            case 2:
                if (deckState != DeckState.DRAGGING) {
                    return false;
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                float tx = event.getRawX() - dragStartX;
                float ty = (event.getRawY() - dragStartY) * 0.35f;
                // Math.max(1, width) avoids division by zero before the first layout.
                float clamped = Math.max(-1.0f, Math.min(1.0f, (tx / Math.max(1, getWidth()))));
                float rotation = clamped * 12.0f;
                if (!(this.dragStartTouchY < ((float) this.adjustHeightForDetail(this.getHeight())) / 2.0F)) {
                    rotation *= -1;
                }

                updateDrag(tx, ty, rotation, swipeProgress(tx));
                return true;
            // Other actions, such as extra pointers, are consumed with no effect.
            default:
                return true;
        }
    }

    /**
     * The prefetch for the front card's id is posted to run after the current pass, and only the
     * first time that id is seen.
     */
    public final void prefetchCurrentCard() {
        SwipeCardView topCard = CollectionsKt.firstOrNull(cards);
        if (topCard == null) {
            return;
        }
        DeckProfile profile = topCard.getProfile();
        if (profile == null) {
            return;
        }
        String id = profile.id;
        if (prefetchedIds.add(id)) {
            post(new EndActionRunnable(28, this, id));
        }
    }

    /**
     * Feedback for a blocked swipe that came from a button rather than a gesture. It gives a
     * long-press haptic, nudges the button 5 dp outward over 55 ms (right for like, left for
     * dislike), and decays its pulse from 0.5 to 0 over 150 ms. Earlier animations on that button
     * are cancelled first.
     */
    public final void pulseButton(SwipeDirection direction, DragSource source) {

        if (source == DragSource.GESTURE) {
            return;
        }
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        DeckActionButton button = direction == SwipeDirection.RIGHT ? likeButton : dislikeButton;
        button.animate().cancel();
        ValueAnimator animator = button.pulseAnimator;
        if (animator != null) {
            animator.cancel();
        }
        button.pulse = 0.5f;
        button.invalidate();
        button.animate().translationX(button.side == ButtonSide.RIGHT ? button.dp(5.0f) : -button.dp(5.0f)).setDuration(55L).withEndAction(new ButtonEndAction(button, 1)).start();
        ValueAnimator animator1 = button.pulseAnimator;
        if (animator1 != null) {
            animator1.cancel();
        }
        ValueAnimator holderAnimator = ValueAnimator.ofFloat(button.pulse, 0.0f);
        holderAnimator.setDuration(150L);
        holderAnimator.setInterpolator(new DecelerateInterpolator());
        holderAnimator.addUpdateListener(button);
        holderAnimator.start();
        button.pulseAnimator = holderAnimator;
    }

    /**
     * Distance as a fraction of 28% of the width, capped at 1, with the threshold at least 1 px.
     * For example, at width 1000 the threshold is 280, so x −140 gives 0.5 and x 400 gives 1. The
     * same 28% is the release threshold in onTouchEvent.
     */
    public final float swipeProgress(float x) {
        float threshold = Math.max(1.0f, getWidth() * 0.28f);
        return Math.min(1.0f, Math.abs(x) / threshold);
    }

    /**
     * Each setter that changes a size or inset requests a layout, so onMeasure and onLayout pick
     * up the new value.
     */
    public final void setActionButtonGap(int value) {
        this.actionButtonGap = value;
        this.requestLayout();
    }

    public final void setActionButtonSize(int value) {
        this.actionButtonSize = value;
        this.requestLayout();
    }

    public final void setActionButtonsBottomOffset(int value) {
        this.actionButtonsBottomOffset = value;
        this.requestLayout();
    }

    /**
     * Takes effect on the next swipe through flyOffCard.
     */
    public final void setBlockLeft(boolean value) {
        this.blockLeft = value;
    }

    public final void setBottomInset(int value) {
        this.bottomInset = value;
        this.requestLayout();
    }

    public final void setBottomNavHeight(int value) {
        this.bottomNavHeight = value;
        this.requestLayout();
    }

    public final void setCountdown(String value) {
        this.countdown = value;
        this.likeButton.setCountdownText(value);
        this.requestLayout();
    }

    /**
     * refreshDeck ignores the change during a drag or fly-off, so the new index is applied by a
     * later refresh.
     */
    public final void setCurrentIndex(int value) {
        this.currentIndex = value;
        this.refreshDeck();
    }

    /**
     * Unchanged values return early, so no details or buttons are updated again.
     */
    public final void setDetailOpen(boolean value) {
        if (this.detailOpen == value) {
            return;
        }

        this.detailOpen = value;
        this.updateCardDetails();
    }

    /**
     * 0.45 is the same disabled alpha that resetButtonAlpha and updateButtonDrag use.
     */
    public final void setDislikeButtonEnabled(boolean value) {
        this.dislikeButtonEnabled = value;
        this.dislikeButton.setEnabled(value);
        this.dislikeButton.setAlpha(value ? 1.0F : 0.45F);
    }

    /**
     * Turning video off stops every card's video first. Either change ends in a full rebind so the
     * cards pick up the new flag.
     */
    public final void setEnableNativeVideo(boolean value) {
        if (this.enableNativeVideo == value) {
            return;
        }

        this.enableNativeVideo = value;
        if (!value) {
            Iterator<SwipeCardView> iterator = cards.iterator();

            while (iterator.hasNext()) {
                SwipeCardView it = iterator.next();
                it.stopVideo();
            }
        }

        this.rebindCards();
    }

    public final void setLikeButtonEnabled(boolean value) {
        this.likeButtonEnabled = value;
        this.likeButton.setEnabled(value);
        this.likeButton.setAlpha(value ? 1.0F : 0.45F);
    }

    public final void setMuted(boolean value) {
        this.muted = value;
        this.updatePlayback();
    }

    /**
     * Each URL is loaded at this view's size, or at the screen size before the first layout gives
     * the view a size.
     */
    public final void setPrefetchUrls(List<String> value) {
        this.prefetchUrls = value;

        int width = this.getWidth();
        int targetWidth = width > 0 ? width : this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getHeight();
        int targetHeight = height > 0 ? height : this.getResources().getDisplayMetrics().heightPixels;
        for (String url : value) {
            ImageLoader.loadInto(url, targetWidth, targetHeight, new ImageLoadCallback(8, null, null));
        }
    }

    public final void setProfiles(List<DeckProfile> value) {
        this.profiles = value;
        this.refreshDeck();
    }

    public final void setRequiresAuth(boolean value) {
        this.requiresAuth = value;
    }

    public final void setSeparateDetails(boolean value) {
        if (this.separateDetails == value) {
            return;
        }

        this.separateDetails = value;
        this.updateCardDetails();
        this.requestLayout();
    }

    public final void setShowNativeActionButtons(boolean value) {
        this.showNativeActionButtons = value;
        this.updateButtonVisibility();
    }

    /**
     * Locks the like button. flyOffCard also reads the flag to block right swipes.
     */
    public final void setSwipeLocked(boolean value) {
        this.swipeLocked = value;
        this.likeButton.setLocked(value);
    }

    public final void setVideoPaused(boolean value) {
        this.videoPaused = value;
        this.updatePlayback();
    }

    /**
     * For example, 5 becomes 3 and 0 becomes 1.
     */
    public final void setVisibleCount(int value) {
        this.visibleCount = RangesKt.coerceIn(value, 1, 3);
        this.refreshDeck();
    }

    /**
     * Does nothing while dragging or flying off. In those states the front card is still being
     * moved, and a rebind would reset its transform.
     */
    public final void refreshDeck() {
        DeckState state = deckState;
        if (state == DeckState.DRAGGING || state == DeckState.FLYING_OFF) {
            return;
        }
        int listStart = deckStartIndex;
        // If the window start and every card's id still match, only cards whose profile object
        // differs are rebound in place. Anything else falls through to a full rebind.
        if (listStart == currentIndex) {
            SwipeCardView topCard = CollectionsKt.firstOrNull(cards);
            String currentId;
            DeckProfile currentProfile;
            if (topCard != null && (currentProfile = topCard.getProfile()) != null) {
                currentId = currentProfile.id;
            } else {
                currentId = null;
            }

            // For example, new profile objects with the same ids in the same window take the path
            // below, while a move of currentIndex from 3 to 4 falls through to a full rebind.
            DeckProfile desiredProfile = CollectionsKt.getOrNull(profiles, currentIndex);
            if (Objects.equals(currentId, desiredProfile != null ? desiredProfile.id : null) && backCardIdsMatchWindow()) {
                int idx = 0;
                for (SwipeCardView it : cards) {
                    int actualIdx = idx++;
                    DeckProfile profile = CollectionsKt.getOrNull(profiles, deckStartIndex + actualIdx);
                    if (profile != null) {
                        DeckProfile cardProfile = it.getProfile();
                        // A card is rebound in place only when its id is unchanged but the profile
                        // object is no longer equal, so its transform and the running stack stay
                        // as they are.
                        if (Objects.equals(cardProfile != null ? cardProfile.id : null, profile.id)
                                && !Objects.equals(it.getProfile(), profile)) {
                            it.bind(
                                    profile,
                                    actualIdx <= 1,
                                    actualIdx == 0,
                                    enableNativeVideo,
                                    muted,
                                    videoPaused,
                                    new DeckCallback(this, 5),
                                    new DeckCallback(this, 6)
                            );
                        }
                    }
                }

                layoutCards();
                applyStackProgress(0.0F);
                resetButtonAlpha();
                prefetchCurrentCard();
                return;
            }
        }

        // The window start moves to currentIndex before the rebind.
        deckStartIndex = currentIndex;
        rebindCards();
    }

    /**
     * Compares cards 1 and 2 with their window entries by id. A missing list entry and an unbound
     * card both give null, so they count as a match.
     */
    private boolean backCardIdsMatchWindow() {
        // The front card (index 0) is compared by the caller.
        for (int i = 1; i < cards.size(); i++) {
            DeckProfile desired = CollectionsKt.getOrNull(profiles, deckStartIndex + i);
            DeckProfile bound = cards.get(i).getProfile();
            if (!Objects.equals(bound != null ? bound.id : null, desired != null ? desired.id : null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs in any state and ends IDLE, with the window at currentIndex and every card rebound.
     */
    public final void resetDeck() {
        cancelAnimations();

        for (SwipeCardView card : cards)
            card.animate().cancel();
        setDeckState(DeckState.IDLE);
        this.deckStartIndex = currentIndex;
        this.rebindCards();
    }

    /**
     * Puts both buttons back at zero progress and their enabled or disabled base alpha.
     */
    public final void resetButtonAlpha() {
        dislikeButton.setProgress(0.0F);
        likeButton.setProgress(0.0F);
        dislikeButton.setAlpha(dislikeButtonEnabled ? 1.0f : 0.45f);
        likeButton.setAlpha(likeButtonEnabled ? 1.0f : 0.45f);
    }

    /**
     * rebindCards centers the card, so the following snap back starts at zero offset with zero
     * velocity and a null direction, yet the deck still enters SNAPPING_BACK.
     */
    public final void resetCurrentCard() {
        this.cancelAnimations();

        View topView = (View) CollectionsKt.firstOrNull(cards);
        if (topView != null) {
            ViewPropertyAnimator animator = topView.animate();
            if (animator != null) {
                animator.cancel();
            }
        }

        this.deckStartIndex = this.currentIndex;
        this.rebindCards();
        this.animateSnapBack(null, 0.0F);
    }

    /**
     * The common exit for gesture and button swipes. A swipe that does not come from a gesture is
     * accepted only when IDLE, while a gesture arrives straight from DRAGGING. Blocks are checked
     * in order (left block, then auth, then swipe lock), so a right swipe under both auth and lock
     * reports onAuthRequired.
     */
    public final void flyOffCard(SwipeDirection direction, DragSource source, float velocity, float terminalVelocity) {
        if (deckState != DeckState.IDLE && source != DragSource.GESTURE) {
            return;
        }

        if (direction == SwipeDirection.LEFT && blockLeft) {
            pulseButton(direction, source);
            animateSnapBack("onGuestLeftBlock", 0.0f);
            return;
        }
        if (direction == SwipeDirection.RIGHT && requiresAuth) {
            pulseButton(direction, source);
            animateSnapBack("onAuthRequired", 0.0f);
            return;
        }
        if (direction == SwipeDirection.RIGHT && swipeLocked) {
            pulseButton(direction, source);
            animateSnapBack("onSwipeLimitHit", 0.0f);
            return;
        }

        // Button-driven swipes press the button to 0.92 and grow it to 1.045 over 90 ms before its
        // end action runs.
        if (source != DragSource.GESTURE) {
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            DeckActionButton buttonHolder = direction == SwipeDirection.RIGHT ? likeButton : dislikeButton;

            buttonHolder.animate().cancel();
            ValueAnimator animator = buttonHolder.pulseAnimator;
            if (animator != null) {
                animator.cancel();
            }
            buttonHolder.setScaleX(0.92F);
            buttonHolder.setScaleY(0.92F);
            buttonHolder.animate()
                    .scaleX(1.045F)
                    .scaleY(1.045F)
                    .setDuration(90L)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(new ButtonEndAction(buttonHolder, 0))
                    .start();
        }

        String eventName = direction == SwipeDirection.RIGHT ? "onSwipeRight" : "onSwipeLeft";

        // Without a bound front card the method stops here, after any button animation has started
        // but before the deck state changes.
        SwipeCardView card = cards.isEmpty() ? null : cards.get(0);
        if (card == null) {
            return;
        }
        DeckProfile profile = card.getProfile();
        if (profile == null) {
            return;
        }
        String profileId = profile.id;

        float directionSign = direction == SwipeDirection.RIGHT ? 1.0F : -1.0F;
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The target is past the screen edge. For example, width 1080 on a 1080 px screen gives
        // ±1836 px.
        float targetTranslationX = (getWidth() * 0.7F + screenWidth) * directionSign;
        float startTranslationX = card.getTranslationX();
        float startTranslationY = card.getTranslationY();
        float startRotation = card.getRotation();
        float startProgress = swipeProgress(startTranslationX);
        // A gesture keeps its current progress, while button swipes use 0.86. Both values go to
        // FlyUpdateListener.
        float endProgress = source == DragSource.GESTURE ? startProgress : 0.86F;
        long duration = 360L;
        if (source == DragSource.GESTURE) {
            float projectedDistance = Math.abs(targetTranslationX - startTranslationX);
            float absVelocity = Math.abs(velocity);
            // For a gesture, the duration is twice the remaining distance divided by the speed,
            // clamped to 180..420 ms. For example, 1500 px at 2500 px/s gives 1200 ms, which is
            // clamped to 420. Speeds below 1 px/s keep 360.
            if (!(absVelocity < 1.0f)) {
                duration = RangesKt.coerceIn((long) ((projectedDistance * 2.0f) / absVelocity * 1000.0f), 180L, 420L);
            }
        } else {
            // For other sources, for example, speed 1400 gives 360 − 50 = 310 ms, and speed 0
            // gives 360.
            duration = RangesKt.coerceIn(360L - (long) (Math.abs(velocity) / 28.0f), 260L, 360L);
        }

        // Both animators and the card's view animation are stopped, so only the fly animator moves
        // the card.
        cancelAnimations();
        card.animate().cancel();

        Objects.toString(direction);
        Objects.toString(source);
        setDeckState(DeckState.FLYING_OFF);
        // The departing card's video is paused, and the swipe event is sent when the fly-off
        // starts rather than when it ends.
        card.setPlaybackState(muted, true);
        emitProfileId(eventName, profileId);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(new FlyUpdateListener(
                this,
                startTranslationX,
                targetTranslationX,
                startTranslationY,
                terminalVelocity,
                startProgress,
                card,
                startRotation,
                directionSign,
                direction,
                endProgress)
        );

        animator.addListener(new FlyEndListener(this, 3));
        animator.start();
        this.flyAnimator = animator;
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE, so hidden buttons also give up their space.
     */
    public final void updateButtonVisibility() {
        int visibility;
        if (showNativeActionButtons && !detailOpen) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        dislikeButton.setVisibility(visibility);
        likeButton.setVisibility(visibility);
    }

    /**
     * Only the front card's playback is set. It is paused while the prop says so or while that
     * card is flying off.
     */
    public final void updatePlayback() {
        SwipeCardView topCard = CollectionsKt.firstOrNull(this.cards);
        if (topCard != null) {
            topCard.getProfile();
        }

        boolean paused = this.videoPaused || this.deckState == DeckState.FLYING_OFF;

        Objects.toString(this.deckState);

        SwipeCardView targetCard = CollectionsKt.firstOrNull(this.cards);
        if (targetCard != null) {
            targetCard.setPlaybackState(muted, paused);
        }
    }
}
