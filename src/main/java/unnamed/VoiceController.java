/*
 * Plays one chat message's voice block at a time through ExoPlayer and remembers which view,
 * message and block are playing. startPlayback stops any current session, stores the new one,
 * starts a player and posts updateTask on the main handler; stopPlayback clears that state,
 * reports position and duration to the view, releases the player and logs a stop. onPlaybackUpdate
 * stops playback when a room update no longer backs the playing block.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

public final class VoiceController {

  public ExoPlayer player;
  public ChatMessageView session;
  public MessageRecord target;
  public BlockModel track;
  public final Context context;
  public final Analytics analytics;
  public final Function1 onError;
  /**
   * Holds the voice id awaiting confirmation and whether the caller's active id or an update has
   * matched it.
   */
  public final PlaybackState pendingState = new PlaybackState();
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final VoiceProgressTask updateTask;

  public VoiceController(Context context, Analytics analytics, Function1 onError) {
  	super();
    this.context = context;
    this.analytics = analytics;
    this.onError = onError;
    this.updateTask = new VoiceProgressTask(this);
  }

  public final void startPlayback(
  		ChatMessageView view,
  		MessageRecord message, 
  		BlockModel chapter, 
  		String activeVoiceId) { 
    String preferredVoiceId = chapter.playbackId;
    
    // Calling again with the playing view acts as a toggle and stops it, keeping its position.
    if (this.session == view) {
      this.stopPlayback(false);
      return;
    }
    
    String mediaUrl = PlaybackUrlResolver.normalizeUrl(chapter.url, true);
    // A null URL or blank playback id leaves any current playback running.
    if (mediaUrl != null && preferredVoiceId != null && !StringsKt.isBlank(preferredVoiceId)) {
      // The old session is stopped first so its position is saved and its player released before
      // the fields are overwritten.
      stopPlayback(false);
      session = view;
      target = message;
      track = chapter;
      pendingState.pendingId = preferredVoiceId;
      pendingState.confirmed = Intrinsics.areEqual(activeVoiceId, preferredVoiceId);

      try {
        ExoPlayer player = new ExoPlayer.Builder(context.getApplicationContext()).build();
        this.player = player;
        
       // The true flag lets ExoPlayer manage audio focus; the next call pauses playback when
       // output becomes noisy, such as headphones being unplugged.
       player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).setUsage(C.USAGE_MEDIA).build(), true);
       
       player.setHandleAudioBecomingNoisy(true);
       
       player.addListener(new VoicePlayerListener(this, player));
      
       player.setMediaItem(MediaItem.fromUri(mediaUrl));
       // Resumes from the later of the view's position and the block's stored seconds: 2000 ms and
       // 3.5 s give 3500 ms.
       long positionMs = Math.max(view.getVoicePositionMs(), (long)(chapter.playbackPosition * 1000.0));
       if (positionMs > 0) player.seekTo(positionMs);
       player.prepare();
       player.setPlayWhenReady(true);
       analytics.logEvent(message, chapter, "voiceStart");
       handler.post(updateTask);
      } catch(Exception e) {
      	// Any setup failure tears the session down and reports voice_playback_failed.
      	stopPlayback(false);
      	onError.invoke("voice_playback_failed");
      }
    }
  }

  public final void stopPlayback(boolean resetPosition) {
    final ChatMessageView sessionView = session;
    final MessageRecord message = target;
    final BlockModel chapter = track;
    
    final ExoPlayer player = this.player;
    
    this.player = null;
    session = null;
    target = null;
    track = null;
    
    pendingState.pendingId = null;
    pendingState.confirmed = false;
    handler.removeCallbacks(updateTask);

    long progressMs = 0;
    
    // Progress is 0 when resetting; otherwise the player's position clamped at 0, or the view's
    // position when no player exists.
    if(!resetPosition) {
    	if(player != null) {
    		progressMs = player.getCurrentPosition();
    		if(progressMs < 0) { progressMs = 0; }
    	} else if(sessionView != null) {
    		progressMs = sessionView.getVoicePositionMs();
    	}
    } 
    
    Long durationMs = null;
    if(player != null) {
    	long duration = player.getDuration();
    	// Long.MIN_VALUE + 1 marks an unknown duration.
    	if(duration > 0 && duration != -9223372036854775807L) {
    		durationMs = duration;
    	}
    }
    
    // Falls back to the block's duration in seconds: 12.5 gives 12500 ms, and a missing value
    // gives 0.
    if(durationMs == null) {
    	Double seconds;
    	double v6 = ((chapter == null || (seconds = chapter.duration) == null) ? 0.0 : seconds);
    	durationMs = Long.valueOf((long)(v6 * 1000.0));
    }
    
    if(player != null) {
    	try {
    		// Release errors are ignored so the view update and stop log still happen.
    		player.release();
    	} catch(Throwable ignored) {
    	}
    }
    
    if(sessionView != null) {
     	sessionView.updateVoiceProgress(progressMs, durationMs.longValue(), false);
    }
    
    if(message != null && chapter != null) {
    	analytics.logEvent(message, chapter, "voiceStop");
    }
  }

  /**
   * Stops playback unless the update still contains the playing track
   * and its voice id does not require stopping.
   */
  public final void onPlaybackUpdate(PlaybackEvent update) {
    final MessageRecord message = this.target;
    if(message == null) {
    	return;
    }
    
    final BlockModel trackItem = track;
    if(trackItem == null) {
    	return;
    }
    
    // An update for another room falls through to stopPlayback.
    if (Intrinsics.areEqual(update.roomKey, message.roomKey)) {
      for(final ChatRow row : (Iterable<ChatRow>) update.rows) {
      	if(!Intrinsics.areEqual(row.id, message.row.id)) {
      		continue;
      	}

      	boolean found = false;
      	// The block must match on both id and url; rows without it are skipped, and if no row has
      	// it playback stops.
      	for(final BlockModel chapterItem : (Iterable<BlockModel>) row.blocks) {
      		if(Intrinsics.areEqual(chapterItem.id, trackItem.id) && Intrinsics.areEqual(chapterItem.url, trackItem.url)) {
      			found = true;
      			break;
      		}
      	}
      	if(!found) {
      		continue;
      	}

      	final String trackUid = update.activeVoicePlaybackId;
      	final String nextTrack = pendingState.pendingId;
      	if(nextTrack == null) { return; }
      	if(Intrinsics.areEqual(trackUid, nextTrack)) {
      		pendingState.confirmed = true;
      		return;
      	}
      	// A null active id before confirmation keeps playing; any other mismatch breaks out and
      	// stops.
      	if(trackUid == null && !pendingState.confirmed) { return; }
      	break;
      }
    }
    
    this.stopPlayback(false);
  }
}
