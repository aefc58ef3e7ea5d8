/*
 * Draws a stroked icon on a 24x24 grid scaled to the view's size. It draws three stacked,
 * narrowing lines when name equals "filter" and a right-pointing chevron for any other name.
 * setTint stores the colour and invalidates, so the next onDraw paints with it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterIcon extends View
{

	public final String name;
	public int tint;
	public final Paint paint;
	public final Path path;

	public FilterIcon(final Context context , final String name)
	{
		super(context);
		this.name = name;
		// -1 as an ARGB int is opaque white, so the icon draws white until setTint is called.
		this.tint = -1;
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		this.paint = new Paint(1);
		this.path = new Path();
		// 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the icon.
		this.setImportantForAccessibility(2);
	}

	public final int getTint()
	{
		return this.tint;
	}

	public final void setTint(final int tint)
	{
		this.tint = tint;
		this.invalidate();
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		canvas.getClass();
		super.onDraw(canvas);
		final int tint = this.tint;
		final Paint paint = this.paint;
		paint.setColor(tint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth((float)this.getWidth() / 11.0F);
		paint.setStrokeCap(Paint.Cap.ROUND);
		canvas.save();
		canvas.scale((float)this.getWidth() / 24.0F , (float)this.getHeight() / 24.0F);
		// This width is in grid units, so after the scale above the stroke is 2/24 of the view's
		// size.
		paint.setStrokeWidth(2.0F);

		// Icon is drawn on a 24x24 grid: three lines for "filter", a chevron otherwise
		if(Intrinsics.areEqual(name , "filter"))
		{
			canvas.drawLine(3.0F , 6.0F , 21.0F , 6.0F , paint);
			canvas.drawLine(6.0F , 12.0F , 18.0F , 12.0F , paint);
			canvas.drawLine(10.0F , 18.0F , 14.0F , 18.0F , paint);
		}
		else
		{
			Path chevron = this.path;
			// The path is reused across draws, so it must be cleared or old segments would pile
			// up.
			chevron.reset();
			chevron.moveTo(9.0F , 5.0F);
			chevron.lineTo(16.0F , 12.0F);
			chevron.lineTo(9.0F , 19.0F);
			canvas.drawPath(chevron , paint);
		}

		// Undoes the grid scale so it does not leak into later drawing on the same canvas.
		canvas.restore();
	}
}
