/*
 * Loads the agent's portrait on a background thread through PortraitRegistry.loadBitmap, then
 * hands the result to show on the UI thread. show first checks that this task's generation still
 * matches PortraitRegistry.agentGeneration and that a host overlay exists. A request that a newer
 * one replaced, or one with no overlay, only reports "stale". If the overlay is still on its "who"
 * stage with the gender view loading, show hands the agent to the overlay's views. It then builds
 * or reuses the intro view, fills it in, and switches the stage to "meet". The switch happens
 * directly, as a fade, or by morphing the chosen button into the portrait through the card
 * transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows the agent that JS picked (showAgent): loads its portrait off the main thread, then, if
 * the gender choice still waits for it, fills the agent intro and moves to it from the chosen
 * card. The callback gets null once the agent shows, else "portrait_failed" or "stale".
 */
public final class AgentTask implements Runnable {
    public final Activity activity;
    public final String url;
    public final int generation;
    public final Function1<String, Unit> callback;
    public final LaunchAgent agent;

    public AgentTask(Activity activity, String url, int generation, Function1<String, Unit> callback, LaunchAgent agent) {
        this.activity = activity;
        this.url = url;
        this.generation = generation;
        this.callback = callback;
        this.agent = agent;
    }

    @Override
    public final void run() {
        // Runs off the main thread; a null bitmap stands for a failed load and becomes
        // "portrait_failed".
        Bitmap bitmap = PortraitRegistry.loadBitmap(activity, url);
        activity.runOnUiThread(() -> show(bitmap));
    }

