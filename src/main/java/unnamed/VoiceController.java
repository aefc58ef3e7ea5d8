package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

public final class VoiceController {

  public VideoPlayer2 player;
  public ChatMessageView session;
  public MessageRecord target;
  public ChapterItem track;
  public final Context context;
  public final Analytics analytics;
  public final Function1 onError;
  public final PlaybackState pendingState = new PlaybackState();
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final MainThreadTask updateTask;

  public VoiceController(Context context, Analytics analytics, Function1 onError) {
  	super();
    this.context = context;
    this.analytics = analytics;
    this.onError = onError;
    this.updateTask = new MainThreadTask(8, this);
  }

  public final void startPlayback(
  		ChatMessageView view,
  		MessageRecord message, 
  		ChapterItem chapter, 
  		String activeVoiceId) { 
    String preferredVoiceId = chapter.voiceId;
    
    // Starting on the view already playing stops it instead, acting as a toggle.
    if (this.session == view) {
      this.stopPlayback(false);
      return;
    }
    
    String mediaUrl = ContextPermissions.resolveMediaUrl(chapter.mediaRef, true);
    // Without a media URL or a non-blank voice id nothing happens, and current playback keeps
    // running.
    if (mediaUrl != null && preferredVoiceId != null && !StringChecks.isBlank(preferredVoiceId)) {
      stopPlayback(false);
      // Session fields are set before the player is built so the catch block's stopPlayback clears
      // them.
      session = view;
      target = message;
      track = chapter;
      pendingState.pendingId = preferredVoiceId;
      // Already confirmed when the active voice matches the chapter's voice.
      pendingState.confirmed = ObjectsUtil.areEqual(activeVoiceId, preferredVoiceId);

      try {
        VideoPlayer2 player = new PlayerBuilder(context.getApplicationContext()).build();
        this.player = player;
        
       player.setAudioSettings(new AudioSettings(1, 0, 1, 1, 0, false, true), true);
       
       player.checkThread();
       if (!player.released) {
       	player.noisyAudioManager.setEnabled(true);
       }
       
       player.listeners.add(new PlayerListener(this, player));
      
       player.setMediaItem(MediaItemFactory.fromUri(mediaUrl));
       // Resumes from the later of the saved position and the chapter start. For example, a start
       // of 12.5 seconds gives 12500 ms.
       long positionMs = Math.max(view.getVoicePositionMs(), (long)(chapter.startSeconds * 1000.0));
       if (positionMs > 0) player.seekTo(positionMs);
       player.prepare();
       player.setPlayWhenReady(true);
       analytics.logEvent(message, chapter, "voiceStart");
       handler.post(updateTask);
      } catch(Exception e) {
      	stopPlayback(false);
      	onError.invoke("voice_playback_failed");
      }
    }
  }

  public final void stopPlayback(boolean resetPosition) {
    // Fields are captured and then cleared before release, so callbacks during release see no
    // session.
    final ChatMessageView sessionView = session;
    final MessageRecord message = target;
    final ChapterItem chapter = track;
    
    final VideoPlayer2 player = this.player;
    
    this.player = null;
    session = null;
    target = null;
    track = null;
    
    pendingState.pendingId = null;
    pendingState.confirmed = false;
    handler.removeCallbacks(updateTask);

    long progressMs = 0;
    
    // With resetPosition the reported progress is 0; a negative player position is clamped to 0.
    if(!resetPosition) {
    	if(player != null) {
    		progressMs = player.currentPosition();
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
    
    // Falls back to the chapter duration. For example, 3.2 seconds gives 3200 ms, or 0 when none
    // is known.
    if(durationMs == null) {
    	Double seconds;
    	double v6 = ((chapter == null || (seconds = chapter.durationSeconds) == null) ? 0.0 : seconds);
    	durationMs = Long.valueOf((long)(v6 * 1000.0));
    }
    
    if(player != null) {
    	// Release failures are swallowed so the view update and stop event still happen.
    	try {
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
    // Nothing is playing, so there is nothing to stop.
    if(message == null) {
    	return;
    }
    
    final ChapterItem trackItem = track;
    if(trackItem == null) {
    	return;
    }
    
    if (ObjectsUtil.areEqual(update.id, message.id)) {
      for(final ChatRow row : (Iterable<ChatRow>) update.rows) {
      	// Only the row of the playing message's section that still contains the same track counts.
      	if(!ObjectsUtil.areEqual(row.id, message.section.id)) {
      		continue;
      	}

      	boolean found = false;
      	for(final ChapterItem chapterItem : (Iterable<ChapterItem>) row.items) {
      		if(ObjectsUtil.areEqual(chapterItem.id, trackItem.id) && ObjectsUtil.areEqual(chapterItem.mediaRef, trackItem.mediaRef)) {
      			found = true;
      			break;
      		}
      	}
      	if(!found) {
      		continue;
      	}

      	final String trackUid = update.voiceId;
      	final String nextTrack = pendingState.pendingId;
      	// No pending voice id means there is nothing to check, so playback continues.
      	if(nextTrack == null) { return; }
      	if(ObjectsUtil.areEqual(trackUid, nextTrack)) {
      		pendingState.confirmed = true;
      		return;
      	}
      	// A null voice id before confirmation is treated as still pending, and playback continues.
      	if(trackUid == null && !pendingState.confirmed) { return; }
      	break;
      }
    }
    
    // Reached when the update is for another message, the track is gone, or the voice id changed.
    this.stopPlayback(false);
  }
}
