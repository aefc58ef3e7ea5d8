/*
 * Draws a row of rounded bars as a waveform in one of two layouts. The large layout has 22 bars,
 * each 3dp wide and spread to fill the width, with scale and alpha pulsing by getPulseAlpha. The
 * small layout has 20 bars with 2dp gaps, stretched to fill the width; two sine waves wobble it,
 * and the prefix given by fraction is redrawn in a highlight colour. setFractionAnimated clamps
 * the fraction and then either starts a repeating animator or cancels it and resets phase to 0.
 * Detaching from the window cancels the animator. onDraw reads phase, fraction, user and large on
 * every frame.
 */
package unnamed;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import kotlin.jvm.functions.Function1;

public final class PulseView extends View
{
	public Function1 recordingPulse;
	public float fraction;
	public boolean user;
	public final boolean large;
	public boolean animating;
	public float phase;
	public ValueAnimator animator;
	public final PathInterpolator interpolator;
	public final Paint paint;
	public final float[] barHeights;

	public PulseView(final Context context , final boolean large)
	{
		super(context);
		this.large = large;
		// These control points give an ease-in curve, which getPulseAlpha applies to each half of
		// the fade.
		this.interpolator = new PathInterpolator(0.42F , 0.0F , 1.0F , 1.0F);
		this.paint = new Paint(1);
		// Heights are in dp and are multiplied by density in onDraw.
		this.barHeights = large ? new float[]{
				8.0F, 14.0F, 20.0F, 12.0F, 24.0F, 16.0F, 10.0F, 22.0F, 18.0F, 12.0F, 24.0F, 14.0F, 8.0F, 18.0F, 22.0F, 12.0F, 16.0F, 20.0F, 10.0F, 14.0F, 22.0F, 12.0F}
				: new float[]{
				6.0F, 10.0F, 14.0F, 8.0F, 16.0F, 12.0F, 6.0F, 18.0F, 10.0F, 14.0F, 8.0F, 16.0F, 6.0F, 12.0F, 10.0F, 14.0F, 8.0F, 6.0F, 12.0F, 10.0F};
		this.setImportantForAccessibility(2);
	}

	/**
	 * Reapplies the current fraction only to start or stop the animation.
	 */
	public static void refreshAnimation(final PulseView view , final boolean animated)
	{
		view.setFractionAnimated(view.fraction , animated);
	}

	public final float getFraction()
	{
		return this.fraction;
	}

	public final void setFraction(final float fraction)
	{
		// Unlike setFractionAnimated, this neither clamps the value nor triggers a redraw.
		this.fraction = fraction;
	}

	public final void setFractionAnimated(final float fraction , final boolean animated)
	{
		// Out-of-range input is pinned, so 1.3 becomes 1.0 and -0.2 becomes 0.
		this.fraction = RangesKt.coerceIn(fraction , 0.0F , 1.0F);
		this.animating = animated;
		// Animation stops when it was not asked for, when the view is detached, or when
		// DensityUtils.animationsEnabled() returns false.
		if(!animated || !this.isAttachedToWindow() || !DensityUtils.animationsEnabled())
		{
			final ValueAnimator recordingAnimator = this.animator;
			if(recordingAnimator != null)
			{
				recordingAnimator.cancel();
			}
			this.animator = null;
			this.phase = 0.0F;
			final Function1 pulse = this.recordingPulse;
			if(pulse != null)
			{
				// The listener receives 1.0 each time this branch stops the animation.
				pulse.invoke(1.0F);
			}
		}
		else if(this.animator == null)
		{
			ValueAnimator recordingAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
			// One cycle lasts 1200 ms in the large layout and 900 ms in the small one; repeat
			// count -1 makes it loop until cancelled.
			recordingAnimator.setDuration(this.large ? 1200L : 900L);
			recordingAnimator.setRepeatCount(-1);
			recordingAnimator.setInterpolator(new LinearInterpolator());
			recordingAnimator.addUpdateListener(new PulsePhaseListener(this));
			recordingAnimator.start();
			this.animator = recordingAnimator;
		}

		this.invalidate();
	}

	public final Function1 getRecordingPulse()
	{
		return this.recordingPulse;
	}

	public final void setRecordingPulse(final Function1 listener)
	{
		this.recordingPulse = listener;
	}

	public final void setUser(final boolean user)
	{
		this.user = user;
	}

	@Override
	public final void onDetachedFromWindow()
	{
		final ValueAnimator animator = this.animator;
		if(animator != null)
		{
			animator.cancel();
		}
		// Cleared so the next animated setFractionAnimated call builds a fresh animator.
		this.animator = null;
		super.onDetachedFromWindow();
	}

