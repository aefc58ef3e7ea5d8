/*
 * Video view that plays one URL at a time on a looping ExoPlayer and stays invisible until the
 * video can be scaled to fill it. setSource creates the player on first use and swaps the media
 * item after that. setMuted and setPaused only change the muted and playing flags. setSource,
 * setMuted and setPaused all end in applyPlayback, which pushes those flags to the player or
 * reposts a retry every 250 ms while the lowLatency buffer check fails. Video size changes, layout
 * and size changes all lead to updateScale, which sets a centre-crop matrix on a TextureView
 * surface and fades the view in. release tears the player down so that the next setSource builds a
 * new one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import teltevex.org.bites.R;

public final class SwipeDeckPlayerView extends FrameLayout {

    public final PlayerView playerView;
    /**
     * Chooses the buffering profile in setSource and decides whether getFullyBuffered really
     * checks the buffer; when it is false, playback is never held back.
     */
    public final boolean lowLatency;


    /**
     * URL of the loaded item. setSource compares against it to choose between a plain reapply and
     * a reload, and release clears it.
     */
    public String mediaUrl;


    public ExoPlayer player;


    public SwipeDeckPlayerListener listener;


    public DefaultTrackSelector trackSelector;


    /**
     * Reset to false on each new URL and on release; updateScale will not scale or fade in while
     * it is false.
     */
    public boolean playerReady;


    public boolean videoRendered;


    public boolean muted = true;


    public boolean playing;


    /**
     * Display width over height of the current video, or null until a valid size arrives;
     * updateScale does nothing while it is null.
     */
    public Float aspectRatio;

    /**
     * Posted by applyPlayback while waiting on the buffer, and removed before each new attempt and
     * on release, so at most one is pending.
     */
    public final PlayerViewRunnable retryRunnable;

    public SwipeDeckPlayerView(Context context, boolean lowLatency) {
        super(context);
        this.lowLatency = lowLatency;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, so the layout params set below apply when addView
        // attaches it.
        View itemView = inflater.inflate(R.layout.native_swipe_deck_player_view, this, false);
        this.playerView = (PlayerView) itemView;

        // Starts fully transparent; updateScale fades it in once the video is scaled.
        this.setAlpha(0f);
        this.setClipChildren(true);

        this.playerView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        this.addView(this.playerView);

        this.retryRunnable = new PlayerViewRunnable(this, 1);
    }

    // ════════════════════════════════════════════════════════════════
    //  PUBLIC API
    // ════════════════════════════════════════════════════════════════

    public final void setSource(String url, boolean shouldMute, boolean shouldPlay) {
        this.muted = shouldMute;
        this.playing = shouldPlay;
        StringsKt.take(url, 32);

        // With the same URL only the muted and playing flags can differ, so the player is
        // reconfigured without a reload.
        if (Intrinsics.areEqual(this.mediaUrl, url)) {
            // Same URL — just apply intent changes.
            this.applyPlayback();
            return;
        }

        // ── New URL: reset state and load it ───────────────────────────────────
        this.mediaUrl = url;

        // Clearing these makes updateScale wait for the new video's size, readiness and first
        // frame before anything is shown.
        this.aspectRatio = null;
        this.videoRendered = false;
        this.playerReady = false;

        // Reset visual state for any previously attached URL.
        this.animate().cancel();
        this.setAlpha(0f);

        // An existing player is reused: the new item replaces the old one and prepare starts
        // loading it, while the listener and track selector stay.
        ExoPlayer existing = this.player;
        if (existing != null) {
            StringsKt.take(url, 32);

            existing.setMediaItem(MediaItem.fromUri(url));
            existing.prepare();
            this.applyPlayback();
            return;
        }

        // ── Create a fresh player for this URL ─────────────────────────────────
        StringsKt.take(url, 32);

        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.getContext());
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
        // While muted, audio tracks are not selected at all, on top of the zero volume set below.
        parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, this.muted);
        trackSelector.setParameters(parametersBuilder.build());

        final SwipeDeckPlayerListener playerListener = new SwipeDeckPlayerListener(this);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this.getContext());
        builder.setTrackSelector(trackSelector);
        // With lowLatency the player buffers 60 s minimum and maximum, needs 2.5 s to start and 5
        // s after a rebuffer, prefers time over size and keeps 60 s behind. Otherwise it buffers
        // 0.5 to 2.5 s, starts after 250 ms, resumes after 500 ms, targets 2 MiB and keeps no back
        // buffer.
        int minBufferMs = this.lowLatency ? 60000 : 500;
        int maxBufferMs = this.lowLatency ? 60000 : 2500;
        int bufferForPlaybackMs = this.lowLatency ? 2500 : 250;
        int bufferForPlaybackAfterRebufferMs = this.lowLatency ? 5000 : 500;
        // A value of -1 leaves the byte target for the load control to compute.
        int targetBufferBytes = this.lowLatency ? -1 : 2097152;
        int backBufferDurationMs = this.lowLatency ? 60000 : 0;
        // The load control's builder checks the durations against each other and makes its
        // default allocator.
        builder.setLoadControl(new DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .setTargetBufferBytes(targetBufferBytes)
                .setPrioritizeTimeOverSizeThresholds(this.lowLatency)
                .setBackBuffer(backBufferDurationMs, this.lowLatency)
                .build());

        final ExoPlayer p = builder.build();

        // Repeat mode 1 loops the single item.
        p.setRepeatMode(1);
        p.setVolume(this.muted ? 0f : 1f);
        p.setMediaItem(MediaItem.fromUri(url));

        // The listener is added before prepare, so no state change caused by loading is missed.
        p.addListener(playerListener);
        p.prepare();

        this.trackSelector = trackSelector;
        this.listener = playerListener;
        this.player = p;

        this.playerView.setPlayer(p);

        // Called only after the fields are set, because applyPlayback reads player and
        // trackSelector.
        this.applyPlayback();
    }


    /**
     * Stores the flag and lets applyPlayback update track selection and volume; with no player
     * yet, the flag is only kept for the next setSource.
     */
    public final void setMuted(boolean newMuted) {
        this.muted = newMuted;

        if (this.mediaUrl != null) {
            StringsKt.take(this.mediaUrl, 32);
        }

        this.applyPlayback();
    }


    /**
     * Stored inverted as playing, and, as with setMuted, it only takes effect through
     * applyPlayback once a player exists.
     */
    public final void setPaused(boolean newPaused) {
        this.playing = !newPaused;

        if (this.mediaUrl != null) {
            StringsKt.take(this.mediaUrl, 32);
        }

        this.applyPlayback();
    }


    /**
     * Resets every flag, hides the view and removes the pending retry before touching the player,
     * so no retry fires after release.
     */
    public final void release() {
        String url = this.mediaUrl;

        if (url != null) {
            StringsKt.take(url, 32);
        }

        this.mediaUrl = null;
        this.aspectRatio = null;
        this.videoRendered = false;
        this.playerReady = false;
        this.playing = false;
        this.animate().cancel();
        this.setAlpha(0f);

        this.clearTransform();
        this.removeCallbacks(this.retryRunnable);


        ExoPlayer p = this.player;
        SwipeDeckPlayerListener l = this.listener;

        // The view is detached and the listener removed first, so neither is notified by stop and
        // release below.
        this.playerView.setPlayer(null);

        if (p != null && l != null) {
            p.removeListener(l);
        }

        if (p != null) {
            p.stop();
        }

        if (p != null) {
            p.clearMediaItems();
        }

        if (p != null) {
            p.release();
        }

        // With player null, applyPlayback does nothing and the next setSource builds a fresh
        // player.
        this.player = null;
        this.listener = null;
        this.trackSelector = null;

        this.videoRendered = false;
    }

    // ════════════════════════════════════════════════════════════════
    //  HELPERS
    // ════════════════════════════════════════════════════════════════

    public final void clearTransform() {
        // Only a TextureView surface takes a transform; passing null restores the identity, and
        // other surface types are left alone.
        View surface = this.playerView.getVideoSurfaceView();
        TextureView textureView = surface instanceof TextureView ? (TextureView) surface : null;
        if (textureView != null) {
            textureView.setTransform(null);
        }
    }

    /**
     * The load control keeps at most 60 s ahead, and a stream of unknown duration has no
     * percentage, so a ready player that has stopped loading counts as fully buffered too.
     */
    private final boolean getFullyBuffered() {
        if (!this.lowLatency) {
            return true;
        }
        // With no player the percentage is 0 and the ready check fails, so the result is false.
        ExoPlayer p = this.player;
        int bufferedPct = p != null
                ? p.getBufferedPercentage()
                : 0;
        return bufferedPct >= 100 || p != null && p.getPlaybackState() == Player.STATE_READY && !p.isLoading();
    }


    public final void applyPlayback() {
        ExoPlayer p = this.player;
        if (p == null) return;

        // Drops any earlier retry so that polling never stacks.
        this.removeCallbacks(this.retryRunnable);

        // Do not start playback until the player is fully buffered. Poll until then.
        if (this.playing && !this.getFullyBuffered()) {
            // The player is held paused and retried in 250 ms; the mute and size updates below are
            // skipped until the buffer check passes.
            p.setPlayWhenReady(false);
            this.postDelayed(this.retryRunnable, 250L);
            return;
        }

        DefaultTrackSelector trackSelector = this.trackSelector;
        if (trackSelector != null) {
            // Rebuilding the parameters each time keeps audio selection in step with muted, as
            // setSource does at creation.
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
            parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, this.muted);
            trackSelector.setParameters(parametersBuilder.build());
        }

        float volume = this.muted ? 0f : 1f;
        p.setVolume(volume);

        // Keep the player's play-when-ready in sync with [playing]
        p.setPlayWhenReady(this.playing);

        // Re-running the size handler with the size the player already reports lets scaling
        // proceed even without a new size callback.
        VideoSize videoSize = p.getVideoSize();
        this.onVideoSizeChanged(videoSize);

        if (this.playing) {
            p.setPlayWhenReady(true);
        } else {
            p.setPlayWhenReady(false);
        }

        int playbackState = p.getPlaybackState();
        if (playbackState != 1 && playbackState != 2 && playbackState != 3 && playbackState != 4) {
            String.valueOf(playbackState);
        }

        if (this.mediaUrl != null) {
            StringsKt.take(this.mediaUrl, 32);
        }
    }

    public final void updateScale() {
        Float ar = this.aspectRatio;
        if (ar == null) {
            return;
        }
        // Scaling waits for a rendered frame, a ready player, a full buffer in lowLatency mode and
        // a laid-out view; later size, layout or playback calls check all of these again.
        if (!this.videoRendered || !this.playerReady || !this.getFullyBuffered() || this.getWidth() <= 0 || this.getHeight() <= 0) {
            return;
        }

        View surface = this.playerView.getVideoSurfaceView();
        TextureView textureView = surface instanceof TextureView ? (TextureView) surface : null;
        if (textureView == null) {
            this.playerView.getVideoSurfaceView();
        } else {
            float vw = textureView.getWidth();
            float vh = textureView.getHeight();
            // The surface is not measured yet, so a PlayerViewRunnable is posted on the player
            // view and the fade-in is skipped for now.
            if (vw <= 0.0f || vh <= 0.0f || ar <= 0.0f) {
                this.playerView.post(new PlayerViewRunnable(this, 0));
                return;
            }


            // The larger of the two ratios goes on one axis only, which crops the other axis
            // around the centre. Example: a 16:9 video (1.778) in a 1080×1920 surface (0.5625)
            // gives a scale of 3.16, so sx is 3.16 and sy is 1; the frame is widened until its
            // height fills the view and its sides are cut off.
            float viewAR = vw / vh;
            float scale = Math.max(ar / viewAR, viewAR / ar);
            float sx = ar > viewAR ? scale : 1.0f;
            float sy = ar > viewAR ? 1.0f : scale;

            Matrix matrix = new Matrix();
            matrix.setScale(sx, sy, vw / 2.0f, vh / 2.0f);
            textureView.setTransform(matrix);
        }

        // Fades in over 150 ms only while the view is still fully transparent, so repeated layout
        // passes do not restart the animation.
        if (!(this.getAlpha() > 0.0f)) {
            this.animate().alpha(1.0f).setDuration(150L).start();
        }
    }

    // ════════════════════════════════════════════════════════════════
    //  Video size change
    // ════════════════════════════════════════════════════════════════

    public final void onVideoSizeChanged(VideoSize size) {
        int w = size.width;
        int h = size.height;
        // A zero size is ignored, and the previous aspect ratio stays in place.
        if (w <= 0 || h <= 0) return;

        // Account for non-square pixels.
        Float pixelRatio = size.pixelWidthHeightRatio;
        // A non-positive pixel ratio is treated as square pixels.
        if (!(pixelRatio.floatValue() > 0.0f)) {
            pixelRatio = null;
        }

        float base = (float) w * (pixelRatio != null
                ? pixelRatio.floatValue()
                : 1.0f);
        // Example: 1440×1080 with a pixel ratio of 4/3 gives 1920/1080, about 1.778.
        float newAR = base / h;

        boolean changed = !Intrinsics.areEqual(this.aspectRatio, newAR);
        this.aspectRatio = newAR;

        if (this.mediaUrl != null) {
            StringsKt.take(this.mediaUrl, 24);
        }
        // A changed ratio drops the old matrix first so a stale crop is not shown; updateScale
        // then sets the new one if its conditions are met.
        if (changed) {
            this.clearTransform();
        }
        this.updateScale();
    }

    // ════════════════════════════════════════════════════════════════
    //  Layout callbacks
    // ════════════════════════════════════════════════════════════════

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Scaling depends on the view and surface sizes, so both layout and size changes run it
        // again.
        super.onLayout(changed, left, top, right, bottom);
        this.updateScale();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateScale();
    }

}
