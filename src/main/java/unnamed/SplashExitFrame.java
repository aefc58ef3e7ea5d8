/*
 * Each frame turns the time since exitStartTime into progress and either fades the whole view or
 * runs the cutout exit, then reposts itself until the view is dismissed. Nothing runs once
 * dismissed or while exitStartTime is still negative.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * One frame of the splash logo's exit, posted on each animation frame until the exit ends and
 * the view removes itself.
 */
public final class SplashExitFrame implements Runnable {
	public final SplashLogoView target;

	public SplashExitFrame(SplashLogoView target) {
		this.target = target;
	}

	@Override
	public final void run() {
		SplashLogoView logoView = this.target;
		if(!logoView.dismissed && logoView.exitStartTime >= 0) {
			long now = SystemClock.uptimeMillis();
			// Reduced motion switched on after a full exit has begun ends that exit at once.
			if(logoView.isReducedMotion() && !logoView.reducedMotion) {
				logoView.dismiss();
			}
			else {
				long elapsed = now - (logoView.exitStartTime);
				// The exit lasts 150 ms with reduced motion, 80 ms with an empty exitAction, and
				// 220 ms otherwise. For example, 110 ms into a 220 ms exit gives progress 0.5 and
				// eased 0.75.
				float progress = RangesKt.coerceIn(((float)elapsed) / (logoView.reducedMotion ? 150L : (Intrinsics.areEqual(logoView.exitAction, "") ? 80L : 220L)), 0f, 1f);
				float remaining = 1f - progress;
				float eased = 1f - remaining * remaining;
				if(logoView.reducedMotion || (Intrinsics.areEqual(logoView.exitAction, ""))) {
					logoView.setAlpha((1f - eased) * logoView.startAlpha);
				}
				else {
					float wave = (float)((Math.cos(((progress + 1f) * 3.141592653589793)) / 2 + 0.5));
					logoView.cutoutScale = Lerp.interpolate(((float)32), logoView.overlayScale, wave, logoView.overlayScale);
					logoView.cutoutOffsetY = Lerp.interpolate(-18f, logoView.fadeProgress, eased, logoView.fadeProgress);
					// The logo starts fading 70 ms in and is gone by 190 ms; at 130 ms fade is
					// 0.5, so logoAlpha is exitScale times 0.25.
					float fade = RangesKt.coerceIn((elapsed - 70L) / 120f, 0f, 1f);
					float fadeRemaining = 1f - fade;
					logoView.logoAlpha = logoView.exitScale * fadeRemaining * fadeRemaining;
				}

				logoView.invalidate();
				if(progress >= 1f) {
					logoView.dismiss();
				}
			}

			if(!logoView.dismissed) {
				logoView.postOnAnimation(this);
			}

			return;
		}

		return;
	}
}