	/**
	 * Returns 1 while not animating. Otherwise alpha goes from 1 down to 0 over the first half of
	 * phase and back up to 1 over the second half. Each half is remapped to 0..1 and eased
	 * symmetrically. For phase 0.25, phaseCycle becomes 0.5, eased = 1 - interp(1)/2 = 0.5, and
	 * the result is 1 - 0.5 = 0.5.
	 */
	public final float getPulseAlpha()
	{
		if(!this.animating || this.animator == null)
		{
			return 1.0F;
		}

		float phaseCycle = this.phase;
		if(!(phaseCycle < 0.5F))
		{
			phaseCycle -= 0.5F;
		}

		phaseCycle *= 2.0F;
		final float eased = phaseCycle < 0.5F ? this.interpolator.getInterpolation(phaseCycle * 2.0F) / 2.0F : 1.0F - this.interpolator.getInterpolation((1.0F - phaseCycle) * 2.0F) / 2.0F;
		
		if(this.phase < 0.5F)
		{
			return 1.0F - eased;
		}
		else
		{
			return eased;
		}
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		canvas.getClass();
		final float density = this.getResources()
				.getDisplayMetrics().density;
		float gap;
		if(this.large)
		{
			// The gap spreads fixed 3dp bars across the width. At density 2 and width 300, the
			// bars take 22*3*2 = 132 px, so gap = (300-132)/21 = 8 px. A view too narrow for the
			// bars gets a gap of 0.
			gap = (this.getWidth() - this.barHeights.length * 3 * density) / (this.barHeights.length - 1);
			if(gap < 0.0F)
			{
				gap = 0.0F;
			}
		}
		else
		{
			gap = 2.0F * density;
		}

		float barWidth;
		if(this.large)
		{
			barWidth = 3.0F * density;
		}
		else
		{
			// Bars share what the gaps leave. At density 2 and width 200, gap = 4 and barWidth =
			// (200-19*4)/20 = 6.2 px.
			barWidth = (this.getWidth() - (this.barHeights.length - 1) * gap) / this.barHeights.length;
			if(barWidth < 0.0F)
			{
				barWidth = 0.0F;
			}
		}

		final float pulse = this.getPulseAlpha();
		final Paint paint = this.paint;

		for(int barIndex = 0 ; barIndex < this.barHeights.length ; ++barIndex)
		{
			final float barHeight = this.barHeights[barIndex];
			final double position = barIndex;
			// Adjacent bars are 0.72 rad apart, and the wave moves one full turn per animator
			// cycle.
			final float wave = (float)Math.sin(0.72 * position + this.phase * Math.PI * 2.0);
			float scale;
			if(this.large)
			{
				// minScale runs from 0.7 to 0.94 with index % 4, and pulse blends it toward 1.08 -
				// 0.06*(index % 3). For bar 5, min = 0.78 and max = 0.96, so pulse 0.5 gives 0.87.
				final float minScale = barIndex % 4 * 0.08F + 0.7F;
				scale = (1.08F - barIndex % 3 * 0.06F - minScale) * pulse + minScale;
			}
			else
			{
				// A second sine, twice as fast and 0.06 strong, adds to the 0.16 wave; the sum is
				// held between 0.72 and 1.24.
				scale = this.animating
						? RangesKt.coerceIn((float)Math.sin(1.31 * position + this.phase * Math.PI * 4.0) * 0.06F + (0.16F * wave + 1.0F) , 0.72F , 1.24F)
						: 1.0F;
			}

			// Keeps a bar from growing taller than the view.
			final float height = Math.min(this.getHeight() , barHeight * density * scale);
			final int color;
			if(this.large)
			{
				color = ChatColors.white(0.82);
			}
			else if(!this.user)
			{
				color = ChatColors.secondary;
			}
			else
			{
				color = ChatColors.white(0.35);
			}
			
			paint.setColor(color);
			float alpha = 1.0F;
			if(this.large)
			{
				// The large layout fades each bar between 0.42 and a peak of 0.88 down to 0.73,
				// stepped by index % 4.
				final float maxAlpha = 0.88F - barIndex % 4 * 0.05F;
				alpha = (maxAlpha - 0.42F) * pulse + 0.42F;
			}
			else if(this.animating)
			{
				// The small layout only brightens, from 0.86 up to 1.0 at the wave's crest.
				alpha = Math.max(wave , 0.0F) * 0.14F + 0.86F;
			}

			// Scales the colour's own alpha rather than replacing it, so semi-transparent colours
			// fade further.
			paint.setAlpha(MathKt.roundToInt(Color.alpha(paint.getColor()) * alpha));
			final float left = (barWidth + gap) * barIndex;
			final float radius;
			if(this.large)
			{
				radius = density * 1.5F;
			}
			else
			{
				radius = density;
			}

			// The bar is centred vertically.
			canvas.drawRoundRect(left , (this.getHeight() - height) / 2.0F , left + barWidth , (this.getHeight() + height) / 2.0F , radius , radius , paint);
		}

		// Played part of the waveform is redrawn in the highlight colour
		if(!this.large && this.fraction > 0.0F)
		{
			canvas.save();
			// Only bars left of fraction times the width get the highlight; fraction 0.4 at width
			// 200 clips at 80 px.
			canvas.clipRect(0.0F , 0.0F , this.getWidth() * this.fraction , (float)this.getHeight());
			paint.setColor(this.user ? ChatColors.white(0.95) : ChatColors.primary);

			int barIndex = 0;
			for(final float barHeight : this.barHeights)
			{
				final float left = barIndex * (barWidth + gap);
				// Highlight bars use unscaled heights and a radius equal to density, which matches
				// the small layout's base bars when not animating.
				final float height = barHeight * density;
				canvas.drawRoundRect(left , (this.getHeight() - height) / 2.0F , left + barWidth , (this.getHeight() + height) / 2.0F , density , density , paint);
				barIndex++;
			}

			canvas.restore();
		}
	}
}
