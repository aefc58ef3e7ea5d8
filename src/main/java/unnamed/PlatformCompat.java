/*
 * Static one-line wrappers around Android framework calls such as blend-mode color filters, render
 * nodes, trace counters, audio builder options, foreground services and executor-based service
 * binding. Each method takes the object to act on as a parameter and forwards to the matching
 * platform method, in some cases fixing a flag or an argument; noOp does nothing.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.os.Trace;
import android.view.View;

import expo.modules.audio.service.AudioControlsService;

import java.util.concurrent.ExecutorService;

public abstract class PlatformCompat {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static RenderNode createRenderNode() {
        // The string is the RenderNode's debug name and is the same for every node created here.
        return new RenderNode("BlurViewHost node");
    }

    public static void noOp() {
    }

    public static void setTraceCounter(long value, String name) {
        // The arguments are swapped relative to this wrapper's parameters, because
        // Trace.setCounter takes the name first.
        Trace.setCounter(name, value);
    }

    public static void setRenderNodePosition(RenderNode renderNode, int i, int i2) {
        // The node's bounds always start at 0,0, so i and i2 act as its width and height.
        renderNode.setPosition(0, 0, i, i2);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void setHapticChannelsMuted(AudioAttributes.Builder builder, boolean z) {
        builder.setHapticChannelsMuted(z);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void startForegroundNotification(AudioControlsService audioControlsService, int i, Notification notification) {
        // The foreground service type is fixed at 2, the platform's
        // FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK.
        audioControlsService.startForeground(i, notification, 2);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ExecutorService executorService, ServiceConnection serviceConnection) {
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed; connection
        // callbacks run on the given executor, and the result says whether binding was started.
        return context.bindService(intent, 1, executorService, serviceConnection);
    }

    public static void clearAnimationMatrix(View view) {
        // Passing null clears any animation matrix set on the view.
        view.setAnimationMatrix(null);
    }
}
