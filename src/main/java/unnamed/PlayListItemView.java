/*
 * Renders one playlist row as a horizontal line: a 20dp icon, a single-line title filling the
 * middle, and a 16dp chevron at the end. bind() restyles the row from a PlayListItem's row and
 * theme. It also sets the content description, test tag, accessibility delegate and click
 * listener, and starts the icon load through the owning EternalPlayListView's imageRequests. The
 * fling flag, set in bind for rows of kind "fling_characters", drives the press feedback in
 * setPressed and onTouchEvent: only those rows dim to 0.72 alpha while pressed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.react.R;

import expo.modules.eternalplaylist.EternalPlayListView;

import kotlin.text.StringsKt;

@SuppressLint("ViewConstructor")
@SuppressWarnings("ViewConstructor")
public final class PlayListItemView extends LinearLayout {

    /**
     * Owning list view; it supplies imageRequests for icon loading and is passed to each click
     * listener.
     */
    public final EternalPlayListView playListView;
    public final ImageView imageView;
    public final LineBoxTextView titleView;
    public final FilterIcon chevronView;
    /**
     * Set only by bind; until the first bind it is false, so pressing gives no dimming.
     */
    public boolean fling;

    public PlayListItemView(@NonNull EternalPlayListView playListView, @NonNull Context context) {
        super(context);
        this.playListView = playListView;

        ImageView imageView = this.imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is hidden from accessibility, and the row's content description, set in bind,
        // speaks for it.
        imageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        LineBoxTextView titleView = this.titleView = new LineBoxTextView(context);
        titleView.setMaxLines(1);

        FilterIcon chevronView = this.chevronView = new FilterIcon(context, "chevron");

        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        
        addView(imageView, new LayoutParams(ViewStyleUtils.dpToPx(context, 20), ViewStyleUtils.dpToPx(context, 20)));

        // Zero width with weight 1 lets the title take all space left between the icon and the
        // chevron.
        final LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        titleParams.setMarginStart(ViewStyleUtils.dpToPx(context, 4));
        addView(titleView, titleParams);

        // Chevron sits at the end of the row.
        addView(chevronView, new LayoutParams(ViewStyleUtils.dpToPx(context, 16), ViewStyleUtils.dpToPx(context, 16)));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "UseTextAlignmentStyle"})
    public final void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Non-fling rows stay at alpha 1 whether pressed or not.
        setAlpha(fling && pressed ? 0.72f : 1f);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "UseTextAlignmentStyle"})
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        // Fling rows mark themselves pressed as soon as the finger goes down, before the
        // superclass handles the event.
        if (fling && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setPressed(true);
        }

        final boolean handled = super.onTouchEvent(event);
        // Up and cancel both clear the pressed state, so the alpha returns to 1 however the touch
        // ends.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
        }

        return handled;
    }

    public final void bind(@NonNull PlayListItem item) {
        final PlayRow playRow = item.row;
        this.fling = playRow.kind.equals("fling_characters");
        PlayTheme theme = item.theme;

        LineBoxTextView textView = this.titleView;
        // Each style value is set again on every bind, so nothing from an earlier bind of this
        // view remains.
        ViewStyleUtils.applyTextStyleDefaults(textView, theme, 16f, 0, 8);
        textView.setLineBoxHeight(0);
        textView.setLineSpacing(0f, 1f);
        textView.setMaxLines(1);
        textView.setMinimumHeight(0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The cast holds because the title was added to this LinearLayout with
        // LinearLayout.LayoutParams in the constructor.
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.setMarginStart(ViewStyleUtils.dpToPx(getContext(), 4f));
        layoutParams.setMarginEnd(0);

        ImageView imageView = this.imageView;
        imageView.setVisibility(View.VISIBLE);

        textView.setText(playRow.title);
        this.chevronView.setTint(theme.foreground);
        setContentDescription(playRow.titleAccessibilityLabel);
        if (fling) {
            setTag(R.id.react_test_id, "scene-home-see-all-flings");
            // Fling rows get a test tag and an accessibility delegate. Other rows clear both, so a
            // rebound view carries neither over.
            setAccessibilityDelegate(new AccessibilityHelper(1));
        } else {
            setTag(R.id.react_test_id, null);
            setAccessibilityDelegate(null);
        }
        setOnClickListener(new PlayListClickListener(playListView, item));

        // Any request queued earlier for this ImageView is cancelled and the drawable cleared
        // before a new load starts. A null or blank iconUrl leaves the icon slot visible but
        // empty.
        playListView.imageRequests.cancel(imageView);
        imageView.setImageDrawable(null);
        if (playRow.iconUrl != null && !StringsKt.isBlank(playRow.iconUrl)) {
            playListView.imageRequests.enqueue(new ImageTask(imageView, playRow.iconUrl));
        }
    }
}
