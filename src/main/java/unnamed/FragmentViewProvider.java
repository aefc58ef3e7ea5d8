package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViewProvider extends ChildViewSource {
    public final Fragment fragment;

    public FragmentViewProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must already have a view. Otherwise this throws IllegalStateException.
     */
    @Override
    public final View viewAt(int viewId) {
        Fragment fragment = this.fragment;
        View mView = fragment.getView();
        if (mView != null) {
            return mView.findViewById(viewId);
        }
        throw new IllegalStateException("Fragment " + fragment + " does not have a view");
    }

    /**
     * Tells callers whether viewAt can succeed.
     */
    @Override
    public final boolean hasContent() {
        return this.fragment.getView() != null;
    }
}
