/*
 * One Runnable class whose run method switches on kind to carry out one of several unrelated
 * deferred tasks; target, index, payload and extra hold that task's arguments. Kind 2 and the
 * default case treat index as a generation and act only while it still matches the target's
 * current generation. Kind 3 puts a list into a renderer queue and dispatches an action, kind 5
 * decodes bytes into a shared map, and kind 6 makes a network-dependent attempt. The three
 * constructors differ only in parameter order, and in each of them the last int is the kind.
 */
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

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final int index;
    public final Object target;
    public final Object payload;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0, the end of TimelineView.animateIn's snapshot fade, is a lambda there; kind 1
            // is AgentTask, beside the onboarding overlay.
            case 2:
                PlaybackController playbackController = (PlaybackController) this.target;
                int i = this.index;
                PlaybackItem playbackItem = (PlaybackItem) this.payload;
                PlaybackSource playbackSource = (PlaybackSource) this.extra;
                // A stale task, whose generation no longer matches the controller's, does nothing,
                // so only the most recently scheduled load runs, using currentOptions(false).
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
                // An index of -1 replaces the whole queue; any other index inserts the list at
                // that position.
                if (i2 == -1) {
                    rendererContext.queue.replaceAll(list);
                } else {
                    rendererContext.queue.insertAll(i2, list);
                }
                new SparseBooleanArray().append(20, true);
                Object tags = DefaultTags.INSTANCE;
                // The action is dispatched only after the queue already holds the new items.
                rendererContext.dispatch(action);
                return;
            case 5:
                ReleaseGate gate = (ReleaseGate) this.target;
                byte[] bytes = (byte[]) this.payload;
                int generation3 = this.index;
                Map map = (Map) this.extra;
                // Decoding runs outside the lock and only the map insert is synchronized; entries
                // are keyed by the decoded frame's source id, so a later frame with the same id
                // replaces the earlier one.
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
                    // A null workerQueue throws NullPointerException, which the RetryException
                    // handler does not catch, although items still runs in finally.
                    Objects.requireNonNull(serialQueue);
                    dequeue.post(new QueueTask(serialQueue, 1));
                    Object systemService = ((Context) retryTask.context).getSystemService("connectivity");
                    NetworkInfo networkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                    // When there is no active network or it isn't connected, a ResumeTask is
                    // posted to the same queue instead of executing now; otherwise the request
                    // runs at once.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        dequeue.post(new ResumeTask(retryTask, cacheKey, retryIndex, 7));
                    } else {
                        retryTask.execute(cacheKey, retryIndex);
                    }
                } catch (RetryException ignored) {
                    RetryHandler retryHandler = (RetryHandler) retryTask.retryHandler;
                    // A RetryException reschedules the same key with the next index, so attempt 2
                    // is rescheduled as 3.
                    retryHandler.reschedule(cacheKey, retryIndex + 1, false);
                } finally {
                    // Runs whether the attempt executed, was deferred, or threw.
                    items.run();
                }
                return;
            default:
                int generation4 = this.index;
                MediaPlayerManager mediaPlayerManager = (MediaPlayerManager) this.target;
                MediaKey key = (MediaKey) this.payload;
                MediaPlayer mp = (MediaPlayer) this.extra;
                // A player that arrives after the generation has moved on is released and never
                // stored; errors from release are ignored.
                if (generation4 != mediaPlayerManager.generation) {
                    try {
                        mp.release();
                    } catch (Throwable th) {
                    }
                } else {
                    // The player is registered before setup, and if any setup step throws, the
                    // block after the try removes it again.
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
                                // A Surface already stored for this key is attached now; otherwise
                                // a listener is installed to wait for the view's texture.
                                Surface playerSurface = (Surface) mediaPlayerManager.surfaces.get(key);
                                if (playerSurface != null) {
                                    mp.setSurface(playerSurface);
                                } else {
                                    SurfaceReadyListener listener = new SurfaceReadyListener(mediaPlayerManager, key, textureView);
                                    textureView.setSurfaceTextureListener(listener);
                                    SurfaceTexture texture = textureView.getSurfaceTexture();
                                    if (texture != null) {
                                        // If the texture already exists, its availability callback
                                        // is invoked directly with the view's current size rather
                                        // than waiting for the platform to call it.
                                        listener.onSurfaceTextureAvailable(texture, textureView.getWidth(), textureView.getHeight());
                                    }
                                }
                            }
                        }
                        // prepareAsync returns at once, and the prepared, completion and error
                        // listeners built above are set before it is called.
                        mp.prepareAsync();
                        outcome = Unit.INSTANCE;
                    } catch (Throwable th) {
                        // Any Throwable from setup is wrapped as a ResultFailure instead of
                        // escaping run.
                        outcome = new ResultFailure(th);
                    }
                    // On failure the player is unregistered and released, with errors ignored, and
                    // a PlaybackEvent2 stamped with uptimeMillis is dispatched for the key.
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
