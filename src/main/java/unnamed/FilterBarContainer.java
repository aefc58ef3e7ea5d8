package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * The filter bar's content: draws the unselected pill background (the bar's indicatorBackground)
 * behind every pill, then its children, the selection indicator and the pills, over it.
 */
public final class FilterBarContainer extends FrameLayout {
    public final ChatFilterBar bar;

    public FilterBarContainer(Context context, ChatFilterBar bar) {
        super(context);
        this.bar = bar;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        GradientDrawable background = this.bar.indicatorBackground;
        if (background != null) {
            int left = this.bar.pillLayout.getLeft();
            int top = this.bar.pillLayout.getTop();
            for (FilterPill pill : (Iterable<FilterPill>) this.bar.pills) {
                background.setBounds(left + pill.getLeft(), top + pill.getTop(), left + pill.getRight(), top + pill.getBottom());
                background.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }
}
