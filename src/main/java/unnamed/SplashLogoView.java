/*
 * Full-screen splash view that paints a gradient background, the static logo shapes and a separate
 * cutout shape that can move and scale toward a target center. It runs intro, pulse and exit
 * phases. The first onDraw records introStartTime and posts a SplashViewTask, and
 * onAttachedToWindow restarts either the exit frame callback or the pulse. When the global
 * animator duration scale is zero, nothing animates and a finish task is scheduled instead.
 * dismiss removes the view from its parent once and fires the queued pendingCallbacks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import teltevex.org.bites.MainActivity;
import teltevex.org.bites.R;

public final class SplashLogoView extends View {

    // Path data of the static logo shapes; parsed into logoPaths per view.
    public static final List LOGO_PATH_DATA;

    /**
     * Added to the cutout's y translation after the canvas is scaled by density, so it is in logo
     * units, not pixels.
     */
    public float cutoutOffsetY;
    public int frameIndex;
    public long lastFrameTime;
    public ValueAnimator pulseAnimator;
    // Bumped whenever animations are started or cancelled so stale callbacks can be ignored.
    public int animationGeneration;
    public float fadeProgress;
    /**
     * When null, onDraw falls back to a point just off the view center.
     */
    public Float targetCenterX;
    public Float targetCenterY;
    public SplashCallback callback;
    /**
     * Makes scheduleFinish post its task at most once.
     */
    public boolean hasStarted;
    /**
     * Chooses, in finishImmediately, between running the exit sequence and simply cancelling.
     */
    public boolean animateOnExit;
    /**
     * Makes dismiss run once and stops onAttachedToWindow from restarting anything.
     */
    public boolean dismissed;
    public boolean settled;

    public final float density = getResources().getDisplayMetrics().density;

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint logoPaint;

    // 1dp hairline for the ripple ring around the cutout
    public final Paint ringPaint;

    /**
     * One Path per LOGO_PATH_DATA entry, in the same order.
     */
    public final ArrayList<Path> logoPaths;

    // The cutout shape that moves and scales towards the target center.
    public final Path cutoutPath;

    public final Paint surfacePaint;

    // Only on API 31+ is the launch surface color faded in over the background.
    public final boolean useSurfaceOverlay;

    public final SharedPreferences prefs;

    public boolean hapticPending;
    public boolean reducedMotion;
    /**
     * -1 means the intro clock has not started; onDraw sets it on the first frame.
     */
    public long introStartTime;
    public float cutoutTargetScale;
    public long pulseStartTime;
    public boolean running;
    public float transitionProgress;
    public float logoAlpha;
    public float cutoutScale;
    /**
     * -1 means no ripple; onDraw draws two rings from it, the second 210 ms behind.
     */
    public long rippleElapsed;
    public final SpringState smoothScale;
    public final SpringState smoothAlpha;
    public String exitAction;
    /**
     * -1 means no exit is running; onAttachedToWindow and dismiss both check it.
     */
    public long exitStartTime;
    public float overlayScale;
    public float exitScale;
    public float startAlpha;

    /**
     * Holds Triples of queue time, maximum delay and a Function1 taking the delay as an int;
     * dismiss drains them.
     */
    public final ArrayList pendingCallbacks;

    public final SplashExitFrame frameCallback;

    static {
        LOGO_PATH_DATA = SplashShapes.PATHS;
    }

    /**
     * Initial state depends on reducedMotion: with it, nothing runs, transitionProgress is 0 and
     * the logo is fully visible; without it, the intro runs with transitionProgress 1 and the logo
     * at alpha 0.
     */
    public SplashLogoView(MainActivity activity) {
        super(activity);

        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        logoPaint.setColor(0xFFFFFFFF);
        logoPaint.setStyle(Paint.Style.FILL);
        // Soft shadow with a 5dp radius, offset 4dp downward.
        logoPaint.setShadowLayer(5f * density, 0f, 4f * density, Color.argb(70, 40, 8, 28));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1f * density);

        ArrayList<Path> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(LOGO_PATH_DATA, 10));
        for (Object data : LOGO_PATH_DATA) {
            paths.add(PathParser.createPathFromPathData((String) data));
        }
        logoPaths = paths;
        cutoutPath = PathParser.createPathFromPathData(SplashShapes.HEART);

        surfacePaint = new Paint();
        surfacePaint.setColor(activity.getColor(R.color.launch_surface));
        useSurfaceOverlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        // The haptic stays pending until the stored marker says it was played.
        prefs = activity.getSharedPreferences("eternal_splash", Context.MODE_PRIVATE);
        // A missing marker counts as not yet played.
        hapticPending = !prefs.getBoolean("eternal_splash_haptic_v1", false);
        reducedMotion = isReducedMotion();

        introStartTime = -1L;
        cutoutTargetScale = 1.744862f;
        pulseStartTime = -1L;
        running = !reducedMotion;
        transitionProgress = reducedMotion ? 0f : 1f;
        logoAlpha = reducedMotion ? 1f : 0f;
        cutoutScale = 1f;
        rippleElapsed = -1L;
        smoothScale = new SpringState(1.0);
        smoothAlpha = new SpringState(1.0);
        exitAction = "exit";
        exitStartTime = -1L;
        overlayScale = 1f;
        exitScale = 1f;
        startAlpha = 1f;
        pendingCallbacks = new ArrayList<>();
        frameCallback = new SplashExitFrame(this);

        // Shadow layers on drawn shapes need a software layer before API 28, so only newer devices
        // get a hardware layer.
        setLayerType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Cancels first so no pulse keeps writing state, then sets the resting pose and records the
     * current view alpha as the exit's start value before scheduling frameCallback.
     */
    public final void startExit(long startTime) {
        cancelAnimations();
        running = false;
        rippleElapsed = -1L;
        transitionProgress = 0f;
        logoAlpha = 1f;
        cutoutScale = 1f;
        cutoutOffsetY = 0f;
        settled = true;
        exitStartTime = startTime;
        overlayScale = 1f;
        fadeProgress = 0f;
        exitScale = 1f;
        startAlpha = getAlpha();
        postOnAnimation(frameCallback);
    }

    public final void cancelAnimations() {
        // removeCallbacks also clears a frameCallback queued with postOnAnimation; repeated calls
        // are harmless.
        animationGeneration++;
        ValueAnimator animator = pulseAnimator;
        if (animator != null) {
            animator.cancel();
        }
        pulseAnimator = null;
        removeCallbacks(frameCallback);
    }

    // Expanding, fading ring around the cutout during its first 420 ms.
    public final void drawRipple(Canvas canvas, float centerX, float centerY, long elapsed) {
        // Example at 210 ms: remaining 0.5, eased 0.75, alpha 19, radius 71dp. Negative or late
        // values draw nothing, which lets onDraw pass rippleElapsed - 210 for the lagging ring.
        if (elapsed >= 0L && elapsed < 420L) {
            float remaining = 1f - elapsed / 420f;
            float eased = 1f - remaining * remaining;
            Paint paint = ringPaint;
            paint.setAlpha((int) ((1f - eased) * 0.3f * 255f));
            canvas.drawCircle(centerX, centerY, (eased * 60f + 26f) * density, paint);
        }
    }

    public final void finishImmediately() {
        // Called first because it acts only once; the state after it forces the same end pose as
        // reduced motion and drops the pending haptic.
        scheduleFinish();
        reducedMotion = true;
        running = false;
        rippleElapsed = -1L;
        hapticPending = false;
        transitionProgress = 0f;
        logoAlpha = 1f;
        cutoutScale = 1f;
        cutoutOffsetY = 0f;
        settled = true;
        if (animateOnExit) {
            startExit(SystemClock.uptimeMillis());
        } else {
            cancelAnimations();
        }
        invalidate();
    }

    public final void dismiss() {
        if (!dismissed) {
            dismissed = true;
            running = false;
            cancelAnimations();
            ViewParent parent = getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
                group = (ViewGroup) parent;
            } else {
                group = null;
            }
            if (group != null) {
                group.removeView(this);
            }
            // Copied, then cleared, so callbacks that queue new entries do not change the list
            // being iterated.
            ArrayList callbacks = pendingCallbacks;
            List snapshot = CollectionsKt.toList(callbacks);
            callbacks.clear();
            long startTime = exitStartTime;
            // Without an exit start time, the current time stands in as the reference.
            if (startTime < 0L) {
                startTime = SystemClock.uptimeMillis();
            }
            // Each callback gets the time already elapsed since it was queued, capped at 360 ms.
            for (Triple entry : (List<Triple>) snapshot) {
                // Example: with a reference time of 1000 and maxDelay 500, queuedAt 900 gives 100,
                // while queuedAt 500 gives 500, capped to 360.
                long queuedAt = ((Number) entry.getFirst()).longValue();
                long maxDelay = ((Number) entry.getSecond()).longValue();
                ((Function1) entry.getThird()).invoke((int) RangesKt.coerceIn(startTime - queuedAt, 0L, maxDelay > 360L ? 360L : maxDelay));
            }
        }
    }

    public final void scheduleFinish() {
        if (hasStarted) {
            return;
        }
        hasStarted = true;
        post(new SplashViewTask(this, 2));
    }

    public final void startPulse() {
        // The updater receives the generation number current at start, tying it to this run; the
        // animator loops 0 to 1 each second until cancelled.
        int generation = ++animationGeneration;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SplashAnimationUpdater(this, generation));
        pulseAnimator = animator;
        animator.start();
    }

    public final boolean isReducedMotion() {
        // Falls back to a scale of 1 when the setting is absent, which counts as normal motion.
        return Settings.Global.getFloat(getContext().getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!dismissed) {
            // A running exit resumes from its frame callback, and the pulse is skipped.
            if (exitStartTime >= 0L) {
                postOnAnimation(frameCallback);
                return;
            }
            if (introStartTime >= 0L && running) {
                startPulse();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pulse and pending frames while detached; onAttachedToWindow restarts them.
        cancelAnimations();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first frame drawn while running starts the intro clock.
        if (running && introStartTime < 0L) {
            introStartTime = SystemClock.uptimeMillis();
            post(new SplashViewTask(this, 1));
        }
        // With reduced motion the intro never starts, so the finish is scheduled from drawing
        // instead.
        if (reducedMotion && !running) {
            scheduleFinish();
        }
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), backgroundPaint);
        if (useSurfaceOverlay) {
            float overlay = transitionProgress;
            if (overlay > 0f) {
                // Clamped so progress above 1 does not wrap the alpha.
                int alpha = (int) (RangesKt.coerceIn(overlay, 0f, 1f) * 255f);
                Paint paint = surfacePaint;
                paint.setAlpha(alpha);
                canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
            }
        }
        float density = this.density;
        // Centers a logo box of 250.949 by 63.708 dp; for example, a width of 1080px at density 3
        // gives left ≈ 163.6px.
        float left = getWidth() / 2f - 250.949f * density / 2f;
        float top = getHeight() / 2f - 63.708f * density / 2f;
        // Pixel position of the cutout's anchor within the centered logo box.
        float cutoutX = 97.234f * density + left;
        float cutoutY = 40.325f * density + top;
        long elapsed = rippleElapsed;
        if (elapsed >= 0L && !reducedMotion) {
            drawRipple(canvas, cutoutX, cutoutY, elapsed);
            drawRipple(canvas, cutoutX, cutoutY, rippleElapsed - 210L);
        }
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(density, density);
        // Shifts path coordinates by (-16, -12) logo units before drawing.
        canvas.translate(-16f, -12f);
        Paint paint = logoPaint;
        // Clamped to 0..255, so a logoAlpha above 1 still draws fully opaque.
        paint.setAlpha(RangesKt.coerceIn((int) (logoAlpha * 255f), 0, 255));
        for (int index = 0; index < logoPaths.size(); index++) {
            canvas.drawPath(logoPaths.get(index), paint);
        }
        Float centerXOverride = targetCenterX;
        float centerX = centerXOverride != null ? centerXOverride.floatValue() : getWidth() / 2f + -0.66700745f * density;
        Float centerYOverride = targetCenterY;
        float centerY = centerYOverride != null ? centerYOverride.floatValue() : getHeight() / 2f + -0.7799988f * density;
        float progress = transitionProgress;
        // For example, progress 0.5 with cutoutTargetScale 1.744862 and cutoutScale 1 gives a
        // scale of about 1.372.
        float scale = ((cutoutTargetScale - 1f) * progress + 1f) * cutoutScale;
        // Move the cutout from its place in the logo towards the target center, scaling around its anchor.
        canvas.translate((centerX - cutoutX) / density * progress + 113.234f, (centerY - cutoutY) / density * progress + 52.325f + cutoutOffsetY);
        canvas.scale(scale, scale);
        canvas.translate(-113.234f, -52.325f);
        // The cutout is always drawn opaque, whatever logoAlpha is.
        paint.setAlpha(255);
        canvas.drawPath(cutoutPath, paint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Vertical three-stop gradient over the new height, rebuilt on every size change.
        LinearGradient gradient = new LinearGradient(0f, 0f, 0f, height,
                new int[]{Color.rgb(151, 10, 67), Color.rgb(198, 59, 95), Color.rgb(247, 169, 158)},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        backgroundPaint.setShader(gradient);
    }
}
