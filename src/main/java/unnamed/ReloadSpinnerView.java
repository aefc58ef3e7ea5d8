/*
 * Full-screen FrameLayout that shows a reload spinner. showSpinner hides the logo view and, when a
 * configuration is set, paints the configured background and adds a centered, tinted,
 * indeterminate ProgressBar sized from the spinner's dp size. The view owns an IO-dispatcher
 * coroutine scope that is cancelled when it leaves the window.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import expo.modules.updates.reloadscreen.ReloadScreenConfiguration;
import expo.modules.updates.reloadscreen.SpinnerConfiguration;
import expo.modules.updates.reloadscreen.SpinnerSize;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ReloadSpinnerView extends FrameLayout {
    public ImageView logoView;
    public ReloadScreenConfiguration config;
    public final CoroutineScope scope;

    public ReloadSpinnerView(Activity context) {
        super(context, null, 0);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // -1 is MATCH_PARENT for both width and height.
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    }

    public static final void showSpinner(ReloadSpinnerView view) {
        ImageView logoView = view.logoView;
        if (logoView != null) {
            // 8 is View.GONE, so the hidden logo takes no space.
            logoView.setVisibility(8);
        }

        ReloadScreenConfiguration cfg = view.config;
        // With no configuration, only the logo is hidden; no background or spinner is added.
        if (cfg != null) {
            view.setBackgroundColor(cfg.getBackgroundColor());
            SpinnerConfiguration spinner = cfg.getSpinner();
            int color = spinner.getColor();
            SpinnerSize size = spinner.getSize();
            // A new ProgressBar is added on every call that has a configuration, so repeated calls
            // stack spinners.
            ProgressBar progressBar = new ProgressBar(view.getContext());
            progressBar.setIndeterminate(true);
            int sizePx = view.toPixels(size.getSize());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sizePx, sizePx);
            // 17 is Gravity.CENTER.
            layoutParams.gravity = 17;
            progressBar.setLayoutParams(layoutParams);
            Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            // Tinting is skipped when the bar has no indeterminate drawable.
            if (indeterminateDrawable != null) {
                indeterminateDrawable.setTint(color);
            }

            view.addView(progressBar);
        }
    }

    public final int toPixels(float dp) {
        // Truncates toward zero; for example, 36 dp at density 2.625 gives 94.5 and then 94 px.
        return (int) (dp * this.getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops any work launched in this scope once the view is detached.
        CoroutineScopeKt.cancel(this.scope, null);
    }
}
