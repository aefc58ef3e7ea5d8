package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

/**
 * Runs one of several posted tasks chosen by kind; index usually carries a generation or token
 * that is compared at run time so stale work is skipped.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final int index;
    public final Object target;
    public final Object payload;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TimelineView timelineView = (TimelineView) this.target;
                int generation = this.index;
                ViewGroup parent2 = (ViewGroup) this.payload;
                ImageView iv = (ImageView) this.extra;
                // Clears the overlay only if no newer show started since posting; otherwise the
                // fields belong to the newer show.
                if (generation == timelineView.showGeneration) {
                    parent2.getOverlay().remove(iv);
                    timelineView.overlayImage = null;
                    timelineView.overlayParent = null;
                }
                return;
            case 1:
                PortraitCallback callback = (PortraitCallback) this.target;
                int generation2 = this.index;
                Bitmap bitmap = (Bitmap) this.payload;
                LaunchAgent agent = (LaunchAgent) this.extra;
                AuthOverlayView authOverlayView = AnimationSettings.currentOverlay;
                // A changed generation or a missing overlay means this portrait is no longer
                // wanted, so the callback gets "stale".
                if (generation2 == AnimationSettings.generation && authOverlayView != null) {
                    if (bitmap == null) {
                        callback.invoke("portrait_failed");
                    } else {
                        AgentTransitionView card = authOverlayView.transitionView;
                        GenderSelectionView selectionView = authOverlayView.whoView;
                        // null is reported once the portrait has been shown, "stale" otherwise
                        String error;
                        // Applies only while the "who" step is still loading; any other state is
                        // reported as "stale".
                        if (ValueEquality.areEqual(authOverlayView.step, "who") && selectionView != null && selectionView.getLoading()) {
                            authOverlayView.agent = agent;
                            authOverlayView.primaryAgentView.setAgent(agent);
                            authOverlayView.secondaryAgentView.setAgent(agent);
                            AnimatedMeetShell existingMeetView = authOverlayView.meetView;
                            // The meet view is created on first use, inserted just below the
                            // transition card, and kept transparent and INVISIBLE until revealed.
                            if (existingMeetView == null) {
                                Activity activity = authOverlayView.activity;
                                existingMeetView = new AnimatedMeetShell(activity, authOverlayView);
                                authOverlayView.meetView = existingMeetView;
                                existingMeetView.setAlpha(0f);
                                existingMeetView.setVisibility(4);
                                authOverlayView.addView(existingMeetView, authOverlayView.indexOfChild(card), new FrameLayout.LayoutParams(-1, -1));
                                existingMeetView.applyInsets(authOverlayView.insetTop, authOverlayView.insetBottom);
                            }
                            SwipeDeckPlayerView videoView = existingMeetView.videoView;
                            TextView bodyView = existingMeetView.bodyView;
                            String str = agent.bio;
                            String str2 = agent.name;
                            existingMeetView.agent = agent;
                            existingMeetView.portraitImage.setImageBitmap(bitmap);
                            existingMeetView.backgroundImage.setImageBitmap(bitmap);
                            TextView textView = existingMeetView.titleView;
                            Integer num = agent.age;
                            // The age is appended only when positive, so a name with age 27 shows
                            // as "name, 27".
                            if (num != null && num.intValue() > 0) {
                                str2 = str2 + ", " + num;
                            }
                            textView.setText(str2);
                            bodyView.setText(str == null ? "" : str);
                            // A null or blank bio hides the body with GONE.
                            bodyView.setVisibility(str != null && (StringExt.isBlank(str) ^ true) ? 0 : 8);
                            String str3 = agent.videoUrl;
                            // A blank URL counts as no video, so the player is released and
                            // hidden.
                            String url = (str3 == null || StringExt.isBlank(str3)) ? null : str3;
                            if (url != null) {
                                videoView.setVisibility(0);
                                videoView.setSource(url, true, true);
                            } else {
                                videoView.release();
                                videoView.setVisibility(8);
                            }
                            existingMeetView.updateLayout();
                            GenderSelectionView whoView3 = authOverlayView.whoView;
                            // Without a selection view there is no button to animate from, so the
                            // meet view is shown at once.
                            if (whoView3 == null) {
                                authOverlayView.step = "meet";
                                existingMeetView.setVisibility(0);
                                existingMeetView.setAlpha(1f);
                                existingMeetView.sheetController.start();
                            } else {
                                String str4 = whoView3.getChosen();
                                // With nothing chosen the agent's gender is used; any value other
                                // than "female" animates from the male button.
                                if (str4 == null) {
                                    str4 = agent.gender;
                                }
                                OnboardingErrorView button = str4.equals("female") ? whoView3.femaleButton : whoView3.maleButton;
                                authOverlayView.step = "meet";
                                existingMeetView.setVisibility(0);
                                Context context = authOverlayView.getContext();
                                float durationScale = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
                                // With animator duration scale 0 the card transition is skipped
                                // and a plain 200 ms fade is used instead.
                                if (durationScale == 0.0f) {
                                    existingMeetView.setAlpha(0f);
                                    existingMeetView.animate().alpha(1f).setDuration(200L).withEndAction(new EndActionRunnable(5, whoView3, existingMeetView)).start();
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
                                    // Widens the scaled button back to full size around its
                                    // centre: width 200 at scale 0.9 gives left = x - 10, with the
                                    // card 200 wide.
                                    float left = x - (((1f - scaleX) * width) / 2f);
                                    float top = y - (((1f - scaleY) * height) / 2f);
                                    card.getCard().set(left, top, button.getWidth() + left, button.getHeight() + top);
                                    card.setFrom(button.getBitmap());
                                    card.setFromAlignY(button.getAlignY());
                                    card.setTo(bitmap);
                                    // The meet view and portrait start transparent; the transition
                                    // controller drives progress from 0 toward the spring target
                                    // of 1.
                                    existingMeetView.setAlpha(0f);
                                    authOverlayView.transitionProgress = 0.0f;
                                    existingMeetView.getPortrait().setAlpha(0f);
                                    card.setVisibility(0);
                                    authOverlayView.springAnimator.targetValue = 1.0d;
                                    authOverlayView.transitionController.start();
                                }
                            }
                            // null tells the callback the portrait was shown.
                            error = null;
                        } else {
                            error = "stale";
                        }
                        callback.invoke(error);
                    }
                } else {
                    callback.invoke("stale");
                }
                return;
            case 2:
                PlaybackController playbackController = (PlaybackController) this.target;
                int i = this.index;
                PlaybackItem playbackItem = (PlaybackItem) this.payload;
                PlaybackSource playbackSource = (PlaybackSource) this.extra;
                // Loads only if no newer load replaced this one since posting.
                if (i == playbackController.generation) {
                    playbackController.load(playbackItem, playbackSource, playbackController.currentOptions(false));
                }
                return;
            case 3:
                StateRecordPair pair = (StateRecordPair) this.target;
                int i2 = this.index;
                List list = (List) this.payload;
                ListAction action = (ListAction) this.extra;
                RendererContext rendererContext = ((ListOwner) pair.owner).renderer;
                // Index -1 replaces the whole queue; any other index inserts the list at that
                // position.
                if (i2 == -1) {
                    rendererContext.queue.replaceAll(list);
                } else {
                    rendererContext.queue.insertAll(i2, list);
                }
                new SparseBooleanArray().append(20, true);
                Object tags = DefaultTags.INSTANCE;
                rendererContext.dispatch(action);
                return;
            case 5:
                ReleaseGate gate = (ReleaseGate) this.target;
                byte[] bytes = (byte[]) this.payload;
                int generation3 = this.index;
                Map map = (Map) this.extra;
                // Decoding happens outside the lock; only the map write is synchronized, and a
                // later frame with the same source id replaces the earlier one.
                DecodedImage decodedFrame = gate.decode(bytes, generation3);
                synchronized (map) {
                    map.put(decodedFrame.source.id, decodedFrame);
                }
                return;
            case 6:
                RetryTask retryTask = (RetryTask) this.target;
                RequestKey cacheKey = (RequestKey) this.payload;
                int retryIndex = this.index;
                Runnable items = (Runnable) this.extra;
                SerialQueue dequeue = (SerialQueue) retryTask.queue;
                try {
                    SerialQueue serialQueue = (SerialQueue) retryTask.workerQueue;
                    Objects.requireNonNull(serialQueue);
                    dequeue.post(new QueueTask(serialQueue, 1));
                    Object systemService = ((Context) retryTask.context).getSystemService("connectivity");
                    NetworkInfo networkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                    // With no connected network a ResumeTask is posted instead of executing now.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        dequeue.post(new ResumeTask(retryTask, cacheKey, retryIndex, 7));
                    } else {
                        retryTask.execute(cacheKey, retryIndex);
                    }
                } catch (RetryException ignored) {
                    // A RetryException reschedules with the next retry index, so index 2 becomes
                    // 3.
                    RetryHandler retryHandler = (RetryHandler) retryTask.retryHandler;
                    retryHandler.reschedule(cacheKey, retryIndex + 1, false);
                } finally {
                    // Runs on success, on RetryException and on any other exception.
                    items.run();
                }
                return;
            default:
                int generation4 = this.index;
                MediaPlayerManager mediaPlayerManager = (MediaPlayerManager) this.target;
                MediaKey key = (MediaKey) this.payload;
                MediaPlayer mp = (MediaPlayer) this.extra;
                // A player from an older generation is released and never registered; errors from
                // release are ignored.
                if (generation4 != mediaPlayerManager.generation) {
                    try {
                        mp.release();
                    } catch (Throwable th) {
                    }
                } else {
                    // Registered before setup so listeners can find it; it is removed again if
                    // setup throws.
                    mediaPlayerManager.players.put(key, mp);
                    Object outcome;
                    try {
                        mp.setOnPreparedListener(new PreparedListener(generation4, mediaPlayerManager, key));
                        mp.setOnCompletionListener(new CompletionListener(generation4, mediaPlayerManager, key));
                        mp.setOnErrorListener(new ErrorListener(generation4, mediaPlayerManager, key));
                        VideoSlotView slotView = mediaPlayerManager.findSlot(key);
                        if (slotView != null) {
                            TextureView textureView = slotView.getTexture();
                            if (textureView != null) {
                                Surface playerSurface = (Surface) mediaPlayerManager.surfaces.get(key);
                                // An existing surface is attached directly; otherwise the player
                                // waits for the texture listener.
                                if (playerSurface != null) {
                                    mp.setSurface(playerSurface);
                                } else {
                                    SurfaceReadyListener listener = new SurfaceReadyListener(mediaPlayerManager, key, textureView);
                                    textureView.setSurfaceTextureListener(listener);
                                    SurfaceTexture texture = textureView.getSurfaceTexture();
                                    if (texture != null) {
                                        // When the texture already exists the listener is called
                                        // directly, so the surface is set without waiting for
                                        // another callback.
                                        listener.onSurfaceTextureAvailable(texture, textureView.getWidth(), textureView.getHeight());
                                    }
                                }
                            }
                        }
                        mp.prepareAsync();
                        outcome = Unit.INSTANCE;
                    } catch (Throwable th) {
                        outcome = new ResultFailure(th);
                    }
                    // On failure the player is unregistered and released, and an event stamped
                    // with the current uptime is dispatched for the key.
                    if (ResultUnwrap.exceptionOrNull(outcome) != null) {
                        mediaPlayerManager.players.remove(key);
                        try {
                            mp.release();
                        } catch (Throwable e) {
                        }
                        mediaPlayerManager.dispatch(new PlaybackEvent2(SystemClock.uptimeMillis(), key));
                    }
                }
                return;
        }
    }

    /**
     * The three constructors differ only in parameter order; the last int is always the kind.
     */
    public TaskRunnable(int i, Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.index = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    public TaskRunnable(Object obj, int i, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.payload = obj2;
        this.extra = obj3;
    }

    public TaskRunnable(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
        this.index = i;
        this.extra = obj3;
    }
}