    public final void show(Bitmap bitmap) {
        Function1<String, Unit> callback = this.callback;
        int generation2 = this.generation;
        LaunchAgent agent = this.agent;
        AuthOverlayView authOverlayView = PortraitRegistry.host;
        // A later showAgent call changes agentGeneration, so this older task falls through to
        // "stale" and touches no views.
        if (generation2 == PortraitRegistry.agentGeneration && authOverlayView != null) {
            if (bitmap == null) {
                callback.invoke("portrait_failed");
            } else {
                CardTransition card = authOverlayView.cardView;
                GenderSelectionView selectionView = authOverlayView.whoView;
                // null is reported once the portrait has been shown, "stale" otherwise
                String error;
                // Only the "who" stage with its gender view still loading takes the agent. If the
                // user has moved on, the result is "stale" even when the bitmap loaded.
                if (Intrinsics.areEqual(authOverlayView.stage, "who") && selectionView != null && selectionView.getLoading()) {
                    authOverlayView.stateListener = agent;
                    authOverlayView.authView.setAgent(agent);
                    authOverlayView.defaultForm.setAgent(agent);
                    AgentIntroView existingMeetView = authOverlayView.meetView;
                    if (existingMeetView == null) {
                        Activity activity = authOverlayView.activity;
                        // The intro view is made once and kept on the overlay. It is inserted just
                        // below the card transition view so the morph card draws over it. It
                        // starts transparent and INVISIBLE until it is revealed below.
                        existingMeetView = new AgentIntroView(activity, authOverlayView);
                        authOverlayView.meetView = existingMeetView;
                        existingMeetView.setAlpha(0f);
                        existingMeetView.setVisibility(4);
                        authOverlayView.addView(existingMeetView, authOverlayView.indexOfChild(card), new FrameLayout.LayoutParams(-1, -1));
                        existingMeetView.applyInsets(authOverlayView.insetTop, authOverlayView.insetBottom);
                    }
                    SwipeDeckPlayerView videoView = existingMeetView.videoView;
                    TextView bodyView = existingMeetView.subtitleView;
                    String str = agent.description;
                    String str2 = agent.name;
                    existingMeetView.agent = agent;
                    existingMeetView.portrait.setImageBitmap(bitmap);
                    existingMeetView.avatar.setImageBitmap(bitmap);
                    TextView textView = existingMeetView.titleView;
                    Integer num = agent.age;
                    // The age is appended only when positive, so age 29 gives "name, 29", while a
                    // null age or 0 leaves the bare name.
                    if (num != null && num.intValue() > 0) {
                        str2 = str2 + ", " + num;
                    }
                    textView.setText(str2);
                    bodyView.setText(str == null ? "" : str);
                    // A null description becomes empty text, and a null or blank one is hidden
                    // with GONE.
                    bodyView.setVisibility(str != null && (StringsKt.isBlank(str) ^ true) ? 0 : 8);
                    String str3 = agent.videoUrl;
                    // A blank video URL counts as none: the player is released and hidden instead
                    // of playing it.
                    String url = (str3 == null || StringsKt.isBlank(str3)) ? null : str3;
                    if (url != null) {
                        videoView.setVisibility(0);
                        videoView.setSource(url, true, true);
                    } else {
                        videoView.release();
                        videoView.setVisibility(8);
                    }
                    existingMeetView.updateContentDescriptions();
                    GenderSelectionView whoView3 = authOverlayView.whoView;
                    // With no gender view there is no button to morph from, so the intro appears
                    // at full alpha at once and its sheet controller starts.
                    if (whoView3 == null) {
                        authOverlayView.stage = "meet";
                        existingMeetView.setVisibility(0);
                        existingMeetView.setAlpha(1f);
                        existingMeetView.sheetController.start();
                    } else {
                        // Morphs from the button the user chose; if no choice is recorded, the
                        // agent's gender picks it. Any value but "female" uses the male button.
                        String str4 = whoView3.getChosen();
                        if (str4 == null) {
                            str4 = agent.gender;
                        }
                        OnboardingErrorView button = str4.equals("female") ? whoView3.femaleButton : whoView3.maleButton;
                        authOverlayView.stage = "meet";
                        existingMeetView.setVisibility(0);
                        Context context = authOverlayView.getContext();
                        float durationScale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
                        // When animations are scaled to 0, a 200 ms fade replaces the morph, and
                        // the gender view is hidden when the fade ends.
                        if (durationScale == 0.0f) {
                            existingMeetView.setAlpha(0f);
                            existingMeetView.animate().alpha(1f).setDuration(200L).withEndAction(() -> whoView3.setVisibility(4)).start();
                        } else {
                            int[] coords = new int[2];
                            int[] buttonCoords = new int[2];
                            authOverlayView.getLocationInWindow(coords);
                            button.getLocationInWindow(buttonCoords);
                            float x = buttonCoords[0] - coords[0];
                            float y = buttonCoords[1] - coords[1];
                            float scaleX = button.getScaleX();
                            float scaleY = button.getScaleY();
                            float width = button.getWidth();
                            float height = button.getHeight();
                            // x and y give where the scaled button's corner sits. Moving back by
                            // half the shrunk size recovers the unscaled frame: a 100 px wide
                            // button at scale 0.9 moves left by 5 px, so the card starts at the
                            // full 100 px.
                            float left = x - (((1f - scaleX) * width) / 2f);
                            float top = y - (((1f - scaleY) * height) / 2f);
                            card.getCard().set(left, top, button.getWidth() + left, button.getHeight() + top);
                            card.setFrom(button.getBitmap());
                            card.setFromAlignY(button.getAlignY());
                            card.setTo(bitmap);
                            // The intro and its portrait stay transparent while the card carries
                            // the picture from the button's frame. The spring's target of 1.0 and
                            // the transition controller drive that move.
                            existingMeetView.setAlpha(0f);
                            authOverlayView.lastInset = 0.0f;
                            existingMeetView.getPortrait().setAlpha(0f);
                            card.setVisibility(0);
                            authOverlayView.springAnimator.target = 1.0d;
                            authOverlayView.transitionController.start();
                        }
                    }
                    error = null;
                } else {
                    error = "stale";
                }
                // Null reports that the agent was shown; "stale" reports that the stage had moved
                // on.
                callback.invoke(error);
            }
        } else {
            callback.invoke("stale");
        }
    }
}
