package unnamed;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

// Starts a card's muted, looping video 260 ms after it became eligible: a player, and a surface
// clipped to the card's rounded corners under the card's text. A newer revision drops it.
public final class PlayRunnable implements Runnable {
    public final PreviewCardView card;
    public final int revision;

    public PlayRunnable(PreviewCardView card, int revision) {
        this.card = card;
        this.revision = revision;
    }

    @Override
    public void run() {
        PreviewCardView card = this.card;
        card.pendingPlay = null;
        if (revision != card.revision || !card.videoEligible || !card.wantsPlayback || card.player != null) {
            return;
        }
        ExoPlayer player = new ExoPlayer.Builder(card.getContext()).build();
        SurfaceView surface = new SurfaceView(card.getContext());
        surface.setOutlineProvider(new RoundedOutlineProvider(card, surface));
        surface.setClipToOutline(true);
        // Index 1 puts the video above the thumbnail and below the scrim and text.
        card.addView(surface, 1, new FrameLayout.LayoutParams(1, 1, 17));
        card.player = player;
        card.videoSurface = surface;
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (card.player != player) {
                    return;
                }
                card.aspectRatio = videoSize;
                card.updateSurfaceLayout();
                card.tryStartPlayback();
            }

            @Override
            public void onRenderedFirstFrame() {
                if (card.player != player) {
                    return;
                }
                card.surfaceReady = true;
                card.tryStartPlayback();
            }
        });
        player.setVideoSurfaceView(surface);
        player.setVolume(0f);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setMediaItem(MediaItem.fromUri(card.getVideoUrl()));
        player.setPlayWhenReady(true);
        player.prepare();
    }
}
