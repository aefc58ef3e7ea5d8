package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import expo.modules.updates.reloadscreen.SpinnerSize;

public final class ReloadSpinnerView extends FrameLayout {
    public ImageView logoView;
    public ReloadScreenConfig config;
    public final ViewScope scope;

    public ReloadSpinnerView(Activity context) {
        super(context, null, 0);
        TaskDispatcher dispatcher = TaskDispatchers.DEFAULT;
        // The scope is created only here, so after a detach it stays cancelled.
        this.scope = ScopeFactory.create(ScopeContexts.DEFAULT_CONTEXT);
        // -1 is MATCH_PARENT in both directions.
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
    }

    public static final void showSpinner(ReloadSpinnerView view) {
        ImageView logoView = view.logoView;
        if (logoView != null) {
            // 8 is GONE. The logo is hidden even when there is no config.
            logoView.setVisibility(8);
        }

        ReloadScreenConfig cfg = view.config;
        // Without a config, no background or spinner is added. Each call with a config adds
        // another spinner.
        if (cfg != null) {
            view.setBackgroundColor(cfg.backgroundColor);
            SpinnerConfig spinner = cfg.spinner;
            int color = spinner.color;
            SpinnerSize size = spinner.size;
            ProgressBar progressBar = new ProgressBar(view.getContext());
            progressBar.setIndeterminate(true);
            // The size is in dp and is truncated to whole pixels.
            int sizePx = view.toPixels(size.getSize());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sizePx, sizePx);
            // 17 is Gravity.CENTER.
            layoutParams.gravity = 17;
            progressBar.setLayoutParams(layoutParams);
            Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                indeterminateDrawable.setTint(color);
            }

            view.addView(progressBar);
        }
    }

    public final int toPixels(float dp) {
        return (int) (dp * this.getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels work launched in the scope once the view leaves the window.
        ScopeFactory.cancel(this.scope, null);
    }
}
